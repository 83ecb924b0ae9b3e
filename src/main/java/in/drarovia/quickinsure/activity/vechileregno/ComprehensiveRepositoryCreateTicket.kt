/*
 * Raises a ticket against a quotation; the ticket text is wrapped in a QticketRequest only when
 * the object is invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.error.QticketRequest

internal class ComprehensiveRepositoryCreateTicket(
  private val quotationId: String?,
  private val ticketBody: String,
) : suspend () -> ApiResponse<APIError> {
  /**
   * A null quotationId is sent as an empty string.
   */
  override suspend operator fun invoke() : ApiResponse<APIError> =
      ApiClient.instance.getService().createQticket(quotationId ?: "", QticketRequest(ticketBody))
}
