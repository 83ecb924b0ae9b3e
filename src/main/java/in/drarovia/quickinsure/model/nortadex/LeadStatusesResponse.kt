/*
 * Wraps an optional LeadStatusesResponseData payload, which is null when absent.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class LeadStatusesResponse(
    val data: LeadStatusesResponseData? = null,
)
