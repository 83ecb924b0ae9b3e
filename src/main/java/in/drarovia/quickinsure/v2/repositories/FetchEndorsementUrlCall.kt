package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUrlResponse

/**
 * Looks up the endorsement document for one insurance id when invoked.
 */
class FetchEndorsementUrlCall(private val insuranceId: String) :
    suspend () -> F_2<EndorsementUrlResponse> {
    override suspend fun invoke(): F_2<EndorsementUrlResponse> =
        ApiClient.api().getEndorsementDocument(insuranceId)
}
