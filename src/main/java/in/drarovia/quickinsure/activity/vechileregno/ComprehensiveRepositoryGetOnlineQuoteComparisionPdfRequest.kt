/*
 * Requests a quote-comparison PDF for a quotation when invoked; refIds arrives as a single string
 * and is forwarded unchanged together with planTerm.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class ComprehensiveRepositoryGetOnlineQuoteComparisionPdfRequest(private val quotationId: String,
                                                                  private val refIds: String,
                                                                  private val planTerm: String){
   suspend fun invoke(): ApiResponse<CommonResponseV2> = ComprehensiveRepository.getOnlineQuoteComparisionPdfRequestApiCall(quotationId,refIds,planTerm)

}
