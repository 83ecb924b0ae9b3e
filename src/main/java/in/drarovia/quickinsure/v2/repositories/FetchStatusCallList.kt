/*
 * Captures a quotation status; invoking it calls getPaQuotations on ApiClient directly, sending
 * the status as its toString text.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient
import retrofit2.Response
import support.TicketStatus as QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

class FetchStatusCallList(private val status: QuotationStatus) :
    suspend () -> Response<CallListResponseV2> {
    override suspend fun invoke(): Response<CallListResponseV2> =
        ApiClient.api().getPaQuotations(status.toString())
}
