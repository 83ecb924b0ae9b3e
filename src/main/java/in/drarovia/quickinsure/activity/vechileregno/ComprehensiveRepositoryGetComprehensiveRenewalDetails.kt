/*
 * Loads renewal details for an id and an insurance type, and passes both to
 * ComprehensiveRepository each time invoke is called from a coroutine.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveShowDetailsResponse

class ComprehensiveRepositoryGetComprehensiveRenewalDetails(private val id: String,
                                                             private val insuranceType: String){
   suspend fun invoke(): ApiResponse<ComprehensiveShowDetailsResponse> = ComprehensiveRepository.getComprehensiveRenewalDetailsApiCall(id,insuranceType)

}
