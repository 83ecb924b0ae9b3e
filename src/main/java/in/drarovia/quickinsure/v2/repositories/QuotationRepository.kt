/*
 * Runs quotation and proposal requests for a product named by its slug, sending each through the
 * inherited callApiWithLiveData with the caller's LiveData. The list and search methods choose
 * between a proposal endpoint and a quotation endpoint by isBusiness, while the fetch and share
 * methods each call a single endpoint. All five methods reach the service through
 * ApiClient.instance.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import api.ApiService
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import support.TicketStatus
import resource.Resource
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicCallListResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class QuotationRepository(private val apiService: ApiService) :
    AuthRepository() {

    fun getQuotationsForProduct(
        data: MutableLiveData<Resource<DynamicCallListResponse>>,
        status: TicketStatus,
        isBusiness: Boolean,
        productSlug: String
    ) = callApiWithLiveData(data) {
        // When isBusiness is true, status is ignored and only productSlug goes to
        // getDynamicProposals; otherwise status is sent as its toString() text.
        if (isBusiness)
            ApiClient.instance.service().getDynamicProposals(productSlug)
        else
            ApiClient.instance.service()
                .getProductQuotations(productSlug, status.toString())
    }

    fun searchQuotationsForProduct(
        data: MutableLiveData<Resource<DynamicCallListResponse>>,
        query: String,
        isBusiness: Boolean,
        slug: String
    ) = callApiWithLiveData(data) {
        // A fresh SearchRequest is built on every call, and the same object goes to whichever
        // endpoint isBusiness selects.
        val searchRequest = SearchRequest()
        searchRequest.product = slug
        searchRequest.term = query

        if (isBusiness)
            ApiClient.instance.service().searchProposals(searchRequest)
        else
            ApiClient.instance.service()
                .searchQuotationsDynamic(searchRequest)
    }

    /**
     * The service takes slug before quotationId, which is the reverse of this method's parameter
     * order.
     */
    fun fetchQuotes(
        data: MutableLiveData<Resource<DynamicCallListResponse>>,
        quotationId: String,
        slug: String,
    ) = callApiWithLiveData(data)
    { ApiClient.instance.service().getDynamicQuotes(slug, quotationId) }

    fun shareQuote(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        refId: String,
        quotationId: String,
        slug: String
    ) = callApiWithLiveData(data) {
        // Arguments go in the order slug, quotationId, refId, which differs from the parameter
        // order.
        ApiClient.instance.service().shareQuote(slug, quotationId, refId)
    }

    fun shareQuoteComparion(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        ids: String,
        quotationId: String?,
        slug: String
    ) = callApiWithLiveData(data) {
        // A null quotationId is replaced by an empty string, so the service call always receives a
        // non-null String.
        var tempQuotationId = ""
        if (quotationId != null)
            tempQuotationId = quotationId
        ApiClient.instance.service().shareProductQuoteComparison(
            slug, tempQuotationId, ids
        )
    }
}
