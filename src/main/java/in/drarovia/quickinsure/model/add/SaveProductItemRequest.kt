/*
 * Wraps one optional cattle_id value that defaults to null when omitted.
 */
package `in`.drarovia.quickinsure.model.add

data class SaveProductItemRequest(
    val cattle_id: String? = null,
)
