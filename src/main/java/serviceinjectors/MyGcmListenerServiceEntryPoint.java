/*
 * Declares one method that accepts a MyGcmListenerService instance.
 */
package serviceinjectors;

import in.drarovia.quickinsure.gcm.MyGcmListenerService;

public interface MyGcmListenerServiceEntryPoint {
  void injectMyGcmListenerService(MyGcmListenerService myGcmListenerService);
}
