/*
 * Stores the given UserProvider in the userProvider field of a BankDetailsFragment, replacing
 * whatever that field held before.
 */
package forms;

import app.profile.BankDetailsFragment;
import user.UserProvider;

public abstract class QuoteReviewFragmentInjector {
  public static void injectUserProvider(BankDetailsFragment instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
