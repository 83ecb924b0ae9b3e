package `in`.drarovia.quickinsure.model.selsavio

/**
 * A city as the claim-garage integration service lists it.
 */
data class AMCityDTO(
    val id: String?,
    val name: String?
)
