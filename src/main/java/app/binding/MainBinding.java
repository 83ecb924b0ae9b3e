/*
 * Binds the R.layout.main screen, rooted at a CoordinatorLayout, to a RecyclerView, a
 * SwipeRefreshLayout and two nested bindings for included layouts. inflate builds the tree and
 * calls bind. bind looks up R.id.list, R.id.toolbar, R.id.content_main and R.id.refresh in that
 * order and throws at the first one that is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class MainBinding {
    private final CoordinatorLayout root;

    public final RecyclerView recyclerView;

    /**
     * Built by EmptyStateBinding.bind from the view at R.id.toolbar; callers reach that included
     * layout's views through this object.
     */
    public final EmptyStateBinding toolbarBinding;

    /**
     * Built by IncludedLayoutBinding.bind from R.id.content_main; ListBinding5 and ScreenBinding
     * build the same binding type from other ids.
     */
    public final IncludedLayoutBinding contentBinding;

    public final SwipeRefreshLayout swipeRefreshLayout;

    private MainBinding(CoordinatorLayout root, RecyclerView recyclerView,
            EmptyStateBinding toolbarBinding, IncludedLayoutBinding contentBinding,
            SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.contentBinding = contentBinding;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater take layout params from
        // the parent without adding the view; addView below attaches it only on request.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainBinding bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Null-checked as a raw view before nesting, so a missing toolbar include is reported
            // as id/toolbar by the throw.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            EmptyStateBinding toolbarBinding = EmptyStateBinding.bind(toolbar);

            id = R.id.content_main;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            IncludedLayoutBinding contentBinding = IncludedLayoutBinding.bind(content);

            id = R.id.refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new MainBinding((CoordinatorLayout) rootView, recyclerView, toolbarBinding,
                    contentBinding, swipeRefreshLayout);
        }
        // Example: if the list and toolbar are present but R.id.content_main is absent, id still
        // holds content_main when the block breaks, and the message ends in id/content_main.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
