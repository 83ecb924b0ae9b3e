/*
 * Gathers the six required child views of an info card, three text views, a FrameLayout, a
 * LinearLayout and an ImageView, from an already inflated LinearLayout root into final fields, and
 * throws a NullPointerException that names the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding {
    public final LinearLayout contentContainer;
    public final TextView subtitleText;
    public final FrameLayout mediaContainer;
    public final TextView captionText;
    public final ImageView iconImage;
    public final TextView titleText;
    private final LinearLayout rootView;

    private InfoCardBinding(
            LinearLayout rootView,
            TextView titleText,
            TextView subtitleText,
            TextView captionText,
            FrameLayout mediaContainer,
            LinearLayout contentContainer,
            ImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.mediaContainer = mediaContainer;
        this.contentContainer = contentContainer;
        this.iconImage = iconImage;
    }

    /**
     * Each lookup result is null-checked before the next ID is tried, and missingId is updated
     * ahead of every lookup, so at most one missing view is reported per call even when several
     * are absent.
     */
    public static InfoCardBinding bind(View rootView) {
        int missingId = 2131428429;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428429);
        if (textView != null) {
            missingId = 2131428465;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131428465);
            if (textView2 != null) {
                missingId = 2131430229;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131430229);
                if (textView3 != null) {
                    missingId = 2131430540;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131430540);
                    if (frameLayout != null) {
                        missingId = 2131430541;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131430541);
                        if (linearLayout != null) {
                            missingId = 2131430987;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131430987);
                            if (imageView != null) {
                                // The root is cast to LinearLayout only after all six children are
                                // found, so a root of another type fails with ClassCastException
                                // here; contentContainer is the LinearLayout found by ID, not the
                                // root.
                                return new InfoCardBinding((LinearLayout) rootView, textView, textView2, textView3, frameLayout, linearLayout, imageView);
                            }
                        }
                    }
                }
            }
        }
        // The numeric ID is turned into its resource name only to build this message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
