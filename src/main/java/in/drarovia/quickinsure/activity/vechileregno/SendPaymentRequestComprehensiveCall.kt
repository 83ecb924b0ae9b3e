/*
 * Asks the shared API client for a motor payment request for one id, forwarding the response type
 * unchanged.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient

data class SendPaymentRequestComprehensiveCall(
    private val id: String,
    private val responseType: Int
){
    suspend operator fun invoke() = ApiClient.getInstance().motorPaymentRequest(
        id = id,
        responseType = responseType
    )
}
