/*
 * Fetches the business list for an insurance type and product type through
 * ComprehensiveRepository, and holds the request back until the object is invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse

internal class ComprehensiveRepositoryFetchBusinessList(
  private val insuranceType: String,
  private val productType: String,
) : suspend () -> ApiResponse<ComprehensiveIndexResponse> {
  override suspend operator fun invoke() : ApiResponse<ComprehensiveIndexResponse> =
      ComprehensiveRepository.fetchBusinessListApiCall(insuranceType, productType)
}
