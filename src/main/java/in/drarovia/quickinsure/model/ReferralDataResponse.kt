package `in`.drarovia.quickinsure.model

import com.google.gson.annotations.SerializedName

/**
 * The partner's referral code and the sign-up link that carries it, as the refer screens share
 * them; isActive tells whether the referral program is active for the partner.
 */
data class ReferralDataResponse(
    val referral_code: String?,
    val referral_url: String?,
    @SerializedName("is_active")
    val isActive: Boolean = false,
)
