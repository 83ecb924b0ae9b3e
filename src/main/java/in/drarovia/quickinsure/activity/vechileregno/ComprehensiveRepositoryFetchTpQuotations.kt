/*
 * Fetches third-party quotations, optionally filtered by a status, by handing the call to
 * ComprehensiveRepository when invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.thirdparty.TpQuotationListResponse
import support.TicketStatus as QuotationStatus

internal class ComprehensiveRepositoryFetchTpQuotations(
  private val status: QuotationStatus?,
) : suspend () -> ApiResponse<TpQuotationListResponse> {
  override suspend operator fun invoke() : ApiResponse<TpQuotationListResponse> =
      ComprehensiveRepository.fetchTpQuotationsApiCall(status)
}
