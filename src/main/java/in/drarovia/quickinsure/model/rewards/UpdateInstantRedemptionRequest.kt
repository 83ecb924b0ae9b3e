package `in`.drarovia.quickinsure.model.rewards

import fa.c_2

/**
 * payoutStatus maps strings to strings, and no keys are enforced here.
 */
data class UpdateInstantRedemptionRequest(
	@c_2("payout_status") val payoutStatus: Map<String, String>)
