package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse

class ComprehensiveRepositoryGetQuotationEditData1(private val quotationId: String){
   /**
    * Single-argument variant; the policyType form is GetQuotationEditData2, which uses another
    * call.
    */
   suspend fun invoke(): ApiResponse<QuotationEditResponse> = ComprehensiveRepository.getQuotationEditDataApiCall(quotationId)

}
