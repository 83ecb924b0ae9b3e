/*
 * Pairs an integer rating with an optional comment string.
 */
package `in`.drarovia.quickinsure.model.endorsement

data class EndorsementRatingRequest(
    val rating: Int,
    val comment: String?,
)
