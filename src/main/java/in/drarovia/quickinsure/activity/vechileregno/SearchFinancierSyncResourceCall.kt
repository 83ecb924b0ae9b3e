/*
 * Sends the same financier search as SearchFinancierCall and is the request that
 * SearchFinancierSyncCall wraps for its LiveData updates.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import app.adapters.CommercialTypeAdapter
import api.ApiClient
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import java.net.URLEncoder

data class SearchFinancierSyncResourceCall(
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
