/*
 * Backs the reward screens with lazily built paged streams of reward history, travel history,
 * coupons and DRCs, each cached in viewModelScope so collectors share one load. The one-shot fetch
 * methods pass private MutableLiveData holders to the repository. Two MediatorLiveData objects
 * turn the raw DRC and travel-plan responses into Resource values of display entities. Error and
 * loading state are posted to LiveData from coroutines on the main dispatcher.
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
import `in`.drarovia.quickinsure.model.rewards.DrcListResponse
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2 as RewardCouponsResponse
import `in`.drarovia.quickinsure.model.RewardSummary
import `in`.drarovia.quickinsure.model.rewards.TravelPlansListResponse
import `in`.drarovia.quickinsure.model.rewards.TravelRewardPlanEntity
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

open class RewardHistoryViewModel (protected val repository: RewardsRepository) : ReportViewModel() {

    var errorMessage: String? = null
        set(value) {
            // Setting the same value again returns early, so observers get no repeated error
            // event. A null or blank value clears the error as Pair(false, null), and any other
            // text posts Pair(true, text).
            if (field == value)
                return
            field = value
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    if (value.isNullOrBlank())
                        _error.postValue(Pair(false, null))
                    else
                        _error.postValue(Pair(true, value))
                }
            }
        }

    private val _error by lazy { MutableLiveData(Pair<Boolean, String?>(false, null)) }

    /**
     * Starts as true, so observers see a loading state until setLoading(false) is called.
     */
    private val _isLoading by lazy {  MutableLiveData(true) }
    private val _rewardSummary by lazy {  MutableLiveData<RewardSummary?>() }
    private val _rewardCouponsResponse = MutableLiveData<RewardCouponsResponse?>()

    private val drcListResponse = MutableLiveData<Resource<DrcListResponse?>>()
    private val travelPlansListResponse = MutableLiveData<Resource<TravelPlansListResponse?>>()

    val errorLiveData: LiveData<Pair<Boolean, String?>>
        get() = _error

    val rewardCouponsResponse: LiveData<RewardCouponsResponse?>
        get() = _rewardCouponsResponse

    val rewardSummary: LiveData<RewardSummary?>
        get() = _rewardSummary

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * This is read only when the coupons pager builds a paging source, so a change applies to
     * sources created after it, not to one already loading.
     */
    var fetchLimitedCoupons = false

    val history by lazy {
        // initialLoadSize equals pageSize here, so the first load fetches 15 items instead of the
        // Paging default of three pages.
        Pager(PagingConfig(pageSize = 15, prefetchDistance = 2,initialLoadSize = 15)) {
            repository.getHistoryPagingSource()
        }.flow.cachedIn(viewModelScope)
    }

    val travelHistory by lazy {
        Pager(PagingConfig(pageSize = 15, prefetchDistance = 2,initialLoadSize = 15)) {
            repository.getTravelHistoryPagingSource()
        }.flow.cachedIn(viewModelScope)
    }

    // An empty or missing DRC list is reported as an error
    val drcList: LiveData<Resource<*>> =
        MediatorLiveData<Resource<*>>().apply {
            addSource(drcListResponse) { resource ->
                value = when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // A success whose response, inner data or drcs list is null or empty
                        // becomes an error carrying a prompt message, so the screen shows the
                        // prompt rather than an empty list.
                        if (resource.data?.data?.drcs.isNullOrEmpty()) {
                            Resource.error(APIError("You currently do not have any pending DRCs, please click on 'Redeem' to create one"))
                        } else {
                            Resource.success(resource.data?.data?.drcs?.map { it.toDrcListItemEntity() }.orEmpty())
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        Resource.error(resource.error)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        Resource.loading(null)
                    }
                }
            }
        }

    val travelPlans: LiveData<Resource<*>> =
        MediatorLiveData<Resource<*>>(Resource.success(listOf<TravelRewardPlanEntity>())).apply {
            addSource(travelPlansListResponse) { resource ->
                value = when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        val list = resource.data?.data
                        Resource.success(list?.map { TravelRewardPlanEntity(it) }.orEmpty())
                    }
                    Resource.ResourceStatus.ERROR -> {
                        Resource.error(resource.error)
                    }
                    Resource.ResourceStatus.LOADING -> {
                        Resource.loading(null)
                    }
                }
            }
        }

    val coupons by lazy {
        // initialLoadSize is not set, so the first load uses the Paging default of three pages,
        // which is 75 items.
        Pager(PagingConfig(pageSize = 25, prefetchDistance = 2)) {
            // The summary LiveData itself is passed, not its current value, so the paging source
            // receives the same holder that rewardSummary exposes.
            repository.getCouponsPagingSource(_rewardSummary, fetchLimitedCoupons)
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * The filter LiveData, which starts at "pending", is handed to each DRC paging source the
     * pager creates.
     */
    val filterState by lazy { MutableLiveData<String>("pending") }

    val drcs by lazy {
        Pager(PagingConfig(pageSize = 15, prefetchDistance = 2)) {
            repository.getDrcPagingSource(filterState)
        }.flow.cachedIn(viewModelScope)
    }

    fun fetchDrcList() {
        repository.getDrcForHome(drcListResponse)
    }

    fun fetchHomeCoupons() {
        repository.fetchHomeCoupons(_rewardCouponsResponse)
    }

    fun fetchUpcomingTrips() {
        repository.fetchUpcomingPlans(travelPlansListResponse)
    }

    /**
     * postValue inside the coroutine means the update is delivered on a later main-thread pass,
     * not at once.
     */
    fun setLoading(loading: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                _isLoading.postValue(loading)
            }
        }
    }

}
