package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.h0_2;

import in.drarovia.quickinsure.base.BaseFragment;

/**
 * Each attach path wraps the context and injects once; getContext returns the wrapper, not the
 * host context.
 */
public abstract class HiltFragment extends BaseFragment implements kb.c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    private volatile ib.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = ib.f_2.b(super.getContext(), this);
            contextReady = eb.a_2.a(super.getContext());
        }
    }

    public final ib.f_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Override this method if the ComponentManager needs to be created in a different way.
    protected ib.f_2 createComponentManager() {
        return new ib.f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Both onAttach overloads call this and the flag is never cleared, so injection runs
            // at most once per instance.
            injected = true;
            ((TextClickBaseModel) this.generatedComponent()).injectFragment((ApiCallExecutor) kb.e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until the first attach; after it, the wrapper is returned even with no base context
        // whenever contextReady is true.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public h0_2.c_2 getDefaultViewModelProviderFactory() {
        return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clone the inflater so that it inflates with the wrapped context
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                ib.f_2.c(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that was already attached must not be attached to another activity
        ContextWrapper withinActivity = contextWrapper;
        kb.d_2.c(
                withinActivity == null ||
                        ib.f_2.d(withinActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
