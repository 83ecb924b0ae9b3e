package `in`.drarovia.quickinsure.model.referGame

/**
 * Wraps a nullable list of referral coin history entries.
 */
data class ReferralCoinsHistoryData(val history: ArrayList<ReferralCoinsHistoryItem>?)
