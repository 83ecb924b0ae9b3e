/*
 * Injects ResetPasswordActivity via its Hilt component and pairs a saved-state scope holder with
 * the activity's create and destroy steps. A context-available listener from the constructor
 * triggers inject(). inject() pulls the component from componentManager(), which creates a single
 * ActivityComponentManager on first use. That manager also supplies the holder that onCreate
 * retains after super.onCreate. onDestroy releases the holder after super.onDestroy when it is not
 * null.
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

abstract class Hilt_ResetPasswordActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile because componentManager() reads it without holding componentManagerLock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private ComponentScopeHolder savedStateHandleHolder;
    /**
     * Ensures the injector runs only once per activity instance, even if inject() is called again.
     */
    private boolean injected = false;

    Hilt_ResetPasswordActivity() {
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
        // The holder is only set for a GeneratedComponentManager application. Otherwise it stays null, which
        // onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            // The holder is retained only when isReleased() is true, so a still-held holder is
            // left as it is.
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Rechecked inside the lock so concurrent first calls create exactly one
                    // manager.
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
     * Overridable hook. componentManager() calls it only while no manager exists yet, so it runs
     * once per instance.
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
            // Set before injecting, so an exception from the injector is not retried. The
            // component must implement ResetPasswordActivity_GeneratedInjector and this must be a
            // ResetPasswordActivity, or a ClassCastException follows.
            injected = true;
            ((ResetPasswordActivity_GeneratedInjector) generatedComponent()).injectResetPasswordActivity(((ResetPasswordActivity) UnsafeCasts.unsafeCast(this)));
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
