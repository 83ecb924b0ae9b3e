/*
 * Static setter that stores a UserProvider in a ProfileFragment's userProvider field.
 */
package forms;

import app.profile.ProfileFragment;
import user.UserProvider;

public abstract class QuoteFormFragmentInjector {
  public static void injectUserProvider(ProfileFragment instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
