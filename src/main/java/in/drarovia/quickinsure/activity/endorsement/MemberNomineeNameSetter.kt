/*
 * Stores the value as the member's nominee_name; a null member makes the call do nothing.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

val memberNomineeNameSetter: (MembersAttribute?, String?) -> Unit = { attribute, value ->
    attribute?.nominee_name = value
}
