package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import componentmanager.g_2;

import in.drarovia.quickinsure.base.WebSocketActivityV2;

/**
 * inject() casts this to CheckPolicyPaymentStatus, so only that class should extend this one.
 */
public abstract class Hilt_CheckPolicyPaymentStatus extends WebSocketActivityV2 implements kb.c_2 {
    private volatile ib.a_2 componentManager;

    private g_2 savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CheckPolicyPaymentStatus() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fires during super.onCreate, so injected fields are ready before
        // CheckPolicyPaymentStatus runs its own onCreate code.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application does not implement kb.b_2, the holder is never assigned and stays
        // null.
        if (getApplication() instanceof kb.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ib.a_2 componentManager() {
        // With the volatile field and the lock, concurrent first calls still create a single
        // manager, and later calls skip locking.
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
        // The superclass factory is passed in and wrapped, not discarded.
        return hb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Marked first, so a second or reentrant call returns without injecting again.
        if (!injected) {
            injected = true;
            ((CheckPolicyPaymentStatus_GeneratedInjector) generatedComponent()).injectCheckPolicyPaymentStatus((CheckPolicyPaymentStatus) kb.e_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
