/*
 * Wraps an optional screen list under a data field.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class FetchScreensResponse(
    val data: DynamicScreenList?
)
