/*
 * Requests a comprehensive policy renewal for a proposal id; invoke has no operator modifier, so
 * it must be called by name.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class ComprehensiveRepositoryGetComprehensivePolicyRenewalRequest(private val proposalId: String){
   suspend fun invoke(): ApiResponse<CommonResponseV2> = ComprehensiveRepository.getComprehensivePolicyRenewalRequestApiCall(proposalId)

}
