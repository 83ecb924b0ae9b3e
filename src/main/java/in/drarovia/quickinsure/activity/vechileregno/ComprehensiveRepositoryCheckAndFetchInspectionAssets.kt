/*
 * Holds a proposal id and uid until invoked, then returns the Response of
 * ComprehensiveRepository's inspection-assets call unchanged.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.InspectionDetailsResponse

/**
 * Because it implements a suspend function type, an instance can be called directly, as
 * instance(), from a coroutine.
 */
internal class ComprehensiveRepositoryCheckAndFetchInspectionAssets(
  private val proposalId: String,
  private val uid: String,
) : suspend () -> ApiResponse<InspectionDetailsResponse> {
  override suspend operator fun invoke() : ApiResponse<InspectionDetailsResponse> =
      ComprehensiveRepository.checkAndFetchInspectionAssetsApiCall(proposalId, uid)
}
