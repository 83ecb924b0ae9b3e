/*
 * Recalculates the premium for one version of a quotation from an edited Quotation, and returns
 * the quote-list Response that ComprehensiveRepository gives back.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse

class ComprehensiveRepositoryGetReCalculatedPremium(private val quotationId: String,
                                                     private val quoteVersion: String,
                                                     private val request: Quotation){
   /**
    * The order matters: quotationId, then quoteVersion, then request.
    */
   suspend fun invoke(): ApiResponse<QuoteListPrivateCarResponse> = ComprehensiveRepository.getReCalculatedPremiumApiCall(quotationId,quoteVersion,request)

}
