package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

abstract class Hilt_WebviewActivity extends BaseActivity implements kb.c_2 {

    private volatile ib.a_2 componentManager;
    // Guards access to the componentManager.
    private final Object componentManagerLock = new Object();

    private g_2 savedStateHandleHolder;

    /**
     * Double-checked locking: the volatile field and the second null check inside the lock make
     * createComponentManager run at most once, even when threads race on the first call.
     */
    public final ib.a_2 componentManager() {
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
     * Subclasses may override this to supply another instance; it is only called under the lock in
     * componentManager.
     */
    protected ib.a_2 createComponentManager() {
        return new ib.a_2(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hb.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    private boolean injected = false;

    private void _initHiltInternal() {
        // Injects as soon as the activity is attached to a context.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects the dependencies of the WebviewActivity, only once.
     */
    protected void inject() {
        // The flag keeps injection to one run, even if the listener fires again or inject is
        // called directly.
        if (!injected) {
            injected = true;
            WebviewActivity_GeneratedInjector activityGeneratedInjector = ((WebviewActivity_GeneratedInjector) generatedComponent());
            WebviewActivity activity =
                (WebviewActivity) kb.e_2.a(
                    this);
            activityGeneratedInjector.injectWebviewActivity(activity);
        }
    }

    Hilt_WebviewActivity() {
        super();
        _initHiltInternal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      // Null when the application is not a kb.b_2, because initSavedStateHandleHolder then never
      // assigns it.
      if (savedStateHandleHolder != null) {
          savedStateHandleHolder.a();
      }
    }

    private void initSavedStateHandleHolder() {
        // Only applications implementing kb.b_2 get a holder; otherwise the field stays null.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }
    
}
