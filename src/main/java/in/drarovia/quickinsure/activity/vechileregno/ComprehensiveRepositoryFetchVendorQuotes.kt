/*
 * Fetches vendor quotes for one quotation version when invoked; the body of the Response is
 * untyped (Any).
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse

internal class ComprehensiveRepositoryFetchVendorQuotes(
  private val quotationId: String,
  private val quoteVersion: String,
) : suspend () -> ApiResponse<Any> {
  override suspend operator fun invoke() : ApiResponse<Any> =
      ComprehensiveRepository.fetchVendorQuotesApiCall(quotationId, quoteVersion)
}
