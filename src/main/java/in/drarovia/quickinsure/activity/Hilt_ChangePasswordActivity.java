package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Package-private. inject() casts this to ChangePasswordActivity, the only valid subclass.
 */
abstract class Hilt_ChangePasswordActivity extends BaseActivity implements kb.c_2 {
  private volatile ib.a_2 componentManager;

  private g_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ChangePasswordActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Tying injection to context availability sets fields before ChangePasswordActivity's own
    // onCreate body runs.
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
        savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ib.a_2 componentManager() {
    // Readers skip the lock once the volatile field is set, and the lock makes creation happen
    // once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ib.a_2 createComponentManager() {
    return new ib.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before the injector call limits injection to once.
      injected = true;
      ((ChangePasswordActivity_GeneratedInjector) generatedComponent()).injectChangePasswordActivity((ChangePasswordActivity) kb.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null unless the application implements kb.b_2, so the call is skipped then.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
