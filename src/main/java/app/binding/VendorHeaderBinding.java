/*
 * Holds the logo image and two text views of include_vendor_header in final fields, set once by
 * the private constructor. Both inflate overloads build the tree and pass its root to bind. bind
 * checks vendorLogoImage, vendorNameText and planNameText in that order and throws with the
 * resource name of the first missing one; otherwise it wraps the root, cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_vendor_header: the insurer logo, name and plan of a policy.
 */
public final class VendorHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vendorLogoImage;

  @NonNull
  public final TextView vendorNameText;

  @NonNull
  public final TextView planNameText;

  private VendorHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView vendorLogoImage, @NonNull TextView vendorNameText, @NonNull TextView planNameText) {
    this.rootView = rootView;
    this.vendorLogoImage = vendorLogoImage;
    this.vendorNameText = vendorNameText;
    this.planNameText = planNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, because attachToRoot is false; attaching is done by
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.include_vendor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vendorLogoImage;
      ImageView vendorLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorLogoImage == null) {
        break missingId;
      }

      id = R.id.vendorNameText;
      TextView vendorNameText = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameText == null) {
        break missingId;
      }

      id = R.id.planNameText;
      TextView planNameText = ViewBindings.findChildViewById(rootView, id);
      if (planNameText == null) {
        break missingId;
      }

      return new VendorHeaderBinding((LinearLayout) rootView, vendorLogoImage, vendorNameText, planNameText);
    }
    // id still holds the id of the failed lookup, because each break leaves the block right after
    // that id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
