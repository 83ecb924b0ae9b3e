/*
 * Binds the swipe_list_with_header layout, a RelativeLayout root with a title, a header section
 * wrapped in an EmptyStateBinding, a RecyclerView, a footer panel and a SwipeRefreshLayout, to
 * final fields. inflate builds the root and passes it to bind. bind resolves the five children in
 * order and throws on the first one absent, so a returned binding has no null field.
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

public final class SwipeListWithHeaderBinding {
    private final RelativeLayout rootView;

    public final TextView title;

    public final EmptyStateBinding header;

    public final RecyclerView list;

    /**
     * Filled from R.id.panel, the same id SwipeListBinding uses for its panel field.
     */
    public final LinearLayout footer;

    public final SwipeRefreshLayout refreshLayout;

    private SwipeListWithHeaderBinding(RelativeLayout rootView, TextView title,
            EmptyStateBinding header, RecyclerView list, LinearLayout footer,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.title = title;
        this.header = header;
        this.list = list;
        this.footer = footer;
        this.refreshLayout = refreshLayout;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    public static SwipeListWithHeaderBinding bind(View view) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // The header comes from list_header, not the header id that SwipeListBinding looks up,
            // so this bind needs a list_header child. Because the null check comes first,
            // EmptyStateBinding.bind never receives null.
            id = R.id.list_header;
            View header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }
            EmptyStateBinding binding_header = EmptyStateBinding.bind(header);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout footer = ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all five children were found, so a wrong
            // root type surfaces here as ClassCastException.
            return new SwipeListWithHeaderBinding((RelativeLayout) view, title, binding_header, list, footer, refreshLayout);
        }
        // Example: if title resolves but list_header does not, the message names list_header and
        // EmptyStateBinding.bind is never called.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwipeListWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so parent only supplies layout parameters, then added only when asked.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.swipe_list_with_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
