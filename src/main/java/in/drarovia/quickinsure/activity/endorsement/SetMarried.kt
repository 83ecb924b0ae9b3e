/*
 * Sets a member's married flag, true only for "true" in any case; null or other text gives false.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import `in`.drarovia.quickinsure.model.health.MembersAttribute

private object SetMarried : (MembersAttribute?, String?) -> Unit {
  public override fun invoke(attribute: MembersAttribute?, value: String?): Unit {
    attribute?.setMarried(value.equals("true", true))
  }
}
