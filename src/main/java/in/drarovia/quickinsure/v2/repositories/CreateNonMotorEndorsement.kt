package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

/**
 * Wraps endorsement creation as a suspend function so callers can hold the call and run it later.
 */
class CreateNonMotorEndorsement(private val body: NonMotorEndorsement) :
    suspend () -> F_2<CommonResponseV2> {
    override suspend fun invoke(): F_2<CommonResponseV2> =
        ApiClient.api().createNonMotorEndorsement(body)
}
