/*
 * One chart entry that Gson fills from the JSON keys month, policy_count and total_premium.
 */
package `in`.drarovia.quickinsure.model

import com.google.gson.annotations.SerializedName

data class BarChartData(
    @field:SerializedName("month")
    val month: String,
    @field:SerializedName("policy_count")
    val policyCount: Int,
    @field:SerializedName("total_premium")
    val totalPremium: Double
)
