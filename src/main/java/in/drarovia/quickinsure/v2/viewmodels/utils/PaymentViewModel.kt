/*
 * Turns a payment gateway result into a status constant and a user-facing message, both held in
 * Compose state so the UI redraws when handleMellalixResult or validateMellalix changes them.
 * handleMellalixResult maps each known failure status to PAYMENT_FAILED, the success status to
 * PAYMENT_SUCCESS and anything else to PAYMENT_UNKNOWN. validateMellalix guards against a missing
 * order id before payment starts.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.util.Logger
import payment.EaseBuzzResult

class PaymentViewModel: ViewModel() {
    /**
     * Starts as PAYMENT_NOT_INITIATED and holds one of the companion status strings.
     */
    var displayStatus by mutableStateOf(PAYMENT_NOT_INITIATED)
    var displayMessage by mutableStateOf("")
    var paymentGateway: String? = ""
    var paymentUrl: String? = ""
    var orderId: String? = ""

    companion object {
        const val PAYMENT_SUCCESS = "in.drarovia.quickinsure.STATUS_PAYMENT_SUCCESS"
        const val PAYMENT_FAILED = "in.drarovia.quickinsure.STATUS_PAYMENT_FAILED"
        const val PAYMENT_NOT_INITIATED = "in.drarovia.quickinsure.STATUS_PAYMENT_NOT_INITIATED"
        const val PAYMENT_PROCESSING = "in.drarovia.quickinsure.STATUS_PAYMENT_PROCESSING"
        const val PAYMENT_UNKNOWN = "in.drarovia.quickinsure.STATUS_PAYMENT_UNKNOWN"
    }

    fun handleMellalixResult(data: EaseBuzzResult) {
        Logger.error("Mellalix response: ${data.status} : ${data.response}")
        // This is lazy, so the response is read only in branches that need a message. A null
        // response or value gives null, and any exception while reading the value as a string is
        // caught and also gives null.
        val errorMessage: String? by lazy { data.response?.get("error_message")?.runCatching {  this.asString }?.getOrNull() }
        // Each failure branch prefers the gateway's error_message and falls back to a fixed text;
        // for example, "user_cancelled" with no error_message shows "User cancelled".
        when (data.status) {
            "payment_failed" -> {
                displayMessage = errorMessage?:"Payment failed"
                displayStatus = PAYMENT_FAILED
            }
            "txn_session_timeout" -> {
                displayMessage = errorMessage?:"Transaction session timeout"
                displayStatus = PAYMENT_FAILED
            }
            "payment_successfull" -> {
                // displayMessage is left untouched here, so it keeps whatever text it held before.
                displayStatus = PAYMENT_SUCCESS
            }
            "error_noretry" -> {
                displayMessage = errorMessage?:"Error no retry"
                displayStatus = PAYMENT_FAILED
            }
            "trxn_not_allowed" -> {
                displayMessage = errorMessage?:"Transaction not allowed"
                displayStatus = PAYMENT_FAILED
            }
            "invalid_input_data" -> {
                displayMessage = errorMessage?:"Invalid input data"
                displayStatus = PAYMENT_FAILED
            }
            "bank_back_pressed" -> {
                displayMessage = errorMessage?:"Bank back pressed"
                displayStatus = PAYMENT_FAILED
            }
            "back_pressed" -> {
                displayMessage = errorMessage?:"Back pressed"
                displayStatus = PAYMENT_FAILED
            }
            "retry_fail_error" -> {
                displayMessage = errorMessage?:"Retry fail error"
                displayStatus = PAYMENT_FAILED
            }
            "user_cancelled" -> {
                displayMessage = errorMessage?:"User cancelled"
                displayStatus = PAYMENT_FAILED
            }
            "error_server_error" -> {
                displayMessage = errorMessage?:"Server error"
                displayStatus = PAYMENT_FAILED
            }
            else -> {
                displayMessage = errorMessage?:"Unknown status"
                displayStatus = PAYMENT_UNKNOWN
            }
        }
    }

    fun validateMellalix(): Boolean {
        // orderId starts as "", so this check fails until a non-blank id is assigned; on failure
        // it sets the failed status and message before returning false.
        if (orderId.isNullOrBlank()) {
            displayMessage = "Oops!! Something went wrong, please try again after some time."
            displayStatus = PAYMENT_FAILED
            return false
        }
        return true
    }
}
