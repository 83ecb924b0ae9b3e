/*
 * Binds the recycler_list layout: a RelativeLayout root holding a content view wrapped in
 * EmptyStateBinding and a RecyclerView with id list. bind checks content first, builds the nested
 * binding, then checks list, and throws a NullPointerException naming whichever id is missing
 * first.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding6 {
    private final RelativeLayout rootView;

    public final EmptyStateBinding innerBinding;

    /**
     * layout is the root itself, so layout and getRoot return the same object.
     */
    public final RelativeLayout layout;

    public final RecyclerView listView;

    private RecyclerListBinding6(final RelativeLayout rootView, final EmptyStateBinding content,
            final RelativeLayout layout, final RecyclerView list) {
        this.rootView = rootView;
        this.innerBinding = content;
        this.layout = layout;
        this.listView = list;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerListBinding6 bind(final View rootView) {

        int id = R.id.content;
        View content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            // Built as soon as content is found; any exception from EmptyStateBinding.bind leaves
            // bind before list is looked up.
            EmptyStateBinding binding = EmptyStateBinding.bind(content);

            // The root is cast here, before list is checked, so a root that is not a
            // RelativeLayout throws ClassCastException even when list is missing.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
            if (list != null) {
                return new RecyclerListBinding6((RelativeLayout) rootView, binding, layout, list);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerListBinding6 inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot false keeps the returned view the list root; when attachToParent is true,
        // parent must be non-null for addView.
        var rootView = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
