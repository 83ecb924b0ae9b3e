/*
 * Supplies life proposals to a list screen in two ways: a paged flow and a single LiveData list
 * response. The pager loads pages of 10 and is cached in `viewModelScope`; it reads `searchTerm`
 * whenever it creates a paging source. `getLifeQuotations` and `searchLifeQuotations` both write
 * into `quotationsResponse`, which starts in the loading state.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import resource.Resource
import `in`.drarovia.quickinsure.model.life.LifeQuotationsListResponse
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository

class LifeProposalsViewModel
    constructor(
        private val repository: LifeQuotationRepository,
    ) : ViewModel() {
        // Starts in the loading state so the screen can show progress before the first request is
        // made.
        val quotationsResponse = MutableLiveData<Resource<LifeQuotationsListResponse?>>(Resource.loading(null))
        var searchTerm: String? = null

        // The pager is built lazily, on first access. `cachedIn` lets collectors share loaded
        // pages until the ViewModel's scope ends.
        val lifeProposalsPager by lazy {
            Pager(
                config =
                    PagingConfig(
                        pageSize = 10,
                        enablePlaceholders = false,
                        initialLoadSize = 10,
                    ),
            ) {
                // This factory runs each time a new paging source is needed. Setting `searchTerm`
                // therefore takes effect only on the next refresh, not immediately.
                repository.getLifeProposalsPager(searchTerm)
            }.flow.cachedIn(viewModelScope)
        }

        @Suppress("unused")
        fun fetchDataForPincode(pincode: String) =
            UtilsRepository.fetchDataForPincode(MutableLiveData(), pincode)

        fun getLifeQuotations(search: String?) {
            // Both list requests share `quotationsResponse`, so the most recently delivered result
            // replaces the one before it.
            repository.getLifeQuotationsList(quotationsResponse, search)
        }

        fun getQuotationDetails(id: String?) =
            repository.getQuotationDetails(
                MutableLiveData(),
                id,
            )

        fun searchLifeQuotations(
            search: String?,
            insuranceCompany: String?,
        ) {
            // Same request as `getLifeQuotations`, with an insurance-company filter added.
            repository.getLifeQuotationsList(quotationsResponse, search, insuranceCompany)
        }

        @Suppress("unused")
        fun sendLifePayNowRequest(userId: String?, amount: Int) =
            repository.sendLifePayNowRequest(MutableLiveData(), userId, amount)
    }
