/*
 * Each subclass fixes the offer type and the step for one kind of reward points change, so callers
 * only choose a subclass and pass the points amount.
 */
package `in`.drarovia.quickinsure.model.rewards

sealed class RewardsOtpRequest(val offerType: String, val step: String, val rewardPoints: Int) {
	class CreateDrc(rewardPoints: Int): RewardsOtpRequest("DRC", "credit", rewardPoints)
	class AddTRP(rewardPoints: Int): RewardsOtpRequest("TRP", "credit", rewardPoints)
	class RemoveTRP(rewardPoints: Int): RewardsOtpRequest("TRP", "debit", rewardPoints)
	class DeleteDrc(rewardPoints: Int): RewardsOtpRequest("DRC", "debit", rewardPoints)
}
