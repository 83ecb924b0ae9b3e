/*
 * Wraps an inflated card layout whose root is a CardView and exposes its four required text
 * children as fields. inflate inflates the layout resource, optionally attaches it, and passes the
 * root to bind. bind looks up each text view by resource ID in order and throws, naming the
 * missing resource, on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding {
  private final CardView rootView;

  public final android.widget.TextView titleText;

  public final android.widget.TextView subtitleText;

  public final android.widget.TextView valueText;

  public final android.widget.TextView footerText;

  /**
   * Reached only from bind, after all four text views have been found.
   */
  private CardTextBinding(
      @NonNull final CardView rootView,
      @NonNull final android.widget.TextView titleText,
      @NonNull final android.widget.TextView subtitleText,
      @NonNull final android.widget.TextView valueText,
      @NonNull final android.widget.TextView footerText
  ) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // parent, if given, only shapes the layout parameters here. Attaching happens separately
      // below and needs a non-null parent.
      final View view = inflater.inflate(2131624425, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }
    // If a child is missing, the exception from bind leaves an already attached view inside
    // parent.
    return bind(view);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull final View view) {
    int id;
    // A null lookup breaks to the throw below, with id still holding that view's ID.
    missingId: {
      id = 2131427530;
      final android.widget.TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) break missingId;

      id = 2131427531;
      final android.widget.TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) break missingId;

      id = 2131429622;
      final android.widget.TextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) break missingId;

      // Example: if only footerText is absent, the first three lookups succeed and the message
      // names the footer's resource.
      id = 2131430749;
      final android.widget.TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) break missingId;

      // The root is cast to CardView; a layout whose root is another type fails here with a
      // ClassCastException.
      return new CardTextBinding((CardView) view, titleText, subtitleText, valueText, footerText);
    }
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
