/*
 * Static helper that assigns the given UserProvider to an AppLinkHandler's userProvider field.
 */
package in.drarovia.quickinsure.activity;

import user.UserProvider;

public abstract class AppLinkHandler_MembersInjector {
  public static void injectUserProvider(AppLinkHandler instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
