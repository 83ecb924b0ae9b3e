/*
 * Binds a RelativeLayout root that holds an included empty-state sub-layout and a RecyclerView;
 * inflate creates the layout without the inflater attaching it, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding {
    private final RelativeLayout root;
    public final EmptyStateBinding innerLayout;
    public final RelativeLayout contentLayout;
    public final RecyclerView list;

    private RecyclerContainerBinding(RelativeLayout root, EmptyStateBinding innerLayout, RelativeLayout contentLayout, RecyclerView list) {
        this.root = root;
        this.innerLayout = innerLayout;
        this.contentLayout = contentLayout;
        this.list = list;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    public static RecyclerContainerBinding bind(View view) {
        int i = 2131428522;
        View innerView = ViewBindings.findChildViewById(view, i);
        if (innerView != null) {
            EmptyStateBinding bind = EmptyStateBinding.bind(innerView);
            // The root is cast before the list lookup and reused as both root and contentLayout,
            // so those two fields name the same view.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            int listId = 2131430096;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, listId);
            if (recyclerView != null) {
                return new RecyclerContainerBinding(relativeLayout, bind, relativeLayout, recyclerView);
            }
            // Copying listId into i makes the error below name the list's ID; without it the
            // message would name the included view, which was found.
            i = listId;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RecyclerContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params; attaching happens through addView, which needs
        // a non-null parent when attachToParent is true.
        View inflate = inflater.inflate(2131624339, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
