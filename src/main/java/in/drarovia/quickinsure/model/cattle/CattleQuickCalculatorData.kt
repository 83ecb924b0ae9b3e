package `in`.drarovia.quickinsure.model.cattle

import fa.c_2

/**
 * Config consumed by the cattle quick premium calculator.
 */
data class CattleQuickCalculatorData(
    @c_2("cow_valuation_multiplier")
    val cowValuationMultiplier: Double,
    @c_2("buffalo_valuation_multiplier")
    val buffaloValuationMultiplier: Double,
    @c_2("base_premium_range")
    val basePremiumRange: List<Double>,
    @c_2("gst_rate")
    val gstRate: Double,
    @c_2("cow_top_cap")
    val cowTopCap: Double,
    @c_2("buffalo_top_cap")
    val buffaloTopCap: Double,
    @c_2("buffalo_enabled")
    val buffaloEnabled: Boolean,
    @c_2("cow_max_age")
    val cowMaxAge: Int,
    @c_2("buffalo_max_age")
    val buffaloMaxAge: Int,
    @c_2("yield_mapping")
    val yieldMapping: HashMap<String, Int>?
)
