/*
 * Performs dependency injection for ReferrerLeadershipProgramActivity on top of BaseActivity and
 * keeps a saved-state scope holder for as long as the activity lives. A listener added in the
 * constructor runs inject() once the context is available. inject() obtains the component from the
 * lazily built ActivityComponentManager. The same manager feeds generatedComponent() and the
 * holder that onCreate retains after super.onCreate. onDestroy releases that holder only if
 * onCreate set it.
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

public abstract class Hilt_ReferrerLeadershipProgramActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, which lets componentManager() read it safely outside the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    private boolean injected = false;

    /**
     * Package-private, so only a subclass declared in this package can call it.
     */
    Hilt_ReferrerLeadershipProgramActivity() {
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
        // With an application that is not a GeneratedComponentManager, the holder stays null and onDestroy does
        // nothing with it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Retaining only a released holder avoids a double retain when the holder is still
                // held.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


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
        // Hilt's activity factory is built around the superclass factory, which it is given as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes a thrown injection final for this instance. Both casts
            // fail with ClassCastException unless the component implements the injector and this
            // is a ReferrerLeadershipProgramActivity.
            injected = true;
            ((ReferrerLeadershipProgramActivity_GeneratedInjector) generatedComponent()).injectReferrerLeadershipProgramActivity(((ReferrerLeadershipProgramActivity) UnsafeCasts.unsafeCast(this)));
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
