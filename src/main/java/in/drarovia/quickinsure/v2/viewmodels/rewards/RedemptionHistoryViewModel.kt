/*
 * Exposes a paged redemption-history flow, built lazily with pages of 15 and cached in
 * viewModelScope so new collectors share the loaded pages.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository

class RedemptionHistoryViewModel(repository: RewardsRepository) : ReportViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData("")
    /**
     * Passed to each paging source as the lambda { state }, so the source sees whatever value
     * state holds when it calls it.
     */
    var state = "all"

    val history by lazy {
        Pager(
            config = PagingConfig(pageSize = 15, prefetchDistance = 2, initialLoadSize = 15),
            pagingSourceFactory = { repository.getRedemptionRequestsPagingSource(loading, error) { state } }
        ).flow.cachedIn(viewModelScope)
    }
}
