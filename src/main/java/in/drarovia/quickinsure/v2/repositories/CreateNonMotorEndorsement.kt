/*
 * Wraps a non-motor endorsement body as a suspend function object that posts it through ApiClient
 * when invoked.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class CreateNonMotorEndorsement(private val body: NonMotorEndorsement) :
    suspend () -> Response<CommonResponseV2> {
    /**
     * Every invoke sends the same stored body.
     */
    override suspend fun invoke(): Response<CommonResponseV2> =
        ApiClient.api().createNonMotorEndorsement(body)
}
