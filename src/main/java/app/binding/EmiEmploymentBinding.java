/*
 * Binds the include_emi_employment section, two label and entry pairs under a LinearLayout root.
 * EmiDetailsBinding also uses it by passing the included root found under R.id.item1 to bind.
 * Standalone use goes through inflate, while nested use skips inflation and runs only the four
 * lookups. Any missing child raises a NullPointerException naming that child's resource.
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
 * Binding for include_emi_employment: the borrower's salary, employment type, PAN and office pincode.
 */
public final class EmiEmploymentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed TextView, so the view with this id may be a TextView or any subclass such
   * as EditText. Reading entered text works through getText either way.
   */
  @NonNull
  public final TextView secondEditText;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView firstEditText;

  @NonNull
  public final TextView firstLabel;

  private EmiEmploymentBinding(@NonNull LinearLayout rootView, @NonNull TextView secondEditText, @NonNull TextView secondLabel, @NonNull TextView firstEditText, @NonNull TextView firstLabel) {
    this.rootView = rootView;
    this.secondEditText = secondEditText;
    this.secondLabel = secondLabel;
    this.firstEditText = firstEditText;
    this.firstLabel = firstLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiEmploymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiEmploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_emi_employment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiEmploymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups check the second pair first, then the first pair. If several views are missing,
      // secondEditText is reported before the others.
      id = R.id.secondEditText;
      TextView secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      TextView firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // When bound from EmiDetailsBinding, the root here is the included section's root, so the
      // LinearLayout cast applies to that section's top element.
      return new EmiEmploymentBinding((LinearLayout) rootView, secondEditText, secondLabel, firstEditText, firstLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
