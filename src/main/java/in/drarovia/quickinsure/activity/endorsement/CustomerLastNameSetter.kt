/*
 * Stores the given string, null included, as the customer's last_name, replacing the previous
 * value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.CustomerAttributes

val customerLastNameSetter: (CustomerAttributes, String?) -> Unit = { item2, value2 ->
    item2.last_name = value2
}
