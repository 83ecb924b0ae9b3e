/*
 * Creates a comprehensive quotation from a CreateQuotationRequest; every invoke sends the request
 * again, so calling it twice submits it twice.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.v2.models.comprehensive.CreateComprehensiveQuotationResponse

class ComprehensiveRepositoryGetQuotation(private val request: CreateQuotationRequest){
   suspend fun invoke(): ApiResponse<CreateComprehensiveQuotationResponse> = ComprehensiveRepository.getQuotationApiCall(request)

}
