/*
 * Exposes a paged renewals stream of 25 items per page, whose paging source reads queryParams and
 * policyType and publishes metadata into renewalsMetaData.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import kotlinx.coroutines.flow.cancellable
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import `in`.drarovia.quickinsure.v2.models.comprehensive.CompRenewals

class RenewalsViewModel : ComprehensiveViewModel() {
    val renewalsMetaData = MutableLiveData<CompRenewals>()
    val policyType = MutableLiveData<String?>(null)
    /**
     * Read only when the factory builds a new paging source, so a change applies after the pager
     * refreshes, not to the current source.
     */
    var queryParams = Pair<String, Boolean?>("private_car", false)

    /**
     * Each call creates a separate Pager with its own cache in viewModelScope; prefetchDistance 2
     * starts the next load when two unseen items remain.
     */
    fun getGenericRenewalsPagerFlow() = (
        Pager(
            PagingConfig(
                pageSize = 25,
                prefetchDistance = 2
            ),
            pagingSourceFactory = {
                ComprehensiveRepository.RenewalsPagingSource(
                    queryParams,
                    policyType,
                    renewalsMetaData
                )
            }
        ).flow.cachedIn(viewModelScope)
    ).cancellable()
}
