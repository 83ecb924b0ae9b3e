/*
 * Wraps one inflated flipper_card row in an object holding typed view references, so code that
 * fills the row reads fields instead of searching the tree. inflate builds the row from the layout
 * and hands it to bind, which looks up each required view in a fixed order and stops at the first
 * gap with an exception that names it. Each view is stored twice, under a layout-based field and
 * an alias. Both fields point at the same object, so a change made through either name shows in
 * the other.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class FlipperCardBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same RelativeLayout that
     * flipperCard and header hold.
     */
    private final RelativeLayout rootView;

    public final LinearLayout buttonToActualDetails;

    public final TextView buttonToActualDetailsRender;

    public final TextView buttonToActualDetailsTime;

    public final ImageView buttonToActualDetailsView;

    public final CardView cardView;

    public final RelativeLayout flipperCard;

    public final View spacer;

    public final TextView titleText;

    public final ViewFlipper viewFlipper;

    // The same views under the names that the notification list reads: the row (header), its
    // body (content), title, date, separator, and the image card with its icon and flipper.

    public final RelativeLayout header;

    public final LinearLayout content;

    public final TextView statusText;

    public final TextView subtitleText;

    public final View separator;

    public final CardView card;

    public final ImageView icon;

    public final ViewFlipper flipper;

    private FlipperCardBinding(RelativeLayout rootView, LinearLayout buttonToActualDetails,
                TextView buttonToActualDetailsRender, TextView buttonToActualDetailsTime,
                ImageView buttonToActualDetailsView, CardView cardView, RelativeLayout flipperCard,
                View spacer, TextView titleText, ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.buttonToActualDetails = buttonToActualDetails;
        this.buttonToActualDetailsRender = buttonToActualDetailsRender;
        this.buttonToActualDetailsTime = buttonToActualDetailsTime;
        this.buttonToActualDetailsView = buttonToActualDetailsView;
        this.cardView = cardView;
        this.flipperCard = flipperCard;
        this.spacer = spacer;
        this.titleText = titleText;
        this.viewFlipper = viewFlipper;
        // header is the root itself, because bind takes flipperCard from rootView rather than
        // looking it up; titleText is the only view without an alias.
        this.header = flipperCard;
        this.content = buttonToActualDetails;
        this.statusText = buttonToActualDetailsRender;
        this.subtitleText = buttonToActualDetailsTime;
        this.separator = spacer;
        this.card = cardView;
        this.icon = buttonToActualDetailsView;
        this.flipper = viewFlipper;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout's own root rather than the
        // parent; a non-null parent still supplies layout params for the new root.
        View root = inflater.inflate(R.layout.flipper_card, parent, false);
        if (attachToParent) {
            // attachToParent needs a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperCardBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each lookup below searches the tree under rootView, and a null result breaks out of this
        // labeled block to the throw after it. The report therefore names the first missing id in
        // this order, even when later ones are missing too.
        missingId: {
            id = R.id.button_to_actual_details;
            // A view with this id but of another class fails the cast with ClassCastException and
            // never reaches the missing-id report.
            LinearLayout buttonToActualDetails = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonToActualDetails == null) {
                break missingId;
            }

            id = R.id.button_to_actual_details_render;
            TextView buttonToActualDetailsRender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonToActualDetailsRender == null) {
                break missingId;
            }

            id = R.id.button_to_actual_details_time;
            TextView buttonToActualDetailsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonToActualDetailsTime == null) {
                break missingId;
            }

            id = R.id.button_to_actual_details_view;
            ImageView buttonToActualDetailsView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonToActualDetailsView == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The root is the card itself, so it is cast rather than searched for, and id is left
            // unchanged; a root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout flipperCard = (RelativeLayout) rootView;

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.viewFlipper;
            ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            return new FlipperCardBinding((RelativeLayout) rootView, buttonToActualDetails,
                    buttonToActualDetailsRender, buttonToActualDetailsTime,
                    buttonToActualDetailsView, cardView, flipperCard, spacer, titleText,
                    viewFlipper);
        }
        // Reached only by a break; getResourceName gives the full name, e.g. '<package>:id/spacer'
        // when the spacer lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
