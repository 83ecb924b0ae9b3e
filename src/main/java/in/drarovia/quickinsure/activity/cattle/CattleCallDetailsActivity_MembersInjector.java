/*
 * Assigns a UserProvider to a CattleCallDetailsActivity's userProvider field through one static
 * method, with no null check.
 */
package in.drarovia.quickinsure.activity.cattle;

import user.UserProvider;

public abstract class CattleCallDetailsActivity_MembersInjector {
  public static void injectUserProvider(CattleCallDetailsActivity instance,
      UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
