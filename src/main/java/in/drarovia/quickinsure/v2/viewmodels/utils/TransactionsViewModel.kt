/*
 * Drives the transaction list and payment-proof upload screens. updateCallIdAndPolicyType records
 * the insurance id and policy type, then refills the transactions list through the repository.
 * selectTransaction sets the selected index, which submitPaymentProof and cacheTransactionResponse
 * then read. Documents attached through updateAttachedDocument are collected in a state list and
 * sent with the selected transaction's id when proof is submitted. A separate paged, searchable
 * ticket listing is built once and cached in the view model's scope.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import resource.Resource
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.TransactionEntity
import `in`.drarovia.quickinsure.model.add.TransactionTicketEntity
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.repositories.TransactionRepository
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import kotlinx.coroutines.flow.Flow

class TransactionsViewModel(
    private val repository: TransactionRepository
) : ComprehensiveViewModel() {

    /**
     * Built on first request, then reused so every collector shares the same cached pages.
     */
    private var _transactionsPagerFlow: Flow<PagingData<TransactionTicketEntity>>? = null

    private var insuranceId: String? = null
    private var policyType: String? = null

    val transactions = mutableStateListOf<TransactionEntity>()
    val transactionLoadingError = mutableStateOf<String?>(null)

    /**
     * A value of -1 means no transaction is selected.
     */
    val selectedTransactionIndex = mutableIntStateOf(-1)

    val showDocuments = mutableStateOf(false)
    val documents = mutableStateListOf<AssetAttributes>()
    /**
     * Keyed by the selected index at the time of caching, so a response cached with nothing
     * selected is stored under -1.
     */
    val cachedTransactions = hashMapOf<Int, SubmitResponseV2?>()

    // Reading the value consumes it and resets it to -1.
    var documentToUpload = -1
        get() {
            val output = field
            field = -1
            return output
        }

    val searchQuery = MutableLiveData<String>()

    /**
     * Helper function to generate the upload path based on our naming convention.
     * Format: uploads/{collection_name}/{call_id}/{category}/
     */
    val uploadPath: String
        get() {
            // For example, type "health_insurance" with id "abc" gives
            // "uploads/health/abc/payment_proof/". Any other type adds no category folder.
            val temp = StringBuilder()
            temp.append("uploads/")

            when (policyType) {
                "comprehensive", "third_party" -> temp.append("motor/")
                "health_insurance" -> temp.append("health/")
            }

            // Append call ID and the category
            temp.append("$insuranceId/payment_proof/")
            return temp.toString()
        }

    fun cacheTransactionResponse(response: SubmitResponseV2?) {
        this.cachedTransactions[selectedTransactionIndex.value] = response
    }

    fun getTransactionsPager(): Flow<PagingData<TransactionTicketEntity>> {
        if (_transactionsPagerFlow == null) {
            // Loads 10 items per page and fetches the next page when one item from the end is
            // reached.
            _transactionsPagerFlow = Pager(
                PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 1
                ),
                pagingSourceFactory = {
                    repository.getTransactionsListingPagingSource(searchQuery)
                }
            ).flow
                .cachedIn(viewModelScope)
        }
        return _transactionsPagerFlow!!
    }

    fun selectTransaction(index: Int, buttonState: Int): LiveData<Resource<CommonResponseV2>> =
        if (index >= 0 && index < transactions.size) {
            this.selectedTransactionIndex.value = index
            repository.checkPaymentStatus(
                MutableLiveData(),
                transactions[index],
                buttonState
            )
        } else {
            this.showDocuments.value = false
            liveData {
                emit(Resource.error("Invalid Input"))
            }
        }

    fun setDocumentsInvisible() {
        this.showDocuments.value = false
    }

    fun setDocumentsVisible() {
        this.showDocuments.value = true
    }

    fun submitPaymentProof(): LiveData<Resource<CommonResponseV2>> {
        val data = MutableLiveData<Resource<CommonResponseV2>>()
        // Indexing with -1 or an outdated index throws, and that failure is reported as an error
        // result instead of crashing.
        runCatching {
            transactions[selectedTransactionIndex.value]
        }.onFailure {
            data.setIfChanged(Resource.error("Please select proper transaction"))
        }.onSuccess { transaction ->
            if (documents.isNotEmpty() && !documents.any { it.raw_url.isNullOrBlank() })
                repository.submitPaymentProof(data, transaction.id, documents)
            else {
                data.setIfChanged(Resource.error("Please attach payment proof."))
            }
        }
        return data
    }

    fun updateAttachedDocument(listingButtonName: String?, fileName: String?, bank: Int) {
        if (!listingButtonName.isNullOrBlank() && !fileName.isNullOrBlank()) {
            val documentMetadata = AssetAttributes().apply {
                this.raw_url = fileName
                this.url = listingButtonName
            }

            // The suffix checks are case-sensitive. Any other extension leaves document_type unset
            // by this method.
            if (fileName.endsWith(".jpeg")) {
                documentMetadata.document_type = "image"
            } else if (fileName.endsWith(".jpg")) {
                documentMetadata.document_type = "image"
            } else if (fileName.endsWith(".png")) {
                documentMetadata.document_type = "image"
            } else if (fileName.endsWith(".pdf")) {
                documentMetadata.document_type = "pdf"
            }

            // bank selects a slot to replace. For example, with one document, bank 0 replaces it,
            // while bank 1 or -1 appends a new one.
            if (bank in 0..<documents.size) {
                this.documents[bank] = documentMetadata
            } else {
                this.documents.add(documentMetadata)
            }
        }
    }

    fun updateCallIdAndPolicyType(uid: String?, type: String?) {
        // Repeated calls with the same id and type return early, so the transaction list is not
        // reloaded.
        if (uid == insuranceId && type == policyType) {
            return
        }
        this.insuranceId = uid
        this.policyType = type
        // Loads into the shared transactions list and the error state, using the view model's
        // scope so the work ends when the view model is cleared.
        this.repository.refreshTransactions(
            this.transactions,
            this.transactionLoadingError,
            uid, type,
            viewModelScope
        )
    }
}
