/*
 * Application base that builds the app's dependency component and injects GlobalData from it. Its
 * component manager's supplier builds DaggerAppComponent around a ContextHolder for this
 * application, and inject passes this, cast to GlobalData, to the entry point once.
 */
package in.drarovia.quickinsure.global;

import android.app.Application;

import jb.ContextHolder;

import appinjectors.GlobalDataEntryPoint;

import componentmanager.SingletonComponentManager;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltAppBase extends Application implements GeneratedComponentManager {
   private final SingletonComponentManager componentManager = new SingletonComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
         return DaggerAppComponent.builder().setModule(new ContextHolder(HiltAppBase.this)).build();
      }
   });
   private boolean injected = false;

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Runs before Application.onCreate, and GlobalData.onCreate calls super first, so injection
      // has finished before GlobalData's own startup code runs.
      this.inject();
      super.onCreate();
   }

   public final SingletonComponentManager getComponentManager() {
      return this.componentManager;
   }

   protected void inject() {
      if(!this.injected) {
         this.injected = true;
         ((GlobalDataEntryPoint)this.generatedComponent()).injectData((GlobalData)UnsafeCasts.unsafeCast(this));
      }

   }
}
