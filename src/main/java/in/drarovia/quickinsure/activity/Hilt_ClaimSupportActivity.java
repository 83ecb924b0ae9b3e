/*
 * Gives the claim support activity, built on BaseActivity, its dependency injection. The
 * constructor registers a context-available listener that calls inject(). inject() fetches the
 * generated component through a component manager created lazily under a lock and injects the
 * activity only once. A saved-state holder from that manager is set up in onCreate and released in
 * onDestroy.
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

public abstract class Hilt_ClaimSupportActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that threads reading without the lock see the reference published inside the
     * synchronized block.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject() so the injector runs at most once per instance.
     */
    private boolean injected = false;

    Hilt_ClaimSupportActivity() {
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
            // Only a holder that reports itself released is retained, with this activity's default
            // view-model creation extras.
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked: the unlocked test avoids synchronizing once the manager exists, and the
     * locked test prevents a second creation.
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
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt uses the superclass default factory as the delegate for ordinary view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The component must implement ClaimSupportActivity_GeneratedInjector, or the cast
            // throws ClassCastException with the flag already set.
            injected = true;
            ((ClaimSupportActivity_GeneratedInjector) generatedComponent()).injectClaimSupportActivity((ClaimSupportActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and does nothing unless the application implements GeneratedComponentManager.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application lacks GeneratedComponentManager, so nothing to call.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }
}
