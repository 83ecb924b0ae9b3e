/*
 * Value type for history rows whose equality and hash cover all four nullable fields, so the
 * Separator subclass is compared by those same values.
 */
package `in`.drarovia.quickinsure.model.referGame

open class HistoryEntity(
    val text: String?,
    val reward: String?,
    val id: String?,
    val extra: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is a type test, so a Separator equals a plain HistoryEntity that has the same
        // id and extra and a null text and reward.
        if (other !is HistoryEntity) return false

        if (text != other.text) return false
        if (reward != other.reward) return false
        if (id != other.id) return false
        if (extra != other.extra) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash, which keeps the hash consistent with equals.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    class Separator(
        id: String?,
        extra: String?
    ) : HistoryEntity(null, null, id, extra)
}
