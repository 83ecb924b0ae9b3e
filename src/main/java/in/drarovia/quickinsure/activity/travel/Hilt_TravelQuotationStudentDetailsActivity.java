/*
 * Base activity that hooks Hilt dependency injection into TravelQuotationStudentDetailsActivity.
 * The constructor registers a context-available listener, so inject() runs once, as soon as the
 * activity's context is available, and pulls the Hilt component from a component manager that is
 * created lazily. In onCreate it retains a saved-state holder when the application hosts a
 * component, and onDestroy releases it. The default ViewModel factory is wrapped by Hilt's
 * activity factory.
 */
package in.drarovia.quickinsure.activity.travel;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TravelQuotationStudentDetailsActivity extends BaseToolbarActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager() never hands out a half-built manager
   * to another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a second inject() call, from the listener or a subclass, does
   * nothing.
   */
  private boolean injected = false;

  Hilt_TravelQuotationStudentDetailsActivity() {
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

  private ComponentScopeHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Otherwise the holder stays null, and onDestroy skips the release.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().savedStateHolder();
      // Retains only a released holder, passing the current creation extras, so a holder that is
      // still retained is reused as it is.
      if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have created the manager while
        // this one waited.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the manager that holds this activity's Hilt component.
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
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TravelQuotationStudentDetailsActivity_GeneratedInjector) generatedComponent()).injectTravelQuotationStudentDetailsActivity(UnsafeCasts.<TravelQuotationStudentDetailsActivity>unsafeCast(this));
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
    // Null when the application hosts no component, since onCreate then never set it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
