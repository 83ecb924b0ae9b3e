/*
 * Provides dependency injection for InspectionPreviewActivity as an abstract layer over
 * BaseToolbarActivity. The constructor adds a context-available listener whose only job is to call
 * inject(). inject() takes the activity component from a component manager created on first use
 * and gives the activity to InspectionPreviewActivity_GeneratedInjector. A saved-state holder from
 * the same manager is retained after super.onCreate and released in onDestroy. View models are
 * created through Hilt's wrapper over the inherited factory.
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

public abstract class Hilt_InspectionPreviewActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Monitor guarding creation of componentManager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so an unlocked non-null read sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionPreviewActivity() {
        // Registered at construction so that injection is done before super.onCreate returns.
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
    // For an application that is not a GeneratedComponentManager, the holder stays null and
    // onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().savedStateHolder();
        // Only a released holder is retained again, so a holder already retained is not retained
        // twice.
        if (savedStateHandleHolder.isReleased()) {
            savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
        }
    }
    }

    public final ActivityComponentManager componentManager() {
        // Lock-free once the manager exists; the re-check under the lock keeps racing threads from
        // creating two managers.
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
     * Called once per instance from componentManager(); overriding it swaps the manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Limits injection to one run per instance.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call returns immediately.
            injected = true;
            InspectionPreviewActivity_GeneratedInjector
            injector = (InspectionPreviewActivity_GeneratedInjector) generatedComponent();
            InspectionPreviewActivity
            inspectionPreviewActivity = (InspectionPreviewActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionPreviewActivity(inspectionPreviewActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Follows super.onCreate, during which the listener has already injected.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's factory handles the view models it knows and uses the superclass factory for
            // any other.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
        }
        }
