/*
 * Summarizes one quote's vendor, plan, amounts, references and offline or renewal flags.
 */
package `in`.drarovia.quickinsure.model.add

/**
 * Every property defaults to null, so a caller can pass only the fields it has; gross_premium is a
 * String while sum_insured is a Double.
 */
data class QuoteBasicInfo(
    val reward_point: Double? = null,
    val vendor: String? = null,
    val vendor_logo: String? = null,
    val sum_insured: Double? = null,
    val gross_premium: String? = null,
    val tnc: String? = null,
    val ref_id: String? = null,
    val vendor_ref_id: String? = null,
    val plan_name: String? = null,
    val is_offline: Boolean? = null,
    val plan_term: Int? = null,
    val is_renewal: Boolean? = null
)
