package in.drarovia.quickinsure.global;

import android.app.Application;

import jb.ContextHolder;

import appinjectors.GlobalDataEntryPoint;

import componentmanager.ComponentSupplier;
import componentmanager.SingletonComponentManager;

import injection.GeneratedComponentManager;
import injection.UnsafeCasts;

/**
 * Application base that owns the singleton component and injects GlobalData's members.
 */
abstract class HiltAppBase extends Application implements GeneratedComponentManager {
   /**
    * The supplier builds the application component around this application's context.
    */
   private final SingletonComponentManager componentManager = new SingletonComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
         return DaggerAppComponent.builder().contextHolder(new ContextHolder(HiltAppBase.this)).build();
      }
   });
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Injection precedes super.onCreate, so GlobalData.onCreate, which calls this first, runs
      // with injected fields.
      this.inject();
      super.onCreate();
   }

   public final SingletonComponentManager getComponentManager() {
      return this.componentManager;
   }

   /**
    * The flag keeps injection to one run even if inject is called again.
    */
   protected void inject() {
      if(!this.injected) {
         this.injected = true;
         ((GlobalDataEntryPoint)this.generatedComponent()).injectGlobalData((GlobalData)UnsafeCasts.unsafeCast(this));
      }

   }
}
