/*
 * Wires dependency injection into the alerts list activity on top of BaseToolbarActivity. The
 * constructor registers a listener that calls inject() once the context is available. inject()
 * gets the component through componentManager(), which builds it lazily, and hands the activity to
 * it a single time. onCreate then takes a saved-state holder from the same manager, and onDestroy
 * releases it.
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

public abstract class Hilt_AlertsListActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a thread skipping the lock in componentManager() sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so any later inject() call returns without injecting again.
     */
    private boolean injected = false;

    Hilt_AlertsListActivity() {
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
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Double-checked locking: the outer null test keeps later calls lock-free, and the inner one
     * stops two threads that both saw null from creating two managers.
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
        // The superclass default factory is passed to Hilt as the delegate for view models it does
        // not create itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AlertsListActivity_GeneratedInjector) generatedComponent()).injectAlertsListActivity((AlertsListActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, and retain is called only when the holder reports itself
        // released.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder stays null unless the application implements GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
    }
}
