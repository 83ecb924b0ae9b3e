/*
 * Gives the referral options fragment its injected dependencies through a per-fragment component.
 * On attach it first wraps the host context once in initContext, then injects itself once through
 * the ReferralOptionsFragmentEntryPoint. That entry point comes from a component manager created
 * lazily under a lock. getContext and onGetLayoutInflater hand out the wrapped context instead of
 * the raw one, so callers and inflated views see it.
 */
package in.drarovia.quickinsure.fragment.referral;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.FragmentComponentManager;

import fragment.FragmentContextFix;

import fragmentinjectors.ReferralOptionsFragmentEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltReferralFragment extends Fragment implements GeneratedComponentManager {
   private ContextWrapper componentContext;
   /**
    * Volatile so a thread that skips the lock in componentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentLock = new Object();
   private boolean contextInjected;
   private boolean injected = false;

   HiltReferralFragment() {}

   private void initContext() {
      if(componentContext == null) {
         componentContext = FragmentComponentManager.wrapContext(super.getContext(), this);
         contextInjected = FragmentContextFix.isGetContextFixEnabled(super.getContext());
      }

   }

   /**
    * The outer null test avoids the lock once the manager exists; the inner one stops two threads
    * that both saw null from each creating a manager.
    */
   public final FragmentComponentManager componentManager() {
      if(componentManager == null) {
         synchronized(componentLock) {
            if(componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }

      return componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void inject() {
      if(!injected) {
         // The flag is set before the call, so a second onAttach does not inject again.
         injected = true;
         ((ReferralOptionsFragmentEntryPoint)generatedComponent()).injectReferralOptionsFragment((ReferralOptionsFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // While detached, no context is reported unless the get-context fix is enabled.
      if(super.getContext() == null && !contextInjected) {
         return null;
      } else {
         // contextInjected is only set inside initContext, so reaching here with no super context
         // means a wrapped context from an earlier attach already exists and is returned.
         initContext();
         return componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * super.onAttach runs first so super.getContext() is non-null when initContext wraps it;
    * injection follows once that context exists.
    */
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = componentContext;
      // Throws IllegalStateException when an earlier attach wrapped a different activity; the
      // first attach passes because no context exists yet.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.unwrapActivityContext(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      this.inject();
   }
}
