package in.drarovia.quickinsure.v2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Base class of {@link GenericRTOCityStateListActivity} that injects it through the generated
 * component and provides an accessor for the component manager.
 */
public abstract class Hilt_GenericRTOCityStateListActivity extends BaseToolbarActivity
    implements kb.c_2 {
  // Generated Component

  private volatile ib.a_2 componentManager;

  /**
   * Dedicated lock object, so creating the manager never contends with other code that
   * synchronizes on the activity.
   */
  private final Object componentManagerLock = new Object();

  public kb.b_2 componentManager() {
    return this.activityComponentManager();
  }

  /**
   * Protected so a subclass can supply its own manager; activityComponentManager() calls it at
   * most once per instance.
   */
  protected ib.a_2 createComponentManager() {
    return new ib.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.activityComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the field is set, and the second
   * check inside ensures only one manager is ever created.
   */
  public final ib.a_2 activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Saved State Holder Access
  private g_2 savedStateHandleHolder;

  /**
   * Set before injecting, so inject() does its work once even if called again, and a failed
   * injection is not retried.
   */
  private boolean injected = false;


  Hilt_GenericRTOCityStateListActivity() {
    super();
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    if (!(getApplication() instanceof kb.b_2)) {
      return;
    }
    savedStateHandleHolder = activityComponentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate(). The holder is set only when the application implements kb.b_2;
    // otherwise it stays null and onDestroy() skips it.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Release the saved state holder
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      GenericRTOCityStateListInjector injector = (GenericRTOCityStateListInjector) generatedComponent();
      GenericRTOCityStateListActivity activityRTO = (GenericRTOCityStateListActivity) kb.e_2.a(this);
      injector.injectGenericRTOCityStateListActivity(activityRTO);

    }
  }
}
