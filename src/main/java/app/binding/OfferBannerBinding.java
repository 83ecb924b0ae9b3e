/*
 * Resolves the four child views of offer_banner once and exposes them as final fields. inflate
 * builds the tree detached and passes its root to bind. bind searches for offer_badge, img_offer,
 * txt_footer and btn_close in that order and casts the root to LinearLayout only after all four
 * are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of offer_banner: a promotional offer between the quotes. bind fails with the id of the first view that
 * is missing.
 */
public final class OfferBannerBinding {
  /**
   * Private root returned by getRoot; it must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-case forms of the snake_case ids bind searches; for example, offerBadge
   * comes from R.id.offer_badge.
   */
  @NonNull
  public final TextView offerBadge;

  @NonNull
  public final ImageView imgOffer;

  @NonNull
  public final TextView txtFooter;

  @NonNull
  public final Button btnClose;

  private OfferBannerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offerBadge,
      @NonNull ImageView imgOffer,
      @NonNull TextView txtFooter,
      @NonNull Button btnClose) {
    this.rootView = rootView;
    this.offerBadge = offerBadge;
    this.imgOffer = imgOffer;
    this.txtFooter = txtFooter;
    this.btnClose = btnClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned view is the banner root, which bind needs to
    // search below.
    View root = inflater.inflate(R.layout.offer_banner, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the id of the absent view for the message after
    // the block.
    missingId: {
      id = R.id.offer_badge;
      TextView offerBadge = ViewBindings.findChildViewById(rootView, id);
      if (offerBadge == null) {
        break missingId;
      }

      id = R.id.img_offer;
      ImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      id = R.id.txt_footer;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // All four children were found; the root cast happens only now, after the searches.
      return new OfferBannerBinding((LinearLayout) rootView, offerBadge, imgOffer, txtFooter, btnClose);
    }
    // The message uses the failing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
