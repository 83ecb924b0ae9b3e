/*
 * Binds a LinearLayout row holding an ImageView with id image and a TextView with id text. bind
 * checks image first and throws a NullPointerException naming the first id it cannot find. inflate
 * inflates icon_text and then binds it, attaching the row to the parent first when asked.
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

public final class IconTextBinding {
    private final LinearLayout rootView;

    public final ImageView image;

    public final TextView text;

    private IconTextBinding(final LinearLayout rootView, final ImageView image,
            final TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static IconTextBinding bind(final View rootView) {

        // Set before each lookup, so the throw names image when both views are absent, and text
        // only when image was found.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
            if (text != null) {
                return new IconTextBinding((LinearLayout) rootView, image, text);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Unlike the other inflate helpers, this one has no parent-less overload; a null parent is
     * allowed only when attachToParent is false.
     */
    public static IconTextBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Passing attachToRoot false keeps the returned view the row itself; the parent only
        // supplies LayoutParams, and addView below does the attaching.
        var rootView = inflater.inflate(R.layout.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }
}
