/*
 * Holds error, loading, summary and filter LiveData plus reward coupon, DRC and travel plan lists
 * backed by RewardsRepository. Fetch methods pass a MutableLiveData to the repository, and
 * whatever Resource lands there is cast and mapped by a MediatorLiveData into a typed entity list.
 * Paged lists come from Pager flows built on first access and cached in viewModelScope. The coupon
 * and DRC paging sources receive rewardSummaryState, fetchLimitedCoupons and filterState each time
 * a source is created, so a change reaches the list only through a newly created source.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.DrcListResponse
import `in`.drarovia.quickinsure.model.rewards.TravelPlansListResponse
import `in`.drarovia.quickinsure.model.rewards.TravelRewardPlanEntity
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

open class RewardsViewModel(protected val repository: RewardsRepository): ReportViewModel() {

    /**
     * Each initializer object is itself a () -> T, so lazy calls it once on first access to create
     * the LiveData.
     */
    private val errorState by lazy(ErrorStateInitializer)
    private val loadingState by lazy(LoadingStateInitializer)
    private val rewardSummaryState by lazy(RewardSummaryInitializer)
    val filterState by lazy(FilterStateInitializer)

    fun getErrorLiveData(): LiveData<Pair<Boolean, String?>> = errorState

    /**
     * Blank or null values clear the error: "" posts Pair(false, null), while "Timeout" posts
     * Pair(true, "Timeout").
     */
    var errorMessage: String? = null
        set(value) {
            // Skipping equal values avoids posting a duplicate state to observers.
            if (field == value) return
            field = value
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    if (value.isNullOrBlank())
                        errorState.postValue(Pair(false, null))
                    else
                        errorState.postValue(Pair(true, value))
                }
            }
        }

    fun getRewardSummary(): LiveData<Any?> = rewardSummaryState

    fun isLoading(): LiveData<Boolean> = loadingState

    /**
     * The value is posted from a launched coroutine, so observers see it after this call has
     * returned.
     */
    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadingState.postValue(loading)
            }
        }
    }

    val rewardCouponsResponse = MutableLiveData<Resource<RewardCouponResponseV2>>()
    /**
     * Read every time the coupons paging source factory runs, so a new value applies from the next
     * created source.
     */
    var fetchLimitedCoupons = false

    fun fetchHomeCoupons() = repository.fetchHomeCoupons(rewardCouponsResponse)

    /**
     * Typed with a star because the repository fills it with an untyped Resource; the mediator
     * below casts the data.
     */
    private val drcListResponse = MutableLiveData<Resource<*>>()
    fun fetchDrcList() = repository.getDrcForHome(drcListResponse)
    val drcList: LiveData<Resource<List<DrcListItemEntity>>> = MediatorLiveData<Resource<List<DrcListItemEntity>>>().apply {
        this.addSource(drcListResponse) { response ->
            this@apply.value = when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // The data is taken to be a DrcListResponse; a null response, data or drcs
                    // value all yield null here.
                    val drcList = (response.data as DrcListResponse?)?.data?.drcs
                    if (drcList.isNullOrEmpty())
                        // An empty or missing list becomes an error carrying this message, so
                        // observers get the message rather than an empty success.
                        Resource.error(APIError("You currently do not have any pending DRCs, please click on 'Redeem' to create one"))
                    else
                        Resource.success(drcList.map { it.toDrcListItemEntity() })
                }

                // Errors are passed on unchanged, and loading carries no data.
                Resource.ResourceStatus.ERROR -> Resource.error(response.error)
                Resource.ResourceStatus.LOADING -> Resource.loading(null)
            }
        }
    }

    private val travelPlansListResponse = MutableLiveData<Resource<*>>()
    /**
     * Starts as a success with an empty list, so observers get an empty list before any fetch is
     * made.
     */
    val travelPlans: LiveData<Resource<List<TravelRewardPlanEntity>>> = MediatorLiveData<Resource<List<TravelRewardPlanEntity>>>(Resource.success(emptyList())).apply {
        this.addSource(travelPlansListResponse) { response ->
            this.value = when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // Unlike DRCs, missing data here gives a success with an empty list, not an
                    // error.
                    val listResponse = response.data as TravelPlansListResponse?
                    Resource.success(listResponse?.data?.map { TravelRewardPlanEntity(it) }
                        ?: emptyList<TravelRewardPlanEntity>())
                }

                Resource.ResourceStatus.ERROR -> Resource.error<List<TravelRewardPlanEntity>>(
                    response.error
                )

                Resource.ResourceStatus.LOADING -> Resource.loading<List<TravelRewardPlanEntity>>(null)
            }
        }
    }

    fun fetchUpcomingTrips() = repository.fetchUpcomingPlans(travelPlansListResponse)

    /**
     * With pageSize 25 and no initialLoadSize, Paging's default makes the first load 75 items;
     * prefetchDistance 2 requests the next page when within 2 items of the loaded end.
     */
    val coupons by lazy {
        // cachedIn keeps loaded pages in viewModelScope, so a new collector reuses them until the
        // ViewModel is cleared.
        Pager(
            config = PagingConfig(
                pageSize = 25,
                prefetchDistance = 2
            ),
            pagingSourceFactory = {
                repository.getCouponsPagingSource(rewardSummaryState, fetchLimitedCoupons)
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * initialLoadSize equals pageSize, so the first load asks for 15 items rather than the default
     * 45.
     */
    val history by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 15,
                prefetchDistance = 2,
                initialLoadSize = 15,
            ),
            pagingSourceFactory = { repository.getHistoryPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Uses the same paging settings as history, with travel entries as its source.
     */
    val travelHistory by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 15,
                prefetchDistance = 2,
                initialLoadSize = 15,
            ),
            pagingSourceFactory = { repository.getTravelHistoryPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * filterState is handed over as LiveData, not its current value, and starts at "pending"; the
     * first load uses the default 45 items.
     */
    val drcs by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 15,
                prefetchDistance = 2
            ),
            pagingSourceFactory = { repository.getDrcPagingSource(filterState) }
        ).flow.cachedIn(viewModelScope)
    }

}
