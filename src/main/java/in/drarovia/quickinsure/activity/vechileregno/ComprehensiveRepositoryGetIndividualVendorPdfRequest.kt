/*
 * Requests the PDF of one vendor's quote for a quotation, plan term and covers when invoked.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2

class ComprehensiveRepositoryGetIndividualVendorPdfRequest(private val quotationId: String,
                                                            private val vendorId: String,
                                                            private val planTerm: String,
                                                            private val covers: String){
   /**
    * All four strings are forwarded as held, in the order quotationId, vendorId, planTerm, covers.
    */
   suspend fun invoke(): ApiResponse<CommonResponseV2> = ComprehensiveRepository.getIndividualVendorPdfRequestApiCall(quotationId,vendorId,planTerm,covers)

}
