package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiClient
import api.ApiService
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import support.TicketStatus

class QuotationRepository(private val apiService: ApiService) :
    AuthRepository() {

    fun getQuotationsForProduct(
        data: MutableLiveData,
        status: TicketStatus,
        isBusiness: Boolean,
        productSlug: String
    ) = liveData(data) {
        // Status reaches only the non-business endpoint, in its string form; business lookups
        // ignore it.
        if (isBusiness)
            ApiClient.instance.service().getDynamicProposals(productSlug)
        else
            ApiClient.instance.service()
                .getProductQuotations(productSlug, status.toString())
    }

    fun searchQuotationsForProduct(
        data: MutableLiveData,
        query: String,
        isBusiness: Boolean,
        slug: String
    ) = liveData(data) {
        // Only product and term are set; both endpoints take this same request.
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
     * getDynamicQuotes takes slug first, reversing this method's parameter order.
     */
    fun fetchQuotes(
        data: MutableLiveData,
        quotationId: String,
        slug: String,
    ) = liveData(data)
    { ApiClient.instance.service().getDynamicQuotes(slug, quotationId) }

    fun shareQuote(
        data: MutableLiveData,
        refId: String,
        quotationId: String,
        slug: String
    ) = liveData(data) {
        // Passed as slug, quotationId, refId, not in parameter order.
        ApiClient.instance.service().shareQuote(slug, quotationId, refId)
    }

    fun shareQuoteComparion(
        data: MutableLiveData,
        ids: String,
        quotationId: String?,
        slug: String
    ) = liveData(data) {
        // A null quotationId is sent as an empty string rather than null.
        var tempQuotationId = ""
        if (quotationId != null)
            tempQuotationId = quotationId
        ApiClient.instance.service().shareProductQuoteComparison(
            slug, tempQuotationId, ids
        )
    }
}
