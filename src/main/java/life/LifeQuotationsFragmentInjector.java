/*
 * Assigns the given UserProvider directly to the fragment's userProvider field.
 */
package life;

import user.UserProvider;
import zensazo.LifeQuotationsFragment;

public abstract class LifeQuotationsFragmentInjector {
  public static void injectUserProvider(LifeQuotationsFragment instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
