package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Base for InspectionVideoCaptureActivity. It injects fields once through a context-available
 * listener and keeps a saved-state holder from onCreate until onDestroy.
 */
public abstract class Hilt_InspectionVideoCaptureActivity extends BaseToolbarActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile because componentManager() checks it without holding the lock.
     */
    private volatile ib.a_2 componentManager;


    Hilt_InspectionVideoCaptureActivity() {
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
    if (getApplication() instanceof kb.b_2) {
        // This is reached only for a kb.b_2 application, and otherwise the holder remains null.
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }
    }

    /**
     * Double-checked locking allows at most one manager per activity and no lock after the first
     * call.
     */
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
            // Set before the injection so a repeated call is a no-op.
            injected = true;
            InspectionVideoCaptureActivity_GeneratedInjector
            injector = (InspectionVideoCaptureActivity_GeneratedInjector) generatedComponent();
            InspectionVideoCaptureActivity
            inspectionVideoCaptureActivity = (InspectionVideoCaptureActivity) kb.e_2.a(this);
            injector.injectInspectionVideoCaptureActivity(inspectionVideoCaptureActivity);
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
