/*
 * Binds the screen_coordinator layout: a CoordinatorLayout root with a button, a FrameLayout with
 * id content_frame, and three included views wrapped in their own bindings (EmptyStateBinding for
 * content, AppBarRadioBinding for nav_bar, TabsBinding for tabs). bind checks ids in the order
 * button, content, content_frame, nav_bar, tabs, and builds each nested binding as soon as its
 * include is found. The first absent id ends bind with a NullPointerException naming it. inflate
 * and inflateWithParent inflate the layout and then bind it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

public final class ScreenCoordinatorBinding {
    private final CoordinatorLayout rootView;

    public final AppCompatButton actionButton;

    public final EmptyStateBinding content;

    public final FrameLayout frameLayout;

    /**
     * Built from the view with id nav_bar, passed to the constructor as navBar.
     */
    public final AppBarRadioBinding footerBinding;

    public final TabsBinding tabs;

    private ScreenCoordinatorBinding(final CoordinatorLayout rootView, final AppCompatButton button,
            final EmptyStateBinding content, final FrameLayout contentLayout,
            final AppBarRadioBinding navBar, final TabsBinding tabs) {
        this.rootView = rootView;
        this.actionButton = button;
        this.content = content;
        this.frameLayout = contentLayout;
        this.footerBinding = navBar;
        this.tabs = tabs;
    }

    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    public static ScreenCoordinatorBinding bind(final View rootView) {

        // id follows each lookup; if button, content and content_frame exist but nav_bar does not,
        // the error names nav_bar.
        int id = R.id.button;
        AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content != null) {
                // Nested binds run in lookup order, so an exception from EmptyStateBinding.bind
                // escapes before content_frame, nav_bar or tabs are checked.
                EmptyStateBinding binding = EmptyStateBinding.bind(content);

                id = R.id.content_frame;
                FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_frame);
                if (contentLayout != null) {
                    id = R.id.nav_bar;
                    View navBar = ViewBindings.findChildViewById(rootView, R.id.nav_bar);
                    if (navBar != null) {
                        AppBarRadioBinding binding2 = AppBarRadioBinding.bind(navBar);

                        id = R.id.tabs;
                        View tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
                        if (tabs != null) {
                            TabsBinding binding3 = TabsBinding.bind(tabs);

                            // Reached only after all five lookups and all three nested binds
                            // succeed; the root must be a CoordinatorLayout or the cast throws
                            // ClassCastException.
                            return new ScreenCoordinatorBinding((CoordinatorLayout) rootView, button,
                                    binding, contentLayout, binding2, binding3);
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScreenCoordinatorBinding inflate(final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ScreenCoordinatorBinding inflateWithParent(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The parent, which may be null, only supplies LayoutParams; attaching is done below, so
        // with attachToParent true, parent must be non-null and the view stays attached even if
        // bind throws.
        var rootView = inflater.inflate(R.layout.screen_coordinator, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
