package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveCommonResponse

class ComprehensiveRepositoryGetReInspectionRequest(private val id: String){
   /**
    * The id is forwarded as is; no empty or blank check happens here.
    */
   suspend fun invoke(): ApiResponse<ComprehensiveCommonResponse> = ComprehensiveRepository.getReInspectionRequestApiCall(id)

}
