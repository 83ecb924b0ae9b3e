package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Base for InspectionCameraActivityV2. Fields are injected once from a context-available listener,
 * and a saved-state holder lives from onCreate to onDestroy.
 */
public abstract class Hilt_InspectionCameraActivityV2 extends CameraActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile because componentManager() reads it outside the lock.
     */
    private volatile ib.a_2 componentManager;


    /**
     * Registering here puts the listener in place before onCreate makes a context available.
     */
    Hilt_InspectionCameraActivityV2() {
        _initHiltInternal();
    }
    private void _initHiltInternal() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private g_2 savedStateHandleHolder;
    private void initSavedStateHandleHolder() {
    // With any other application type the holder stays null.
    if (getApplication() instanceof kb.b_2) {
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
    }
    }

    public final ib.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ib.a_2 createComponentManager() {
        return new ib.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
        private boolean injected = false;

    protected void inject() {
        if (!injected) {
            // Set first so a re-entrant or repeated call does nothing.
            injected = true;
            InspectionCameraActivityV2_GeneratedInjector
            injector = (InspectionCameraActivityV2_GeneratedInjector) generatedComponent();
            InspectionCameraActivityV2
            inspectionCameraActivityV2 = (InspectionCameraActivityV2) kb.e_2.a(this);
            injector.injectInspectionCameraActivityV2(inspectionCameraActivityV2);
        }
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            initSavedStateHandleHolder();
        }

        @Override

        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
        }
        }
