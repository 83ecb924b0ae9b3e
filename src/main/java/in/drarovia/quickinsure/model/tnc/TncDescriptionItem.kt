/*
 * One terms item, whose type is a plain String named by the constants below.
 */
package `in`.drarovia.quickinsure.model.tnc

data class TncDescriptionItem(
    val type: String?,
    val content: String?,
    val index: Int? = null,
    val indent: Int = 0, // Defaults to 0 if not provided
    val link: String? = null
) {
    /**
     * Nothing here checks type, so an unknown value passes through unchanged.
     */
    companion object {
        const val TYPE_HEADER = "header"
        const val TYPE_NUMBER = "number"
        const val TYPE_BULLET = "bullet"
        const val TYPE_TEXT = "text"
        const val TYPE_BUTTON = "button"
    }
}
