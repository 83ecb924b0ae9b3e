/*
 * Writes a string value into a member's birth date; a null member is skipped.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

private object SetBirthDate : (MembersAttribute?, String?) -> Unit {
  public override fun invoke(attribute: MembersAttribute?, value: String?): Unit {
    attribute?.setBirth_date(value)
  }
}
