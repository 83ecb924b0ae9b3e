/*
 * Gives PaymentTicketsActivity its Hilt wiring. A listener registered in the constructor injects
 * the activity once its context is available, inside super.onCreate, using a component manager
 * built on first use. onCreate then takes the manager's saved-state holder and onDestroy releases
 * it, while view-model lookups go through Hilt's factory.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentTicketsActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  private ComponentScopeHolder savedStateHandleHolder;

  /**
   * Volatile so the unlocked null check in componentManager() sees a manager only once it is fully
   * built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so the subclass must sit in this package.
   */
  Hilt_PaymentTicketsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Skipped on an application that is not a GeneratedComponentManager, leaving the holder
      // null.
      savedStateHandleHolder = componentManager().savedStateHolder();
      if (savedStateHandleHolder.isReleased()) {
          // A holder that reports itself released is retained again with this activity's default
          // view-model creation extras.
          savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second check inside the lock stops two racing callers from each
    // building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses can override to provide a custom one.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and falls back to the activity's own default factory
    // for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call; the cast throws unless the component implements
      // PaymentTicketsActivity_GeneratedInjector and this is a PaymentTicketsActivity.
      injected = true;
      ((PaymentTicketsActivity_GeneratedInjector) generatedComponent()).injectPaymentTicketsActivity((PaymentTicketsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder stays null when the application is not a GeneratedComponentManager, and then the release call is
    // skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
