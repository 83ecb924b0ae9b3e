/*
 * Binds five TextViews of the include_emi_residence layout beneath a LinearLayout root: the
 * inflate overloads build the tree, and bind fills the fields in the order it finds them or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_emi_residence: the borrower's address, pincode, city and state.
 */
public final class EmiResidenceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailInput;

  @NonNull
  public final TextView passwordInput;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView forgotText;

  /**
   * Only bind calls this, with every view already checked for null.
   */
  private EmiResidenceBinding(@NonNull LinearLayout rootView, @NonNull TextView emailInput, @NonNull TextView passwordInput, @NonNull TextView passwordLabel, @NonNull TextView emailLabel, @NonNull TextView forgotText) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.emailLabel = emailLabel;
    this.forgotText = forgotText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_emi_residence, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiResidenceBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.emailInput;
      TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      // Last lookup: if only forgotText is absent, the four views already found are dropped and
      // the exception names forgotText.
      id = R.id.forgotText;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout, even though
      // every child was found.
      return new EmiResidenceBinding((LinearLayout) rootView, emailInput, passwordInput, passwordLabel, emailLabel, forgotText);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
