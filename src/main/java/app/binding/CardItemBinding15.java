/*
 * Holds direct references to the child views of the item_card15 layout so callers do not repeat id
 * lookups. inflate builds the view tree and passes its root to bind, which finds each required
 * child by id in a fixed order and hands them all to the private constructor. bind can also be
 * called alone on a tree that was already inflated. All fields are final, so the object does not
 * change after construction.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.item_card15, with a LinearLayout root. Some fields use
 * card_ ids: titleText, subtitleText, valueText and footerLayout.
 */
public final class CardItemBinding15 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Private, so bind is the only way in; the views are stored exactly as bind found them.
   */
  private CardItemBinding15(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView valueText,
      @NonNull ImageView iconImage, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding15 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent is still used to
    // build matching layout params; attaching happens in the next step if it was asked for.
    View root = inflater.inflate(R.layout.item_card15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding15 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run in this order, so when several children are absent the exception names the
    // first one. For example, with both card_title and date_text missing, the message reports
    // card_title.
    missingId: {
      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.card_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.card_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after every lookup has already succeeded.
      return new CardItemBinding15((LinearLayout) rootView, titleText, subtitleText, dateText,
          valueText, iconImage, footerLayout);
    }
    // Reached only through a break, while id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
