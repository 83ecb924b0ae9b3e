/*
 * Binds the R.layout.read screen, rooted at a RelativeLayout, to a RecyclerView, a
 * SwipeRefreshLayout and three nested bindings for included layouts. inflate builds the tree and
 * calls bind. bind checks R.id.toolbar, R.id.header, R.id.list_read, R.id.refresh and R.id.more in
 * that order, wrapping each included view in its own binding once it is known to exist. The first
 * absent id stops the sequence and is named in the thrown exception.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class ScreenBinding {
    private final RelativeLayout root;

    public final EmptyStateBinding toolbarBinding;

    /**
     * Built by ListItemBinding.bind from the view at R.id.header.
     */
    public final ListItemBinding headerBinding;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built from R.id.more, whereas ListBinding5 uses R.id.content; both wrap their view in an
     * IncludedLayoutBinding.
     */
    public final IncludedLayoutBinding contentBinding;

    private ScreenBinding(RelativeLayout root, EmptyStateBinding toolbarBinding,
            ListItemBinding headerBinding, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefreshLayout, IncludedLayoutBinding contentBinding) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentBinding = contentBinding;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Same inflate pattern as the other bindings: attach is false, then a manual addView that
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenBinding bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Created before the remaining lookups run, so if a later id is missing, this nested
            // binding is built and then dropped along with the rest.
            EmptyStateBinding toolbarBinding = EmptyStateBinding.bind(toolbar);

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ListItemBinding headerBinding = ListItemBinding.bind(header);

            id = R.id.list_read;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.more;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            IncludedLayoutBinding contentBinding = IncludedLayoutBinding.bind(content);

            // Reached only when all five lookups succeeded; a rootView that is not a
            // RelativeLayout throws ClassCastException here.
            return new ScreenBinding((RelativeLayout) rootView, toolbarBinding, headerBinding,
                    recyclerView, swipeRefreshLayout, contentBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
