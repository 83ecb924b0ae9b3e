/*
 * Wraps a page index in a suspend function object whose invocation passes it unchanged to getDrcs
 * on ApiClient.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse

class FetchHealthEndorsementPage(private val pageIndex: Int) :
    suspend () -> Response<HealthEndorsementIndexResponse> {
    override suspend fun invoke(): Response<HealthEndorsementIndexResponse> =
        ApiClient.api().getDrcs(pageIndex)
}
