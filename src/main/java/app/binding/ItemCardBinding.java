/*
 * Holds typed references to the views of a card layout whose root is a RelativeLayout. Only bind
 * creates instances. It resolves twelve children by ID, takes the root itself as one more field,
 * and throws a NullPointerException naming the first view it cannot find. Callers inflate the
 * layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the cast root for both.
   */
  private final RelativeLayout rootView;

  public final FrameLayout imageFrame;

  public final View overlayView;

  public final ImageView thumbnail;

  public final FrameLayout badgeFrame;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final TextView titleText;

  /**
   * This is not a child but the root view itself, so getRoot() and contentLayout return the same
   * instance.
   */
  public final RelativeLayout contentLayout;

  public final TextView priceText;

  public final TextView dateText;

  public final TextView ratingText;

  public final TextView countText;

  public final ImageView actionIcon;

  private ItemCardBinding(RelativeLayout rootView, FrameLayout imageFrame, View overlayView,
      ImageView thumbnail, FrameLayout badgeFrame, LinearLayout leftColumn,
      LinearLayout rightColumn, TextView titleText, RelativeLayout contentLayout,
      TextView priceText, TextView dateText, TextView ratingText, TextView countText,
      ImageView actionIcon) {
    this.rootView = rootView;
    this.imageFrame = imageFrame;
    this.overlayView = overlayView;
    this.thumbnail = thumbnail;
    this.badgeFrame = badgeFrame;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.dateText = dateText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.actionIcon = actionIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout. It is cast partway through the lookups, so a root of
   * another type throws ClassCastException only after the first seven children have been found.
   */
  public static ItemCardBinding bind(View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id set to that lookup's ID. For example, a missing thumbnail
    // leaves id at the thumbnail's ID and skips the remaining nine lookups.
    missingId: {
      id = 2131427839;
      FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = 2131428256;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131428865;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131429156;
      FrameLayout badgeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = 2131429161;
      LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = 2131429264;
      LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = 2131430176;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById searches only below rootView and
      // would never match the root. For the same reason it needs no null check.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131430776;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131430789;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131430833;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131430905;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131430965;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // contentLayout is passed twice, once as the private root and once as the public field.
      return new ItemCardBinding(contentLayout, imageFrame, overlayView, thumbnail, badgeFrame,
          leftColumn, rightColumn, titleText, contentLayout, priceText, dateText, ratingText, countText,
          actionIcon);
    }
    // Reached only through a break; the recorded ID is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
