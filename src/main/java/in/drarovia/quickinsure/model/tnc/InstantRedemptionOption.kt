/*
 * Turns a raw redemption option into its entity, filling a missing id and tidying the insurer
 * name.
 */
package `in`.drarovia.quickinsure.model.tnc

import java.util.UUID

data class InstantRedemptionOption(
    val id: String?,
    val insurer: String?,
    val scheme: String?,
    val status: String?,
    val tnc: List<String>? = null
) {
    fun toEntity(): InstantRedemptionOptionEntity {
        // A null id gets a new random UUID on every call.
        val uniqueId = id ?: UUID.randomUUID().toString()
        // "acme_gen co" becomes "Acme Gen Co"; only first letters change.
        val formattedInsurer = insurer?.replace("_", " ")?.split(" ")?.joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLetter()) it.uppercaseChar() else it }
        }
        return InstantRedemptionOptionEntity(
            id = uniqueId,
            insurer = formattedInsurer,
            condition = scheme,
            status = status,
            tnc = tnc
        )
    }
}
