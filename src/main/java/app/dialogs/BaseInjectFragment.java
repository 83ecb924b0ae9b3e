/*
 * Base dialog fragment that builds a per-fragment dependency component and injects it into itself
 * once it attaches. On attach, initContext wraps the host context through
 * FragmentComponentManager, and inject then asks generatedComponent() for a ComponentInjector.
 * That call goes through componentManager(), which creates the manager lazily under a lock. The
 * wrapped context is then what getContext and the layout inflater hand out. The concrete subclass
 * must be a ConfirmationDialog, because inject casts this to that type.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.FragmentContextFix;

/**
 * Base dialog fragment that sets up the Hilt component and injects {@link ConfirmationDialog}.
 */
public abstract class BaseInjectFragment extends DialogFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Built once by initContext and never reset, so later calls reuse the same wrapper even after
     * a re-attach.
     */
    private ContextWrapper contextWrapper;

    // When set, getContext keeps returning the wrapper even after the super context is gone.
    private boolean contextInitialized;
    /**
     * The field is volatile so that the unlocked null check in componentManager() sees a fully
     * built manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), and this flag makes the second call a no-op, so
     * injection happens at most once per instance.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in app.dialogs can extend this base.
     */
    BaseInjectFragment() {
    }

    /**
     * After the first call the null check turns this into a no-op. contextInitialized is therefore
     * read from the super context only once, at first attach.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.wrapContext(
                            /*superContext=*/ super.getContext(), /*baseFragment=*/ this);
            contextInitialized = FragmentContextFix.isGetContextFixEnabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it lazily on first use.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: most calls return from the unlocked check, and only the first
        // one or few contend for componentLock.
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
     * Subclasses can override this to supply another manager. It runs at most once, inside the
     * lock in componentManager().
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Throws if the runtime object is not a ConfirmationDialog or the component is not a
     * ComponentInjector.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((ConfirmationDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless the fix flag was captured as true. In that case
        // it keeps returning the old wrapper.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed as the delegate, so ViewModels resolve through
        // DefaultViewModelFactories with the inherited factory behind it.
        return DefaultViewModelFactories.getFragmentFactory(
                /*owner=*/ this,
                /*delegateFactory=*/ super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // One attach can reach both onAttach overloads. The null check in initContext and the
        // injected flag make the second pass do nothing.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone of the default inflater, so views inflated by this
        // fragment get the context from FragmentComponentManager.c.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.wrapInflater(
                        /*superLayoutInflater=*/ layoutInflater,
                        /*baseFragment=*/ this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a fragment that already has a wrapper is attached to a different activity,
        // which would otherwise leave the wrapper tied to the old one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.unwrapActivityContext(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        inject();
    }
}
