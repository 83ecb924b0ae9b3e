/*
 * A single shared, stateless object; invoking it delegates the PA proposal list fetch to
 * NonMotorRepository.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

object FetchPAProposalListCall : suspend () -> Response<CallListResponseV2> {
    override suspend fun invoke(): Response<CallListResponseV2> =
        NonMotorRepository.fetchPAProposalListApiCall()
}
