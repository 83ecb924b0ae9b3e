/*
 * Asks whether inspection modes are available for a quotation, holding the quotation id and the
 * InspectionModeAvailabilityRequest until the object is invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityRequest
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityResponse

internal class ComprehensiveRepositoryCheckInspectionAvailability(
  private val quotationId: String,
  private val request: InspectionModeAvailabilityRequest,
) : suspend () -> ApiResponse<InspectionModeAvailabilityResponse> {
  /**
   * Calls the service from ApiClient directly rather than going through ComprehensiveRepository,
   * and returns the Response as received.
   */
  override suspend operator fun invoke() : ApiResponse<InspectionModeAvailabilityResponse> =
      ApiClient.instance.getService().getInspectionModeAvailability(quotationId, request)
}
