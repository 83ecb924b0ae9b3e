/*
 * Adds dependency injection to InspectionQuestionActivity over BaseActivity. It is
 * package-private, so only code in this package can subclass it. A listener registered during
 * construction runs inject() once the context is available. inject() resolves the activity
 * component through a lazily created manager and hands the activity to
 * InspectionQuestionActivity_GeneratedInjector. After the base onCreate, a saved-state holder from
 * that manager is retained, and onDestroy, which is public here, releases it.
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

abstract class Hilt_InspectionQuestionActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Object locked while componentManager() creates the manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked check in componentManager() never returns a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionQuestionActivity() {
        // The listener is in place before onCreate, so injection completes within super.onCreate.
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
    // A non-GeneratedComponentManager application leaves the holder null, and onDestroy then skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
        savedStateHandleHolder = componentManager().savedStateHolder();
        // Retained with the current creation extras only when the holder is in the released state.
        if (savedStateHandleHolder.isReleased()) {
            savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
        }
    }
    }

    public final ActivityComponentManager componentManager() {
        // Once set, the manager is returned without locking; the second test inside the lock stops
        // duplicate creation.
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
     * Called once per instance; a subclass can override it to return its own manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Becomes true on the first inject(), which makes any later call a no-op.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Flipping the flag first stops a nested call from injecting a second time.
            injected = true;
            InspectionQuestionActivity_GeneratedInjector
            injector = (InspectionQuestionActivity_GeneratedInjector) generatedComponent();
            InspectionQuestionActivity
            inspectionQuestionActivity = (InspectionQuestionActivity) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionQuestionActivity(inspectionQuestionActivity);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Called after super.onCreate, when injection has already occurred.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // The inherited factory is kept as the fallback for view models that Hilt does not
            // provide.
            return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.release();
        }
        }
        }
