/*
 * Binds an existing row view by finding label_text and then input_field under it and exposing both
 * as final fields; there is no inflate method, so the caller supplies the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.custom.ExtendedEditText;
import androidx.viewbinding.ViewBindings;

public final class EditTextRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ExtendedEditText inputField;

  private EditTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull ExtendedEditText inputField) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.inputField = inputField;
  }

  @NonNull
  public static EditTextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.input_field;
      // input_field must be an ExtendedEditText or a subclass; the lookup result is cast on
      // assignment, so a plain EditText with this id throws ClassCastException.
      ExtendedEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast comes only after both lookups succeed.
      return new EditTextRowBinding((LinearLayout) rootView, labelText, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
