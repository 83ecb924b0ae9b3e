/*
 * Holds the per-screen state shared by dynamic product screens and forwards quotation actions to
 * the repository. Each wrapper creates a fresh MutableLiveData, hands it to the repository and
 * returns whatever the repository returns, so the state here only supplies the default slug.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicScreen
import `in`.drarovia.quickinsure.v2.repositories.QuotationRepository
import support.TicketStatus as QuotationStatus

open class DynamicProductsViewModel(protected val repository: QuotationRepository) :
    ReportViewModel() {
    /**
     * Placeholder screen kept until a subclass finds a matching screen by id.
     */
    var screen: DynamicScreen = DynamicScreen("", "input", "QUOTATION DETAILS", null, null, null)
    var productSlug: String = ""
    var screenId: String = ""
    var data: JsonObject = JsonObject()

    /**
     * The slug default reads productSlug at call time, so these calls target the current product
     * only after it has been set.
     */
    fun shareQuote(refId: String, quotationId: String, slug: String = productSlug) =
        repository.shareQuote(MutableLiveData(), refId, quotationId, slug)

    fun shareQuoteComparison(ids: String, type: String?, slug: String = productSlug) =
        repository.shareQuoteComparion(MutableLiveData(), ids, type, slug)

    fun getQuotationsForProduct(status: QuotationStatus, sortAsc: Boolean = false, slug: String = productSlug) =
        repository.getQuotationsForProduct(MutableLiveData(), status, sortAsc, slug)

    fun searchQuotationsForProduct(query: String, sortAsc: Boolean = false, slug: String = productSlug) =
        repository.searchQuotationsForProduct(MutableLiveData(), query, sortAsc, slug)

    fun fetchQuotes(quotationId: String, slug: String = productSlug) =
        repository.fetchQuotes(MutableLiveData(), quotationId, slug)
}
