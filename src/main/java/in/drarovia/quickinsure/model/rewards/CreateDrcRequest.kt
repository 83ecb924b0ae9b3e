/*
 * Carries the DRC points and maturity tenure for a creation request.
 */
package `in`.drarovia.quickinsure.model.rewards

data class CreateDrcRequest(
    val drc_points: Int,
    val maturity_tenure: Int
)
