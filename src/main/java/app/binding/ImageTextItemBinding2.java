/*
 * Binds a ConstraintLayout item holding an image, a title, a content LinearLayout and a divider,
 * all found by id in bind. Lookups run in the order image_view, title_view, content_layout,
 * divider_view, and the first one that is absent ends bind with a NullPointerException naming that
 * id. inflate inflates image_text_item, optionally adds it to the parent, then calls bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding2 {
    private final ConstraintLayout rootView;

    public final ImageView imageView;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    /**
     * Typed only as View, so whatever widget carries divider_view is accepted.
     */
    public final View dividerView;

    /**
     * The constructor takes the title before the content layout, which is not the field order;
     * bind passes its arguments in parameter order, and the parameter name parentLayout is stored
     * in contentLayout.
     */
    private ImageTextItemBinding2(final ConstraintLayout rootView, final ImageView imageView,
            final TextView titleView, final LinearLayout parentLayout, final View dividerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentLayout = parentLayout;
        this.dividerView = dividerView;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ImageTextItemBinding2 bind(final View rootView) {

        // id follows each lookup; if image_view and title_view exist but content_layout does not,
        // the error names content_layout.
        int id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView != null) {
            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.title_view);
            if (titleView != null) {
                id = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
                if (contentLayout != null) {
                    id = R.id.divider_view;
                    View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
                    if (dividerView != null) {
                        // The cast requires the item root to be a ConstraintLayout; any other type
                        // throws ClassCastException once all four views are found.
                        return new ImageTextItemBinding2((ConstraintLayout) rootView, imageView,
                                titleView, contentLayout, dividerView);
                    }
                }
            }

        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextItemBinding2 inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies LayoutParams here; if attachToParent is true, parent must be
        // non-null for addView.
        var rootView = inflater.inflate(R.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
