package `in`.drarovia.quickinsure.model

/**
 * The partner's referral code and the sign-up link that carries it, as the refer screens share
 * them.
 */
data class ReferralDataResponse(
    val referral_code: String?,
    val referral_url: String?,
)
