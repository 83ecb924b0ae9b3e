/*
 * Injects ReferTerritoryManagerActivity through its Hilt component and ties a saved-state scope
 * holder to the activity lifecycle. The constructor registers a context listener that calls
 * inject(). inject() reaches the component through componentManager() and injects the subclass
 * once. componentManager() builds one ActivityComponentManager lazily, and generatedComponent()
 * and initSavedStateHandleHolder() share it. onCreate retains the holder after super.onCreate, and
 * onDestroy releases it after super.onDestroy.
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

public abstract class Hilt_ReferTerritoryManagerActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully published
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Guards inject() so the component injects this instance at most once.
     */
    private boolean injected = false;

    Hilt_ReferTerritoryManagerActivity() {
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
        // If the application is not a GeneratedComponentManager, savedStateHandleHolder stays null and onDestroy
        // skips it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // A holder is retained only when it reports being released, so a holder that is
                // still held is not retained a second time.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The second null check under the lock means two threads that both passed the
                    // first check still create only one manager.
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
            // The flag is set before the call, so a failing injection is not retried. The
            // component must implement the injector interface and this instance must be a
            // ReferTerritoryManagerActivity, or a cast throws ClassCastException.
            injected = true;
            ((ReferTerritoryManagerActivity_GeneratedInjector) generatedComponent()).injectReferTerritoryManagerActivity(((ReferTerritoryManagerActivity) UnsafeCasts.unsafeCast(this)));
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
