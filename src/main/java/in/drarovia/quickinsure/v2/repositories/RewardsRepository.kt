/*
 * Loads the rewards data (travel plans, coupons, DRCs, point history and redemption requests) and
 * runs the OTP-gated point and DRC actions, all returning results as Resource values. One-shot
 * fetches go through callApiWithLiveData into a MutableLiveData the caller supplies. Paged lists
 * come from nested PagingSource classes that count pages from 0, always refresh from page 0, and
 * turn a LOADING or ERROR Resource into LoadResult.Error. The point and DRC actions are liveData
 * builders that emit loading, run an OTP step, and stop with an error if it fails; otherwise they
 * run the action and emit its result one second later.
 */
package `in`.drarovia.quickinsure.v2.repositories

import resource.Resource
import api.ApiClient2
import api.ApiService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.Coupon
import `in`.drarovia.quickinsure.model.RewardSummary
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.DrcListResponse
import `in`.drarovia.quickinsure.model.rewards.RedeemConstants
import `in`.drarovia.quickinsure.model.rewards.RedeemRequestEntity
import `in`.drarovia.quickinsure.model.rewards.RedeemRequestsResponse
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.model.rewards.UpdateInstantRedemptionRequest
import `in`.drarovia.quickinsure.model.user.RewardHistory
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.model.constants.CommonResponseBase
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.reward_history.RewardPointResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import user.UserProvider

class RewardsRepository(private val apiClient: ApiClient2,internal val userProvider: UserProvider): AuthRepository() {
    /**
     * Read from apiClient on every access, so each call uses whatever service the client returns
     * at that moment instead of a cached one.
     */
    internal val apiService: ApiService
        get() = apiClient.service()

    /**
     * The result, or the failure, is written into the caller's data rather than returned;
     * getTravelPlans is always passed null here.
     */
    fun fetchUpcomingPlans(data: MutableLiveData<*>) {
        callApiWithLiveData(data) { apiService.getTravelPlans(null) }
    }

    /**
     * Asks for the "pending" DRCs with 4 and 0 as size and page; the call's LiveData is cast
     * unchecked to the nullable Resource type.
     */
    fun getDrcForHome(data: MutableLiveData<*>): LiveData<Resource<*>?> {
        return callApiWithLiveData(data) { apiService.getDrcs("pending", 4, 0) } as LiveData<Resource<*>?>
    }

     /**
      * With when_limited true, the source always loads a single page of unscratched coupons;
      * summary receives the reward summary from page 0.
      */
     fun getCouponsPagingSource(summary:MutableLiveData<in RewardSummary?>,when_limited:Boolean): CouponsPagingSource {
        return CouponsPagingSource(summary,apiService,when_limited)
    }

    /**
     * The source reads state.value on each load, so a new filter applies after the source is
     * invalidated and reloaded.
     */
    fun getDrcPagingSource(state:LiveData<String?>): DrcPagingSource {
        return DrcPagingSource(apiService,state)
    }

     /**
      * Same coupon endpoint the paging source uses, called once with fixed arguments 0, true and
      * 4, with the result written into data.
      */
     fun fetchHomeCoupons(data: MutableLiveData<*>) {
         callApiWithLiveData(data) { apiService.getCoupons(0, true, 4) }
    }

    fun getHistoryPagingSource(): HistoryPagingSource {
        return HistoryPagingSource(apiService,userProvider)
    }




    fun getTravelHistoryPagingSource(): TravelHistoryPagingSource {
        return TravelHistoryPagingSource(apiService,userProvider)
    }


