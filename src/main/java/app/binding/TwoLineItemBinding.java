/*
 * Binds a RelativeLayout row with two required TextViews, searched for in a fixed order. A missing
 * one raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class TwoLineItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private TwoLineItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: callers must pass parent and attachToParent explicitly, and a true
   * flag needs a non-null parent.
   */
  @NonNull
  public static TwoLineItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131624276, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineItemBinding bind(@NonNull final View rootView) {
    int id = 2131428221;
    final TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = 2131429479;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        // The cast runs after both lookups, so a root that is not a RelativeLayout fails with
        // ClassCastException only when both texts exist.
        return new TwoLineItemBinding((RelativeLayout)rootView, titleText, subtitleText);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
