/*
 * Requests a revised quote for one quotation version, based on an edited Quotation.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.comprehensive.Quotation

class ComprehensiveRepositoryGetRevisedQuote(private val quotationId: String,
                                              private val quoteVersion: String,
                                              private val request: Quotation){
   /**
    * Uses the quickInsureApi client instead of ComprehensiveRepository or getService, and asks
    * ApiClient for that client on every call; the body is untyped.
    */
   suspend fun invoke(): ApiResponse<Any> { val api = ApiClient.instance.quickInsureApi()
      return api.reviseQuote(quotationId, quoteVersion, request) }
}
