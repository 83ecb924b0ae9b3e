package `in`.drarovia.quickinsure.model.selsavio

/**
 * One step of a claim's activity log, as the claim-garage integration service sends it.
 */
data class AMLeadActivityDTO(
    val id: String?,
    val title: String?,
    val description: String?,
    val created_at: String?
)
