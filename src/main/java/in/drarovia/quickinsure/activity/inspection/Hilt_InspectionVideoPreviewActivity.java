/*
 * Handles dependency injection for InspectionVideoPreviewActivity over BaseActivity. A
 * context-available listener added in the constructor calls inject(). inject() fetches the
 * activity component from a lazily created component manager and gives the activity to
 * InspectionVideoPreviewActivity_GeneratedInjector. The base onCreate dispatches that listener, so
 * injection is done before the holder setup that follows it. A saved-state holder from the same
 * manager is retained in onCreate and released in the public onDestroy. View models come from
 * Hilt's wrapper around the inherited factory.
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

public abstract class Hilt_InspectionVideoPreviewActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Lock object for creating componentManager exactly once.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so an unsynchronised read returns either null or a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionVideoPreviewActivity() {
        // The listener has to be registered before onCreate, so it is added here.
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
    // With any application that is not a GeneratedComponentManager, the holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
    savedStateHandleHolder = componentManager().savedStateHolder();
    // Only a released holder is retained, using the current creation extras, so a holder already
    // retained is not retained twice.
    if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
    }
    }
    }

    public final ActivityComponentManager componentManager() {
        // The outer check avoids synchronising on later calls; the inner one prevents two threads
        // from each creating a manager.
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
     * Called at most once per instance; overriding it changes which manager is used.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Records that injection has run, so inject() acts only once.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Set before the injector is called, so a nested call does not inject again.
            injected = true;
            InspectionVideoPreviewActivity_GeneratedInjector
            injector = (InspectionVideoPreviewActivity_GeneratedInjector) generatedComponent();
            InspectionVideoPreviewActivity
            inspectionVideoPreviewActivity = (InspectionVideoPreviewActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionVideoPreviewActivity(inspectionVideoPreviewActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // By this point the listener fired inside super.onCreate, so injection has been done.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // View models that Hilt does not handle fall back to the superclass factory.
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
