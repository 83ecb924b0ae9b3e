package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Injects SignUpActivity exactly once per instance and lazily builds the component manager behind
 * generatedComponent.
 */
public abstract class Hilt_SignUpActivity extends BaseActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private g_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Registering here guarantees the listener is present before onCreate reports the context as
     * available.
     */
    Hilt_SignUpActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is set only for a kb.b_2 application. A null holder is skipped in onDestroy.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ib.a_2 componentManager() {
        // Double-checked locking. The volatile field makes the unlocked read return a fully built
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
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
        // The flag is set before injecting, so repeated calls do not inject again.
        if (!injected) {
            injected = true;
            ((SignUpActivity_GeneratedInjector) generatedComponent()).injectSignUpActivity(((SignUpActivity) kb.e_2.a(this)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

}
