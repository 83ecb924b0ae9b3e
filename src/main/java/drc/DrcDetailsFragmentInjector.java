/*
 * Static setter that stores a UserProvider in a TrpConversionFragment's viewModelFactory field.
 */
package drc;

import app.rewards.drc.TrpConversionFragment;
import user.UserProvider;

public abstract class DrcDetailsFragmentInjector {
  public static void injectUserProvider(TrpConversionFragment instance, UserProvider userProvider) {
    instance.viewModelFactory = userProvider;
  }
}
