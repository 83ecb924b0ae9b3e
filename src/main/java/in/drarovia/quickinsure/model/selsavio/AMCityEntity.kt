package `in`.drarovia.quickinsure.model.selsavio

/**
 * The customer's city picked for a claim lead.
 */
data class AMCityEntity(
    val id: String?,
    val name: String
) {
    fun mapToDTO() = AMCityDTO(id, name)
}
