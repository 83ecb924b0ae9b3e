/*
 * Base IntentService that injects the offline sync service's dependencies. onCreate calls inject
 * before the superclass starts, and inject takes the component from a lazily created
 * ServiceComponentManager and passes this, cast to InspectionOfflineSyncService, to the entry
 * point.
 */
package in.drarovia.quickinsure.gcm;

import android.app.IntentService;

import componentmanager.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import serviceinjectors.InspectionOfflineSyncServiceEntryPoint;

public abstract class HiltIntentService extends IntentService implements GeneratedComponentManager {
   private final Object componentLock;
   private volatile ServiceComponentManager componentManager;
   private boolean injected;

   HiltIntentService(String name) {
      super(name);
      this.componentLock = new Object();
      this.injected = false;
   }

   public final ServiceComponentManager componentManager() {
      // The lock is taken only while no manager exists; the second test inside it keeps a single
      // manager when threads race.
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

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   protected void inject() {
      if(!this.injected) {
         // Set before the call, so injection happens once per instance.
         this.injected = true;
         ((InspectionOfflineSyncServiceEntryPoint)this.generatedComponent()).injectInspectionOfflineSyncService((InspectionOfflineSyncService)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onCreate() {
      this.inject();
      super.onCreate();
   }
}
