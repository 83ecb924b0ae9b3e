/*
 * Loads payment transactions and payment tickets, and checks or submits payment proof for a single
 * transaction. refreshTransactions fills Compose state directly. It makes the request on the IO
 * dispatcher and then publishes the results or the error on Main. Ticket listing goes through
 * TransactionPagingSource, which is keyed by a zero-based page index and reads the search query
 * each time it loads. The two single-transaction calls use the inherited callApiWithLiveData with
 * a MutableLiveData supplied by the caller.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.CreateTransactionTicketRequest
import `in`.drarovia.quickinsure.model.add.TransactionEntity
import `in`.drarovia.quickinsure.model.add.TransactionTicketEntity
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

class TransactionRepository(
    private val apiService: ApiService
) : AuthRepository() {

    /**
     * Each call creates a new source. The query LiveData is read on every load and is not captured
     * when the source is built.
     */
    fun getTransactionsListingPagingSource(searchQuery: MutableLiveData<String>): PagingSource<Int, TransactionTicketEntity> {
        return TransactionPagingSource(searchQuery, apiService)
    }

    fun refreshTransactions(
        transactions: SnapshotStateList<TransactionEntity>,
        transactionLoadingError: MutableState<String?>,
        callId: String?,
        policyType: String?,
        viewModelScope: CoroutineScope
    ) {

        // Adding the IO dispatcher to viewModelScope's context keeps its Job, so the launched work
        // is a child of that scope and is cancelled with it.
        val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

        ioScope.launch {
            // The old error and rows are cleared before the request, so stale results are not
            // shown while it runs.
            transactionLoadingError.value = null
            transactions.clear()
            val response = executeApiCall {
                apiService.getPaymentTransactions(policyType, callId)
            }

            // If either the response data or its inner list is null, the result is an empty list.
            val entityList = response.data?.data?.map { it.toEntity() } ?: emptyList()

            // The state changes that the UI reads are applied on the Main dispatcher.
            withContext(Dispatchers.Main) {
                if (response.status == Resource.ResourceStatus.SUCCESS) {
                    if (entityList.isEmpty()) {
                        // A successful call with no rows sets an empty string instead of null.
                        // This lets observers tell "loaded, but nothing found" apart from the
                        // cleared state.
                        transactionLoadingError.value = ""
                    } else {
                        transactions.addAll(entityList)
                    }
                } else {
                    transactionLoadingError.value = response.error.message
                }
            }
        }

    }

    fun checkPaymentStatus(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        transactionEntity: TransactionEntity,
        responseType: Int
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            return@callApiWithLiveData apiService.getPaymentTransaction(
                transactionEntity.id,
                responseType
            )
        }
    }

    fun submitPaymentProof(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        transactionId: String?,
        attachedDocuments: List<AssetAttributes>
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            // A null transactionId becomes an empty path argument, while the request body still
            // carries the original value, which may be null.
            return@callApiWithLiveData apiService.createPaymentTicket(
                transactionId?:"",
                CreateTransactionTicketRequest(transactionId, attachedDocuments)
            )
        }
    }

    class TransactionPagingSource(
        private val searchQuery: MutableLiveData<String>,
        private val apiService: ApiService
    ) : PagingSource<Int, TransactionTicketEntity>() {

        /**
         * The PagingState is ignored, so every refresh reloads from page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, TransactionTicketEntity>): Int? {
            // Always restart from the first page
            return 0
        }

        override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, TransactionTicketEntity> {
            // The first load has no key, so it starts at page 0.
            val page = params.key ?: 0

            val query = searchQuery.value
            val response = AuthRepository.executeApiCall {
                apiService.getPaymentTickets(page, query)
            }

            // Map the response to a list of transaction entities
            return if (response.status == Resource.ResourceStatus.ERROR) {
                // The error message is wrapped in an Exception so Paging reports this load as
                // failed.
                LoadResult.Error(Exception(response.error.message))
            } else {
                val callList = response.data?.data?.map { it.toEntity() } ?: emptyList()

                // Return LoadResult.Page with the data, prevKey, and nextKey
                LoadResult.Page(
                    data = callList,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (callList.size >= 10) page + 1 else null
                )
            }
        }
    }
}
