/*
 * Wraps an InspectionModeResponseData payload in a data field that may be null.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class InspectionModeResponseV2(
    val data: InspectionModeResponseData?
)
