/*
 * Sends the id, quote version and pushyToken straight to the API's updateVendorQuote, without
 * InsuranceRepository or LiveData.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

internal class HealthQuotesSuspendCall(
    private val id: String,
    private val quoteVersion: String,
    private val pushyToken: String,
) {
    suspend operator fun invoke() =
        ApiClient.instance.api().updateVendorQuote(id, quoteVersion, pushyToken)
}
