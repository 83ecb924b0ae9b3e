/*
 * Static helper that writes the given UserProvider directly into FirstActivity's userProvider
 * field.
 */
package in.drarovia.quickinsure.activity;

import user.UserProvider;

public abstract class FirstActivity_MembersInjector {
  public static void injectUserProvider(FirstActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
