/*
 * Binds a RelativeLayout root holding an action button, an included toolbar sub-layout, an image
 * and a RecyclerView. Both inflate overloads end in bind, which resolves the children in a fixed
 * order and throws at the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerHeaderBinding {
    private final RelativeLayout root;
    public final Button actionButton;
    public final ToolbarBinding headerBinding;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    private RecyclerHeaderBinding(RelativeLayout root, Button actionButton, ToolbarBinding headerBinding, ImageView imageView, RecyclerView recyclerView) {
        this.root = root;
        this.actionButton = actionButton;
        this.headerBinding = headerBinding;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public RelativeLayout getRoot() {
        return this.root;
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is created detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the view is attached below only if
        // asked, and parent must then be non-null.
        View inflate = inflater.inflate(2131624037, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    public static RecyclerHeaderBinding bind(View view) {
        int i = 2131427747;
        Button button = ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = 2131428762;
            // The include's root is only checked for presence here; building its fields is left to
            // ToolbarBinding.bind.
            View headerView = ViewBindings.findChildViewById(view, i);
            if (headerView != null) {
                ToolbarBinding bind = ToolbarBinding.bind(headerView);
                i = 2131428870;
                ImageView imageView = ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = 2131430088;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        return new RecyclerHeaderBinding((RelativeLayout) view, button, bind, imageView, recyclerView);
                    }
                }
            }
        }
        // i holds the ID of the failed lookup, which is turned into its resource name for the
        // NullPointerException message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
