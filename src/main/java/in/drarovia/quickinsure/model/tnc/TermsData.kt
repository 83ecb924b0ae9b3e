/*
 * One titled section with its description items and an optional closing item.
 */
package `in`.drarovia.quickinsure.model.tnc

data class TermsData(
    val title: String?,
    val description: List<TncDescriptionItem>,
    val footer: TncDescriptionItem? = null
)
