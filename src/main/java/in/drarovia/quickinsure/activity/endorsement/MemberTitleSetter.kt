/*
 * Stores the value as the member's title; a null member makes the call do nothing.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

val memberTitleSetter: (MembersAttribute?, String?) -> Unit = { attribute, value ->
    attribute?.title = value
}
