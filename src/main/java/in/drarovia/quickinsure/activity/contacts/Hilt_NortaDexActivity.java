/*
 * Ties dependency injection to the activity's lifecycle. Injection runs once, when the activity's
 * context becomes available, by casting the component to NortaDexActivity_GeneratedInjector. The
 * component manager is built on first use and shared by injection, the saved-state holder and the
 * view-model factory. onCreate sets up the holder and onDestroy releases it.
 */
package in.drarovia.quickinsure.activity.contacts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for NortaDexActivity that ties dependency injection and the saved-state holder to the
 * activity lifecycle.
 */
public abstract class Hilt_NortaDexActivity extends BaseToolbarActivity implements GeneratedComponentManager {
  /**
   * A private monitor, used only to guard the first creation of the component manager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so a thread that sees a non-null value without taking the lock also sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Stays null when the application is not a component manager.
   */
  private ComponentScopeHolder savedStateHandleHolder;

  /**
   * Not reset anywhere, so the members are injected at most once per instance.
   */
  private boolean injected = false;

  Hilt_NortaDexActivity() {
    // Registered in the constructor so the listener is in place before the lifecycle reports
    // context availability.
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
      // A holder that is still retained is reused as it is. Only a released holder is retained
      // again, using the current creation extras.
      if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Lazily creates the component manager once, locking only while it is created.
   */
  public final ActivityComponentManager componentManager() {
    // The first check skips the lock on later calls. The check inside the lock stops two threads
    // that both saw null from each building a manager.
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
    // Wraps the superclass factory with the activity's Hilt view-model factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so an injection that throws is not tried again.
      injected = true;
      ((NortaDexActivity_GeneratedInjector) generatedComponent()).injectNortaDexActivity(UnsafeCasts.unsafeCast(this));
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
    // The holder is null when onCreate skipped setup, so release runs only on a holder that was
    // obtained.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.release();
    }
  }
}
