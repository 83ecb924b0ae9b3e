/*
 * Stores the value as the member's nominee_relation; a null member makes the call do nothing at
 * all.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

val memberNomineeRelationSetter: (MembersAttribute?, String?) -> Unit = { attribute, value ->
    attribute?.nominee_relation = value
}
