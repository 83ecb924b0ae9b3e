/*
 * Redeem settings: a list of RedeemOffer slabs, numbers typed as Double, Boolean flags and
 * messages. Every field is nullable, so readers must supply defaults when a value is absent.
 */
package `in`.drarovia.quickinsure.model.rewards

import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import java.util.ArrayList

data class RedeemConstantsData(
    val reward_slabs: ArrayList<RedeemOffer>?,
    val interest_rate: Double?,
    val minimum_points: Double?,
    val total_reward_points: Double?,
    val is_eligible: Boolean?,
    val eligibility_message: String?,
    val tds_rate: Double?,
    val tds_warning: String?,
    val tds_alert: Boolean?
)
