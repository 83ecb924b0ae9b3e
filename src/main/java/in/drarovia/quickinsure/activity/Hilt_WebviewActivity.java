/*
 * Gives WebviewActivity its dependency injection. A component manager is created lazily, guarded
 * by double-checked locking, and supplies the generated component. That component is cast to the
 * activity's injector interface and injects the fields once a context becomes available. The
 * constructor registers that callback. onCreate takes the saved-state holder from the same manager
 * and retains it if it was released, and onDestroy releases it. The view-model factory wraps the
 * superclass default.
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

abstract class Hilt_WebviewActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile, so that a thread doing the unlocked null check at componentManager() sees a fully
     * assigned manager.
     */
    private volatile ActivityComponentManager componentManager;
    // Guards access to the componentManager.
    private final Object componentManagerLock = new Object();

    private ComponentScopeHolder savedStateHandleHolder;

    /**
     * The outer check skips locking once a manager exists. The inner check, under the lock, stops
     * two racing threads from each building one.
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

    /**
     * Overridable hook that componentManager() calls at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in to be wrapped by the factory built from this
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Makes inject() idempotent, so repeated context callbacks or explicit calls inject only once.
     */
    private boolean injected = false;

    private void _initHiltInternal() {
        // Injects as soon as the activity is attached to a context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Injects the dependencies of the WebviewActivity, only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Requires the generated component to implement WebviewActivity_GeneratedInjector,
            // otherwise this cast throws ClassCastException.
            WebviewActivity_GeneratedInjector activityGeneratedInjector = ((WebviewActivity_GeneratedInjector) generatedComponent());
            // Holds only when the runtime object is a WebviewActivity, which is the concrete
            // subclass of this base.
            WebviewActivity activity =
                (WebviewActivity) UnsafeCasts.unsafeCast(
                    this);
            activityGeneratedInjector.injectWebviewActivity(activity);
        }
    }

    Hilt_WebviewActivity() {
        super();
        // Registering in the constructor puts the listener in place before the activity gets a
        // context.
        _initHiltInternal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the superclass onCreate. The holder it stores lives until onDestroy releases
        // it.
        initSavedStateHandleHolder();
    }
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      // Null when the application is not a GeneratedComponentManager, because initSavedStateHandleHolder then never
      // assigns it.
      if (savedStateHandleHolder != null) {
          savedStateHandleHolder.release();
      }
    }

    private void initSavedStateHandleHolder() {
        // Only applications implementing GeneratedComponentManager get a holder; otherwise the field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            // Only a released holder is retained, so a holder that is already retained is not
            // retained a second time.
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
            }
        }
    }
    
}
