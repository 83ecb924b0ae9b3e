package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.BaseToolbarActivity;

/**
 * Base for InspectionDocumentsUploadActivity. Injection happens once from a context-available
 * listener, and a saved-state holder is kept from onCreate to onDestroy.
 */
public abstract class Hilt_InspectionDocumentsUploadActivity extends BaseToolbarActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so a thread skipping the lock still sees a fully built manager.
     */
    private volatile ib.a_2 componentManager;


    /**
     * The constructor registers the listener so injection does not wait for an explicit call.
     */
    Hilt_InspectionDocumentsUploadActivity() {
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
    // The holder is only set up for a kb.b_2 application, and it stays null otherwise.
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
            // Set before injecting so a second call cannot inject twice.
            injected = true;
            InspectionDocumentsUploadActivity_GeneratedInjector
            injector = (InspectionDocumentsUploadActivity_GeneratedInjector) generatedComponent();
            InspectionDocumentsUploadActivity
            inspectionDocumentsUploadActivity = (InspectionDocumentsUploadActivity) kb.e_2.a(this);
            injector.injectInspectionDocumentsUploadActivity(inspectionDocumentsUploadActivity);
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
