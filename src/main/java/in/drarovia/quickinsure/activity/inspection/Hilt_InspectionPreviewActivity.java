package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Base for InspectionPreviewActivity. It injects fields once from a context-available listener and
 * holds a saved-state holder between onCreate and onDestroy.
 */
public abstract class Hilt_InspectionPreviewActivity extends BaseToolbarActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile because the first null check in componentManager() takes no lock.
     */
    private volatile ib.a_2 componentManager;


    Hilt_InspectionPreviewActivity() {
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
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }
    }

    /**
     * Double-checked locking yields one manager per activity.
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
            // Guards against injecting the same instance twice.
            injected = true;
            InspectionPreviewActivity_GeneratedInjector
            injector = (InspectionPreviewActivity_GeneratedInjector) generatedComponent();
            InspectionPreviewActivity
            inspectionPreviewActivity = (InspectionPreviewActivity) kb.e_2.a(this);
            injector.injectInspectionPreviewActivity(inspectionPreviewActivity);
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
