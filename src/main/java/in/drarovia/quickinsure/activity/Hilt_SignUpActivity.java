/*
 * Injects SignUpActivity through its Hilt component and holds a saved-state scope holder between
 * onCreate and onDestroy. The constructor registers a context listener that calls inject().
 * inject() injects the subclass once using the component from the lazily created
 * ActivityComponentManager. componentManager() is shared by generatedComponent() and by the holder
 * setup that onCreate runs after super.onCreate. onDestroy releases the holder after
 * super.onDestroy.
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

public abstract class Hilt_SignUpActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager set by one thread is fully visible to the unlocked read in
     * componentManager().
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Keeps injection to a single run per activity instance.
     */
    private boolean injected = false;

    Hilt_SignUpActivity() {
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
        // The holder is set only for a GeneratedComponentManager application. A null holder is skipped in onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            if (savedStateHandleHolder.isReleased()) {
                // Retains only a released holder, which avoids retaining a holder that is still
                // held.
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The check is repeated under the lock so only one manager is created when
                    // threads race.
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
     * Hook called at most once, when componentManager() first finds no manager.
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
            // The flag is set before the call, so an injection that throws is not retried. The
            // component must implement SignUpActivity_GeneratedInjector and this must be a
            // SignUpActivity, or a cast throws ClassCastException.
            injected = true;
            ((SignUpActivity_GeneratedInjector) generatedComponent()).injectSignUpActivity(((SignUpActivity) UnsafeCasts.unsafeCast(this)));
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
