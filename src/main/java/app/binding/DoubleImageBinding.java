/*
 * Wraps a RelativeLayout that holds two ImageViews, found by the ids image_view1 and image_view2,
 * and exposes each image under two field names. bind looks the ids up in order and throws on the
 * first one it cannot find, so any binding it returns has both images set.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class DoubleImageBinding {
    private final RelativeLayout rootView;

    public final ImageView imageView1;

    public final ImageView imageView2;

    /**
     * The two images under the names that the inspection thumbnail adapter reads: the upload
     * badge (imageView1) and the thumbnail (imageView2).
     */
    public final ImageView firstImage;

    public final ImageView secondImage;

    private DoubleImageBinding(final RelativeLayout rootView, final ImageView imageView1,
            final ImageView imageView2) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        // firstImage and secondImage hold the very same ImageView objects as imageView1 and
        // imageView2, so a change made through either name shows through the other.
        this.firstImage = imageView1;
        this.secondImage = imageView2;
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static DoubleImageBinding bind(final View rootView) {

        // id tracks the lookup in progress, so the error below names the first view not found;
        // with image_view1 present and image_view2 absent, id is R.id.image_view2 when the throw
        // runs.
        int id = R.id.image_view1;
        ImageView imageView1 = ViewBindings.findChildViewById(rootView, R.id.image_view1);
        if (imageView1 != null) {
            id = R.id.image_view2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, R.id.image_view2);
            if (imageView2 != null) {
                return new DoubleImageBinding((RelativeLayout) rootView, imageView1, imageView2);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
