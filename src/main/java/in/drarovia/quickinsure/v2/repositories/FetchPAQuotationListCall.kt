/*
 * Captures a quotation status and, when invoked, asks NonMotorRepository for the PA quotation
 * list, passing the status as the enum itself.
 */
package `in`.drarovia.quickinsure.v2.repositories

import retrofit2.Response
import support.TicketStatus as QuotationStatus
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2

class FetchPAQuotationListCall(private val status: QuotationStatus) :
    suspend () -> Response<CallListResponseV2> {
    override suspend fun invoke(): Response<CallListResponseV2> =
        NonMotorRepository.fetchPAQuotationListApiCall(status)
}
