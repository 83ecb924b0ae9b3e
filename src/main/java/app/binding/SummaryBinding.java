/*
 * Binds a vertical summary layout that holds four TextViews and a nested footer layout. Instances
 * are built only from an existing view through bind, since this class has no inflate. bind
 * searches for the five children in order and stops at the first missing one with a
 * NullPointerException naming its id resource. Otherwise it casts the root to LinearLayout and
 * passes everything to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: LinearLayout with four TextViews and a nested LinearLayout
 */
public final class SummaryBinding {

    /**
     * The view bind received, cast to LinearLayout after all five lookups succeeded.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Only bind calls this, after all five children were found, so none of the fields is null.
     */
    private SummaryBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView valueText,
            @NonNull TextView titleText,
            @NonNull TextView footerText,
            @NonNull LinearLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    /**
     * Each id is set before its search. If titleText is missing after subtitleText and valueText
     * were found, the break leaves id on titleText's id, and footerText and footerLayout are never
     * searched.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        missingId: {
            id = 2131428367;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131428382;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = 2131428450;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131428451;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = 2131430834;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Cast only after every lookup, so a root of another type throws a ClassCastException
            // rather than the missing-view message.
            LinearLayout root = (LinearLayout) rootView;

            return new SummaryBinding(
                    root,
                    subtitleText,
                    valueText,
                    titleText,
                    footerText,
                    footerLayout
            );
        }
        // Reached only by a break; getResourceName throws Resources.NotFoundException if the id is
        // not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
