/*
 * Binds an already-inflated CardView item, looking up its icon ImageView and its text label by id
 * beneath the card and keeping both in final fields; bind is the only way to get an instance,
 * since the constructor is private and no inflate is offered.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

/**
 * Card item that shows an icon and a text label
 */
public final class CardItemBinding11 {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  private CardItemBinding11(@NonNull CardView root, @NonNull ImageView iconImage,
      @NonNull TextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding11 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView itself is cast to CardView, so bind must be given the card root, not a view
      // inside it; the two children are searched beneath it.
      return new CardItemBinding11((CardView) rootView, iconImage, titleText);
    }
    // Reached only by a break, so id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
