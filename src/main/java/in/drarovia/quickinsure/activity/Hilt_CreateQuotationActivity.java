/*
 * Adds dependency injection to the quotation creation activity, a package-private class on
 * BaseActivity. The constructor registers a listener that calls inject() when the context becomes
 * available. inject() casts the lazily created component to the activity's generated injector and
 * injects the activity once. A saved-state holder from the component manager is retained in
 * onCreate and released in onDestroy.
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

abstract class Hilt_CreateQuotationActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads reading it outside the lock see the manager only after it is fully
   * constructed.
   */
  private volatile ActivityComponentManager componentManager;

  private ComponentScopeHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Set on the first inject() call before injection, which makes every later call a no-op.
   */
  private boolean injected = false;

  Hilt_CreateQuotationActivity() {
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
      // Reached only when the application implements GeneratedComponentManager, and a holder not
      // yet released is left untouched.
      savedStateHandleHolder = componentManager().savedStateHolder();
      if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
      }
    }
  }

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
    // Overridable factory that componentManager() invokes under the lock, caching what it returns.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass default factory and uses it as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CreateQuotationActivity_GeneratedInjector) generatedComponent()).injectCreateQuotationActivity((CreateQuotationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Comes after super.onCreate, so the holder setup follows the superclass's own creation.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stays null unless the application implements GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
