/*
 * Holds typed references to the views of one panel layout, so callers can reach its buttons,
 * texts, rows, icon and divider without repeated id lookups. inflate builds the view tree from a
 * layout resource and hands its root to bind. bind looks up each required child by id in a fixed
 * order, stops at the first one not found, and throws a NullPointerException naming that id's
 * resource. Instances come only from bind, through the private constructor, so every field refers
 * to a view under the same root and is set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Contains: ConstraintLayout with icon, text and action buttons
 */
public final class ActionPanelBinding {

    /**
     * Kept private and returned by getRoot; it is the view bind was given, cast to
     * ConstraintLayout only after every child lookup succeeded.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    // Barrier for alignment
    @NonNull
    public final Barrier barrier;

    // Buttons
    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView captionText;

    // Divider
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    /**
     * Private so instances exist only after bind has found every child; the arguments are stored
     * as given, with no further checks.
     */
    private ActionPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Barrier barrier,
            @NonNull AppCompatButton primaryButton,
            @NonNull AppCompatButton secondaryButton,
            @NonNull AppCompatButton tertiaryButton,
            @NonNull TextView titleText,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull ImageView iconImage,
            @NonNull TextView captionText,
            @NonNull View dividerView,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive
    ) {
        this.rootLayout = rootLayout;
        this.barrier = barrier;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.dividerView = dividerView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Returns the same root passed to bind, which the caller adds to a window or container when
     * inflate was called without attaching.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * This class offers only this three-argument form, so callers always choose the parent and
     * whether to attach.
     */
    @NonNull
    public static ActionPanelBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean shouldAttach
    ) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // parameters for the root and attaching stays under the shouldAttach check below.
        View view = layoutInflater.inflate(2131624685, viewGroup, false);
        if (shouldAttach) {
            // When shouldAttach is true, viewGroup must be non-null, or this call throws a
            // NullPointerException.
            viewGroup.addView(view);
        }
        // Binding runs after any attach, so the lookups see the same tree whether or not it now
        // sits in a parent.
        return bind(view);
    }

    /**
     * The lookups run in a fixed order, and each one overwrites id before searching. For example,
     * if the barrier and the first two buttons are found but tertiaryButton is not, the break
     * leaves id holding tertiaryButton's id, and none of the later ids are searched.
     */
    @NonNull
    public static ActionPanelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the first missing view can be reported
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below, while the
        // success path returns from inside the block.
        missingId: {
            id = 2131427618;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // this id; the null check turns that into the break.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = 2131427730;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = 2131427740;
            AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = 2131427756;
            AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = 2131428190;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131429102;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }
            id = 2131429103;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }
            id = 2131429104;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }
            id = 2131429848;
            LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }

            id = 2131429849;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131429859;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = 2131430495;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131430594;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = 2131430596;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = 2131430601;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = 2131430749;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = 2131430990;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            // The cast comes only after all children were found, so a root of another type fails
            // with a ClassCastException rather than the missing-view message.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new ActionPanelBinding(
                    root,
                    barrier,
                    primaryButton,
                    secondaryButton,
                    tertiaryButton,
                    titleText,
                    rowOne,
                    rowTwo,
                    rowThree,
                    rowFour,
                    iconImage,
                    captionText,
                    dividerView,
                    labelOne,
                    labelTwo,
                    labelThree,
                    labelFour,
                    labelFive
            );
        }
        // getResourceName turns the numeric id into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the id is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // Reached only by a break out of the block above, so the resource named is always the
        // first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
