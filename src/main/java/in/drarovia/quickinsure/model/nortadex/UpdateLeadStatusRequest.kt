/*
 * Carries a lead status with a remark and a note; all three nullable.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class UpdateLeadStatusRequest(
    val status: String?,
    val remark: String?,
    val note: String?,
)
