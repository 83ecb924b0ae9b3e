/*
 * Gives TravelRewardPlansActivity, a BaseActivity, its Hilt wiring. The constructor registers a
 * context listener that injects the activity from a lazily built component manager. After the base
 * onCreate, onCreate obtains the manager's saved-state holder, and onDestroy releases it once the
 * base teardown is done. ViewModelProvider uses Hilt's activity factory, which wraps the default
 * one.
 */
package in.drarovia.quickinsure.activity.rewards;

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

import in.drarovia.quickinsure.activity.BaseActivity;

/**
 * inject() casts this to TravelRewardPlansActivity, so that is the only subclass that works.
 */
public abstract class Hilt_TravelRewardPlansActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path of componentManager(), so it is volatile.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Set on the first inject() so later calls, from the callback or a subclass, skip the
     * injector.
     */
    private boolean injected = false;

    /**
     * Package-private constructor: the subclass has to be declared in this package.
     */
    Hilt_TravelRewardPlansActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Triggers inject() when the context becomes available, inside super.onCreate, so
        // TravelRewardPlansActivity sees injected fields after that call.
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
            // The manager's holder is reused; one that reports itself released is retained again
            // with this activity's default view-model creation extras.
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable; whatever it returns is stored by componentManager() and returned from then
        // on.
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from Hilt's factory; others fall back to the activity's own
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((TravelRewardPlansActivity_GeneratedInjector) generatedComponent()).injectTravelRewardPlansActivity((TravelRewardPlansActivity) UnsafeCasts.unsafeCast(this));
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
        // The holder is set only for an application implementing GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }
}
