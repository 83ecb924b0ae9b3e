/*
 * Wraps a RewardCouponResponse payload inside a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer

import `in`.drarovia.quickinsure.model.RewardCouponResponse

data class RewardCouponResponseV2(
        var data: RewardCouponResponse
)
