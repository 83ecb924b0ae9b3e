package `in`.drarovia.quickinsure.model.selsavio

/**
 * One step of a claim's activity log, as the lead details sheet shows it.
 */
data class AMLeadActivityEntity(
    val title: String?,
    val description: String?,
    val date: String?
) {
    companion object {
        fun mapFromDTO(dto: AMLeadActivityDTO) = AMLeadActivityEntity(dto.title, dto.description, dto.created_at)
    }
}
