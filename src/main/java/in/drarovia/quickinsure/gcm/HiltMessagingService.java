/*
 * Base Firebase messaging service that injects the listener service's dependencies when created.
 * onCreate runs inject before the superclass, and inject passes this, cast to
 * MyGcmListenerService, to the entry point of a component from a lazily created
 * ServiceComponentManager.
 */
package in.drarovia.quickinsure.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import componentmanager.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import serviceinjectors.MyGcmListenerServiceEntryPoint;

public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
   private final Object componentLock = new Object();
   private volatile ServiceComponentManager componentManager;
   private boolean injected = false;

   HiltMessagingService() {}

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injecting first means the fields are set before any message callback of the subclass can
      // run.
      this.inject();
      super.onCreate();
   }

   public final ServiceComponentManager componentManager() {
      // The lock is taken only while the manager is still null; the repeated test inside keeps one
      // manager if threads race.
      if(this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   protected void inject() {
      if(!this.injected) {
         this.injected = true;
         ((MyGcmListenerServiceEntryPoint)this.generatedComponent()).injectMyGcmListenerService((MyGcmListenerService)UnsafeCasts.unsafeCast(this));
      }

   }
}
