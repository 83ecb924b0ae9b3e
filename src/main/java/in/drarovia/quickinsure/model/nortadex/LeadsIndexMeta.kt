package `in`.drarovia.quickinsure.model.nortadex

import com.google.gson.annotations.SerializedName

/**
 * A null count adds zero, so fresh 2, qg 3, ready null gives total 5.
 */
data class LeadsIndexMeta(
    val fresh: Int? = 0,
    @SerializedName("qg") val quotationGenerated: Int? = 0,
    val ready: Int? = 0,
    val scheduled: Int? = null,
) {
    // Scheduled leads are not counted in the total.
    val total get() = (fresh ?: 0) + (quotationGenerated ?: 0) + (ready ?: 0)
}
