/*
 * Gives typed access to the views of the dialog_buttons layout: two buttons, an icon and an
 * included footer. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each child once, in a fixed order, and throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final IncludedLayoutBinding footerBinding;

  private DialogButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull ImageView iconView, @NonNull IncludedLayoutBinding footerBinding) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.iconView = iconView;
    this.footerBinding = footerBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root instead of the parent.
    // Attaching happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw at its end. id still holds
    // the last id tried, so that is the one reported.
    missingId: {
      id = R.id.positiveButton;
      AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialogIconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.dialogFooter;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The footer is wrapped in its own binding before this one is built, so an exception thrown
      // inside IncludedLayoutBinding.bind propagates out of this bind.
      IncludedLayoutBinding footerBinding_ = IncludedLayoutBinding.bind(footerBinding);

      return new DialogButtonsBinding((RelativeLayout) rootView, positiveButton, negativeButton,
          iconView, footerBinding_);
    }
    // getResourceName turns the int id into its full resource name. For example, when only the
    // footer is absent, the message ends with a name whose last part is id/dialogFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
