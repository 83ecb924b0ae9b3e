package life;

import user.UserProvider;
import zensazo.LifeQuotationsFragment2;

public abstract class LifeQuotationsFragmentInjector {
  public static void injectUserProvider(LifeQuotationsFragment2 instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
