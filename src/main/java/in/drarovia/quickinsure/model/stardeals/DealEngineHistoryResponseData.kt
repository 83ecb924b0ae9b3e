/*
 * Holds per-month deal history entries plus reward and policy-count totals, defaulting to empty
 * and zero.
 */
package `in`.drarovia.quickinsure.model.stardeals

import `in`.drarovia.quickinsure.model.dealEngine.DealEngineMonthDTO

data class DealEngineHistoryResponseData(
    var history_deal_data: ArrayList<DealEngineMonthDTO?> = ArrayList(),
    var total_reward_earned : Double? = 0.0,
    var total_nop : Int? = 0,
)
