/*
 * Binds an insurance id into a suspend function object that, when invoked, requests the
 * endorsement document for that id through ApiClient.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUrlResponse

class FetchEndorsementUrlCall(private val insuranceId: String) :
    suspend () -> Response<EndorsementUrlResponse> {
    override suspend fun invoke(): Response<EndorsementUrlResponse> =
        ApiClient.api().getEndorsementDocument(insuranceId)
}
