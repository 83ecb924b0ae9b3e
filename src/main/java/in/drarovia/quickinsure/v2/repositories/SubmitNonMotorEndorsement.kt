/*
 * Pairs an id with a non-motor endorsement and, when invoked, sends both to
 * addNonMotorEndorsementAssets on ApiClient.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class SubmitNonMotorEndorsement(
    private val id: String,
    private val request: NonMotorEndorsement
) : suspend () -> Response<CommonResponseV2> {
    /**
     * The same id and request are sent on every invocation.
     */
    override suspend fun invoke(): Response<CommonResponseV2> =
        ApiClient.api().addNonMotorEndorsementAssets(id, request)
}
