/*
 * Requests the non-motor endorsement for one id directly from the API.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient

internal class NonMotorEndorsementCall(
    private val id: String,
) {
    suspend operator fun invoke() = ApiClient.instance.api().getNonMotorEndorsement(id)
}
