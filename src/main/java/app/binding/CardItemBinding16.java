/*
 * Gives typed access to the views of the card_item16 layout so callers skip repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each child in a
 * fixed order and stops at the first one that is absent, throwing an exception that names its id.
 * When every lookup succeeds, the views go to the private constructor. getRoot returns the same
 * view bind received, and every field is final, so a binding always points at the tree it was
 * built from.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.card_item16: a ConstraintLayout root and thirteen required children, all found in
 * bind.
 */
public final class CardItemBinding16 {
  /**
   * Root of the tree this binding was built from; private, so callers reach it only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout actionRow;

  public final TextView authorText;

  public final LinearLayout footerRow;

  public final AppCompatImageButton likeButton;

  public final AppCompatImageButton shareButton;

  public final ConstraintLayout contentLayout;

  public final TextView captionText;

  public final CardView cardView;

  public final TextView dateText;

  public final LinearLayout metaRow;

  public final View separator;

  public final TextView titleText;

  public final ImageView thumbnailImage;

  /**
   * Parameters follow the lookup order in bind, not the field order, so a new view must be added
   * here and in the constructor call in bind at the same position.
   */
  private CardItemBinding16(ConstraintLayout rootView,
      AppCompatImageButton likeButton, AppCompatImageButton shareButton,
      TextView captionText, LinearLayout footerRow, View separator,
      ImageView thumbnailImage, LinearLayout metaRow, CardView cardView,
      ConstraintLayout contentLayout, LinearLayout actionRow,
      TextView titleText, TextView authorText, TextView dateText) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.authorText = authorText;
    this.footerRow = footerRow;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.cardView = cardView;
    this.dateText = dateText;
    this.metaRow = metaRow;
    this.separator = separator;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  public static CardItemBinding16 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, and the root is added by hand afterwards. Passing
   * parent still lets the inflater build layout params for the root. When attachToParent is true,
   * parent must be non-null, or the addView call throws a NullPointerException.
   */
  public static CardItemBinding16 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_item16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child must be present. The root must also be a ConstraintLayout, or the cast at the end
   * throws a ClassCastException, but only after all thirteen lookups have passed.
   */
  public static CardItemBinding16 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.likeButton;
      AppCompatImageButton likeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatImageButton shareButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerRow;
      LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.metaRow;
      LinearLayout metaRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metaRow == null) {
        break missingId;
      }

      // The id name differs from the field name; renaming card_view in the layout means changing
      // this line.
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      // The title is found by R.id.card_title, not by an id matching its field name.
      id = R.id.card_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.authorText;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, which are grouped by lookup order
      // rather than by field order.
      return new CardItemBinding16((ConstraintLayout) rootView, likeButton, shareButton, captionText,
          footerRow, separator, thumbnailImage, metaRow, cardView, contentLayout, actionRow,
          titleText, authorText, dateText);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing dateText, for example, is reported as its named id rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
