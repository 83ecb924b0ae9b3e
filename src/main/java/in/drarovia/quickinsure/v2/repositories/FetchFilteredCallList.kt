/*
 * Holds a status and, when invoked, fetches health quotations for that status across all plan
 * types.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import support.PlanType
import support.TicketStatus as QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

class FetchFilteredCallList(private val status: QuotationStatus) :
    suspend () -> Response<CallListResponseV2> {
    /**
     * Both enum values reach the API as their toString text.
     */
    override suspend fun invoke(): Response<CallListResponseV2> =
        ApiClient.api().getHealthQuotations(PlanType.ALL.toString(), status.toString())
}
