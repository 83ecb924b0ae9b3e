/*
 * Gives typed access to a FrameLayout holding a ShimmerFrameLayout, an image and two text views.
 * There is no inflate method, so the caller supplies a tree that already has these ids. bind looks
 * up the four children in order and throws on the first one missing, naming its id. The second
 * line's text view is read from the status_text id.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding2 {
  private final FrameLayout rootView;

  public final TextView line1Text;

  public final TextView line2Text;

  public final ImageView placeholderImage;

  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerPlaceholderBinding2(FrameLayout rootView,
      TextView line1Text, ImageView placeholderImage,
      ShimmerFrameLayout shimmerLayout, TextView line2Text) {
    this.rootView = rootView;
    this.line1Text = line1Text;
    this.placeholderImage = placeholderImage;
    this.shimmerLayout = shimmerLayout;
    this.line2Text = line2Text;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Checks line1Text, placeholderImage, shimmerLayout and then the status_text view. Only the
   * first one missing is named.
   */
  public static ShimmerPlaceholderBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.line1Text;
      TextView line1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line1Text == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // line2Text is read from R.id.status_text, so a layout change to that id affects this field.
      id = R.id.status_text;
      TextView line2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException after all four
      // lookups pass.
      return new ShimmerPlaceholderBinding2((FrameLayout) rootView, line1Text, placeholderImage,
          shimmerLayout, line2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
