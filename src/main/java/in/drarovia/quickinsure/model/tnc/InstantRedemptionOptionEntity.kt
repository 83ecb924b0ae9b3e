/*
 * Holds a converted redemption option, whose id is never null.
 */
package `in`.drarovia.quickinsure.model.tnc

data class InstantRedemptionOptionEntity(
    val id: String,
    val insurer: String?,
    val condition: String?,
    val status: String?,
    val tnc: List<String>?
)
