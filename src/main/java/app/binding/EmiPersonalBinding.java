/*
 * Binds the seven TextViews of the include_emi_personal layout to final fields beneath a
 * LinearLayout root. The inflate overloads create the tree and defer to bind, which searches for
 * each id in a fixed order and builds the binding only when all seven are found; otherwise it
 * throws a NullPointerException naming the first id it could not resolve.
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
 * Binding for include_emi_personal: the borrower's name, birth date, gender, email and mobile.
 */
public final class EmiPersonalBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView secondInput;

  @NonNull
  public final TextView fourthInput;

  @NonNull
  public final TextView thirdInput;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView firstInput;

  @NonNull
  public final TextView fifthInput;

  /**
   * Argument order follows the lookup order in bind; all seven views are TextViews, so swapped
   * arguments would compile yet bind the wrong fields.
   */
  private EmiPersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView secondInput, @NonNull TextView fourthInput, @NonNull TextView thirdInput, @NonNull TextView label, @NonNull TextView hint, @NonNull TextView firstInput, @NonNull TextView fifthInput) {
    this.rootView = rootView;
    this.secondInput = secondInput;
    this.fourthInput = fourthInput;
    this.thirdInput = thirdInput;
    this.label = label;
    this.hint = hint;
    this.firstInput = firstInput;
    this.fifthInput = fifthInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only shapes LayoutParams, and the
    // view is added below when requested.
    View root = inflater.inflate(R.layout.include_emi_personal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run secondInput, fourthInput, thirdInput, label, hint, firstInput, fifthInput;
      // with secondInput and hint both absent the message names secondInput, since the block is
      // left at the first null.
      id = R.id.secondInput;
      TextView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextView fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root is reported only after all seven
      // views were found.
      return new EmiPersonalBinding((LinearLayout) rootView, secondInput, fourthInput, thirdInput, label, hint, firstInput, fifthInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
