/*
 * Stores the given string, null included, as the address city, replacing the previous value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.RegistrationAddress

val registrationAddressCitySetter: (RegistrationAddress, String?) -> Unit = { attribute, value ->
    attribute.city = value
}
