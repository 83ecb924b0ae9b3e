/*
 * Creates a fragment's Hilt component on the first call to generatedComponent and caches it in a
 * volatile field guarded by double-checked locking. Creation requires the fragment to be attached
 * to a host that is a GeneratedComponentManager, runs the onComponentCreated hook, then builds the
 * component through a FragmentEntryPoint taken from that host. Static helpers wrap a context or
 * inflater in a FragmentContextWrapper bound to the fragment and unwrap contexts back to an
 * Activity.
 */
package componentmanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public class FragmentComponentManager implements GeneratedComponentManager {

    private final Object lock = new Object();

  private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The null check must come first: the message argument of the next check calls getClass on the
     * host, which is evaluated before checkState runs and would throw on a null host.
     */
    private Object createComponent() {
        Preconditions.checkNotNull(
                fragment.getHost(),
                "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(
                fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());

        onComponentCreated(fragment);
        FragmentEntryPoint fragmentEntryPoint =
                EntryPoints.get(fragment.getHost(), FragmentEntryPoint.class);

        return fragmentEntryPoint.fragmentComponentBuilder().fragment(fragment).build();
    }
    public static ContextWrapper wrapContext(final Context contextToWrap, final Fragment fragment) {
        return new FragmentContextWrapper(contextToWrap, fragment);
    }

    public static ContextWrapper wrapInflater(final LayoutInflater inflater, final Fragment fragment) {
        return new FragmentContextWrapper(inflater, fragment);
    }

    /**
     * Walks getBaseContext through ContextWrapper layers and stops at the first Activity or
     * non-wrapper; for a FragmentContextWrapper around an Activity it returns that Activity, and a
     * chain with no Activity yields its innermost base.
     */
    public static final Context unwrapActivityContext(Context context) {
        Context target = context;
        while (target instanceof ContextWrapper && !(target instanceof Activity)) {
            target = ((ContextWrapper) target).getBaseContext();
        }
        return target;
    }

    /**
     * Hook for subclasses, called after the host checks pass and before the component is built;
     * does nothing by default.
     */
    protected void onComponentCreated(Fragment fragment) {}

    @Override
    public Object generatedComponent() {
      
        // Double check locking
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    /**
     * An entry point on the fragment's host that provides the fragment component builder.
     */
    public interface FragmentEntryPoint {
        FragmentComponentBuilder fragmentComponentBuilder();
    }
}
