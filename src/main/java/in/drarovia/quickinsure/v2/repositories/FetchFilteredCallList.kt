package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import gf.F_2
import `in`.drarovia.quickinsure.config.PlanType
import `in`.drarovia.quickinsure.config.QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

/**
 * Health quotations across all plan types, narrowed by status. Both are sent in their string
 * forms.
 */
class FetchFilteredCallList(private val status: QuotationStatus) :
    suspend () -> F_2<CallListResponseV2> {
    override suspend fun invoke(): F_2<CallListResponseV2> =
        ApiClient.api().getHealthQuotations(PlanType.ALL.toString(), status.toString())
}
