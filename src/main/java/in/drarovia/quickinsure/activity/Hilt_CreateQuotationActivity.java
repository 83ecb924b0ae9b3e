package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Package-private. inject() casts this to CreateQuotationActivity, the only valid subclass.
 */
abstract class Hilt_CreateQuotationActivity extends BaseActivity implements kb.c_2 {
  private volatile ib.a_2 componentManager;

  private g_2 savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CreateQuotationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection fires inside super.onCreate, once the context is available, before
    // CreateQuotationActivity's later onCreate code.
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
    // Double-checked creation on a volatile field yields a single manager.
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
      // Set ahead of the injector call, so injection occurs at most once.
      injected = true;
      ((CreateQuotationActivity_GeneratedInjector) generatedComponent()).injectCreateQuotationActivity((CreateQuotationActivity) kb.e_2.a(this));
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
    // Stays null unless the application implements kb.b_2.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
