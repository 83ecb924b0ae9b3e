/*
 * Stores the given string, null included, as the customer's first_name, replacing the previous
 * value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.CustomerAttributes

val customerFirstNameSetter: (CustomerAttributes, String?) -> Unit = { item1, value1 ->
    item1.first_name = value1
}
