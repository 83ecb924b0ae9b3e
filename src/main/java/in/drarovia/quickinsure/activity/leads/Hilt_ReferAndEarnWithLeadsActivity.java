package in.drarovia.quickinsure.activity.leads;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Base class for ReferAndEarnWithLeadsActivity. It injects that activity's fields once, when a
 * context first becomes available.
 */
public abstract class Hilt_ReferAndEarnWithLeadsActivity extends BaseToolbarActivity implements kb.c_2 {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built instance.
   */
  private volatile ib.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection starts, so repeated or re-entrant calls to inject() do nothing.
   */
  private boolean injected = false;

  private g_2 savedStateHandleHolder;

  /**
   * Registering in the constructor puts the listener in place before any context can become
   * available.
   */
  Hilt_ReferAndEarnWithLeadsActivity() {
    _initHiltInternal();
  }

  // Injects the activity as soon as a context is available
  private void _initHiltInternal() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof kb.b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ib.a_2 componentManager() {
    // The second null check inside the lock stops two threads from each creating a manager.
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
  protected ib.a_2 createComponentManager() {
    return new ib.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReferAndEarnWithLeadsActivity_GeneratedInjector) generatedComponent()).injectReferAndEarnWithLeadsActivity((ReferAndEarnWithLeadsActivity) kb.e_2.a(this));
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
    // Stays null when the application is not a kb.b_2, because initSavedStateHandleHolder then
    // skips the assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
