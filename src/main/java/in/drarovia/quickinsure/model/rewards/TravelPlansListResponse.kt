/*
 * Holds a non-null list of travel reward plan DTOs.
 */
package `in`.drarovia.quickinsure.model.rewards

data class TravelPlansListResponse(
	val data: ArrayList<TravelRewardPlanDTO>
)
