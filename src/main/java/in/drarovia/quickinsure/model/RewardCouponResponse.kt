package `in`.drarovia.quickinsure.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the partner's coupons with the reward summary. The home card prefers
 * pending_coupons and falls back to coupons; nextPage is the page to ask for after this one.
 */
data class RewardCouponResponse(
    val reward_summary: RewardSummary?,
    @SerializedName("is_redemption_enabled") val isRedemptionEnabled: Boolean,
    val pending_coupons: List<Coupon>?,
    val coupons: List<Coupon>?,
    @SerializedName("next_page") val nextPage: Int?,
)
