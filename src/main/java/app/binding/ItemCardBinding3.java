/*
 * Binds a card item layout rooted in a RelativeLayout and exposes 21 child views: text lines,
 * images and the card, info and tag containers. There is only the three-argument inflate here, so
 * every caller states a parent and whether to attach. bind checks each child in a fixed order. It
 * then either returns a fully populated binding or throws a NullPointerException naming the first
 * absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding3 {
  /**
   * The outer RelativeLayout. contentLayout is a separate RelativeLayout found by ID among its
   * descendants, so the two are different views.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView firstLine;

  @NonNull
  public final TextView secondLine;

  @NonNull
  public final TextView thirdLine;

  @NonNull
  public final TextView fourthLine;

  @NonNull
  public final TextView fifthLine;

  /**
   * Private, so only bind constructs it, and only after every lookup succeeded.
   */
  private ItemCardBinding3(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull TextView subtitleText, @NonNull TextView captionText, @NonNull ImageView thumbnail,
      @NonNull TextView priceText, @NonNull TextView oldPriceText,
      @NonNull AppCompatTextView ratingText, @NonNull ImageView badgeImage,
      @NonNull ImageView arrowImage, @NonNull RelativeLayout contentLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout tagsLayout,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView firstLine,
      @NonNull TextView secondLine, @NonNull TextView thirdLine, @NonNull TextView fourthLine,
      @NonNull TextView fifthLine) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.thumbnail = thumbnail;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.ratingText = ratingText;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.tagsLayout = tagsLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.fourthLine = fourthLine;
    this.fifthLine = fifthLine;
  }

  /**
   * Returns the root RelativeLayout passed to bind. This is the view to attach, not contentLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this class. With attachToParent false, attaching is left to the
   * caller; with true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching and returning parent, so bind receives the new root.
    // parent still shapes the root's layout params.
    View root = inflater.inflate(2131624159, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind an existing tree. rootView must be a RelativeLayout, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static ItemCardBinding3 bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // On any failed lookup, control leaves the block with id holding that ID. For example, if
    // every view up to the price is found but the old-price text is absent, id ends as 2131428204
    // and the error names it.
    missingId: {
      id = 2131427852;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131428022;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428023;
      // The cast requires an AppCompatImageView or a subclass; a plain ImageView with this ID
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428049;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428198;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131428200;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131428202;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131428204;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = 2131428205;
      // The same rule applies here: the view must be an AppCompatTextView, not just any TextView.
      AppCompatTextView ratingText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131428856;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131428857;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131429073;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429143;
      ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131429163;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131429512;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131430574;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131430575;
      TextView firstLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = 2131430625;
      TextView secondLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = 2131430626;
      TextView thirdLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = 2131430628;
      TextView fourthLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLine == null) {
        break missingId;
      }

      id = 2131430984;
      TextView fifthLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLine == null) {
        break missingId;
      }

      // Every argument is non-null at this point. Many arguments share TextView or ImageView, so
      // their order must match the constructor parameters exactly, because a swapped pair would
      // compile and bind the wrong views.
      return new ItemCardBinding3((RelativeLayout) rootView, cardView, titleText, iconImage,
          subtitleText, captionText, thumbnail, priceText, oldPriceText, ratingText, badgeImage,
          arrowImage, contentLayout, infoLayout, tagsLayout, leftIcon, rightIcon, firstLine,
          secondLine, thirdLine, fourthLine, fifthLine);
    }
    // Resource name of the first ID that was not found, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Each call reports at most one missing view, the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
