/*
 * Wraps a CardView placeholder with a label, an icon and a shimmer layout, and exposes typed
 * references to them. inflate builds the tree from R.layout.shimmer_card and passes the root to
 * bind. bind checks the three ids in order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.drarovia.quickinsure.R;
/**
 * Binding for R.layout.shimmer_card.
 * Shimmer loading placeholder card.
 */
public final class ShimmerCardBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A required child of the card, found by id, not the card root itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private ShimmerCardBinding(@NonNull CardView rootView, @NonNull AppCompatTextView label,
      @NonNull AppCompatImageView icon, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.label = label;
    this.icon = icon;
    this.shimmer = shimmer;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shimmer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so a missing icon leaves id equal to R.id.icon and the message
    // names it.
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ShimmerCardBinding((CardView) rootView, label, icon, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
