package `in`.drarovia.quickinsure.model.life

import fa.c_2

/**
 * Data class hashCode covers every constructor field, so the hash fallback in nonNullId changes
 * when any field differs, and identical items without ids share it.
 */
data class LifeQuotationsIndexItem(
    val id: String?,
    @c_2("quotation_id") val quotationId: String?,
    @c_2("insurance_id") val insuranceId: String?,
    val status: String?,
    @c_2("sum_assured") val sumAssured: Double?,
    @c_2("product_type") val productType: String?,
    @c_2("customer_name") val customerName: String?,
    @c_2("f_created_at") val fCreatedAt: String?,
    @c_2("is_offline") val isOffline: Boolean? = false,
    @c_2("policy_download_url") val policyDownloadUrl: String? = null,
    @c_2("redirection_url") val paymentUrl: String? = null,
    val campaign: String? = null,
    @c_2("premium_amount") val premiumAmount: Int? = null,
    @c_2("income_frequency") val incomeReceivingFrequency: String? = null,
    @c_2("premium_frequency") val premiumFrequency: String?
) {
    // Falls back to the quotation id, then to the hash code, when no id is set.
    fun nonNullId() =
        id ?: quotationId ?: this.hashCode().toString()

    companion object {
        // Campaign values are matched exactly; this one uses spaces, the others underscores.
        const val CAMPAIGN_PAYMENT_LINK_SENT = "payment link sent"
        const val CAMPAIGN_QUOTE_REQUESTED = "quotation_requested"
        const val CAMPAIGN_QUOTE_GENERATED = "quotation_generated"
        const val CAMPAIGN_PAYMENT_REQUESTED = "payment_requested"
    }
}
