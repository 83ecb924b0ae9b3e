/*
 * Fetches vehicle information for a VehicleInfoRequestV2; the request is held until invoke is
 * called and then passed to ComprehensiveRepository.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.VehicleInfoResponse

class ComprehensiveRepositoryGetVehicleDetailResponse(private val request: VehicleInfoRequestV2){
   suspend fun invoke(): ApiResponse<VehicleInfoResponse> = ComprehensiveRepository.getVehicleDetailResponseApiCall(request)

}
