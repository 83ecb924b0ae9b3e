/*
 * Wraps a card layout's view tree in an object that holds typed references to its root
 * ConstraintLayout and nine child views. inflate builds the tree from a fixed layout resource and
 * passes it to bind. bind looks up each child by ID and casts it to its expected type. It then
 * either returns the filled holder or throws, naming the first ID it could not find. Every
 * reference is final, so callers read the public fields instead of searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. When bind returns, all ten
 * references are set and non-null.
 */
public final class CardItemBinding8 {
    /**
     * Private and exposed through getRoot. Its type comes from the cast in bind, so bind accepts
     * only a root that is a ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final View divider;

    public final ImageView iconView;

    public final LinearLayout detailsRow;

    public final TextView titleView;

    public final LinearLayout leftSection;

    public final LinearLayout rightSection;

    public final TextView subtitleView;

    public final TextView captionView;

    public final View bottomDivider;

    private CardItemBinding8(ConstraintLayout root, View divider, ImageView iconView,
            LinearLayout detailsRow, TextView titleView, LinearLayout leftSection,
            LinearLayout rightSection, TextView subtitleView, TextView captionView,
            View bottomDivider) {
        this.root = root;
        this.divider = divider;
        this.iconView = iconView;
        this.detailsRow = detailsRow;
        this.titleView = titleView;
        this.leftSection = leftSection;
        this.rightSection = rightSection;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.bottomDivider = bottomDivider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot set to false, so the parent supplies layout parameters but the
     * inflater does not add the view. The view is then added by hand only when attachToParent is
     * true, so parent must be non-null in that case.
     */
    public static CardItemBinding8 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131624545, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardItemBinding8 bind(View rootView) {
        // Each required child view is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = 2131427691;
            View divider = ViewBindings.findChildViewById(rootView, id);
            // A null result ends the lookups at once. id keeps this value when control falls
            // through to the exception at the end.
            if (divider == null) {
                break missingId;
            }

            id = 2131427910;
            // If a view with this ID exists but is not an ImageView, the cast throws
            // ClassCastException instead of the NullPointerException below.
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131428004;
            LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsRow == null) {
                break missingId;
            }

            id = 2131428005;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131428260;
            LinearLayout leftSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftSection == null) {
                break missingId;
            }

            id = 2131429412;
            LinearLayout rightSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightSection == null) {
                break missingId;
            }

            id = 2131429413;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131429414;
            TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131430827;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast fails the same way if
            // the given root is not a ConstraintLayout.
            return new CardItemBinding8((ConstraintLayout) rootView, divider, iconView, detailsRow,
                    titleView, leftSection, rightSection, subtitleView, captionView, bottomDivider);
        }
        // Turns the numeric ID of the failed lookup into its resource name for the message. For
        // example, if divider and iconView are found but detailsRow is not, id is 2131428004 here
        // and that ID's name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
