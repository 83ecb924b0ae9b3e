/*
 * Supplies dependency injection for InspectionDocumentsUploadActivity above BaseToolbarActivity.
 * During construction it registers a listener that calls inject() once a context exists. inject()
 * reads the activity component from a lazily built component manager and passes the activity to
 * InspectionDocumentsUploadActivity_GeneratedInjector, at most once per instance. Once the base
 * onCreate has returned, a saved-state holder from the same manager is retained. That holder is
 * released in onDestroy. The default ViewModel factory is replaced by Hilt's wrapper around the
 * inherited one.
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

public abstract class Hilt_InspectionDocumentsUploadActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
    /**
     * Lock held only while the component manager is being created.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that a thread skipping the lock never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionDocumentsUploadActivity() {
        // Adding the listener here guarantees it is registered before the lifecycle reaches
        // onCreate.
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
    // The holder is only set up for a GeneratedComponentManager application, and it stays null otherwise.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().savedStateHolder();
        // Retains the holder with the default creation extras only when it is released; a holder
        // already retained is left unchanged.
        if (savedStateHandleHolder.isReleased()) {
            savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
        }
    }
    }

    public final ActivityComponentManager componentManager() {
        // The outer test avoids locking on later calls; the inner test prevents a second manager
        // when two threads race past the first.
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
     * Invoked once per instance by componentManager(); subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Once true, inject() returns without calling the injector again.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // The flag is flipped before injection, so a nested call cannot inject twice.
            injected = true;
            // Fails with ClassCastException unless the component implements
            // InspectionDocumentsUploadActivity_GeneratedInjector.
            InspectionDocumentsUploadActivity_GeneratedInjector
            injector = (InspectionDocumentsUploadActivity_GeneratedInjector) generatedComponent();
            // The cast holds only if this object is an InspectionDocumentsUploadActivity.
            InspectionDocumentsUploadActivity
            inspectionDocumentsUploadActivity = (InspectionDocumentsUploadActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionDocumentsUploadActivity(inspectionDocumentsUploadActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // The holder is set up after super.onCreate, when injection has already taken place.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // Hilt's factory creates the view models it knows and defers the rest to the inherited
            // factory.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        // A null holder means none was created in onCreate, so there is nothing to release.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
        }
        }
