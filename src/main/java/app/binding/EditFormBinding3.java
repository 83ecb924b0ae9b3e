/*
 * Gives typed access to the two labels, the two text inputs, the hint and the confirm button of
 * the edit_form layout, whose root is a ConstraintLayout. inflate creates the views and then calls
 * bind. bind resolves each child by id and builds the object only after every lookup has returned
 * a view; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding3 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatButton confirmButton;

  private EditFormBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull EditText firstInput, @NonNull EditText secondInput,
      @NonNull TextView hintText, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.hintText = hintText;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, and then the inflated root gets no layout params from a parent. If
    // attachToParent is true, parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding3 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // The order of these lookups decides which id the exception reports when more than one view is
    // absent.
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.first_input;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      // The generic lookup's result is cast to AppCompatButton at this assignment. A
      // confirm_button view of another class fails with ClassCastException, not with the
      // missing-id message.
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the arguments must follow the constructor's
      // parameter order, because the two EditText and three TextView parameters could be swapped
      // and still compile.
      return new EditFormBinding3((ConstraintLayout) rootView, firstLabel, secondLabel, firstInput,
          secondInput, hintText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
