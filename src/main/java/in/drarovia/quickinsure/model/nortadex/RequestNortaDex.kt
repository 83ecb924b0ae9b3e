/*
 * Carries a pincode, city and state, each of which may be null.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class RequestNortaDex(
    val pincode: String?,
    val city: String?,
    val state: String?,
)
