package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.activity.BaseActivity;

/**
 * Base for InspectionVideoPreviewActivity. Injection runs once from a context-available listener,
 * and a saved-state holder is kept from onCreate to onDestroy.
 */
public abstract class Hilt_InspectionVideoPreviewActivity extends BaseActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check never observes a partly built manager.
     */
    private volatile ib.a_2 componentManager;


    Hilt_InspectionVideoPreviewActivity() {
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
    // With any application that is not a kb.b_2, the holder stays null.
    if (getApplication() instanceof kb.b_2) {
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
    }
    }

    /**
     * The manager is created lazily under componentManagerLock, and at most once.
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
            // Set first so the body runs at most once per instance.
            injected = true;
            InspectionVideoPreviewActivity_GeneratedInjector
            injector = (InspectionVideoPreviewActivity_GeneratedInjector) generatedComponent();
            InspectionVideoPreviewActivity
            inspectionVideoPreviewActivity = (InspectionVideoPreviewActivity) kb.e_2.a(this);
            injector.injectInspectionVideoPreviewActivity(inspectionVideoPreviewActivity);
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
        public void onDestroy() {
            super.onDestroy();
        // Null when the application is not a kb.b_2, so nothing is released.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
        }
        }
