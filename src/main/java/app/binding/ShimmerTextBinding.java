/*
 * Binds R.layout.shimmer_text, whose root is a ShimmerFrameLayout, to a nested CardItemBinding2
 * for the view under R.id.view_header and an AppCompatTextView found by R.id.view_title. Only the
 * three-argument inflate is offered, so callers pass a parent or null explicitly; it hands the
 * inflated root to bind, which throws naming the first missing ID.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ShimmerTextBinding {
    private final ShimmerFrameLayout rootView;

    public final CardItemBinding2 header;

    public final AppCompatTextView title;

    private ShimmerTextBinding(ShimmerFrameLayout rootView, CardItemBinding2 header, AppCompatTextView title) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
    }

    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static ShimmerTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shimmer_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShimmerTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.view_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // The header's own binding is built before view_title is looked up, so whatever
                // checks CardItemBinding2.bind makes run first.
                CardItemBinding2 binding_header = CardItemBinding2.bind(header);
                id = R.id.view_title;
                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root is cast to ShimmerFrameLayout only here, after both lookups
                    // succeeded.
                    return new ShimmerTextBinding((ShimmerFrameLayout) rootView, binding_header, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
