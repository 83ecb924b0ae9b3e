package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Sends request for the endorsement named by id. The object is built first and the call made only
 * when invoked.
 */
class SubmitNonMotorEndorsement(
    private val id: String,
    private val request: NonMotorEndorsement
) : suspend () -> F_2<CommonResponseV2> {
    override suspend fun invoke(): F_2<CommonResponseV2> =
        ApiClient.api().addNonMotorEndorsementAssets(id, request)
}
