/*
 * Binds the quote_error_row layout: a LinearLayout root with a vendor logo, a vendor name and a
 * failure-reason text. inflate builds the tree and defers to bind. bind finds the three children
 * in order and builds the instance, or throws naming the first one it could not find.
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
 * Views of quote_error_row: an insurer that could not quote, with the reason. bind fails with the id of the first view that
 * is missing.
 */
public final class QuoteErrorRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVendorLogo;

  @NonNull
  public final TextView txtVendorName;

  @NonNull
  public final TextView txtFailureReason;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private QuoteErrorRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgVendorLogo,
      @NonNull TextView txtVendorName,
      @NonNull TextView txtFailureReason) {
    this.rootView = rootView;
    this.imgVendorLogo = imgVendorLogo;
    this.txtVendorName = txtVendorName;
    this.txtFailureReason = txtFailureReason;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteErrorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteErrorRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns this row's root, not the parent, which bind
    // expects.
    View root = inflater.inflate(R.layout.quote_error_row, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteErrorRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the block knows which one failed.
    int id;
    missingId: {
      id = R.id.img_vendor_logo;
      // These ids share names with ones in quote_card, but each lookup searches only under this
      // rootView.
      ImageView imgVendorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgVendorLogo == null) {
        break missingId;
      }

      id = R.id.txt_vendor_name;
      TextView txtVendorName = ViewBindings.findChildViewById(rootView, id);
      if (txtVendorName == null) {
        break missingId;
      }

      id = R.id.txt_failure_reason;
      TextView txtFailureReason = ViewBindings.findChildViewById(rootView, id);
      if (txtFailureReason == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children are found. Any other root type
      // throws ClassCastException.
      return new QuoteErrorRowBinding((LinearLayout) rootView, imgVendorLogo, txtVendorName, txtFailureReason);
    }
    // For example, a row missing txt_failure_reason leaves id at R.id.txt_failure_reason, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
