/*
 * Loads a third-party quotation's edit data for a quotation id and a policy type, handing the call
 * to ComprehensiveRepository when invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse

class ComprehensiveRepositoryGetTpQuotationEditData(private val quotationId: String,
                                                   private val policyType: String){
   suspend fun invoke(): ApiResponse<QuotationEditResponse> = ComprehensiveRepository.getTpQuotationEditDataApiCall(quotationId,policyType)

}
