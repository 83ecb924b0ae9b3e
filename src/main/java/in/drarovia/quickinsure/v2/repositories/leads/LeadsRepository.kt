/*
 * Wraps the referral and spin-wheel endpoints of ApiService for the UI layer, reading the current
 * user id from GlobalData inside each request lambda. Single requests go through
 * callApiWithLiveData with a MutableLiveData supplied by the caller. The two history lists are
 * served by PagingSource classes whose integer page key starts at 0. Each paging source can also
 * report first-page loading, error text and a coin total through optional LiveData fields, so a
 * screen can show a spinner or message alongside the list.
 */
package `in`.drarovia.quickinsure.v2.repositories.leads

import androidx.paging.PagingSource
import androidx.paging.PagingState

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import retrofit2.Response

import api.ApiService

import resource.Resource

import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.referGame.GameListResponse
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequest
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.model.referGame.LeadMilestonesResponse
import `in`.drarovia.quickinsure.model.referGame.PlayGameRequest
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponse
import `in`.drarovia.quickinsure.model.referGame.ReferGameLeadsResponse
import `in`.drarovia.quickinsure.model.referGame.ReferralCoinsHistoryResponse
import `in`.drarovia.quickinsure.model.referGame.SpinGameDetails
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2

class LeadsRepository(private val apiService: ApiService) : AuthRepository() {

    companion object {
        /**
         * Both paging sources put this text in the error LiveData and use it as the exception
         * message when their first page comes back with no items.
         */
        const val ERROR_MESSAGE =
            "Oops! You still haven't earned any coins yet. Click on \"Refer\" button and collect coins for exciting rewards."
    }

    fun generateLead(
        data: MutableLiveData<Resource<SubmitResponseV2>>,
        request: GenerateLeadRequest
    ): LiveData<Resource<SubmitResponseV2>> = callApiWithLiveData(data) {
        apiService.createReferralLead(request)
    }

    fun getAllGames(
        data: MutableLiveData<Resource<GameListResponse?>>,
    ): LiveData<Resource<GameListResponse?>> = callApiWithLiveData(data) {
        // userId is read inside the lambda, so it is fetched each time the call runs rather than
        // when getAllGames is called.
        apiService.getSpinWheelGameDetails(GlobalData.getInstance().userId)
    }

    /**
     * Each call builds a fresh source. Because coins is null here, this list never publishes a
     * coin total. shouldLoadAlways keeps its default false, so loading and error change only for
     * page 0.
     */
    fun getCoinsHistory(
        isLoading: MutableLiveData<Boolean>,
        error: MutableLiveData<String>,
    ): CoinsHistoryPagingSource = CoinsHistoryPagingSource(
        coins = null,
        loading = isLoading,
        error = error,
        apiCall = { page ->
            apiService.getReferralCoinsHistory(GlobalData.getInstance().userId, page)
        }
    )

    /**
     * Wired the same way as getCoinsHistory, but it also passes coins so the total from the first
     * page reaches the caller.
     */
    fun getReferLeadsHistoryPagingSource(
        isLoading: MutableLiveData<Boolean>,
        coins: MutableLiveData<String>,
        error: MutableLiveData<String>,
    ): ReferLeadsPagingSource = ReferLeadsPagingSource(
        coins = coins,
        loading = isLoading,
        error = error,
        apiCall = { page ->
            apiService.getReferralLeads(GlobalData.getInstance().userId, page)
        }
    )

    fun getReferralMilestonesForId(
        data: MutableLiveData<Resource<LeadMilestonesResponse?>>,
        leadId: String?
    ): LiveData<Resource<LeadMilestonesResponse?>> = callApiWithLiveData(data) {
        // A null leadId is sent as an empty string instead of null.
        apiService.getReferralMilestones(leadId ?: "")
    }

    fun playGame(
        data: MutableLiveData<Resource<PlayGameResponse?>>,
        details: SpinGameDetails?
    ): LiveData<Resource<PlayGameResponse?>> = callApiWithLiveData(data) {
        // When details is null, both name and cost go into the request as null.
        val request = PlayGameRequest(
            details?.name,
            details?.cost
        )
        apiService.playSpinWheel(GlobalData.getInstance().userId, request)
    }

