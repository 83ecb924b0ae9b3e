/*
 * Loads the comprehensive details for one id when invoked, and returns the Response of the
 * ComprehensiveRepository call without checking its status or body.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveShowDetailsResponse

internal class ComprehensiveRepositoryGetComprehensiveDetails(
  private val id: String,
) : suspend () -> ApiResponse<ComprehensiveShowDetailsResponse> {
  override suspend operator fun invoke() : ApiResponse<ComprehensiveShowDetailsResponse> =
      ComprehensiveRepository.getComprehensiveDetailsApiCall(id)
}
