/*
 * Holds a nullable availability flag and an accompanying message, either of which may be absent.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class InspectionModeAvailabilityData(
    val is_available: Boolean?,
    val message: String?
)
