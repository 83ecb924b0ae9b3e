/*
 * Once invoked, cancels the renewal identified by callId and product by calling the service's
 * cancelRenewal directly, and returns its Response.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class ComprehensiveRepositoryDeleteRenewal(
  private val callId: String,
  private val product: String,
) : suspend () -> ApiResponse<CommonResponseV2> {
  override suspend operator fun invoke() : ApiResponse<CommonResponseV2> =
      ApiClient.instance.getService().cancelRenewal(callId, product)
}
