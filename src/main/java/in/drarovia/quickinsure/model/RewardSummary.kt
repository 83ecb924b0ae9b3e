package `in`.drarovia.quickinsure.model

/**
 * The partner's point balances: redeemable reward points, points held in DRCs and travel reward
 * points, with the cash worth of the redeemable points.
 */
data class RewardSummary(
    val total_reward_points: Int,
    val drcPoints: Int,
    val travelRewardPoints: Int,
    val total_cash: Double?,
)
