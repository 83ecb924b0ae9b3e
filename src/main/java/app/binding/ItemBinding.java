/*
 * Wraps the views of the R.layout.listitem layout, whose root is a LinearLayout: a divider, two
 * image views and a title. A caller can inflate the layout through inflate, which then calls bind,
 * or call bind on a view inflated elsewhere; both routes end in the same id checks.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding {
    private final LinearLayout root;

    public final View divider;

    public final ImageView iconStart;

    public final TextView titleText;

    /**
     * Bound from R.id.standard_bottom_sheet, which the layout must declare on an ImageView.
     */
    public final ImageView iconEnd;

    private ItemBinding(LinearLayout root, View divider, ImageView iconStart, TextView titleText,
            ImageView iconEnd) {
        this.root = root;
        this.divider = divider;
        this.iconStart = iconStart;
        this.titleText = titleText;
        this.iconEnd = iconEnd;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false, then adds the view by hand only when asked.
        // parent is still passed so the inflater can build layout params from it. With
        // attachToParent true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        // A failed lookup leaves its id in "id" for the error message below.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView iconStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.standard_bottom_sheet;
            ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }

            return new ItemBinding((LinearLayout) rootView, divider, iconStart, titleText,
                    iconEnd);
        }
        // Example: a listitem layout without R.id.title passes the first two lookups, then stops
        // with id left at R.id.title, and the message names id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
