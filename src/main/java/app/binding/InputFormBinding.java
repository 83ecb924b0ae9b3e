/*
 * Binds the child views of an already inflated form whose root is a LinearLayout: a label, a hint
 * text, five text inputs and five TextInputLayout wrappers. The class has no inflate method, so
 * bind is its only entry point. bind looks up each child by id in field order and stops at the
 * first id it cannot find, throwing with that id's resource name. Otherwise it passes every
 * reference to the private constructor. The resulting object holds only these final references, so
 * it always points at the same views.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class InputFormBinding {
  /**
   * The inflated root itself is kept private and reached through getRoot, while every child view
   * is a public field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final EditText fifthInput;

  /**
   * The wrappers are found by their own ids, independently of the EditText fields above, and
   * nothing here ties an input to its wrapper.
   */
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  /**
   * Only bind calls this, and only after all twelve lookups have succeeded, so no argument is null
   * when it is stored.
   */
  private InputFormBinding(@NonNull final LinearLayout root, @NonNull final TextView label,
      @NonNull final EditText firstInput, @NonNull final EditText secondInput,
      @NonNull final TextView hint, @NonNull final EditText thirdInput,
      @NonNull final EditText fourthInput, @NonNull final EditText fifthInput,
      @NonNull final TextInputLayout firstLayout, @NonNull final TextInputLayout secondLayout,
      @NonNull final TextInputLayout thirdLayout, @NonNull final TextInputLayout fourthLayout,
      @NonNull final TextInputLayout fifthLayout) {
    this.root = root;
    this.label = label;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.hint = hint;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputFormBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw below while id still
    // holds the id that failed. For example, if firstInput and hint are both absent, the break at
    // firstInput fires first, so the message names firstInput and hint is never looked up.
    missingId: {
      id = R.id.labelText;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.firstInput;
      final EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      final EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.hintText;
      final TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      final EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      final EditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      final EditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      final TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      final TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      final TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      final TextInputLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifthLayout;
      final TextInputLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup found a view. The cast runs after all the lookups,
      // and it throws ClassCastException if rootView is not a LinearLayout.
      return new InputFormBinding((LinearLayout) rootView, label, firstInput, secondInput, hint,
          thirdInput, fourthInput, fifthInput, firstLayout, secondLayout, thirdLayout,
          fourthLayout, fifthLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, not by returning null, so a caller never receives a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
