package in.drarovia.quickinsure.activity;

import user.UserProvider;

/**
 * Static helper that writes a supplied UserProvider into HomeScreenActivity's userProvider field.
 */
public abstract class HomeScreenActivity_MembersInjector {
  public static void injectUserProvider(HomeScreenActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
