/*
 * Holds a quotation id and its CreateQuotationRequest and, when invoked from a coroutine, uploads
 * them as the quotation's documents.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import api.ApiClient
import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

internal class ComprehensiveRepositoryAttachDocumentsToCall(
  private val quotationId: String,
  private val createQuotationRequest: CreateQuotationRequest,
) : suspend () -> ApiResponse<CommonResponseV2> {
  /**
   * Every call makes a fresh request, and the Response is handed back unchecked.
   */
  override suspend operator fun invoke() : ApiResponse<CommonResponseV2> =
      ApiClient.instance.getService().uploadQuotationDocuments(quotationId, createQuotationRequest)
}
