package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse

/**
 * Deferred fetch of one health endorsement page. Nothing is requested until invoked.
 */
class FetchHealthEndorsementPage(private val pageIndex: Int) :
    suspend () -> F_2<HealthEndorsementIndexResponse> {
    override suspend fun invoke(): F_2<HealthEndorsementIndexResponse> =
        ApiClient.api().getDrcs(pageIndex)
}
