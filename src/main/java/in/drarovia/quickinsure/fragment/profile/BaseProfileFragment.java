/*
 * Attaches a dependency-injection component to a fragment. On attach, it wraps the host context
 * with the component manager, then injects the fragment once through that component. The component
 * manager is built lazily under a lock and shared by generatedComponent. getContext and the layout
 * inflater hand out the wrapped context. Injection casts the fragment to ChangePasswordFragment,
 * so only that subclass can pass through it.
 */
package in.drarovia.quickinsure.fragment.profile;

import di.ChangePasswordFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.FragmentContextFix;

public abstract class BaseProfileFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Despite its name, this field holds whether the getContext fix is enabled, read once when the
     * wrapper is made.
     */
    private boolean injected;
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * This flag makes injection run once, even though both onAttach overloads call injectFragment.
     */
    private boolean injectedFlag = false;

    BaseProfileFragment() {}

    private void injectIfNeeded() {
        // The wrapper is created on the first attach only. Later calls reuse it, so the fix flag
        // is also read just once.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.wrapContext(super.getContext(), this);
            injected = FragmentContextFix.isGetContextFixEnabled(super.getContext());
        }
    }

    /**
     * Double-checked locking on the volatile field, with a dedicated lock object, builds the
     * manager at most once even under concurrent calls.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager. It is called at most once, under
     * componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (injectedFlag) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call returns early instead of
        // injecting twice.
        injectedFlag = true;
        ((ChangePasswordFragmentInjector) generatedComponent()).injectFragment((ChangePasswordFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null. With the fix flag false, this returns null.
        // With it true, it returns the wrapper kept from the earlier attach, since injectIfNeeded
        // then does nothing.
        if (super.getContext() == null && !injected) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed through DefaultViewModelFactories so view models can come
        // from the injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set before injectIfNeeded wraps
        // it.
        super.onAttach(context);
        injectIfNeeded();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapped context, so views inflated for this fragment see
        // the component context.
        return localInflater.cloneInContext(
                FragmentComponentManager.wrapInflater(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // A re-attach is allowed only when the kept wrapper belongs to the same activity.
        // Otherwise checkState fails with the message below.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.unwrapActivityContext(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        injectFragment();
    }
}
