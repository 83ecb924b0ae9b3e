/*
 * Wraps a nullable list of lead milestone records as a response body.
 */
package `in`.drarovia.quickinsure.model.referGame

data class LeadMilestonesResponse(
    val data: ArrayList<LeadMilestoneDTO>?,
)
