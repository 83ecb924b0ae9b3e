/*
 * Adds dependency injection to the change-password activity, which is built on BaseActivity and
 * visible only inside this package. Its constructor registers a context-available listener that
 * calls inject(). inject() casts the lazily created component to the activity's generated injector
 * and injects the activity once. onCreate retains a saved-state holder from the component manager,
 * and onDestroy releases it.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ChangePasswordActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile pairs with the lock below so that every thread sees the lazily assigned manager fully
   * built.
   */
  private volatile ActivityComponentManager componentManager;

  private ComponentScopeHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Read and changed only in inject(), which keeps injection to at most once per instance.
   */
  private boolean injected = false;

  Hilt_ChangePasswordActivity() {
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
      savedStateHandleHolder = componentManager().savedStateHolder();
      if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the same manager on every call, and the first caller creates it under
   * componentManagerLock.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the cast and the injection call, so an exception from either leaves
      // it true.
      injected = true;
      ((ChangePasswordActivity_GeneratedInjector) generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Placed after super.onCreate, so the holder is set up once the superclass has finished
    // creating the activity.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null unless the application implements GeneratedComponentManager, so the call is skipped then.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
