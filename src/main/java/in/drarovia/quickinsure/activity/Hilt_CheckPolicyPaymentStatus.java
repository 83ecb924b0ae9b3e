/*
 * Provides dependency injection for the policy payment status check activity, layered on
 * WebSocketActivityV2. A listener added in the constructor calls inject() when the context is
 * available. inject() resolves the generated component through a component manager that is created
 * lazily under a lock, and it injects the activity once. onCreate then retains the component's
 * saved-state holder, and onDestroy releases it.
 */
package in.drarovia.quickinsure.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import in.drarovia.quickinsure.base.WebSocketActivityV2;

import androidx.activity.contextaware.OnContextAvailableListener;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentScopeHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckPolicyPaymentStatus extends WebSocketActivityV2 implements GeneratedComponentManagerHolder {
    /**
     * Volatile because the first check in componentManager() reads it outside the synchronized
     * block.
     */
    private volatile ActivityComponentManager componentManager;

    private ComponentScopeHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_CheckPolicyPaymentStatus() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application does not implement GeneratedComponentManager, the holder is never assigned and stays
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().savedStateHolder();
            // A holder that is not released is kept as is, and only a released one is retained
            // again with this activity's default creation extras.
            if (savedStateHandleHolder.isReleased()) {
                savedStateHandleHolder.retain(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The inner null check matters because two threads can both pass the outer one, and only the
     * first to take the lock creates the manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory so Hilt can supply view models, falling back to
        // that factory otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set first, so a repeated call cannot inject twice.
            injected = true;
            ((CheckPolicyPaymentStatus_GeneratedInjector) generatedComponent()).injectCheckPolicyPaymentStatus((CheckPolicyPaymentStatus) UnsafeCasts.unsafeCast(this));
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
            savedStateHandleHolder.release();
        }
    }
}
