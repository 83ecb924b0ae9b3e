package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import componentmanager.f_2;

import kb.c_2;
import kb.d_2;
import kb.e_2;

/**
 * Dialog fragment that wraps its context once, builds its component manager lazily and injects on
 * attach.
 */
public abstract class HiltBaseFragment extends DialogFragment implements c_2
{
    private final Object componentLock = new Object();

    private volatile f_2 componentManager;

    private ContextWrapper injectedContext;

    private boolean contextReady;

    HiltBaseFragment() {
    }

    // Wraps the fragment's context once and reads the get-context flag.
    private void initContext()
    {
        if (injectedContext == null)
        {
            // Wrapping happens once; later calls keep the first wrapper and flag.
            injectedContext = f_2.b(super.getContext(), this);
            contextReady = eb.a_2.a(super.getContext());
        }
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // createComponentManager runs at most once per instance.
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

    private boolean injected = false;

    protected void inject() {
        // Both onAttach overloads call this, so the flag makes it run once.
        if (!injected) {
            injected = true;
            ((SelectionListener) generatedComponent()).onSelected((MobileNumberDialog) e_2.a(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext()
    {
        // Before attach, returns null unless the flag was set on an earlier attach.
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
        return hb.a_2
                .b(this, super.getDefaultViewModelProviderFactory());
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
        // Clones the inflater into the wrapped context, so views inflated here see it.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Rejects attaching to an activity other than the one the wrapped context came from.
        d_2.c(injectedContext == null
                        || f_2.d(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }
}
