/*
 * Static setter that assigns a UserProvider to a ConfirmationDialog's userProvider field.
 */
package app.dialogs;

import user.UserProvider;

public abstract class ComponentFieldSetter {
    public static void setComponent(ConfirmationDialog injectable,
                                    UserProvider userProvider) {
        injectable.userProvider = userProvider;
    }
}
