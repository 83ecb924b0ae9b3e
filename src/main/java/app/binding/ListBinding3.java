/*
 * Binds a CoordinatorLayout screen that holds a RecyclerView, a SwipeRefreshLayout and two
 * included children, wrapped in EmptyStateBinding and IncludedLayoutBinding. inflate creates the
 * layout and hands it to bind, which either finds all four children or throws, naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class ListBinding3 {
    private final CoordinatorLayout rootView0;

    public final EmptyStateBinding appBar;

    public final IncludedLayoutBinding contentMain;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    private ListBinding3(CoordinatorLayout rootView0, EmptyStateBinding appBar,
            IncludedLayoutBinding contentMain, RecyclerView recyclerView,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView0 = rootView0;
        this.appBar = appBar;
        this.contentMain = contentMain;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Lookups run in a fixed order, each only after the previous one passed its null check. Each
     * included view is wrapped right after it is found, before the next lookup runs. id always
     * holds the ID currently being tried, so the exception names the first child that is absent.
     */
    public static ListBinding3 bind(View rootView) {
        int id = 2131428523;
        View appBar = ViewBindings.findChildViewById(rootView, 2131428523);
        if (appBar != null) {
            EmptyStateBinding binding0 = EmptyStateBinding.bind(appBar);
            id = 2131429053;
            View contentMain = ViewBindings.findChildViewById(rootView, 2131429053);
            if (contentMain != null) {
                IncludedLayoutBinding binding1 = IncludedLayoutBinding.bind(contentMain);
                id = 2131430094;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131430094);
                if (recyclerView != null) {
                    id = 2131430548;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, 2131430548);
                    if (swipeRefresh != null) {
                        return new ListBinding3((CoordinatorLayout) rootView, binding0, binding1, recyclerView, swipeRefresh);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attaching, so layout_ attributes on the layout's root are not
     * turned into layout params, and the caller must place getRoot() into a view tree.
     */
    public static ListBinding3 inflate(LayoutInflater inflater) {
        return ListBinding3.inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and then added with addView, so attachToParent true requires a
     * non-null parent.
     */
    public static ListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root0 = inflater.inflate(2131624111, parent, false);
        if (attachToParent) {
            parent.addView(root0);
        }
        return ListBinding3.bind(root0);
    }

    public CoordinatorLayout getRoot() {
        return rootView0;
    }
}
