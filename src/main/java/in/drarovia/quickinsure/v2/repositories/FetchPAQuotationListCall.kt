package `in`.drarovia.quickinsure.v2.repositories

import gf.F_2
import `in`.drarovia.quickinsure.config.QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * The status filter is fixed when the instance is built, not when it is invoked.
 */
class FetchPAQuotationListCall(private val status: QuotationStatus) :
    suspend () -> F_2<CallListResponseV2> {
    override suspend fun invoke(): F_2<CallListResponseV2> =
        NonMotorRepository.fetchPAQuotationListApiCall(status)
}
