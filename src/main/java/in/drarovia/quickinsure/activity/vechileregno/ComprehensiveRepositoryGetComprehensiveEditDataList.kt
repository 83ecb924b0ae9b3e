/*
 * Loads a comprehensive proposal's edit data for an id, an insurance type and a policy type; when
 * invoked, these three go to ComprehensiveRepository in that order.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import retrofit2.Response as ApiResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveProposalEditResponse

internal class ComprehensiveRepositoryGetComprehensiveEditDataList(
  private val id: String,
  private val insuranceType: String,
  private val policyType: String,
) : suspend () -> ApiResponse<ComprehensiveProposalEditResponse> {
  override suspend operator fun invoke() : ApiResponse<ComprehensiveProposalEditResponse> =
      ComprehensiveRepository.getComprehensiveEditDataListApiCall(id, insuranceType, policyType)
}
