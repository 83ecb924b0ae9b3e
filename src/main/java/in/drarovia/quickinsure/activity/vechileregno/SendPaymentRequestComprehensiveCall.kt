package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient

data class SendPaymentRequestComprehensiveCall(
    private val id: String,
    private val responseType: Int
){
    /**
     * responseType is sent under the API's type argument name.
     */
    suspend operator fun invoke() = ApiClient.getInstance().createPaPaymentRequest(
        id = id,
        type = responseType
    )
}
