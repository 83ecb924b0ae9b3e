/*
 * Wraps pincode location data in a single nullable data field.
 */
package `in`.drarovia.quickinsure.model.nortadex

data class PincodeForLocationResponse(
    val data: PincodeForLocationData?
)
