package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Refresh list with header binding.
 */
public final class RefreshListWithHeaderBinding {
    /**
     * Holds the same view that was passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Header include.
     */
    public final EmptyStateBinding headerInclude;

    /**
     * Empty state include.
     */
    public final RelativeItemBinding emptyStateInclude;

    /**
     * Recycler view.
     */
    public final RecyclerView recyclerView;

    /**
     * Refresh layout.
     */
    public final SwipeRefreshLayout refreshLayout;

    private RefreshListWithHeaderBinding(
            ConstraintLayout rootView,
            EmptyStateBinding headerInclude,
            RelativeItemBinding emptyStateInclude,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.emptyStateInclude = emptyStateInclude;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static RefreshListWithHeaderBinding bind(View view) {
        // Two included layouts are bound before the list views. An exception inside either nested
        // bind propagates before the later IDs are checked.
        int id = 2131428523;
        View refreshListWithHeaderView = ViewBindings.findChildViewById(view, id);
        if (refreshListWithHeaderView != null) {
            // headerInclude is built by EmptyStateBinding.bind, whatever the field name suggests.
            EmptyStateBinding headerInclude = EmptyStateBinding.bind(refreshListWithHeaderView);
            id = 2131428762;
            View recyclerViewWithEmptyStateView = ViewBindings.findChildViewById(view, id);
            if (recyclerViewWithEmptyStateView != null) {
                // RelativeItemBinding.bind casts its argument to ConstraintLayout and requires
                // five children. The view under this ID must therefore be a ConstraintLayout
                // holding them, or that call throws.
                RelativeItemBinding emptyStateInclude = RelativeItemBinding.bind(recyclerViewWithEmptyStateView);
                id = 2131430094;
                // A null reference casts to null, so a missing list still reaches the missing-view
                // error below.
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = 2131430548;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        return new RefreshListWithHeaderBinding((ConstraintLayout) view,
                                headerInclude,
                                emptyStateInclude,
                                recyclerView,
                                swipeRefreshLayout
                        );
                    }
                }
            }
        }

        // id holds the ID whose lookup returned null. For example, it is 2131430548 when the
        // refresh layout is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the view with parent.
     *
     * @param layoutInflater       the layout inflater to utilize
     * @param viewGroup            the parent view group
     * @param shouldAttachToParent whether to attach or not
     * @return an instance of the newly created binding
     */
    public static RefreshListWithHeaderBinding inflateWithParent(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean shouldAttachToParent
    ) {
        // This class has no parameterless inflate, so callers pass a parent or null explicitly.
        // With attachToRoot false, the inflated root is what reaches bind.
        View view = layoutInflater.inflate(2131624371, viewGroup, false);
        if (shouldAttachToParent) {
            // viewGroup must be non-null whenever shouldAttachToParent is true.
            viewGroup.addView(view);
        }

        return RefreshListWithHeaderBinding.bind(view);
    }

    /**
     * Gets the root view.
     *
     * @return the root view as {@link ConstraintLayout}
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
