/*
 * Pairs a default value string with an optional list of InspectionModeV2 entries.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class InspectionModeResponseData(
    val default: String?,
    val options: ArrayList<InspectionModeV2>?
)
