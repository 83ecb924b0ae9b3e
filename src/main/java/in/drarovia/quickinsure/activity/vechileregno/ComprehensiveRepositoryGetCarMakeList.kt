/*
 * Fetches the car make list for a DataRequest through ComprehensiveRepository; unlike the vehicle
 * make list, it returns a CarMakeListResponse.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.CarMakeListResponse

internal class ComprehensiveRepositoryGetCarMakeList(
  private val request: DataRequest,
) : suspend () -> ApiResponse<CarMakeListResponse> {
  override suspend operator fun invoke() : ApiResponse<CarMakeListResponse> =
      ComprehensiveRepository.getCarMakeListApiCall(request)
}
