package in.drarovia.quickinsure.activity.index;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.WebSocketActivityV2;

/**
 * Base for SingleTodoActivity. It injects fields once through a context-available listener and
 * keeps a saved-state holder from onCreate until onDestroy.
 */
public abstract class Hilt_SingleTodoActivity extends WebSocketActivityV2 implements kb.c_2 {
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager() never sees a partly built manager.
     */
    private volatile ib.a_2 componentManager;


    Hilt_SingleTodoActivity() {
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
    // If the application is not a kb.b_2, the holder stays null and onDestroy skips it.
    if (getApplication() instanceof kb.b_2) {
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.b()) {
            savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
        }
    }
    }

    /**
     * Double-checked locking creates at most one manager per activity, and later calls take no
     * lock.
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
            // Set before injecting so a repeated call cannot inject twice.
            injected = true;
            SingleTodoActivity_GeneratedInjector
            injector = (SingleTodoActivity_GeneratedInjector) generatedComponent();
            SingleTodoActivity
            singleTodoActivity = (SingleTodoActivity) kb.e_2.a(this);
            injector.injectSingleTodoActivity(singleTodoActivity);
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
