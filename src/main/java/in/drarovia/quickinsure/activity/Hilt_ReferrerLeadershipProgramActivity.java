package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Injects ReferrerLeadershipProgramActivity once per instance and lazily builds the component
 * manager it uses.
 */
public abstract class Hilt_ReferrerLeadershipProgramActivity extends BaseActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private g_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Registering here ensures the listener exists before onCreate reports the context as
     * available.
     */
    Hilt_ReferrerLeadershipProgramActivity() {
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
        // With an application that is not a kb.b_2, the holder stays null and onDestroy does
        // nothing with it.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ib.a_2 componentManager() {
        // Double-checked locking on a volatile field, so only one manager is ever created per
        // activity.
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
        if (!injected) {
            // The flag is set first, so later calls from the listener or subclasses are no-ops.
            injected = true;
            ((ReferrerLeadershipProgramActivity_GeneratedInjector) generatedComponent()).injectReferrerLeadershipProgramActivity(((ReferrerLeadershipProgramActivity) kb.e_2.a(this)));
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
