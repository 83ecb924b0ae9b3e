/*
 * Holds back a quotation-list fetch for a car type, optionally narrowed by a status, and hands it
 * to ComprehensiveRepository when invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse
import support.TicketStatus as QuotationStatus

internal class ComprehensiveRepositoryFetchQuotations(
  private val carType: String,
  private val status: QuotationStatus?,
) : suspend () -> ApiResponse<ComprehensiveIndexResponse> {
  override suspend operator fun invoke() : ApiResponse<ComprehensiveIndexResponse> =
      ComprehensiveRepository.fetchQuotationsApiCall(carType, status)
}
