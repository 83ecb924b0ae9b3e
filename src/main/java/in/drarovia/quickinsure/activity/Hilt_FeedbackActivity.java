/*
 * Wires dependency injection into the feedback activity, built on BaseActivity. A listener added
 * in the constructor calls inject() when the context is available. inject() passes the activity to
 * the generated component that componentManager() creates lazily under a lock. onCreate retains a
 * saved-state holder from that manager, and onDestroy releases it.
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

public abstract class Hilt_FeedbackActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile makes the double-checked read in componentManager() see a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject(): it is set before injecting and never cleared.
     */
    private boolean injected = false;

    Hilt_FeedbackActivity() {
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
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Retain runs only when isReleased returns true, and it passes this activity's
                // default view-model creation extras.
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The first caller builds the manager inside the lock, and a second null test there stops a
     * racing thread from building another.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager, creating it on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory becomes Hilt's delegate for view models it does not
        // create.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The component must implement FeedbackActivity_GeneratedInjector, or the cast throws
            // ClassCastException.
            injected = true;
            ((FeedbackActivity_GeneratedInjector) generatedComponent()).injectFeedbackActivity((FeedbackActivity) UnsafeCasts.unsafeCast(this));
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
        // Null if the application does not implement GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }
}
