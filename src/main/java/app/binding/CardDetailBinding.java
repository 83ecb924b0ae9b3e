/*
 * Binds a card layout whose root is a RelativeLayout to typed fields for its card, frames, icons,
 * text views and action area. bind looks up sixteen children in a fixed order and takes the root
 * itself for the body layout instead of looking it up. It throws, naming the first id that is
 * missing. Six more fields are aliases: the constructor points each at a view already bound under
 * another name, so writing through either name changes the same view. The class offers only bind,
 * so callers pass in a view they inflated themselves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
public final class CardDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * This is the same object that getRoot returns, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionText;

  /*
   * The same views under the names that the third-party quote list's renewal row reads.
   */
  @NonNull
  public final TextView vendorName;

  /**
   * Set to valueText, the view with id card_value_text.
   */
  @NonNull
  public final TextView premiumText;

  /**
   * Set to iconView, the view with id icon_view, not to badgeIcon.
   */
  @NonNull
  public final ImageView vendorLogo;

  /**
   * Set to captionText, the view with id caption_text.
   */
  @NonNull
  public final TextView rewardPointsText;

  /**
   * Set to actionText, the view with id action_text, so its type is TextView.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Set to noteText, the view with id note_text.
   */
  @NonNull
  public final TextView statusNote;

  /**
   * Takes only the eighteen bound views. The six alias fields have no parameters and are filled
   * from these below.
   */
  private CardDetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo, @NonNull ImageView iconView,
      @NonNull LinearLayout infoRow, @NonNull RelativeLayout bodyLayout,
      @NonNull RelativeLayout footerLayout, @NonNull LinearLayout buttonRow,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull TextView valueText, @NonNull ImageView badgeIcon, @NonNull TextView captionText,
      @NonNull TextView noteText, @NonNull RelativeLayout actionLayout,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.iconView = iconView;
    this.infoRow = infoRow;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
    this.captionText = captionText;
    this.noteText = noteText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    // These assignments copy references only, so vendorName and titleText, like each other pair,
    // are one view. Because every field is final, an alias can never be pointed at a different
    // view later.
    this.vendorName = titleText;
    this.premiumText = valueText;
    this.vendorLogo = iconView;
    this.rewardPointsText = captionText;
    this.actionButton = actionText;
    this.statusNote = noteText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that failed. Example: if
    // card_view, frame_one and frame_two are found but icon_view is not, the message ends with the
    // resource name of icon_view, and no later lookup runs.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, R.id.frame_one);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, R.id.frame_two);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, R.id.info_row);
      if (infoRow == null) {
        break missingId;
      }

      // The root layout also serves as the body layout.
      RelativeLayout root = (RelativeLayout) rootView;

      // The root cast runs just before this lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException after the first five children are found, before footer_layout is
      // searched, and the missing-id message is not used.
      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.card_button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, R.id.card_button_row);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.card_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.card_value_text);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, R.id.caption_text);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, R.id.note_text);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, R.id.action_layout);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
      if (actionText == null) {
        break missingId;
      }

      // root is passed twice, as rootView and as bodyLayout, so getRoot() and bodyLayout return
      // the same view.
      return new CardDetailBinding(root, cardView, frameOne, frameTwo, iconView, infoRow, root,
          footerLayout, buttonRow, titleText, subtitleText, detailText, valueText, badgeIcon,
          captionText, noteText, actionLayout, actionText);
    }
    // Reached only by a break. getResourceName turns the int id into a package:id/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
