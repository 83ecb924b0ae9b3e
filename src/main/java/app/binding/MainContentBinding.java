/*
 * Binds a screen root that holds two included sections and a content layout. Each included section
 * is wrapped in its own binding type. Both inflate forms build the layout and pass its root to
 * bind. bind casts the root first, then finds each section's view by id and hands it to that
 * section's bind before moving on, then finds the content layout. A missing view ends in a
 * NullPointerException naming its id resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: CoordinatorLayout with two included sections and a LinearLayout
 */
public final class MainContentBinding {

    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final CoordinatorLayout contentRoot;

    /**
     * A nested binding rather than a view, so the section's inner views are reached through this
     * object.
     */
    @NonNull
    public final ToolbarSectionBinding toolbarSection;

    @NonNull
    public final NavigationSectionBinding navigationSection;

    @NonNull
    public final LinearLayout contentLayout;

    private MainContentBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull CoordinatorLayout contentRoot,
            @NonNull ToolbarSectionBinding toolbarSection,
            @NonNull NavigationSectionBinding navigationSection,
            @NonNull LinearLayout contentLayout
    ) {
        this.rootLayout = rootLayout;
        this.contentRoot = contentRoot;
        this.toolbarSection = toolbarSection;
        this.navigationSection = navigationSection;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Null parent and no attach: the caller must add getRoot to a container.
     */
    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MainContentBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean shouldAttach
    ) {
        // attachToRoot stays false, so bind receives the layout root, and attaching happens only
        // under shouldAttach, which then requires a non-null viewGroup.
        View view = layoutInflater.inflate(2131624030, viewGroup, false);
        if (shouldAttach) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View rootView) {
        // Unlike the child lookups, this cast runs first, so a root of another type throws a
        // ClassCastException even when every child exists. The result fills both rootLayout and
        // contentRoot.
        CoordinatorLayout root = (CoordinatorLayout) rootView;

        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131428922;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The section is bound as soon as its view is found and before the next id is
            // searched, so an exception thrown by that bind ends this method with its own error
            // rather than the message below.
            ToolbarSectionBinding toolbarBinding = ToolbarSectionBinding.bind(toolbarView);

            id = 2131429313;
            View navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            NavigationSectionBinding navBinding = NavigationSectionBinding.bind(navView);

            id = 2131430372;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new MainContentBinding(
                    root,
                    root, // contentRoot is the same as rootLayout
                    toolbarBinding,
                    navBinding,
                    contentLayout
            );
        }
        // Reached only by a break, with id holding the first of the three ids that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
