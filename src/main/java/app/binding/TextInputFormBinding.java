/*
 * Binds an email and phone entry block under a LinearLayout root, with a label, a plain EditText
 * and a TextInputLayout for each field. Only bind is offered, so the caller must inflate or obtain
 * the view tree first and pass in its root. bind finds the six children by id and throws an
 * exception naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class TextInputFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final TextInputLayout inputPhone;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelPhone;

  /**
   * The constructor takes views in bind's lookup order (both labels, both edit texts, then both
   * input layouts), which differs from the field order above.
   */
  private TextInputFormBinding(@NonNull LinearLayout rootView, @NonNull TextView labelEmail,
      @NonNull TextView labelPhone, @NonNull EditText editEmail,
      @NonNull EditText editPhone, @NonNull TextInputLayout inputEmail,
      @NonNull TextInputLayout inputPhone) {
    this.rootView = rootView;
    this.labelEmail = labelEmail;
    this.labelPhone = labelPhone;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.inputEmail = inputEmail;
    this.inputPhone = inputPhone;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The lookups run over the labels first, then the edit texts, then the input layouts. The
      // first null among them decides which id the error reports.
      id = 2131427657;
      TextView labelEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = 2131427661;
      TextView labelPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = 2131427675;
      EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = 2131427681;
      EditText editPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = 2131430771;
      TextInputLayout inputEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = 2131430775;
      TextInputLayout inputPhone = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type fails with ClassCastException only
      // after all six children were found.
      return new TextInputFormBinding((LinearLayout) rootView, labelEmail, labelPhone, editEmail,
          editPhone, inputEmail, inputPhone);
    }
    // The message names the resource of the id that failed. For example, if both labels and edit
    // texts exist but the email input layout does not, id is 2131430771.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
