/*
 * Carries a spin type and its cost as the request for one play.
 */
package `in`.drarovia.quickinsure.model.referGame

data class PlayGameRequest(
    val spin_type: String?,
    val spin_cost: Int?
)
