/*
 * Fetches questions for a vendor detail and quotation straight from the API, always sending the
 * fixed string "version/3".
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

internal class HealthQuestionsCall(
    private val vendorDetailId: String,
    private val quotationId: String,
) {
    suspend operator fun invoke() = ApiClient.instance.api().getQuestionsForHealthProduct(vendorDetailId, quotationId, "version/3")
}
