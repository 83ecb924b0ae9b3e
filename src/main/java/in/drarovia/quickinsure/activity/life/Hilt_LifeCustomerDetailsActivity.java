/*
 * Wires LifeCustomerDetailsActivity into Hilt injection on top of BaseToolbarActivity. A listener
 * added in the constructor calls inject once a context exists. inject fetches the component
 * through a lazily created ActivityComponentManager and hands the activity to its injector.
 * onCreate retains the saved-state holder, onDestroy releases it, and ViewModel creation goes
 * through a factory from DefaultViewModelFactories.
 */
package in.drarovia.quickinsure.activity.life;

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

public abstract class Hilt_LifeCustomerDetailsActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so double-checked locking in componentManager never exposes a partly built manager to
   * another thread; null before first use.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector call, so repeated calls to inject are no-ops even if the first one
   * threw.
   */
  private boolean injected = false;

  /**
   * Assigned only in onCreate, and only when the application is a GeneratedComponentManager.
   */
  private ComponentScopeHolder savedStateHandleHolder;

  Hilt_LifeCustomerDetailsActivity() {
    _initHiltInternal();
  }

  // Injects the activity as soon as a context is available
  private void _initHiltInternal() {
    // Added in the constructor, since no context exists yet, so injection runs the moment the
    // activity receives one.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().savedStateHolder();
      // Retains the holder only if it is currently released, passing the default ViewModel
      // creation extras; otherwise it is left as it is.
      if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // The first null check avoids taking the lock after creation, and the second, under the lock,
    // stops two threads from building separate managers.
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
   * Creates the component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Combines this activity with the superclass's factory through getActivityFactory and returns
    // the result.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LifeCustomerDetailsActivity_GeneratedInjector) generatedComponent()).injectLifeCustomerDetailsActivity((LifeCustomerDetailsActivity) UnsafeCasts.unsafeCast(this));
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
    // Stays null when the application is not a GeneratedComponentManager, because initSavedStateHandleHolder then
    // skips the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
