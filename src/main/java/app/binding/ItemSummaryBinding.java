/*
 * Binds the four required child views of a FrameLayout-rooted summary item, two text views, a
 * LinearLayout and an AppCompatTextView, into final fields, and throws NullPointerException with
 * the first missing resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding {
    public final LinearLayout contentLayout;
    public final AppCompatTextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;
    private final FrameLayout rootView;

    private ItemSummaryBinding(
            FrameLayout rootView,
            TextView titleText,
            TextView subtitleText,
            LinearLayout contentLayout,
            AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    /**
     * The last view is cast to AppCompatTextView, which is narrower than TextView, so a plain
     * TextView under that ID passes the null check but fails the cast with ClassCastException.
     */
    public static ItemSummaryBinding bind(View rootView) {
        int missingId = 2131428253;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131428253);
        if (textView != null) {
            missingId = 2131429387;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131429387);
            if (textView2 != null) {
                missingId = 2131430525;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131430525);
                if (linearLayout != null) {
                    missingId = 2131430526;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131430526);
                    if (appCompatTextView != null) {
                        // The root here is cast to FrameLayout rather than LinearLayout, and only
                        // after every child has been found.
                        return new ItemSummaryBinding((FrameLayout) rootView, textView, textView2, linearLayout, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
