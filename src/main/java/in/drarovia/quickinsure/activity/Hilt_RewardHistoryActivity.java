package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Injects RewardHistoryActivity once per instance and lazily builds the component manager it
 * relies on.
 */
public abstract class Hilt_RewardHistoryActivity extends BaseActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private g_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Registering in the constructor places the listener before onCreate reports the context as
     * available.
     */
    Hilt_RewardHistoryActivity() {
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
        // Unless the application is a kb.b_2, savedStateHandleHolder remains null and onDestroy
        // leaves it alone.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ib.a_2 componentManager() {
        // Double-checked locking. Without volatile, an unlocked reader could see a partly built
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
        // The flag is set before the injection call, so a repeat or re-entrant call never injects
        // twice.
        if (!injected) {
            injected = true;
            ((RewardHistoryActivity_GeneratedInjector) generatedComponent()).injectRewardHistoryActivity(((RewardHistoryActivity) kb.e_2.a(this)));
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
