package in.drarovia.quickinsure.activity.inspection;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.activity.BaseActivity;

/**
 * Base for InspectionCoverFlowSummaryActivity. It injects fields once via a context-available
 * listener and holds a saved-state holder from onCreate to onDestroy.
 */
abstract class Hilt_InspectionCoverFlowSummaryActivity extends BaseActivity implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile, as the null check in componentManager() runs outside the lock.
     */
    private volatile ib.a_2 componentManager;


    Hilt_InspectionCoverFlowSummaryActivity() {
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
     * Creates the manager on first use under componentManagerLock, and later calls skip the lock.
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
        // This flag makes inject() run its body at most once per instance.
        if (!injected) {
            injected = true;
            InspectionCoverFlowSummaryActivity_GeneratedInjector
            injector = (InspectionCoverFlowSummaryActivity_GeneratedInjector) generatedComponent();
            InspectionCoverFlowSummaryActivity
            inspectionCoverFlowSummaryActivity = (InspectionCoverFlowSummaryActivity) kb.e_2.a(this);
            injector.injectInspectionCoverFlowSummaryActivity(inspectionCoverFlowSummaryActivity);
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