    /**
     * While shouldLoadAlways is false, the side LiveData are touched only on the first page, so
     * later appends leave the spinner and any shown error message as they are.
     */
    class ReferLeadsPagingSource(
        private val shouldLoadAlways: Boolean = false,
        private val coins: MutableLiveData<String>?,
        private val loading: MutableLiveData<Boolean>?,
        private val error: MutableLiveData<String>?,
        val apiCall: suspend (Int) -> Response<ReferGameLeadsResponse>,
    ) : PagingSource<Int, HistoryEntity>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryEntity> {
            // A null key marks the initial load, which starts at page 0.
            val page = params.key ?: 0
            if (page == 0 || shouldLoadAlways) {
                // Clears any earlier message before a new first-page load.
                error?.setIfChanged("")
                loading?.setIfChanged(true)
            }

            var nextPageNumber: Int? = null

            val result = executeApiCall {
                apiCall(page)
            }
            if (page == 0 || shouldLoadAlways) {
                loading?.setIfChanged(false)
                // A response without a coin total leaves the previously published value in place.
                result.data?.getCoins()?.let {
                    coins?.setIfChanged(it)
                }
            }

            // When the response has no body, such as after a failed call, the list is empty.
            val data: ArrayList<HistoryEntity> = result.data?.mapToItemList() ?: arrayListOf()
            // This runs before the status is checked. A first page with no data therefore reports
            // ERROR_MESSAGE even if the call failed. An empty later page falls through to the
            // status check instead.
            if (data.isEmpty() && page == 0) {
                error?.setIfChanged(ERROR_MESSAGE)
                return LoadResult.Error(Exception(ERROR_MESSAGE))
            }

            return when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // prevKey steps back one page, except on page 0. For example, page 2 with 10
                    // items gives prevKey 1 and nextKey 3. Page 2 with 7 items gives prevKey 1 and
                    // nextKey null, which ends the list.
                    nextPageNumber = if (page == 0) null else page - 1
                    val nextKey = if (data.size >= 10) page + 1 else null
                    LoadResult.Page(
                        data = data,
                        prevKey = nextPageNumber,
                        nextKey = nextKey
                    )
                }

                // Only a first-page failure is copied to the error LiveData. Failures on later
                // pages reach the UI only through Paging's load state.
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    val errorMessage = result.error.message!!
                    if (page == 0) error?.setIfChanged(errorMessage)
                    LoadResult.Error(Exception(errorMessage))
                }
            }

        }

        /**
         * Refresh always restarts from page 0, whatever the scroll position in state.
         */
        override fun getRefreshKey(state: PagingState<Int, HistoryEntity>): Int? {
            return 0
        }

        /**
         * With jumping allowed, Paging may drop loaded pages and reload from getRefreshKey, which
         * here means starting over at page 0.
         */
        override val jumpingSupported: Boolean
            get() = true

        /**
         * Turns off Paging's check against the same key being loaded twice in one generation.
         */
        override val keyReuseSupported: Boolean
            get() = true
    }

    /**
     * Follows the same paging rules as ReferLeadsPagingSource, but reads coin history responses,
     * whose total comes from the coins property instead of getCoins().
     */
    class CoinsHistoryPagingSource(
        private val shouldLoadAlways: Boolean = false,
        private val coins: MutableLiveData<String>?,
        private val loading: MutableLiveData<Boolean>?,
        private val error: MutableLiveData<String>?,
        val apiCall: suspend (Int) -> Response<ReferralCoinsHistoryResponse>,
    ) : PagingSource<Int, HistoryEntity>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HistoryEntity> {
            val page = params.key ?: 0
            if (page == 0 || shouldLoadAlways) {
                error?.setIfChanged("")
                loading?.setIfChanged(true)
            }

            var nextPageNumber: Int? = null

            val result = executeApiCall {
                apiCall(page)
            }
            if (page == 0 || shouldLoadAlways) {
                loading?.setIfChanged(false)
                // This has no effect for the source built by getCoinsHistory, because it passes
                // coins as null.
                result.data?.coins?.let {
                    coins?.setIfChanged(it)
                }
            }

            val data: ArrayList<HistoryEntity> = result.data?.mapToItemList() ?: arrayListOf()
            if (data.isEmpty() && page == 0) {
                error?.setIfChanged(ERROR_MESSAGE)
                return LoadResult.Error(Exception(ERROR_MESSAGE))
            }

            return when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    nextPageNumber = if (page == 0) null else page - 1
                    // Uses the same 10-item threshold as the leads list, so a page with 9 items
                    // stops further appends.
                    val nextKey = if (data.size >= 10) page + 1 else null
                    LoadResult.Page(
                        data = data,
                        prevKey = nextPageNumber,
                        nextKey = nextKey
                    )
                }

                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    val errorMessage = result.error.message!!
                    if (page == 0) error?.setIfChanged(errorMessage)
                    LoadResult.Error(Exception(errorMessage))
                }
            }

        }

        /**
         * As in the leads source, refresh always restarts at page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, HistoryEntity>): Int? {
            return 0
        }

        override val jumpingSupported: Boolean
            get() = true

        override val keyReuseSupported: Boolean
            get() = true

    }
}
