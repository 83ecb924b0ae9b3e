package payment

import com.google.gson.JsonObject

/**
 * The outcome of a checkout in the payment kit: its result status (e.g. "payment_successfull",
 * "user_cancelled") and the gateway's response, when it sent one as a JSON object.
 */
data class EaseBuzzResult(val status: String?, val response: JsonObject?)
