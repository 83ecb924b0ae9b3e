package in.drarovia.quickinsure.activity;

import user.UserProvider;

/**
 * Static helper that writes a supplied UserProvider into ProfileMainActivity's userProvider field.
 */
public abstract class ProfileMainActivity_MembersInjector {
  public static void injectUserProvider(ProfileMainActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
