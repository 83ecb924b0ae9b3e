/*
 * Stores the given string, null included, as the address address_3 field, replacing the previous
 * value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.RegistrationAddress

val registrationAddressLine3Setter: (RegistrationAddress, String?) -> Unit = { attribute, value ->
    attribute.address_3 = value
}
