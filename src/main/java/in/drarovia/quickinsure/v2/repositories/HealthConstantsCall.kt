/*
 * Calls the API's getPaymentTransaction with the literal "health" and the given version.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

internal class HealthConstantsCall(
    private val version: String,
) {
    suspend operator fun invoke() = ApiClient.instance.api().getPaymentTransaction("health", version)
}
