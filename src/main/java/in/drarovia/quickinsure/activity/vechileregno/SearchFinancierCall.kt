/*
 * Builds a financier search by name for one quotation and sends it through the shared API client,
 * with the search type fixed to financier.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import app.adapters.CommercialTypeAdapter
import api.ApiClient
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import java.net.URLEncoder

data class SearchFinancierCall(
    private val financierName: String,
    private val createQuotationRequest: CreateQuotationRequest?
){
    suspend operator fun invoke() = ApiClient.getInstance().getFinanciers(
        URLEncoder.encode(financierName, "utf8"),
        createQuotationRequest?.proposal?.insurance?.insurance_vendor_id ?: "",
        "financier",
        CommercialTypeAdapter.getCommercialType(createQuotationRequest)
    )
}
