/*
 * Adds dependency injection to InspectionCameraActivityV2 on top of CameraActivity's
 * camera-permission flow. A listener added in the constructor calls inject() when the context
 * becomes available. inject() takes the activity component from a lazily built component manager
 * and passes the activity to InspectionCameraActivityV2_GeneratedInjector. The listener fires
 * during the base onCreate, so injection is done before CameraActivity runs initializeBinding and
 * checkPermission. After super.onCreate, the saved-state holder is retained, and onDestroy
 * releases it.
 */
package in.drarovia.quickinsure.activity.inspection;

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

public abstract class Hilt_InspectionCameraActivityV2 extends CameraActivity implements GeneratedComponentManagerHolder {
    /**
     * Lock object used only by componentManager() while the manager is created.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, so a non-null value read outside the lock refers to a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;


    Hilt_InspectionCameraActivityV2() {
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
    // The holder is set only for a GeneratedComponentManager application; otherwise it stays null
    // and onDestroy skips the release.
    if (getApplication() instanceof GeneratedComponentManager) {
    savedStateHandleHolder = componentManager().savedStateHolder();
    // The holder is retained only when it is in the released state.
    if (savedStateHandleHolder.isReleased()) {
        savedStateHandleHolder.retain(getDefaultViewModelCreationExtras());
    }
    }
    }

    public final ActivityComponentManager componentManager() {
        // The first null test avoids locking once the manager exists, and the second, under the
        // lock, keeps two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        /**
         * Plain flag set on the first inject(); later calls do nothing.
         */
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // InspectionCameraActivityV2_GeneratedInjector.
            InspectionCameraActivityV2_GeneratedInjector
            injector = (InspectionCameraActivityV2_GeneratedInjector) generatedComponent();
            // Holds at run time only when this object is an InspectionCameraActivityV2.
            InspectionCameraActivityV2
            inspectionCameraActivityV2 = (InspectionCameraActivityV2) UnsafeCasts.unsafeCast(this);
            injector.injectInspectionCameraActivityV2(inspectionCameraActivityV2);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            // Injection already happened while super.onCreate ran, including before
            // hasPermissions() could be called.
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            // View models known to Hilt come from its factory; all others fall back to the
            // superclass factory.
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
