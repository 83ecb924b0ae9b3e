/*
 * Turns one month's raw DTO into an immutable record whose count and reward fields are plain Ints,
 * with each null DTO value becoming 0. Both secondary constructors copy the same fields and differ
 * only in how monthIndex is derived: one uses an external string key, the other the DTO's own
 * month text. pendingRenewals is recomputed from the stored counts on every read.
 */
package `in`.drarovia.quickinsure.model.dealEngine

import app.util3.convertDateFormat

data class DealEngineMonthEntity(
    val monthIndex: Int,
    val projectedTarget: Int,// mom_projected_nop,
    val rewardOnProjectedTarget: Int,// mom_projected_bonus

    val target: Int, // target_nop,
    val rewardOnTarget: Int, // target_bonus
    val rewardEarned: Int, //actual_bonus_earned
    val successPolicies: Int, //success_policies
    val renewals: Int, // target_renewals,
    val baseline: Int, // minimum_required_nop
    val quotationsTaken: Int, // no_of_quotations_taken
    val leads: Int, // lead_calls
    val pendingKyc: Int, // pending_kyc_calls
    val pendingInspections: Int, // pending_inspection_calls
    val convertedRenewals: Int, // actual_renewals
    val rewardPerPolicyOnSurplus: Int,
    val surplusRewardCap: Int,
    val month: String?,
) {
    /**
     * Not clamped: if convertedRenewals exceeds renewals the result is negative, e.g. 5 - 7 = -2.
     */
    val pendingRenewals: Int
        get() = renewals - convertedRenewals

    /**
     * DealEngineResponse calls this with each map key. The key is shifted by two modulo 12, so
     * "10" gives 0 and "3" gives 5. A non-numeric key throws inside runCatching and falls back to
     * 0.
     */
    constructor(monthIndexForFinancialYear: String, dto: DealEngineMonthDTO) : this(
        monthIndex = kotlin.runCatching { (monthIndexForFinancialYear.toInt() + 2) % 12 }.getOrDefault(0),
        projectedTarget = dto.mom_projected_nop ?: 0,
        rewardOnProjectedTarget = dto.mom_projected_bonus ?: 0,
        target = dto.target_nop ?: 0,
        rewardOnTarget = dto.target_bonus ?: 0,
        rewardEarned = dto.actual_bonus_earned ?: 0,
        successPolicies = dto.success_policies ?: 0,
        renewals = dto.target_renewals ?: 0,
        baseline = dto.minimum_required_nop ?: 0,
        quotationsTaken = dto.no_of_quotations_taken ?: 0,
        leads = dto.lead_calls ?: 0,
        pendingKyc = dto.pending_kyc_calls ?: 0,
        pendingInspections = dto.pending_inspection_calls ?: 0,
        convertedRenewals = dto.actual_renewals ?: 0,
        rewardPerPolicyOnSurplus = dto.reward_per_surplus_policy ?: 0,
        surplusRewardCap = dto.surplus_nop_reward_cap ?: 0,
        month = dto.month,
    )

    constructor(dto: DealEngineMonthDTO) : this(
        // Months before April are shifted past December so the index follows the financial year
        monthIndex = kotlin.runCatching {
            // A null month short-circuits to 0 here, and the next line turns that into 12. Any
            // exception thrown during conversion yields monthIndex 0 through getOrDefault.
            val monthNumber = dto.month?.convertDateFormat("MM/yy", "MM")
                ?.toIntOrNull() ?: 0
            // Example: "02/24" gives 14 and "07/24" gives 7, so indexes run from 4 to 15, unlike
            // the modulo range of the key-based constructor.
            if (monthNumber < 4) monthNumber + 12 else monthNumber
        }.getOrDefault(0),
        projectedTarget = dto.mom_projected_nop ?: 0,
        rewardOnProjectedTarget = dto.mom_projected_bonus ?: 0,
        target = dto.target_nop ?: 0,
        rewardOnTarget = dto.target_bonus ?: 0,
        rewardEarned = dto.actual_bonus_earned ?: 0,
        successPolicies = dto.success_policies ?: 0,
        renewals = dto.target_renewals ?: 0,
        baseline = dto.minimum_required_nop ?: 0,
        quotationsTaken = dto.no_of_quotations_taken ?: 0,
        leads = dto.lead_calls ?: 0,
        pendingKyc = dto.pending_kyc_calls ?: 0,
        pendingInspections = dto.pending_inspection_calls ?: 0,
        convertedRenewals = dto.actual_renewals ?: 0,
        rewardPerPolicyOnSurplus = dto.reward_per_surplus_policy ?: 0,
        surplusRewardCap = dto.surplus_nop_reward_cap ?: 0,
        month = dto.month,
    )
}
