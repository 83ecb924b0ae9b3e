package in.drarovia.quickinsure.fragment.profile;

import di.ChangePasswordFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.f_2;

import kb.c_2;
import kb.d_2;
import kb.e_2;

public abstract class BaseProfileFragment extends Fragment implements c_2 {
    private boolean injected;
    private ContextWrapper contextWrapper;

    private volatile f_2 componentManager;

    private final Object componentLock = new Object();
    private boolean injectedFlag = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    BaseProfileFragment() {}

    private void injectIfNeeded() {
        // Runs once: later attaches keep the first wrapper and injected value even if the context
        // differs.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            injected = eb.a_2.a(super.getContext());
        }
    }

    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (injectedFlag) {
            return;
        }
        // Set before injecting, so the two onAttach overloads and repeated attaches inject once; a
        // throwing injection is not retried.
        injectedFlag = true;
        ((ChangePasswordFragmentInjector) generatedComponent()).injectFragment((ChangePasswordFragment) e_2.a(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when detached and the first attach recorded injected as false.
        if (super.getContext() == null && !injected) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(
                f_2.c(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;
        // Holds when no wrapper exists yet or the wrapper unwraps to this same activity;
        // reattaching to another activity fails it.
        d_2.c(
                wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        injectFragment();
    }
}
