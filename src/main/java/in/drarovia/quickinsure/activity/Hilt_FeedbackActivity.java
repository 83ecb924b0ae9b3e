package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * inject() casts this to FeedbackActivity, so only that class should extend this.
 */
public abstract class Hilt_FeedbackActivity extends BaseActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;

    private g_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_FeedbackActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Runs inject() during super.onCreate, when the context becomes available, so fields are
        // set before FeedbackActivity's code after that call.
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
        // The lock and the volatile field together ensure racing first calls still build one
        // manager.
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
            // Flag set first, so nested or repeated calls do not inject again.
            injected = true;
            ((FeedbackActivity_GeneratedInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) kb.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, when injection is already done.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the application does not implement kb.b_2.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
