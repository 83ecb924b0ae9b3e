/*
 * Declares the one call through which a component receives a ChangePasswordFragment.
 */
package di;

import in.drarovia.quickinsure.fragment.profile.ChangePasswordFragment;

public interface ChangePasswordFragmentInjector {
  void injectFragment(ChangePasswordFragment changePasswordFragment);
}
