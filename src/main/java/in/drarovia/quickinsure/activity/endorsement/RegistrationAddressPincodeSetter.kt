/*
 * Stores the given string, null included, as the address pincode; no format check is made here.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.RegistrationAddress

val registrationAddressPincodeSetter: (RegistrationAddress, String?) -> Unit = { attribute, value ->
    attribute.pincode = value
}
