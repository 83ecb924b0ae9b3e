/*
 * Stores the given string, null included, as the customer's mobile, replacing the previous value.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.CustomerAttributes

val customerMobileSetter: (CustomerAttributes, String?) -> Unit = { item3, value3 ->
    item3.mobile = value3
}
