/*
 * Submits an inspection-mode request for a quotation through ComprehensiveRepository and returns
 * an InspectionModeResponseV2 Response; nothing is sent until invoke is called.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2
import `in`.drarovia.quickinsure.model.inspection.InspectionModeRequest

class ComprehensiveRepositoryGetInspectionModeRequest(private val quotationId: String,
                                                       private val request: InspectionModeRequest){
   suspend fun invoke(): ApiResponse<InspectionModeResponseV2> = ComprehensiveRepository.getInspectionModeRequestApiCall(quotationId,request)

}
