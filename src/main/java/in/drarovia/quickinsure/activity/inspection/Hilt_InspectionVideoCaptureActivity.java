/*
 * Brings dependency injection to InspectionVideoCaptureActivity over BaseToolbarActivity. The
 * constructor adds a listener so that inject() runs once the activity's context becomes available.
 * inject() asks componentManager() for the activity component, creating the manager on first use
 * under a lock. It then passes the activity to InspectionVideoCaptureActivity_GeneratedInjector a
 * single time. The saved-state holder from the same manager is retained after the base onCreate,
 * and onDestroy releases it.
 */
package in.drarovia.quickinsure.activity.inspection;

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

public abstract class Hilt_InspectionVideoCaptureActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Guards the one-time creation of the component manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a non-null value seen without the lock is fully initialised.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionVideoCaptureActivity() {
        // Registering at construction guarantees injection before super.onCreate finishes.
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

    private ComponentScopeHolder savedStateHandleHolder;
    private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
        // This is reached only for a GeneratedComponentManager application, and otherwise the holder remains null.
        savedStateHandleHolder = componentManager().savedStateHolder();
        // Retains the holder with the default creation extras only if it is released; otherwise it
        // is left as is.
        if (savedStateHandleHolder.isReleased()) {
            savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
        }
    }
    }

    public final ActivityComponentManager componentManager() {
        // The fast path skips the lock after creation; the check under the lock keeps two threads
        // from building two managers.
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
     * Reached at most once per instance; subclasses may override it to provide another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Ensures the injector is applied only once per instance.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a re-entrant inject() returns straight away.
            injected = true;
            InspectionVideoCaptureActivity_GeneratedInjector
            injector = (InspectionVideoCaptureActivity_GeneratedInjector) generatedComponent();
            InspectionVideoCaptureActivity
            inspectionVideoCaptureActivity = (InspectionVideoCaptureActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionVideoCaptureActivity(inspectionVideoCaptureActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The listener has already injected during super.onCreate, so the holder comes after
            // injection.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt supplies the view models it knows, and the inherited factory serves all others.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Runs only when onCreate created a holder.
            savedStateHandleHolder.release();
        }
        }
        }
