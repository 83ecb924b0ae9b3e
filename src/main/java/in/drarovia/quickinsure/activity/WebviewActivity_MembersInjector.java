/*
 * Assigns the given UserProvider to a WebviewActivity's userProvider field through a static
 * method.
 */
package in.drarovia.quickinsure.activity;

import user.UserProvider;

public abstract class WebviewActivity_MembersInjector {
  public static void injectUserProvider(WebviewActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
