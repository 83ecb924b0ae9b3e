/*
 * Gives typed access to the four views of the constraint_card layout, which is rooted at a
 * ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up each view
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cnpjCpfField;

  /**
   * This is a CardView, not a button class; bind casts the confirmButton id to that type.
   */
  @NonNull
  public final CardView confirmButton;

  @NonNull
  public final Guideline eighthGuide;

  @NonNull
  public final TextView supportButton;

  private ConstraintCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cnpjCpfField, @NonNull CardView confirmButton,
      @NonNull Guideline eighthGuide, @NonNull TextView supportButton) {
    this.rootView = rootView;
    this.cnpjCpfField = cnpjCpfField;
    this.confirmButton = confirmButton;
    this.eighthGuide = eighthGuide;
    this.supportButton = supportButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params
    // without adding the view. Attaching happens separately, so both cases reach bind the same
    // way.
    View root = inflater.inflate(R.layout.constraint_card, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each cast assumes the layout's view types. A view with a matching id but a different class
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ConstraintCardBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.cnpjCpfField;
      TextView cnpjCpfField = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cnpjCpfField == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      CardView confirmButton = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.eighthGuide;
      Guideline eighthGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (eighthGuide == null) {
        break missingId;
      }

      id = R.id.supportButton;
      TextView supportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a ConstraintLayout is therefore detected only
      // after all four children were found.
      return new ConstraintCardBinding((ConstraintLayout) rootView, cnpjCpfField, confirmButton,
          eighthGuide, supportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
