/*
 * Reports a vehicle by its registration number through ComprehensiveRepository; the body of the
 * Response is untyped.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse

class ComprehensiveRepositoryReportVehicleDetails(private val regNo: String){
   suspend fun invoke(): ApiResponse<Any> = ComprehensiveRepository.reportVehicleDetailsApiCall(regNo)

}
