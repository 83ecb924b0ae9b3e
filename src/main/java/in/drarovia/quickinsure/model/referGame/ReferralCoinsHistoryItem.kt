/*
 * Converts a coin history message and its timestamp into a display entry.
 */
package `in`.drarovia.quickinsure.model.referGame

import kotlin.random.Random as RandomUtils

data class ReferralCoinsHistoryItem(
    val message: String?,
    val f_created_at: String?
) {
    /**
     * The id adds a random int to the hash, so it differs on each call.
     */
    fun toHistoryItem(): HistoryEntity {
        return HistoryEntity(
            text = this.message,
            reward = null,
            id = (this.hashCode() + RandomUtils.nextInt()).toString(),
            extra = this.f_created_at
        )
    }
}
