/*
 * Injects SmartEntrepreneurActivity through its Hilt component and ties a saved-state scope holder
 * to the activity's creation and destruction. A listener registered in the constructor calls
 * inject() when the context is available. inject() uses the component held by a single, lazily
 * created ActivityComponentManager. The same manager provides the holder that onCreate retains
 * after super.onCreate. onDestroy releases the holder after super.onDestroy, provided it was set.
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

public abstract class Hilt_SmartEntrepreneurActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so componentManager() can check it outside the lock without seeing a half-built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Stops a second call to inject() from injecting the instance again.
     */
    private boolean injected = false;

    Hilt_SmartEntrepreneurActivity() {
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
        // When the application is not a GeneratedComponentManager, the holder stays null and onDestroy does nothing
        // with it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Only a released holder is retained, so a holder still in use is not retained
                // twice.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Checked again under the lock so only one manager is ever created per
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
     * Overridable factory method, reached only while componentManager is still null.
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
        if (!injected) {
            // The flag is set first, so a failed injection stays failed. The component must
            // implement SmartEntrepreneurActivity_GeneratedInjector and this must be a
            // SmartEntrepreneurActivity, or ClassCastException is thrown.
            injected = true;
            ((SmartEntrepreneurActivity_GeneratedInjector) generatedComponent()).injectSmartEntrepreneurActivity(((SmartEntrepreneurActivity) UnsafeCasts.unsafeCast(this)));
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
