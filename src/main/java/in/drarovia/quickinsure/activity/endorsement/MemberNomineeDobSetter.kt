/*
 * Stores the value as the member's nominee_dob; a null member makes the call do nothing.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

val memberNomineeDobSetter: (MembersAttribute?, String?) -> Unit = { attribute, value ->
    attribute?.nominee_dob = value
}
