/*
 * Holds typed references to the child views of one card layout whose root is a FrameLayout. The
 * static bind method looks up each required child by id in a fixed order and stops at the first
 * one it cannot find, throwing an exception. When all children are present, bind passes them to
 * the private constructor, and getRoot returns the root. Nothing is inflated here, so the caller
 * must supply a view tree that is already inflated.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding6 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only bind calls this constructor, after checking each argument for null, so every public field
   * is non-null once an instance exists.
   */
  private CardItemBinding6(@NonNull FrameLayout rootView, @NonNull TextView label,
      @NonNull View divider, @NonNull LinearLayout container, @NonNull CardView card,
      @NonNull TextView subtitle, @NonNull ImageView icon, @NonNull TextView amount,
      @NonNull TextView date, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.label = label;
    this.divider = divider;
    this.container = container;
    this.card = card;
    this.subtitle = subtitle;
    this.icon = icon;
    this.amount = amount;
    this.date = date;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding6 bind(@NonNull View rootView) {
    int id;
    // This labeled block lets any failed lookup jump straight to the throw while id still holds
    // the id that failed. Lookups run in the order label, divider, container, card, subtitle,
    // icon, amount, date, thumbnail. findChildViewById searches the descendants of rootView, never
    // rootView itself.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with a
      // ClassCastException, after all nine lookups have succeeded.
      return new CardItemBinding6((FrameLayout) rootView, label, divider, container, card, subtitle,
          icon, amount, date, thumbnail);
    }
    // Reached only through a break. For example, if label and divider are found but container is
    // absent, id still equals R.id.container, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
