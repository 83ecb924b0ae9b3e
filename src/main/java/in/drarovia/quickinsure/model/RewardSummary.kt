package `in`.drarovia.quickinsure.model

import com.google.gson.annotations.SerializedName

/**
 * The partner's point balances: redeemable reward points, points held in DRCs and travel reward
 * points, with the cash worth of the redeemable points.
 */
data class RewardSummary(
    val total_reward_points: Int,
    @field:SerializedName("drc_points")
    val drcPoints: Int,
    @field:SerializedName("travel_reward_points")
    val travelRewardPoints: Int,
    val total_cash: Double?,
)
