/*
 * Binds the swipe_list layout, a RelativeLayout root with a title, a RecyclerView, a panel, a
 * SwipeRefreshLayout and two included sections wrapped as EmptyStateBinding and
 * ProgressOverlayBinding. inflate hands the root to bind, which resolves children in order and
 * builds the nested bindings as it goes. The constructor then fills two extra fields as aliases of
 * existing ones, so one instance exposes the header and the title under two names each.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding {
    private final RelativeLayout rootView;

    public final TextView title;

    public final EmptyStateBinding header;

    /**
     * Not a child but the root itself, cast in bind, so container and getRootView() are the same
     * object.
     */
    public final RelativeLayout container;

    public final RecyclerView list;

    public final LinearLayout panel;

    /**
     * Holds a ProgressOverlayBinding built from the view under empty_state.
     */
    public final ProgressOverlayBinding emptyState;

    public final SwipeRefreshLayout refreshLayout;

    /** The header under the name that the health quotation list reads. */
    public final EmptyStateBinding emptyView;

    /** The title text, shown in place of the list for critical illness plans. */
    public final TextView criticalIllnessView;

    private SwipeListBinding(RelativeLayout rootView, TextView title,
            EmptyStateBinding header, RelativeLayout container, RecyclerView list,
            LinearLayout panel, ProgressOverlayBinding emptyState,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.title = title;
        this.header = header;
        this.container = container;
        this.list = list;
        this.panel = panel;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        // No separate lookup backs these two fields. emptyView and criticalIllnessView point at
        // the header binding and title view already stored, so anything done through one name is
        // seen through the other.
        this.emptyView = header;
        this.criticalIllnessView = title;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SwipeListBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            EmptyStateBinding binding_header = EmptyStateBinding.bind(header);

            // This cast runs after title and header are found. A root that is not a RelativeLayout
            // fails here with ClassCastException, before list is checked.
            RelativeLayout container = (RelativeLayout) view;

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = ViewBindings.findChildViewById(view, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.empty_state;
            View emptyState = ViewBindings.findChildViewById(view, id);
            if (emptyState == null) {
                break missingId;
            }
            // The null check above guarantees ProgressOverlayBinding.bind never receives null, and
            // anything it throws propagates out of this method.
            ProgressOverlayBinding binding_emptyState = ProgressOverlayBinding.bind(emptyState);

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new SwipeListBinding((RelativeLayout) view, title, binding_header, container,
                    list, panel, binding_emptyState, refreshLayout);
        }
        // Example: if title, header and list resolve but panel does not, the message names panel.
        // EmptyStateBinding.bind has already run once, and its result is dropped.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, then added only when asked. attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
