/*
 * Connects ShopFragment to the dependency graph on top of BaseFragment, so every super call here
 * goes to BaseFragment. Attaching wraps the host context once and injects once via the
 * FragmentGraph of a lazily created FragmentComponentManager. getContext and the inflater then
 * hand out the wrapper, and repeated attach calls leave that state unchanged.
 */
package app.shop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;


import componentmanager.FragmentComponentManager;
import di.FragmentGraph;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.FragmentContextFix;
import in.drarovia.quickinsure.base.BaseFragment;

/**
 * Only ShopFragment may extend this, because inject() casts this to that type. Each attach path wraps
 * the context and injects once; getContext returns the wrapper, not the host context.
 */
public abstract class Hilt_ShopFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built from BaseFragment's context on the first attach. Replacing it later is prevented by
     * the null check in ensureContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentContextFix for the host being wrapped. It decides whether getContext may
     * still return the wrapper once the host is gone.
     */
    private boolean contextReady;
    /**
     * volatile so that the unlocked first check in componentManager is sound when several threads
     * call it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures one injection even though both onAttach overrides call inject.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.wrapContext(super.getContext(), this);
            contextReady = FragmentContextFix.isGetContextFixEnabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Only the thread that still finds null inside the lock creates the manager. Any
                // other thread returns the stored one.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Override this method if the ComponentManager needs to be created in a different way.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentGraph) this.generatedComponent()).injectShopFragment((ShopFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, when the fix flag is off, this returns null instead of a
        // wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // Attaching BaseFragment first makes super.getContext() non-null for the wrapping that
        // follows.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clone the inflater so that it inflates with the wrapped context
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.wrapInflater(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that was already attached must not be attached to another activity
        ContextWrapper withinActivity = contextWrapper;
        // Throws when this fragment is attached to a different activity than the one its wrapper
        // came from. A first attach has no wrapper and passes.
        Preconditions.checkState(
                withinActivity == null ||
                        FragmentComponentManager.unwrapActivityContext(withinActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Injects only if onAttach(Context) has not already done so.
        inject();
    }
}
