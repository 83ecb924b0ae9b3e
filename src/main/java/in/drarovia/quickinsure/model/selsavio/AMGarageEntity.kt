package `in`.drarovia.quickinsure.model.selsavio

/**
 * A garage of the claim-garage integration service: the one picked for a claim lead, and the
 * entries that the service lists under the same shape.
 */
data class AMGarageEntity(
    val id: String?,
    val name: String?,
    val address: String?
)

typealias AMGarageDTO = AMGarageEntity
