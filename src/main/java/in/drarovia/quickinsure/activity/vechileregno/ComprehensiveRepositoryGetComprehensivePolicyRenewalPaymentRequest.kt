/*
 * Requests the renewal payment for a proposal through ComprehensiveRepository.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class ComprehensiveRepositoryGetComprehensivePolicyRenewalPaymentRequest(private val proposalId: String){
   /**
    * This is not an operator function, so callers must write invoke() by name rather than calling
    * the object directly.
    */
   suspend fun invoke(): ApiResponse<CommonResponseV2> = ComprehensiveRepository.getComprehensivePolicyRenewalPaymentRequestApiCall(proposalId)

}
