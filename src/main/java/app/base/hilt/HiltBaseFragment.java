/*
 * Base fragment that supplies a wrapped context, a wrapped layout inflater and one-time dependency
 * injection. Either onAttach overload builds the context wrapper and then calls injectOnce.
 * injectOnce gets the component through generatedComponent and componentManager, then injects this
 * fragment. getContext, onGetLayoutInflater and the view-model factory all go through
 * FragmentComponentManager helpers, so each sees the wrapper cached at attach.
 */
package app.base.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import fragment.FragmentContextFix;

import componentmanager.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import in.drarovia.quickinsure.base.BaseFragment;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Only assigned together with the wrapper; while true, getContext returns the cached wrapper
     * even when the base context is null.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManager sees an instance fully published by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.wrapContext(super.getContext(), this);
            this.disableGetContextFix = FragmentContextFix.isGetContextFixEnabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: createComponentManager runs at most once per fragment, and later
     * calls skip the lock.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a repeat onAttach or an inject that throws never injects again.
        // The casts throw ClassCastException unless the component implements ComponentInjector and
        // this instance is a DynamicProductFragment.
        this.injected = true;
        ((ComponentInjector) generatedComponent()).inject((DynamicProductFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Without a base context and with the flag unset, null is returned rather than wrapping a
        // null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning into the wrapped context lets views inflated by this fragment see that context.
        return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity than the cached wrapper holds fails this check; a
        // first attach has no wrapper yet and passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapActivityContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
