package `in`.drarovia.quickinsure.model.referGame

import util.RandomUtils

data class ReferralCoinsHistoryItem(
    val message: String?,
    val f_created_at: String?
) {
    /**
     * amount is always null; uuid is hashCode plus RandomUtils.nextInt(), which wraps on Int
     * overflow.
     */
    fun toHistoryItem(): HistoryEntity {
        return HistoryEntity(
            title = this.message,
            amount = null,
            uuid = (this.hashCode() + RandomUtils.nextInt()).toString(),
            date = this.f_created_at
        )
    }
}
