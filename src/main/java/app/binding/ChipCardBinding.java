/*
 * Gathers the ten required children of a layout whose root is a CardView into public final fields.
 * The static bind method is the only way to get an instance. It looks up each child by resource ID
 * in a fixed order, casts it, and calls the private constructor once every lookup has succeeded.
 * If a child is absent, bind throws a NullPointerException naming that child's resource, so
 * callers never receive a binding with a null field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import androidx.viewbinding.ViewBindings;

/**
 * Chip card binding.
 */
public final class ChipCardBinding {
    private final CardView rootView;

    /**
     * Primary chip.
     */
    public final Chip primaryChip;

    /**
     * Secondary chip.
     */
    public final Chip secondaryChip;

    /**
     * Icon image.
     */
    public final ImageView iconImage;

    /**
     * Left layout.
     */
    public final LinearLayout leftLayout;

    /**
     * Right layout.
     */
    public final LinearLayout rightLayout;

    /**
     * Title text.
     */
    public final TextView titleText;

    /**
     * Subtitle text.
     */
    public final TextView subtitleText;

    /**
     * Value text.
     */
    public final TextView valueText;

    /**
     * Badge image.
     */
    public final ImageView badgeImage;

    /**
     * Footer text.
     */
    public final TextView footerText;

    /**
     * Private; it only stores the references bind passes in, in declaration order.
     */
    private ChipCardBinding(
            CardView rootView,
            Chip primaryChip,
            Chip secondaryChip,
            ImageView iconImage,
            LinearLayout leftLayout,
            LinearLayout rightLayout,
            TextView titleText,
            TextView subtitleText,
            TextView valueText,
            ImageView badgeImage,
            TextView footerText
    ) {
        this.rootView = rootView;
        this.primaryChip = primaryChip;
        this.secondaryChip = secondaryChip;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
    }

    /**
     * Binds the passed view.
     *
     * @param view the view to work with
     * @return an instance of a newly created binding
     */
    public static ChipCardBinding bind(View view) {
        // id tracks the ID of the current lookup. When a lookup returns null, id stays at that ID,
        // which is what the message after the nested ifs reports.
        int id = 2131427790;
        View primaryChipView = ViewBindings.findChildViewById(view, id);
        if (primaryChipView != null) {
            // The null checks do not guard the casts: a child of another type under this ID throws
            // ClassCastException, not the missing-view error.
            Chip primaryChip = (Chip) primaryChipView;
            id = 2131427795;
            View secondaryChipView = ViewBindings.findChildViewById(view, (id));
            if (secondaryChipView != null) {
                Chip secondaryChip = (Chip) secondaryChipView;
                id = 2131428854;
                View iconImageView = ViewBindings.findChildViewById(view, (id));
                if (iconImageView != null) {
                    ImageView iconImage = (ImageView) iconImageView;
                    id = 2131429243;
                    // Both side containers are required. The right one is looked up only after the
                    // left one is found, so if both are absent only the left one is reported.
                    View leftLayoutView = ViewBindings.findChildViewById(view, (id));
                    if (leftLayoutView != null) {
                        LinearLayout leftLayout = (LinearLayout) leftLayoutView;
                        id = 2131429761;
                        View rightLayoutView = ViewBindings.findChildViewById(view, (id));
                        if (rightLayoutView != null) {
                            LinearLayout rightLayout = (LinearLayout) rightLayoutView;
                            id = 2131430643;
                            View titleTextView = ViewBindings.findChildViewById(view, (id));
                            if (titleTextView != null) {
                                TextView titleText = (TextView) titleTextView;
                                id = 2131430668;
                                View subtitleTextView = ViewBindings.findChildViewById(view, (id));
                                if (subtitleTextView != null) {
                                    TextView subtitleText = (TextView) subtitleTextView;
                                    // The value text, badge image and footer text are checked
                                    // last. A layout that lacks one of them still fails only after
                                    // all earlier children were found.
                                    id = 2131430985;
                                    View valueTextView = ViewBindings.findChildViewById(view, (id));
                                    if (valueTextView != null) {
                                        TextView valueText = (TextView) valueTextView;
                                        id = 2131430987;
                                        View badgeImageView = ViewBindings.findChildViewById(view, (id));
                                        if (badgeImageView != null) {
                                            ImageView badgeImage = (ImageView) badgeImageView;
                                            id = 2131430988;
                                            View footerTextView = ViewBindings.findChildViewById(view, (id));
                                            // This is the last lookup; its result is cast to
                                            // TextView inline in the constructor call rather than
                                            // held in a typed local.
                                            if (footerTextView != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // root is cast to CardView, so bind must get a
                                                // CardView root or a ClassCastException follows.
                                                return new ChipCardBinding((CardView) view,
                                                        primaryChip,
                                                        secondaryChip,
                                                        iconImage,
                                                        leftLayout,
                                                        rightLayout,
                                                        titleText,
                                                        subtitleText,
                                                        valueText,
                                                        badgeImage,
                                                        (TextView) footerTextView
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if both chips are found but the icon lookup returns null, id is 2131428854
        // here, so that resource's name goes into the message. Children after the icon are not
        // checked.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
