/*
 * Carries a follow-up time and note, both nullable.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class LeadFollowUpRequest(

    val time : String?,

    val note : String?

)
