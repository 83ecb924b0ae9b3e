/*
 * A DialogFragment base that wires Hilt injection by hand. It wraps its context with
 * FragmentComponentManager, builds the component manager on first use, and injects once through
 * the generated component on attach. getContext, onGetLayoutInflater and the view-model factory
 * all hand out Hilt-aware versions, so views and view models created from this fragment can reach
 * the component. The package-private constructor limits subclasses to this package.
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

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManagerHolder
{
    private final Object componentLock = new Object();

    /**
     * Marked volatile so the double-checked read in componentManager() sees a fully built manager
     * when another thread created it.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper injectedContext;

    /**
     * Stays false until initContext runs, and getContext uses it to decide whether to return null
     * before attach.
     */
    private boolean contextReady;

    HiltBaseFragment() {
    }

    // Wraps the fragment's context once and reads the get-context flag.
    private void initContext()
    {
        if (injectedContext == null)
        {
            injectedContext = FragmentComponentManager.wrapContext(super.getContext(), this);
            contextReady = FragmentContextFix.isGetContextFixEnabled(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;

    /**
     * The injected flag turns repeat calls into no-ops, since both onAttach overloads call this.
     * The generated component is treated as a SelectionListener and receives this fragment cast to
     * MobileNumberDialog, so a subclass of any other type fails that cast.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SelectionListener) generatedComponent()).onSelected((MobileNumberDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext()
    {
        // Returns null only when the host context is missing and the context-fix flag is off;
        // otherwise the wrapped context is built on demand and returned.
        if (super.getContext() == null && !contextReady)
        {
            return null;
        }
        initContext();
        return injectedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt-wrapped context, so views inflated through it can
        // reach the component.
        return inflater.cloneInContext(FragmentComponentManager.wrapInflater(inflater, this));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fails with the given message if this attach is to a different activity than the one the
        // cached injectedContext was built from.
        Preconditions.checkState(injectedContext == null
                        || FragmentComponentManager.unwrapActivityContext(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }
}
