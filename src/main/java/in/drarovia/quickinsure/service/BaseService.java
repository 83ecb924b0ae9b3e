/*
 * Gives FeedbackService its dependency graph. The component manager is created lazily on first
 * use, and inject passes the service to the graph's injectFeedbackService before the framework's
 * onCreate runs.
 */
package in.drarovia.quickinsure.service;

import android.app.Service;

import componentmanager.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import di.ServiceGraph;

/**
 * Base for FeedbackService that owns its component manager and injects the service's members.
 */
public abstract class BaseService extends Service implements GeneratedComponentManager {
   private final Object componentLock = new Object();
   /**
    * Together with componentLock, volatile makes the creation double-checked: concurrent first
    * callers build only one manager, and later callers skip the lock entirely.
    */
   private volatile ServiceComponentManager componentManager;
   private boolean injected = false;

   BaseService() {}

   public final ServiceComponentManager componentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   /**
    * The cast to FeedbackService means a subclass of any other type throws ClassCastException
    * here.
    */
   protected void inject() {
      // The flag makes any repeated inject call do nothing, so members are injected once per
      // instance.
      if(!this.injected) {
         this.injected = true;
         ((ServiceGraph)this.generatedComponent()).injectFeedbackService((FeedbackService)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onCreate() {
      // Injection runs before super.onCreate, so the repositories are set before any start command.
      this.inject();
      super.onCreate();
   }
}
