/*
 * Assigns the given UserProvider directly to the fragment's userProvider field; no other logic is
 * involved.
 */
package referral;

import in.drarovia.quickinsure.fragment.referral.ReferralOptionsFragment;
import user.UserProvider;

public abstract class ReferralOptionsFragmentInjector {
  public static void injectUserProvider(ReferralOptionsFragment instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
