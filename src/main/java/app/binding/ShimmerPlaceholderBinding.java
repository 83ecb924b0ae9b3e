/*
 * Gives typed access to a ShimmerFrameLayout root that holds an included placeholder and a message
 * text. bind finds the included view and wraps it in a ProgressCardBinding2 before checking for
 * the message view. A missing id ends in a NullPointerException that names it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ShimmerPlaceholderBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * A nested binding for the included placeholder view, not the view itself.
   */
  @NonNull
  public final ProgressCardBinding2 placeholder;

  @NonNull
  public final AppCompatTextView messageView;

  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ProgressCardBinding2 placeholder, @NonNull AppCompatTextView messageView) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.messageView = messageView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // Bound before messageView is checked, so an exception from ProgressCardBinding2.bind is
      // thrown ahead of any missing-messageView error.
      ProgressCardBinding2 placeholderBinding = ProgressCardBinding2.bind(placeholder);

      id = R.id.messageView;
      AppCompatTextView messageView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast to ShimmerFrameLayout here, so bind needs a root of that class.
      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, placeholderBinding,
          messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
