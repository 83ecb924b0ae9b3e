/*
 * Wraps a single non-null EndorsementGetIndexList in the data field.
 */
package `in`.drarovia.quickinsure.model.endorsement

data class EndorsementUrlResponse(
    val data: EndorsementGetIndexList,
)
