package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Refresh list binding.
 */
public final class RefreshListBinding {
    /**
     * Holds the same view that was passed to bind, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Included bar.
     */
    public final IncludedLayoutBinding includedBar;

    /**
     * Recycler view.
     */
    public final RecyclerView recyclerView;

    /**
     * Refresh layout.
     */
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListBinding(
            CoordinatorLayout rootView, IncludedLayoutBinding includedBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.includedBar = includedBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static RefreshListBinding bind(View view) {
        int id = 2131429053;
        // The include is found by its ID and handed to IncludedLayoutBinding.bind. Any exception
        // from that call propagates before the remaining IDs are checked.
        View refreshListWithLayoutView = ViewBindings.findChildViewById(view, id);
        if (refreshListWithLayoutView != null) {
            IncludedLayoutBinding includedLayoutBinding = IncludedLayoutBinding.bind(refreshListWithLayoutView);
            id = 2131430094;
            // Casting before the null check still works, because a null reference casts to null
            // and so still reaches the missing-view error. A view of a different type throws
            // ClassCastException here instead.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = 2131430548;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    return new RefreshListBinding(
                            (CoordinatorLayout) view,
                            includedLayoutBinding,
                            recyclerView,
                            swipeRefreshLayout
                    );
                }
            }
        }

        // id holds the last ID looked up, which is the one that returned null. For example, if the
        // list is absent, it is 2131430094.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the view.
     *
     * @param layoutInflater the layout inflater to utilize
     * @return an instance of the newly created binding
     */
    public static RefreshListBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_ attributes are not applied at inflation time.
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates the view with parent.
     *
     * @param layoutInflater       the layout inflater to utilize
     * @param viewGroup            the parent view group
     * @param shouldAttachToParent whether to attach or not
     * @return an instance of the newly created binding
     */
    public static RefreshListBinding inflateWithParent(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParent
    ) {
        // Because attachToRoot is false, this returns the inflated root, not viewGroup. Attaching
        // happens afterwards, and only when requested.
        View view = layoutInflater.inflate(2131623991, viewGroup, false);
        if (shouldAttachToParent) {
            // viewGroup must be non-null whenever shouldAttachToParent is true.
            viewGroup.addView(view);
        }

        return RefreshListBinding.bind(view);
    }

    /**
     * Gets the root view.
     *
     * @return the root view as {@link CoordinatorLayout}
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
