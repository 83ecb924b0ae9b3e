/*
 * Carries a single nullable url for one travel reward plan.
 */
package `in`.drarovia.quickinsure.model.rewards

data class TravelRewardPlanDTO(
	val url: String?)
