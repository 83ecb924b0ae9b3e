package `in`.drarovia.quickinsure.model.cattle

import com.google.gson.annotations.SerializedName

/**
 * Config consumed by the cattle quick premium calculator.
 */
data class CattleQuickCalculatorData(
    @SerializedName("cow_valuation_multiplier")
    val cowValuationMultiplier: Double,
    @SerializedName("buffalo_valuation_multiplier")
    val buffaloValuationMultiplier: Double,
    @SerializedName("base_premium_range")
    val basePremiumRange: List<Double>,
    @SerializedName("gst_rate")
    val gstRate: Double,
    @SerializedName("cow_top_cap")
    val cowTopCap: Double,
    @SerializedName("buffalo_top_cap")
    val buffaloTopCap: Double,
    @SerializedName("buffalo_enabled")
    val buffaloEnabled: Boolean,
    @SerializedName("cow_max_age")
    val cowMaxAge: Int,
    @SerializedName("buffalo_max_age")
    val buffaloMaxAge: Int,
    @SerializedName("yield_mapping")
    val yieldMapping: HashMap<String, Int>?
)
