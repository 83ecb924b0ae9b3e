/*
 * Converts options and groups them by formatted insurer into an immutable map kept in
 * first-appearance order.
 */
package `in`.drarovia.quickinsure.model.tnc

import com.google.common.collect.ImmutableMap
import app.util3.nullIfBlank

data class InstantRedemptionOptionsResponse(
    val data: List<InstantRedemptionOption>
) {
    fun groupByInsurer(): Map<String, List<InstantRedemptionOptionEntity>> =
        ImmutableMap.copyOf(
            data
                .map { it.toEntity() }
                .groupBy {
                    // Options whose insurer nullIfBlank turns to null share one fixed key.
                    it.insurer.nullIfBlank() ?: "Examplecover"
                }
        )
}
