/*
 * Injects RewardProgramActivity via its Hilt component and manages a saved-state scope holder
 * across the activity lifecycle. A listener added by the constructor runs inject() once the
 * context is available. inject() takes the component from componentManager(), which builds one
 * ActivityComponentManager on first use. onCreate asks that manager for the holder after
 * super.onCreate and retains it if needed. onDestroy releases the holder after super.onDestroy.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RewardProgramActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, because componentManager() reads it before taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Makes inject() a no-op after its first call.
     */
    private boolean injected = false;

    /**
     * Package-private constructor, so any subclass must sit in this package.
     */
    Hilt_RewardProgramActivity() {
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
        // For an application that is not a GeneratedComponentManager, the holder stays null and onDestroy skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Retained only if released, so the holder is never retained twice in a row.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The repeated check under the lock keeps manager creation to one per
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
        if (!injected) {
            // Setting the flag first means a thrown injection is not attempted again. Both casts
            // throw ClassCastException unless the component implements the injector and this is a
            // RewardProgramActivity.
            injected = true;
            ((RewardProgramActivity_GeneratedInjector) generatedComponent()).injectRewardProgramActivity(((RewardProgramActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }

}