    /**
     * The returned source writes loadingState and error itself, and it calls getState on every
     * load, so the current filter is used each time.
     */
    fun getRedemptionRequestsPagingSource(loadingState: MutableLiveData<Boolean>,error:MutableLiveData<String?>,getState:() -> String?): RedemptionRequestsPagingSource {
        return RedemptionRequestsPagingSource(apiService,loadingState,error,getState,userProvider)
    }

/**
 * Pages the reward point history for the current user token; the page number is the key, and a
 * load that brings back no items ends paging.
 */
class TravelHistoryPagingSource(private val apiService: ApiService,private val userProvider: UserProvider): PagingSource<Int, RewardHistory>() {
    /**
     * Refresh always restarts at page 0 rather than near the last viewed item, so a reload reloads
     * the list from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, RewardHistory>): Int? {
        return 0
    }

    override val jumpingSupported: Boolean
        get() = true

    override val keyReuseSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RewardHistory> {
        // A null key means the initial load, which starts at page 0.
        val page = params.key ?: 0
        val response = executeApiCall {  apiService.getRewardPointHistory(userProvider.userToken(),page) }
        when (response.status) {
            Resource.ResourceStatus.SUCCESS -> {
                // A body of another type, or one without history, becomes an empty list. Example:
                // page 2 with no items gives prevKey 1 and nextKey null, so paging stops.
                val history = (response.data as? RewardPointResponseV2)?.data?.history ?: emptyList()
                return LoadResult.Page(
                    data = history,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (history.isNotEmpty()) page + 1 else null
                )
            }
            // A LOADING status counts as a failure too; if the Resource has no error, the
            // exception message is null.
            Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> return LoadResult.Error(
                Exception(response.error?.message)
            )
        }
    }

}



    /**
     * Same paging rules as the travel history source, but it reads the user's reward history
     * endpoint.
     */
    class HistoryPagingSource(private val apiService: ApiService,private val userProvider: UserProvider): PagingSource<Int, RewardHistory>() {
        override fun getRefreshKey(state: PagingState<Int, RewardHistory>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RewardHistory> {
            val page = params.key ?: 0
            // The user token is read again on every page load.
            val response = executeApiCall { apiService.getUserRewardHistory(userProvider.userToken(),page) }
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    val history = (response.data as? RewardPointResponseV2)?.data?.history ?: emptyList()
                    return LoadResult.Page(
                        data = history,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (history.isNotEmpty()) page + 1 else null
                    )
                }
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> return LoadResult.Error(
                    Exception(response.error?.message)
                )
            }
        }
    }

