/*
 * Holds one quotation row as read from JSON, where each SerializedName maps a snake_case key to a
 * camelCase property. Every field is nullable, so callers must handle missing values. nonNullId
 * gives each row a key even when both ids are absent; being a data class, equal rows give the same
 * fallback.
 */
package `in`.drarovia.quickinsure.model.life

import com.google.gson.annotations.SerializedName

data class LifeQuotationsIndexItem(
    val id: String?,
    @SerializedName("quotation_id") val quotationId: String?,
    @SerializedName("insurance_id") val insuranceId: String?,
    val status: String?,
    @SerializedName("sum_assured") val sumAssured: Double?,
    @SerializedName("product_type") val productType: String?,
    @SerializedName("customer_name") val customerName: String?,
    @SerializedName("f_created_at") val fCreatedAt: String?,
    @SerializedName("is_offline") val isOffline: Boolean? = false,
    @SerializedName("policy_download_url") val policyDownloadUrl: String? = null,
    @SerializedName("redirection_url") val paymentUrl: String? = null,
    val campaign: String? = null,
    @SerializedName("premium_amount") val premiumAmount: Int? = null,
    @SerializedName("income_frequency") val incomeReceivingFrequency: String? = null,
    @SerializedName("premium_frequency") val premiumFrequency: String?
) {
    // Falls back to the quotation id, then to the hash code, when no id is set.
    fun nonNullId() =
        id ?: quotationId ?: this.hashCode().toString()

    /**
     * These are exact string values: the payment-link value uses spaces, while the other three use
     * underscores.
     */
    companion object {
        const val CAMPAIGN_PAYMENT_LINK_SENT = "payment link sent"
        const val CAMPAIGN_QUOTE_REQUESTED = "quotation_requested"
        const val CAMPAIGN_QUOTE_GENERATED = "quotation_generated"
        const val CAMPAIGN_PAYMENT_REQUESTED = "payment_requested"
    }
}
