/*
 * Assigns the given UserProvider directly to the sheet's userProvider field.
 */
package sheets;

import app.promotion.details.PromotionDetailsSheet;
import user.UserProvider;

public abstract class PolicySheetFragmentInjector {
  public static void injectUserProvider(PromotionDetailsSheet instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
