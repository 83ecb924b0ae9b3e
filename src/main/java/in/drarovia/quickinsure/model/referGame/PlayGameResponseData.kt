/*
 * Holds one play's reward, match flag, running coin total and remaining spins.
 */
package `in`.drarovia.quickinsure.model.referGame

data class PlayGameResponseData(
    val reward_type: String?,
    val reward: Int?,
    val match_any_reward: Boolean?,
    val total_coins_earned: Int?,
    val spins_left: Int?,
)
