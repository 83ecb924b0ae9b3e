package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.activity.BaseActivity;

/**
 * Base for InspectionQuestionActivity. Fields are injected once via a context-available listener,
 * and a saved-state holder lives from onCreate to onDestroy.
 */
abstract class Hilt_InspectionQuestionActivity extends BaseActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked read in componentManager() never sees a half-built manager.
     */
    private volatile ib.a_2 componentManager;


    Hilt_InspectionQuestionActivity() {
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
    // A non-kb.b_2 application leaves the holder null, and onDestroy then skips it.
    if (getApplication() instanceof kb.b_2) {
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }
    }

    /**
     * Only the first caller creates the manager, and the rest reuse it without locking.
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
            // Set first so re-entry cannot inject again.
            injected = true;
            InspectionQuestionActivity_GeneratedInjector
            injector = (InspectionQuestionActivity_GeneratedInjector) generatedComponent();
            InspectionQuestionActivity
            inspectionQuestionActivity = (InspectionQuestionActivity) kb.e_2.a(this);
            injector.injectInspectionQuestionActivity(inspectionQuestionActivity);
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
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
        }
        }
