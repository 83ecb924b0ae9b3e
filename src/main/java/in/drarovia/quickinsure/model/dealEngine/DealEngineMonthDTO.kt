package `in`.drarovia.quickinsure.model.dealEngine

/**
 * One month of the deal engine as the server sends it (sprint map values and history entries);
 * DealEngineMonthEntity reads every missing count as 0.
 */
data class DealEngineMonthDTO(
    val month: String?,
    val mom_projected_nop: Int?,
    val mom_projected_bonus: Int?,
    val target_nop: Int?,
    val target_bonus: Int?,
    val actual_bonus_earned: Int?,
    val success_policies: Int?,
    val target_renewals: Int?,
    val minimum_required_nop: Int?,
    val no_of_quotations_taken: Int?,
    val lead_calls: Int?,
    val pending_kyc_calls: Int?,
    val pending_inspection_calls: Int?,
    val actual_renewals: Int?,
    val reward_per_surplus_policy: Int?,
    val surplus_nop_reward_cap: Int?,
)
