package `in`.drarovia.quickinsure.model

import fa.c_2

/**
 * No field has a default, so all three must be supplied.
 */
data class BarChartData(
    @field:c_2("month")
    val month: String,
    @field:c_2("policy_count")
    val policyCount: Int,
    @field:c_2("total_premium")
    val totalPremium: Double
)
