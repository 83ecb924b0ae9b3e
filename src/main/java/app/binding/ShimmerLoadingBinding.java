/*
 * Binds the views of a loading-placeholder layout whose root is a LinearLayout containing a
 * ShimmerFrameLayout. Unlike EditFormBinding and SearchPanelBinding it has no inflate methods.
 * Callers must inflate or include the layout themselves and pass its root to bind. bind checks
 * each id in order and throws NullPointerException naming the first one missing.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ShimmerLoadingBinding {
  public final LinearLayout container;

  /**
   * Held as a plain View because bind does no cast for it, so a view of any class under the
   * divider id is accepted.
   */
  public final View divider;

  public final ConstraintLayout layoutDetails;

  public final LinearLayout llPlaceholders;

  private final LinearLayout rootView;

  public final ShimmerFrameLayout shimmerLayout;

  public final TextView titleText;

  public final TextView tvRight;

  private ShimmerLoadingBinding(LinearLayout rootView, LinearLayout container,
      ShimmerFrameLayout shimmerLayout, LinearLayout llPlaceholders,
      ConstraintLayout layoutDetails, TextView titleText, View divider, TextView tvRight) {
    this.rootView = rootView;
    this.container = container;
    this.shimmerLayout = shimmerLayout;
    this.llPlaceholders = llPlaceholders;
    this.layoutDetails = layoutDetails;
    this.titleText = titleText;
    this.divider = divider;
    this.tvRight = tvRight;
  }

  /**
   * Each lookup records its id first, so the error names the exact missing view. A found view of
   * the wrong class fails its cast with ClassCastException instead.
   */
  public static ShimmerLoadingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.ll_placeholders;
      LinearLayout llPlaceholders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholders == null) {
        break missingId;
      }

      id = R.id.layout_details;
      ConstraintLayout layoutDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById looks only below it. A root
      // that is not a LinearLayout throws ClassCastException here.
      return new ShimmerLoadingBinding((LinearLayout) rootView, container, shimmerLayout,
          llPlaceholders, layoutDetails, titleText, divider, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
