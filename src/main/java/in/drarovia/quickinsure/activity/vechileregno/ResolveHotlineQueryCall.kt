/*
 * Deletes the hotline query of one quotation through the shared API client instance.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient

data class ResolveHotlineQueryCall(
    private val quotationId: String
){
    suspend operator fun invoke() = ApiClient.getInstance().deleteQuotationHotline(
        quotationId
    )
}
