/*
 * Requests third-party vendor quotes for one quotation version; on invocation all four values go
 * to ComprehensiveRepository in constructor order.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse

internal class ComprehensiveRepositoryFetchTpVendorQuotes(
  private val quotationId: String,
  private val quoteVersion: String,
  private val pushyToken: String,
  private val policyType: String,
) : suspend () -> ApiResponse<Any> {
  /**
   * The body is typed as Any, so the caller decides how to read it.
   */
  override suspend operator fun invoke() : ApiResponse<Any> =
      ComprehensiveRepository.fetchTpVendorQuotesApiCall(quotationId, quoteVersion, pushyToken,
      policyType)
}
