/*
 * Inflates or wraps a vertical list layout and exposes its included header, its RecyclerView and
 * its root. inflate builds the view tree and delegates to bind. bind finds the header and the list
 * by id, binds the header through its own binding class, and reuses the root as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListBinding2 {
    private final LinearLayout rootView;

    public final EmptyStateBinding header;

    public final RecyclerView recyclerView;

    /**
     * The same LinearLayout object as rootView, so getRoot() and container are interchangeable.
     */
    public final LinearLayout container;

    private ListBinding2(@NonNull LinearLayout rootView,
                         @NonNull EmptyStateBinding header, @NonNull RecyclerView recyclerView,
                         @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind receives the new root. parent must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        View root = inflater.inflate(2131624108, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding2 bind(@NonNull View rootView) {
        // A missing view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = 2131428523;
            View header_2_l = ViewBindings.findChildViewById(rootView, id);
            if (header_2_l == null) {
                break missingId;
            }
            // The header is bound only after its view is found. A failure inside
            // EmptyStateBinding.bind is not caught here, because only break statements reach the
            // error path.
            EmptyStateBinding header = EmptyStateBinding.bind(header_2_l);

            id = 2131428790;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is taken by cast, with no lookup, so this step cannot leave the block. A
            // root that is not a LinearLayout throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new ListBinding2((LinearLayout) rootView, header, recyclerView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
