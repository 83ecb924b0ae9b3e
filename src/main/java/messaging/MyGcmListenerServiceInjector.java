/*
 * Assigns the given UserProvider straight to the service's userProvider field, nothing more.
 */
package messaging;

import in.drarovia.quickinsure.gcm.MyGcmListenerService;
import user.UserProvider;

public abstract class MyGcmListenerServiceInjector {
  public static void injectUserProvider(MyGcmListenerService instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
