package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse

class ComprehensiveRepositoryGetQuotationEditData(private val quotationId: String){
   /**
    * Single-argument variant; the policyType form is GetTpQuotationEditData, which uses another
    * call.
    */
   suspend fun invoke(): ApiResponse<QuotationEditResponse> = ComprehensiveRepository.getQuotationEditDataApiCall(quotationId)

}
