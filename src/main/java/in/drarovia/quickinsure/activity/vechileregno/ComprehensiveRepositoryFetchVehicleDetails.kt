/*
 * Looks up a vehicle by registration number and car type with the given token, and holds the
 * ComprehensiveRepository call back until invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse

internal class ComprehensiveRepositoryFetchVehicleDetails(
  private val regNo: String,
  private val carType: String,
  private val token: String,
) : suspend () -> ApiResponse<ComprehensiveVehicleDetailResponse> {
  /**
   * The arguments go in constructor order: regNo, carType, token.
   */
  override suspend operator fun invoke() : ApiResponse<ComprehensiveVehicleDetailResponse> =
      ComprehensiveRepository.fetchVehicleDetailsApiCall(regNo, carType, token)
}
