/*
 * Wraps an already created view tree whose root is a ConstraintLayout and exposes its ten named
 * children as typed public fields. There is no inflate method, so callers must inflate the tree
 * themselves and pass its root to bind. bind looks up each child in a fixed order and aborts with
 * a NullPointerException naming the first id it cannot find. When every child is found, bind
 * builds an immutable instance.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {
    private final ConstraintLayout rootView;

    public final AppCompatTextView titleText;

    public final CardView cardView;

    public final AppCompatTextView subtitleText;

    public final ImageView iconView;

    public final AppCompatImageView badgeImage;

    public final AppCompatTextView valueText;

    public final AppCompatTextView labelText;

    /**
     * Guidelines are invisible ConstraintLayout anchors, but they are bound like any other child,
     * so a tree without them fails bind.
     */
    public final Guideline startGuideline;

    public final Guideline endGuideline;

    /**
     * Unlike the root, this nested ConstraintLayout is found by id, so a view with content_layout
     * must sit below the root; the lookup never matches the root itself.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Private; bind is the only way to get an instance, and it passes only views it has checked
     * non-null.
     */
    private CardItemBinding2(ConstraintLayout rootView, AppCompatTextView titleText,
            CardView cardView, AppCompatTextView subtitleText, ImageView iconView,
            AppCompatImageView badgeImage, AppCompatTextView valueText, AppCompatTextView labelText,
            Guideline startGuideline, Guideline endGuideline, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.badgeImage = badgeImage;
        this.valueText = valueText;
        this.labelText = labelText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each found child is cast to its declared type as it is assigned, so a child of the wrong
     * class throws ClassCastException at its own step instead of being reported as missing.
     */
    public static CardItemBinding2 bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        // Example: if card_title and card_view are present but card_subtitle is not, the break
        // happens with id set to R.id.card_subtitle and no later lookup runs.
        missingId: {
            id = R.id.card_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.icon_view;
            // Declared as plain ImageView, so any ImageView subclass carrying icon_view passes;
            // badge_image below must be an AppCompatImageView or its assignment throws
            // ClassCastException.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.badge_image;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.value_text;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.label_text;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong class throws ClassCastException
            // after all ten lookups have succeeded, not as a missing view.
            return new CardItemBinding2((ConstraintLayout) rootView, titleText, cardView,
                    subtitleText, iconView, badgeImage, valueText, labelText, startGuideline,
                    endGuideline, contentLayout);
        }
        // Runs only after a break; getResourceName expands id to the package:id/name form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
