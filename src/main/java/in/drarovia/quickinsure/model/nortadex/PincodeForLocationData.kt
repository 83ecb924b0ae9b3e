/*
 * Holds a pincode with its city and state, each nullable.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class PincodeForLocationData(
    val pincode: String?,
    val city: String?,
    val state: String?
)
