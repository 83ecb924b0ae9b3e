package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * A single object is enough because this call takes no arguments.
 */
object FetchPAProposalListCall : suspend () -> F_2<CallListResponseV2> {
    override suspend fun invoke(): F_2<CallListResponseV2> =
        NonMotorRepository.fetchPAProposalListApiCall()
}
