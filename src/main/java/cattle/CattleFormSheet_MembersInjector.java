/*
 * Assigns the given UserProvider straight to a CattleFormSheet's userProvider field, so that field
 * must be visible here.
 */
package cattle;

import app.cattle.form.CattleFormSheet;
import user.UserProvider;

public abstract class CattleFormSheet_MembersInjector {
  public static void injectUserProvider(CattleFormSheet instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
