/*
 * Wraps a StartInspectionData payload in a data field that may be null.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class StartInspectionResponse(
    val data: StartInspectionData?
)
