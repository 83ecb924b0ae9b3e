package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import kb.c_2;
import kb.d_2;
import kb.e_2;

/**
 * Base dialog fragment that sets up the Hilt component and injects {@link ConfirmationDialog}.
 */
public abstract class BaseInjectFragment extends DialogFragment
        implements c_2 {

    private ContextWrapper contextWrapper;

    // When set, getContext keeps returning the wrapper even after the super context is gone.
    private boolean contextInitialized;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager
     * written by another thread.
     */
    private volatile ib.f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(); this flag turns every call after the first into a
     * no-op.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.dialogs can extend it.
     */
    BaseInjectFragment() {
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    ib.f_2.b(
                            /*superContext=*/ super.getContext(), /*baseFragment=*/ this);
            contextInitialized = eb.a_2.a(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final ib.f_2 getComponentManager() {
        // Double-checked locking: after the first creation no lock is taken. The second check
        // stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ib.f_2 createComponentManager() {
        return new ib.f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a repeated onAttach during the injection does not inject
            // again.
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((ConfirmationDialog) e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no super context, and nothing is returned unless
        // contextInitialized allows the stored wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        // The wrapper is built once, from the first non-null super context, and reused after that.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hb.a_2.b(
                /*owner=*/ this,
                /*delegateFactory=*/ super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone of the default inflater, so views inflated by this
        // fragment get the context from ib.f_2.c.
        return layoutInflater.cloneInContext(
                ib.f_2.c(
                        /*superLayoutInflater=*/ layoutInflater,
                        /*baseFragment=*/ this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before initContext, so it compares the wrapper from an earlier attach with the new
        // activity. On the first attach contextWrapper is null and the check passes.
        d_2.c(
                contextWrapper == null
                        || ib.f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }
}
