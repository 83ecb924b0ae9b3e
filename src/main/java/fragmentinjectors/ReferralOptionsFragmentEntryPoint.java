/*
 * Declares the one call that takes a ReferralOptionsFragment, so that an implementing component
 * can inject it.
 */
package fragmentinjectors;

import in.drarovia.quickinsure.fragment.referral.ReferralOptionsFragment;

public interface ReferralOptionsFragmentEntryPoint {
  void injectReferralOptionsFragment(ReferralOptionsFragment referralOptionsFragment);
}
