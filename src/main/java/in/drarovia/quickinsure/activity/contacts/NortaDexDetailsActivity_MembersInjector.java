/*
 * Static helper that writes a UserProvider directly into the activity's userProvider field. It
 * does no checks, so a null provider is stored as is.
 */
package in.drarovia.quickinsure.activity.contacts;

import user.UserProvider;

public abstract class NortaDexDetailsActivity_MembersInjector {
  public static void injectUserProvider(NortaDexDetailsActivity instance,
      UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
