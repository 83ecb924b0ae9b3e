/*
 * Wraps one RewardPointResponse object in a single mutable data property.
 */
package `in`.drarovia.quickinsure.v2.models.drawer.reward_history

import `in`.drarovia.quickinsure.model.user.RewardPointResponse

data class RewardPointResponseV2(
    var data: RewardPointResponse
)
