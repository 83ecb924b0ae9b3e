/*
 * Groups nullable city, state and option values into one request object.
 */
package `in`.drarovia.quickinsure.model.comprehensive

data class InspectionModeAvailabilityRequest(
    val city: String?,
    val state: String?,
    val option: String?
)
