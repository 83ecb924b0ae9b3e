/*
 * Injects RewardHistoryActivity through its Hilt component and links a saved-state scope holder to
 * the activity's lifetime. The constructor adds a listener that calls inject() when the context
 * becomes available. inject() goes through generatedComponent() to the lazily created
 * ActivityComponentManager. The same manager yields the holder that onCreate retains once
 * super.onCreate has returned. onDestroy releases the holder after super.onDestroy if it was ever
 * set.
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

public abstract class Hilt_RewardHistoryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the first, lock-free null check in componentManager() is reliable.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Prevents a second injection of the same instance.
     */
    private boolean injected = false;

    Hilt_RewardHistoryActivity() {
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
        // Unless the application is a GeneratedComponentManager, savedStateHandleHolder remains null and onDestroy
        // leaves it alone.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Only a released holder is retained. A holder still in use is not retained again.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // This inner null check stops two racing threads from each building a manager.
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
        // Hands the superclass factory to Hilt's activity factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a failure is not retried. The component must
            // implement RewardHistoryActivity_GeneratedInjector and this must be a
            // RewardHistoryActivity, or a ClassCastException is thrown.
            injected = true;
            ((RewardHistoryActivity_GeneratedInjector) generatedComponent()).injectRewardHistoryActivity(((RewardHistoryActivity) UnsafeCasts.unsafeCast(this)));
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
