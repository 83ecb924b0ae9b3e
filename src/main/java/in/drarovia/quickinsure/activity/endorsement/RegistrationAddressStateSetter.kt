/*
 * Stores the given string, null included, as the address state, replacing the previous value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.RegistrationAddress

val registrationAddressStateSetter: (RegistrationAddress, String?) -> Unit = { attribute, value ->
    attribute.state = value
}
