/*
 * Wraps the three required child views of the promotion_item layout behind typed fields. A caller
 * either uses inflate, which creates the tree and then binds it, or passes an already inflated
 * root straight to bind. bind looks up offer_image, close_button and promotional_share in that
 * order. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for promotion_item: the banner of a promotional offer with its close button and share
 * text.
 */
public final class PromotionItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView promotionalShare;

  /**
   * Only bind calls this, and only with non-null views, so the public fields never hold null.
   */
  private PromotionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView offerImage,
      @NonNull ImageView closeButton, @NonNull TextView promotionalShare) {
    this.rootView = rootView;
    this.offerImage = offerImage;
    this.closeButton = closeButton;
    this.promotionalShare = promotionalShare;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value instead of the parent, even when a parent
    // is given for layout params.
    View root = inflater.inflate(R.layout.promotion_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offer_image;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is not there.
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.promotional_share;
      TextView promotionalShare = ViewBindings.findChildViewById(rootView, id);
      if (promotionalShare == null) {
        break missingId;
      }

      // The cast runs last, so a layout that lacks a child reports the missing id rather than a
      // ClassCastException.
      return new PromotionItemBinding((RelativeLayout) rootView, offerImage, closeButton,
          promotionalShare);
    }
    // The message uses the id's resource name rather than the raw integer, so the failing view can
    // be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
