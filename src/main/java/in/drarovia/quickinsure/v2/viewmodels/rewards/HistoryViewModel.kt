/*
 * Supplies a paged list of redemption requests, cached in viewModelScope so collectors share the
 * loaded pages. Each paging source is given the loading and error LiveData to report into, and
 * reads the filter through getState.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository

class HistoryViewModel(repository: RewardsRepository) : ReportViewModel() {

    val history by lazy {
        Pager(
            PagingConfig(pageSize = 15, prefetchDistance = 2, initialLoadSize = 15)
        ) { repository.getRedemptionRequestsPagingSource(error = error, loadingState = loading, getState = ::getState) }
            .flow.cachedIn(viewModelScope)
    }

    val loading = MutableLiveData(false)
    val error = MutableLiveData<String?>("")

    /**
     * setState only changes what later getState calls return; it does not refresh the pager by
     * itself.
     */
    private var _state: String = "all"

    fun getState(): String = _state

    fun setState(state: String) {
        _state = state
    }
}
