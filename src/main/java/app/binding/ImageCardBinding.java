/*
 * Binds a CardView root to a title text, an image view and a subtitle text, throwing with the name
 * of the first of those IDs not found under the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class ImageCardBinding {
    private final CardView root;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;

    private ImageCardBinding(CardView root, TextView titleText, ImageView icon, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
    }

    public CardView getRoot() {
        return this.root;
    }

    public static ImageCardBinding bind(View view) {
        // i is updated before each lookup, so the failure message below reports the missing view's
        // ID name.
        int i = 2131430165;
        TextView textView = ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = 2131430998;
            ImageView imageView = ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = 2131431063;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // Argument order matters here: the two TextViews share a type, so swapping
                    // them would compile but mislabel the title and the subtitle.
                    return new ImageCardBinding((CardView) view, textView, imageView, textView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
