/*
 * Wraps the life insurance endpoints of ApiService in the helpers inherited from AuthRepository.
 * Screen-bound calls pass a caller-owned MutableLiveData to callApiWithLiveData and get a LiveData
 * back. One-shot calls are suspend functions that return a Resource from executeApiCall, and one
 * endpoint is exposed as a Flow through callApiAsFlow. Proposal paging is handed to
 * LifeProposalsPagingSource, which reaches the API through this repository's apiService.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import api.ApiClient2
import api.ApiService
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.health.RequestOfflineQuoteRequest
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.model.life.LifeAddonsRequest
import `in`.drarovia.quickinsure.model.life.LifeGetQuotesResponse
import `in`.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationDetailsResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import `in`.drarovia.quickinsure.model.life.LifeQuotationsListResponse
import `in`.drarovia.quickinsure.model.life.LifeSelectAddonResponse
import `in`.drarovia.quickinsure.model.life.LifeVendorDataResponse
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import resource.Resource

class LifeQuotationRepository(private val apiClient: ApiClient2) : AuthRepository() {


    /**
     * Runs on Dispatchers.IO, so callers on the main thread can await it directly; a null pincode
     * is sent as an empty string.
     */
    suspend fun fetchPincodeDetails(
        pincode: String?
    ): Resource<PincodeFetchDetailsResponse?> = withContext(Dispatchers.IO) {
        executeApiCall {
            apiService.getPincodeDetails(pincode ?: "")
        }
    }

    fun getQuotationDetails(
        data: MutableLiveData<Resource<LifeQuotationDetailsResponse>>, qId: String?
    ): LiveData<Resource<LifeQuotationDetailsResponse>> = callApiWithLiveData(data) {
        apiService.getLifeQuotationDetails(qId)
    }

    fun createOrUpdateQuotation(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        request: LifeQuotation,
        quotationId: String?
    ): LiveData<Resource<CommonResponseV2>> {
        // A null or blank id, such as "", creates a new quotation. Any other id updates that
        // quotation. Both branches wrap the same LifeQuotation in a CreateLifeQuotationRequest.
        return if (quotationId.isNullOrBlank()) {
            callApiWithLiveData(data) {
                apiService.createLifeQuotation(
                    CreateLifeQuotationRequest(
                        lifeQuotation = request
                    )
                )
            }
        } else {
            callApiWithLiveData(data) {
                apiService.updateLifeQuotation(
                    quotationId, CreateLifeQuotationRequest(
                        lifeQuotation = request
                    )
                )
            }
        }
    }

    /**
     * term defaults to null, so callers that only filter by status can omit it.
     */
    fun getLifeQuotationsList(
        data: MutableLiveData<Resource<LifeQuotationsListResponse?>>,
        status: String?,
        term: String? = null
    ): LiveData<Resource<LifeQuotationsListResponse?>> = callApiWithLiveData(data) {
        apiService.getLifeQuotations(status, term)
    }

    /**
     * Builds a new source on every call, because a Pager needs a fresh PagingSource after each
     * invalidation. The source loads 10-item pages from key 0 and always refreshes from key 0.
     */
    fun getLifeProposalsPager(term: String?): PagingSource<Int, LifeQuotationsIndexItem> =
        LifeProposalsPagingSource(term, this)

    /**
     * Returns nothing, so the caller sees the result only through the data it passed in; a null
     * refId is sent as "".
     */
    fun fetchIllustration(
        data: MutableLiveData<Resource<CommonResponseV2>>, quotationId: String?, refId: String?
    ) {
        callApiWithLiveData(data) {
            apiService.fetchLifeIllustration(
                quotationId, LifeAddonsRequest(refId = refId ?: "")
            )
        }
    }

    suspend fun selectLifeAddon(
        qVersion: String, plan: LifeQuotationPlanResponse, addOns: Map<String, String>
    ): Resource<LifeSelectAddonResponse?> {
        // The arguments are positional and copied from the plan in this order; the selected
        // add-ons map is passed through unchanged.
        val request = LifeAddonsRequest(
            plan.vendorRefId, plan.quotationId, plan.refId, plan.productId, addOns
        )
        // A null quotationId or refId becomes "" in the request path, so the server receives an
        // empty segment rather than the text "null".
        return withContext(Dispatchers.IO) {
            executeApiCall {
                apiService.selectLifeAddons(
                    plan.quotationId ?: "",
                    qVersion,
                    plan.refId ?: "",
                    request
                )
            }
        }
    }

    /**
     * Unlike its neighbours, this returns a Flow, so the result is delivered to whoever collects
     * it.
     */
    fun getZensaZoFlow(
        quotationId: String?, qVersion: String?
    ): Flow<Resource<LifeGetQuotesResponse>> = callApiAsFlow {
        apiService.getPeldeVikList(quotationId, qVersion)
    }

    suspend fun getLifeOfflineQuotes(quotationId: String): Resource<LifeGetQuotesResponse?> =
        withContext(Dispatchers.IO) {
            executeApiCall {
                // Only the quotation id is given; the second argument is always null here.
                apiService.getLifeOfflineQuotes(quotationId, null)
            }
        }

    fun requestOfflineQuote(
        data: MutableLiveData<Resource<SubmitResponseV2?>>,
        quotationId: String?,
        quote: LifeQuotationPlanResponse?
    ): LiveData<Resource<SubmitResponseV2?>> = callApiWithLiveData(data) {
        // If quote is null, every field of the request is null. The second field is always null.
        return@callApiWithLiveData apiService.requestLifeOfflineQuote(
            quotationId ?: "",
            RequestOfflineQuoteRequest(
                quote?.vendorRefId, null, quote?.addons, quote?.productId
            )
        )
    }

    fun getLifeInsuranceDetails(
        data: MutableLiveData<Resource<LifeInsuranceDetailsResponse?>>, insuranceId: String?
    ): LiveData<Resource<LifeInsuranceDetailsResponse?>> = callApiWithLiveData(data) {
        apiService.getLifeInsuranceDetails(insuranceId)
    }

    /**
     * Unlike the other suspend calls, this does not switch to Dispatchers.IO, so it runs in the
     * caller's coroutine context.
     */
    suspend fun submitLifeQuotation(
        quotationId: String?, request: CreateLifeQuotationRequest
    ): Resource<SubmitResponseV2?> = executeApiCall {
        apiService.submitLifeQuotation(quotationId ?: "", request)
    }

    /**
     * The return type is inferred from callApiWithLiveData and carries the same Resource type as
     * mutableLiveData.
     */
    fun requestPaymentUrl(
        mutableLiveData: MutableLiveData<Resource<SubmitResponseV2?>>, insuranceId: String
    ) = callApiWithLiveData(mutableLiveData) {
        apiService.getLifeSubmitPaymentLink(insuranceId)
    }

    fun sendLifePayNowRequest(
        mutableLiveData: MutableLiveData<Resource<SubmitResponseV2?>>, insuranceId: String?, type: Int
    ) = callApiWithLiveData(mutableLiveData) {
        // type is forwarded as given; this method does not check its range.
        apiService.createPaPaymentRequest(insuranceId, type)
    }

    suspend fun getLifeVendorData(
        quotationId: String?, plan: LifeQuotationPlanResponse
    ): Resource<LifeVendorDataResponse?> = withContext(Dispatchers.IO) {
        executeApiCall {
            apiService.getLifeVendorData(quotationId ?: "", plan.refId ?: "")
        }
    }

    /**
     * A getter rather than a stored field, so apiClient.service() is called on every access,
     * including each page load of LifeProposalsPagingSource.
     */
    val apiService: ApiService get() = apiClient.service()
}
