/*
 * Inflates or binds one promotion card and checks its four views in order: the card, the shimmer,
 * the image and the action view. The first one not found makes bind throw with its id's resource
 * name. Only the three-argument inflate is offered, so a caller always states the parent and
 * whether to attach.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds R.layout.item_promotion: one promotion poster card, its image under a shimmer, and the
 * view that a tap hands on as the shared element.
 */
public final class ItemPromotionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so the layout may use any view class under action_button.
   */
  @NonNull
  public final View actionButton;

  private ItemPromotionBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ImageView image, @NonNull View actionButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.shimmer = shimmer;
    this.image = image;
    this.actionButton = actionButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is the card's
    // FrameLayout rather than the parent; attaching happens next.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ItemPromotionBinding((FrameLayout) rootView, cardView, shimmer, image,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
