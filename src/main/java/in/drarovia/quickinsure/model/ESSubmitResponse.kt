/*
 * Carries a submission's status, URL, lead id and amounts as empty-defaulting strings.
 */
package `in`.drarovia.quickinsure.model

data class ESSubmitResponse(
    var status: String = "",
    var es_url: String = "",
    var lead_id: String = "",
    var sanction_amount: String = "",
    var nash_amount: String = ""
)
