/*
 * Wraps a context for one fragment and serves a LayoutInflater cloned into this wrapper, so views
 * inflated through it get the wrapper as their context. The clone is made lazily on the first
 * inflater request and cached, and every other service name goes straight to the base context. A
 * lifecycle observer registered in both constructors drops the fragment and inflater references
 * when the fragment is destroyed.
 */
package componentmanager;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.internal.Preconditions;

final class FragmentContextWrapper extends ContextWrapper {
    private final LifecycleEventObserver observer = new LifecycleEventObserver() {
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                fragment = null;
                baseInflater = null;
                inflater = null;
            }

        }
    };

    private LayoutInflater baseInflater;

    private LayoutInflater inflater;

    private Fragment fragment;

    FragmentContextWrapper(Context base, Fragment fragment) {
        super(Preconditions.checkNotNull(base));
        this.baseInflater = null;
        this.fragment = Preconditions.checkNotNull(fragment);
        fragment.getLifecycle().addObserver(this.observer);
    }

    /**
     * "layout_inflater" is the standard Context.LAYOUT_INFLATER_SERVICE name; after ON_DESTROY
     * clears both inflater fields, a later request fetches and clones a new inflater.
     */
    public Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return getBaseContext().getSystemService(name);
        } else {
            if (this.inflater == null) {
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater)getBaseContext().getSystemService("layout_inflater");
                }

                this.inflater = this.baseInflater.cloneInContext((Context)this);
            }

            return this.inflater;
        }
    }

    /**
     * The base context comes from the given inflater, and that inflater, not the context's own
     * service, is the one cloned later.
     */
    FragmentContextWrapper(LayoutInflater base, Fragment fragment) {
        super(Preconditions.checkNotNull(Preconditions.checkNotNull(base).getContext()));
        this.baseInflater = base;
        this.fragment = Preconditions.checkNotNull(fragment);
        fragment.getLifecycle().addObserver(this.observer);
    }
}