    /**
     * Pages coupons and, on the first page only, pushes the reward summary into summary for the
     * caller to display.
     */
    class CouponsPagingSource(val summary:MutableLiveData<in RewardSummary?>, private val apiService: ApiService, private val isLimited: Boolean=false): PagingSource<Int, Coupon>() {
        override fun getRefreshKey(state: PagingState<Int, Coupon>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Coupon> {
            val page = params.key ?: 0
            // In limited mode the key is ignored: every load asks for page 0 with unscratched set
            // to true.
            val response = executeApiCall { if(isLimited) apiService.getCoupons(page = 0, unscratched = true) else apiService.getCoupons(page =  page) }
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // The summary is only refreshed from the first page
                    if((response.data as RewardCouponResponseV2?)?.data?.reward_summary!=null &&page==0){
                        summary.value=(response.data as RewardCouponResponseV2?)?.data?.reward_summary
                    }
                    val history = (response.data as RewardCouponResponseV2?)?.data?.coupons ?: emptyList()
                    // An empty first page is reported as an error with a fixed message, so the
                    // list shows its error state instead of an empty page.
                    if(history.isEmpty()&&page==0)
                    return  LoadResult.Error(Exception("Get More, just keep Going!!"))
                    // Limited mode returns exactly one page (nextKey null). Otherwise the next key
                    // is the nextPage the server sends, not page + 1. Example: page 0 with coupons
                    // and nextPage 1 loads 1 next; an empty later page stops.
                    return if(isLimited)LoadResult.Page(
                        data = history,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey =null
                    ) else{LoadResult.Page(
                        data = history,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (history.isNotEmpty()) (response.data as RewardCouponResponseV2?)?.data?.nextPage else null
                    )}
                }
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> return LoadResult.Error(
                    Exception(response.error?.message)
                )
            }
        }
    }

    /**
     * Pages DRCs 10 at a time, filtered by the current value of state, which is read again at each
     * load.
     */
    class DrcPagingSource(
        private val apiService: ApiService,
        private val state: LiveData<String?>
    ) : PagingSource<Int, DrcListItemEntity>() {
        override fun getRefreshKey(state: PagingState<Int, DrcListItemEntity>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DrcListItemEntity> {
            val page = params.key ?: 0
            val response = executeApiCall {
                apiService.getDrcs(state.value, 10, page)
            }
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // Each DRC item in the body is mapped with toDrcListItemEntity; a missing list
                    // becomes empty.
                    val history = (response.data as DrcListResponse?)?.data?.drcs?.map { allDRCDto -> allDRCDto.toDrcListItemEntity()} ?: emptyList()
                    // Example: page 3 with 10 items gives prevKey 2 and nextKey 4; with 7 items
                    // nextKey is null.
                    return LoadResult.Page(
                        data = history,
                        prevKey = if (page == 0) null else page.minus(1),
                        // A page shorter than the limit is the last one
                        nextKey = if(((response.data!! as DrcListResponse).data?.drcs?.size?:0) < 10) null else    page.plus(1)
                    )
                }

                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR ->
                    return LoadResult.Error(Exception(response.error?.message))
            }
        }
    }
    /**
     * Pages redemption requests and also reports loading and empty or failed results through the
     * caller's LiveData fields.
     */
    class RedemptionRequestsPagingSource(
        private val apiService: ApiService, private val loadingState: MutableLiveData<Boolean>, private val error: MutableLiveData<String?>, private val getState: () -> String?,private val userProvider: UserProvider
    ) : PagingSource<Int, RedeemRequestEntity>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RedeemRequestEntity> {
            val page = params.key ?: 0

            // Only the first page turns the loading flag on, so later pages load without it.
            if (page == 0) {
                loadingState.setIfChanged( true)
            }

            // getState() is called here on each load, so the filter in use is whatever it returns
            // at that moment.
            val response = executeApiCall { apiService.getRedeemRequests(userProvider.userToken(), getState(), page) }

            // The flag is cleared before the status is checked, so it drops after success and
            // after failure alike.
            loadingState.setIfChanged(false)
            return when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    val entityList = (response.data as RedeemRequestsResponse?)?.data?.getEntityList() ?: arrayListOf()
                    // An empty first page sets "No Data Found!"; any successful page clears the
                    // message to "", including an empty later page.
                    if (page == 0 && entityList.isEmpty()) error.setIfChanged("No Data Found!") else error.setIfChanged("")

                    LoadResult.Page(
                        data = entityList,
                        prevKey = if (page == 0) null else page - 1,
                        nextKey = if (entityList.isNotEmpty()) page + 1 else null
                    )
                }
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    // Only a failed first page puts its message into error; later failures are
                    // only returned to the pager.
                    if (page == 0) error.setIfChanged(response.error?.message)
                    LoadResult.Error(Exception(response.error?.message))
                }
            }
        }

        /**
         * Refresh always restarts from page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, RedeemRequestEntity>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

        override val keyReuseSupported: Boolean
            get() = true
    }

    /**
     * Returns a LiveData that starts in loading; the call runs on Dispatchers.IO and loading is
     * set to true before it starts.
     */
    fun requestOtp(loading: MutableLiveData<Boolean>, otpRequest: RewardsOtpRequest): LiveData<Resource<*>> {
        val res = MutableLiveData<Resource<*>>(Resource.loading(null))
        loading.setIfChanged( true)

        CoroutineScope(Dispatchers.IO).launch {
            val response = executeApiCall { RequestRewardsOtp(this@RewardsRepository, otpRequest)() }

            // Both LiveData values are set on Main: loading is cleared first, then res receives
            // the call's Resource.
            withContext(Dispatchers.Main) {
                loading.setIfChanged(false)
                res.value = response
            }
        }
        return res
    }

    // The OTP is verified first; the points are only credited when that succeeds
    fun addTrp(otp: String, points: Double?): LiveData<Resource<CommonResponseV2>> =
        liveData {
            // Observers see loading until one of the two emits below.
            emit(Resource.loading(null))

            val login = executeApiCall {
                LoginWithOtp(this@RewardsRepository, otp)()
            }

            // If the OTP step fails, its error is emitted and the credit call is never made.
            if (login.status != Resource.ResourceStatus.SUCCESS) {
                emit(Resource.error(login.error))
                return@liveData
            }

            val credit = executeApiCall {
                CreditPoints(this@RewardsRepository, points)()
            }

            // The credit result is held for one second before it is emitted, so loading stays
            // visible that long.
            delay(1000)
            emit(credit)
        }

    /**
     * Runs the login-info call on Dispatchers.IO and returns its Resource to the suspended caller.
     */
    suspend fun fetchFreshUser() = withContext(Dispatchers.IO) {

        executeApiCall { apiService.getLoginInfo() }
    }

    /**
     * The result goes into data, and the LiveData from callApiWithLiveData is returned as well.
     */
    fun getRedeemConstants(data: MutableLiveData<Resource<RedeemConstants>>): LiveData<Resource<RedeemConstants>> {
        return callApiWithLiveData(data) { apiService.getRedeemConstants() }
    }

    /**
     * Same flow as addTrp, but after a successful OTP step it debits trp points through
     * DebitPoints.
     */
    fun removeTrp(trp: Int, otp: String): LiveData<Resource<CommonResponseV2>> =
        liveData {
            emit(Resource.loading(null))

            val login = executeApiCall {
                LoginWithOtp(this@RewardsRepository, otp)()
            }

            if (login.status != Resource.ResourceStatus.SUCCESS) {
                emit(Resource.error(login.error))
                return@liveData
            }

            val debit = executeApiCall {
                DebitPoints(this@RewardsRepository, trp)()
            }

            delay(1000)
            emit(debit)
        }

    /**
     * No dispatcher switch here, so the call runs in the caller's coroutine context.
     */
    suspend fun getRedemptionOptions() = executeApiCall { apiService.getInstantRedemptionOptions(userProvider.userToken())}



    /**
     * The OTP step here uses LoginForCreateDrc; only if it succeeds is CreateDrc called.
     */
    fun createDrc(otp: String, selectedDay: Int, inrAmount: Int): LiveData<Resource<*>> {

        return liveData {
            emit(Resource.loading(null))

            val login = executeApiCall { LoginForCreateDrc(this@RewardsRepository, otp)() }

            if (login.status != Resource.ResourceStatus.SUCCESS) {
                emit(Resource.error<Any>(login.error))
                return@liveData
            }

            // CreateDrc takes the amount before the day, the reverse of this method's parameter
            // order.
            val debit = executeApiCall { CreateDrc(this@RewardsRepository, inrAmount, selectedDay)() }

            delay(1000)
            emit(debit)

        }

    }

    /**
     * A null drc, or one without a ref id, ends in an "Invalid DRC" error before any call is made.
     */
    @Suppress("UNCHECKED_CAST")
    fun cancelDrc(otp: String, drc: DrcListItemEntity?): LiveData<Resource<*>> =
        liveData<Resource<CommonResponseV2?>> { with(DrcResourceFlow(drc, this@RewardsRepository, otp)) { invoke() } } as LiveData<Resource<*>>

    /**
     * The statuses map is wrapped in an UpdateInstantRedemptionRequest and sent with the user
     * token; the result goes into data.
     */
    fun updateRedemptionStatus(data: MutableLiveData<Resource<CommonResponseBase>>,statuses: Map<String, String>): LiveData<Resource<CommonResponseBase>> {
        return callApiWithLiveData(data) { apiClient.service().updateInstantOffers(userProvider.userToken(),UpdateInstantRedemptionRequest(statuses)) }
    }

}
