/*
 * Injects TrainingDocActivity through its Hilt component, extending BaseToolbarActivity, and keeps
 * a saved-state scope holder for the activity's lifetime. A context-available listener added in
 * the constructor runs inject(). inject() injects the subclass once, using the component from a
 * single, lazily created ActivityComponentManager. onCreate retrieves the holder from that manager
 * after super.onCreate and retains it when released. onDestroy releases the holder after
 * super.onDestroy.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TrainingDocActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked read in componentManager() never sees a partly constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Guards against injecting the same instance twice.
     */
    private boolean injected = false;

    Hilt_TrainingDocActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // For an application that is not a GeneratedComponentManager, the holder remains null and onDestroy leaves it
        // alone.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Only a holder reporting isReleased() is retained, so a held holder is not
                // retained again.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The check repeated inside the lock limits creation to one manager per
                    // instance.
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
    /**
     * Factory hook, invoked only once per instance by componentManager().
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first means a failing injection is not retried. The component must
        // implement TrainingDocActivity_GeneratedInjector and this must be a TrainingDocActivity,
        // or a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((TrainingDocActivity_GeneratedInjector) generatedComponent()).injectTrainingDocActivity(((TrainingDocActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }

}
