package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Injects TrainingDocActivity once per instance and lazily builds the component manager behind
 * generatedComponent.
 */
public abstract class Hilt_TrainingDocActivity extends BaseToolbarActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private g_2 savedStateHandleHolder;
    private boolean injected = false;

    /**
     * The listener is registered in the constructor so it is in place before onCreate reports the
     * context as available.
     */
    Hilt_TrainingDocActivity() {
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
        // For an application that is not a kb.b_2, the holder remains null and onDestroy leaves it
        // alone.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ib.a_2 componentManager() {
        // Double-checked locking. Volatile makes the unlocked read see a fully constructed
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
        // Setting the flag before injecting keeps injection to a single run per instance.
        if (!injected) {
            injected = true;
            ((TrainingDocActivity_GeneratedInjector) generatedComponent()).injectTrainingDocActivity(((TrainingDocActivity) kb.e_2.a(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

}
