/*
 * Fetches the fuel list for a CarData value by handing that value to ComprehensiveRepository when
 * invoke is called.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.vehicleinfo.CarData
import `in`.drarovia.quickinsure.v2.models.comprehensive.FuelListResponse

class ComprehensiveRepositoryGetFuelList(private val carData: CarData){
   suspend fun invoke(): ApiResponse<FuelListResponse> = ComprehensiveRepository.getFuelListApiCall(carData)

}
