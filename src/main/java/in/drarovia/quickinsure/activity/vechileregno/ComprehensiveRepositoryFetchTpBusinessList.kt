/*
 * A single object with no arguments, so every caller shares it; each invocation fetches the
 * third-party business list again through ComprehensiveRepository.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.thirdparty.TPQuotationSearchResponse

internal object ComprehensiveRepositoryFetchTpBusinessList : suspend () ->
    ApiResponse<TPQuotationSearchResponse> {
  override suspend operator fun invoke() : ApiResponse<TPQuotationSearchResponse> =
      ComprehensiveRepository.fetchTpBusinessListApiCall()
}
