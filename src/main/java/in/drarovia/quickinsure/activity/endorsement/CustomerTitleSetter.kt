/*
 * Stores the given string, null included, as the customer's title, replacing it.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.CustomerAttributes

val customerTitleSetter: (CustomerAttributes, String?) -> Unit = { item, value ->
    item.title = value
}
