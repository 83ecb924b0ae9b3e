/*
 * Fetches updated inspection details for a proposal when invoked; the body is typed as Any.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse

class ComprehensiveRepositoryGetUpdatedInspectionDetails(private val proposalId: String){
   suspend fun invoke(): ApiResponse<Any> = ComprehensiveRepository.getUpdatedInspectionDetailsApiCall(proposalId)

}
