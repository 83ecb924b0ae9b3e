/*
 * Fetches the vehicle make list for a DataRequest; the request is held unchanged and sent through
 * ComprehensiveRepository each time the object is invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.MakeListResponse

internal class ComprehensiveRepositoryFetchVehicleMakeList(
  private val request: DataRequest,
) : suspend () -> ApiResponse<MakeListResponse> {
  override suspend operator fun invoke() : ApiResponse<MakeListResponse> =
      ComprehensiveRepository.fetchVehicleMakeListApiCall(request)
}
