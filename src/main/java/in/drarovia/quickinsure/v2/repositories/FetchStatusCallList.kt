package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.config.QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * Same status filter as FetchFilteredCallList, but for PA quotations, with no plan type.
 */
class FetchStatusCallList(private val status: QuotationStatus) :
    suspend () -> F_2<CallListResponseV2> {
    override suspend fun invoke(): F_2<CallListResponseV2> =
        ApiClient.api().getPaQuotations(status.toString())
}
