package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

/**
 * Only AppLinkHandler may extend this, since inject() casts this to that type.
 */
public abstract class Hilt_AppLinkHandler extends androidx.appcompat.app.AppCompatActivity implements kb.c_2 {
    private volatile ib.a_2 componentManager;

    private g_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_AppLinkHandler() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener runs inject() once the context exists, inside super.onCreate and before
        // subclass code that follows it.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ib.a_2 componentManager() {
        // Double-checked: the volatile read skips the lock once the manager exists, and the lock
        // prevents building two.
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first turns later calls, including reentrant ones, into no-ops.
            injected = true;
            ((AppLinkHandler_GeneratedInjector) generatedComponent()).injectAppLinkHandler((AppLinkHandler) kb.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point injection has already run.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
