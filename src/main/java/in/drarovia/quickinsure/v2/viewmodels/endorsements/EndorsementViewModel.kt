/*
 * Exposes endorsement data to the UI as a paged index list plus one-shot calls. Each one-shot call
 * hands the repository a fresh MutableLiveData and returns its result. The paging sources and the
 * view model share errorText.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.endorsements

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.v2.repositories.EndorsementRepository

class EndorsementViewModel : ReportViewModel() {
    val errorText by lazy { MutableLiveData<String?>(null) }
    /**
     * Each invalidation builds a new paging source, and every source gets the same errorText
     * holder. cachedIn keeps loaded pages in viewModelScope, so collectors share them. Pages hold
     * 15 items, and the next load starts within 2 items of the end.
     */
    val indexData by lazy {
        Pager(
            PagingConfig(
                pageSize = 15,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { EndorsementRepository.EndorsementPagingSource(errorText) }
        ).flow.cachedIn(viewModelScope)
    }

    fun searchEndorsements(query: String) =
        EndorsementRepository.fetchEndorsementIndexList(MutableLiveData(), query)

    fun submitEndorsementAssets(
        callId: String,
        createEndorsementRequest: CreateEndorsementRequest
    ) =
        EndorsementRepository.submitEndorsementAssets(
            MutableLiveData(),
            callId,
            createEndorsementRequest
        )

    fun getEndorsementEditDetails(refId: String) =
        EndorsementRepository.getEndorsementEditDetails(MutableLiveData(), refId = refId)

    fun reInitiateEndorsement(refId: String) =
        EndorsementRepository.reInitiateEndorsement(MutableLiveData(), refId = refId)

    fun createEndorsement(request: CreateEndorsementRequest) =
        EndorsementRepository.createEndorsement(MutableLiveData(), request)
}
