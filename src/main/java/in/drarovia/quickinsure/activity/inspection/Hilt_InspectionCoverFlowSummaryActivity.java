/*
 * Wires dependency injection into InspectionCoverFlowSummaryActivity over BaseActivity. The class
 * is package-private, so only classes in this package can extend it. A context-available listener
 * set in the constructor triggers inject(). inject() obtains the activity component through
 * componentManager(), which creates the manager once under a lock. It then hands the activity to
 * InspectionCoverFlowSummaryActivity_GeneratedInjector. onCreate retains a saved-state holder from
 * the same manager after the base onCreate, and onDestroy releases it.
 */
package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.activity.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_InspectionCoverFlowSummaryActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Shared monitor for the one-time creation in componentManager().
     */
    private final Object componentManagerLock = new Object();
    /**
     * Created lazily; volatile so the unlocked read in componentManager() sees a completely
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionCoverFlowSummaryActivity() {
        // The listener must exist before onCreate, so it is added during construction.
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
    // The holder is only set up for a GeneratedComponentManager application.
    if (getApplication() instanceof GeneratedComponentManager) {
    savedStateHandleHolder = componentManager().savedStateHolder();
    // A holder already retained is left as is; only a released one is retained again, with the
    // current creation extras.
    if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
    }
    }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: after the first creation, callers return without synchronizing.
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
     * Called at most once per instance; a subclass can override it to return a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Guarantees the injector runs at most once per instance.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Set before the injector runs, so re-entry during injection returns immediately.
            injected = true;
            InspectionCoverFlowSummaryActivity_GeneratedInjector
            injector = (InspectionCoverFlowSummaryActivity_GeneratedInjector) generatedComponent();
            InspectionCoverFlowSummaryActivity
            inspectionCoverFlowSummaryActivity = (InspectionCoverFlowSummaryActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionCoverFlowSummaryActivity(inspectionCoverFlowSummaryActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Runs after super.onCreate, by which point inject() has already been called by the
            // listener.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Wraps the superclass factory so Hilt view models can be created, and other view
            // models still use the original factory.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, so nothing is released.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
        }
        }
