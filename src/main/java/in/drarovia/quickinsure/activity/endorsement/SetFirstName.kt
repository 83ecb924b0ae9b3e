/*
 * Writes a string value into a member's first name; a null member is skipped.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

private object SetFirstName : (MembersAttribute?, String?) -> Unit {
  public override fun invoke(attribute: MembersAttribute?, value: String?): Unit {
    attribute?.setFirst_name(value)
  }
}
