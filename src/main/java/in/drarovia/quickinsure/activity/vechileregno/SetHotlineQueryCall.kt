/*
 * Creates a hotline query for one quotation by sending the query request to the shared API client.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import `in`.drarovia.quickinsure.model.add.HotlineQueryRequest

data class SetHotlineQueryCall(
    private val quotationId: String,
    private val request: HotlineQueryRequest
){
    suspend operator fun invoke() = ApiClient.getInstance().createHotlineQuery(
        quotationId,
        request
    )
}
