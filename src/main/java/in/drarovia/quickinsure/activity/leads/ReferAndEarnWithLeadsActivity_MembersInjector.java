/*
 * Assigns the supplied UserProvider directly to the activity's userProvider field, without any
 * null check.
 */
package in.drarovia.quickinsure.activity.leads;

import user.UserProvider;

public abstract class ReferAndEarnWithLeadsActivity_MembersInjector {
  public static void injectUserProvider(ReferAndEarnWithLeadsActivity instance,
      UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
