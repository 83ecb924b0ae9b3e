/*
 * Binds the R.layout.words layout, rooted at a RelativeLayout, to a button, a LinearLayout, a
 * RecyclerView, a NestedScrollView and a nested IncludedLayoutBinding. inflate creates the view
 * tree and forwards it to bind. bind checks each id in turn and either returns a fully populated
 * instance or throws, naming the first missing id. The included layout at R.id.content is handed
 * to IncludedLayoutBinding.bind, so its inner views are reached through contentBinding rather than
 * through this class.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListBinding5 {
    private final RelativeLayout root;

    public final AppCompatButton button;

    public final LinearLayout linearLayout;

    public final RecyclerView recyclerView;

    public final NestedScrollView nestedScrollView;

    /**
     * Wraps the view at R.id.content; it is built only after that view has passed the null check
     * in bind.
     */
    public final IncludedLayoutBinding contentBinding;

    private ListBinding5(RelativeLayout root, AppCompatButton button, LinearLayout linearLayout,
            RecyclerView recyclerView, NestedScrollView nestedScrollView,
            IncludedLayoutBinding contentBinding) {
        this.root = root;
        this.button = button;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.contentBinding = contentBinding;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ListBinding5 inflate(LayoutInflater inflater) {
        // One-argument form with no parent and no attaching; with a null parent the inflater
        // ignores layout_ attributes on the layout's root element.
        return inflate(inflater, null, false);
    }

    public static ListBinding5 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here; the manual addView below does the attaching, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBinding5 bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        missingId: {
            id = R.id.button;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.lyt_news_;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.list_news;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.content;
            // Kept as a plain View so that a missing include is reported through the id path below
            // instead of reaching the nested bind.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            IncludedLayoutBinding contentBinding = IncludedLayoutBinding.bind(content);

            // The RelativeLayout cast of rootView throws ClassCastException if bind is given a
            // root of another type.
            return new ListBinding5((RelativeLayout) rootView, button, linearLayout, recyclerView,
                    nestedScrollView, contentBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
