/*
 * Wraps the list of terms-and-conditions sections as one payload.
 */
package `in`.drarovia.quickinsure.model.tnc

data class TermsAndConditionsEntity(
    val data: List<TermsData>
)
