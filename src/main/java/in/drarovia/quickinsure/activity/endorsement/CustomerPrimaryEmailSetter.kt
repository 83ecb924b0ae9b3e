/*
 * Stores the given string, null included, as the customer's primary_email, replacing the previous
 * value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.CustomerAttributes

val customerPrimaryEmailSetter: (CustomerAttributes, String?) -> Unit = { item4, value4 ->
    item4.primary_email = value4
}
