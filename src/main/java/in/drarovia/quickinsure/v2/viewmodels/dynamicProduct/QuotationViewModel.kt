/*
 * Base view model for quotation screens that holds the current product, screen and payload, and
 * forwards fetch, list, search and share requests to QuotationRepository. Every request passes a
 * fresh MutableLiveData and defaults the slug to productSlug, which is read at call time, so
 * productSlug must be set first, as DynamicProductViewModel.handleData does.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicScreen
import `in`.drarovia.quickinsure.v2.repositories.QuotationRepository
import support.TicketStatus

open class QuotationViewModel(protected val repository: QuotationRepository) : ReportViewModel() {
    /**
     * Sent with list and search requests to choose the business variant.
     */
    var isBusiness = false
    var productSlug = ""
    var screenId = ""
    var data = JsonObject()
    /**
     * Placeholder screen kept until a configured screen with a matching id is assigned.
     */
    var screen = DynamicScreen("", "input", "QUOTATION DETAILS", null, null, null)

    fun fetchQuotes(quotationId: String, slug: String = productSlug) =
        repository.fetchQuotes(MutableLiveData(), quotationId, slug)

    fun getQuotationsForProduct(status: TicketStatus, slug: String = productSlug) =
        repository.getQuotationsForProduct(MutableLiveData(), status, isBusiness, slug)

    fun searchQuotationsForProduct(query: String, slug: String = productSlug) =
        repository.searchQuotationsForProduct(MutableLiveData(), query, isBusiness, slug)

    fun shareQuote(
        refId: String,
        quotationId: String,
        slug: String = productSlug
    ) = repository.shareQuote(MutableLiveData(), refId, quotationId, slug)

    /**
     * ids travels as one string and shareId may be null; both are passed through unchanged.
     */
    fun shareQuoteComparison(
        ids: String,
        shareId: String?,
        slug: String = productSlug
    ) = repository.shareQuoteComparion(MutableLiveData(), ids, shareId, slug)
}
