package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.I_2
import api.ApiClient
import api.QuickInsureApi
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import support.TicketStatus

class QuotationRepository(private val apiService: QuickInsureApi) :
    AuthRepository() {

    fun getQuotationsForProduct(
        data: I_2,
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
        data: I_2,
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
        data: I_2,
        quotationId: String,
        slug: String,
    ) = liveData(data)
    { ApiClient.instance.service().getDynamicQuotes(slug, quotationId) }

    fun shareQuote(
        data: I_2,
        refId: String,
        quotationId: String,
        slug: String
    ) = liveData(data) {
        // Passed as slug, quotationId, refId, not in parameter order.
        ApiClient.instance.service().shareQuote(slug, quotationId, refId)
    }

    fun shareQuoteComparion(
        data: I_2,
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
