/*
 * Gives typed, final references to the views of an already inflated form whose root is a
 * LinearLayout: text inputs with their TextInputLayout wrappers, two text views, a switch and an
 * inner panel. Instances come only from the static bind. It looks up each child by resource ID in
 * a fixed sequence, then either passes all of them to the private constructor or throws, naming
 * the first view it could not find. Every field is set once and bind rejects any null, so callers
 * read the fields directly without null checks. This class has no inflate method, so the caller
 * must inflate the layout before calling bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FormFieldsBinding {
  /**
   * Holds the view that bind was given, after casting it to LinearLayout; getRoot hands back this
   * same object.
   */
  private final LinearLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText input4;

  @NonNull
  public final EditText input5;

  @NonNull
  public final EditText input6;

  @NonNull
  public final EditText input7;

  @NonNull
  public final EditText input8;

  @NonNull
  public final EditText input9;

  @NonNull
  public final Switch switch1;

  @NonNull
  public final LinearLayout panel1;

  @NonNull
  public final TextInputLayout textboxLayout1;

  @NonNull
  public final TextInputLayout textboxLayout2;

  @NonNull
  public final TextInputLayout textboxLayout3;

  @NonNull
  public final TextInputLayout textboxLayout4;

  @NonNull
  public final TextInputLayout textboxLayout5;

  @NonNull
  public final TextInputLayout textboxLayout6;

  @NonNull
  public final TextInputLayout textboxLayout7;

  @NonNull
  public final TextInputLayout textboxLayout8;

  @NonNull
  public final TextInputLayout textboxLayout9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores references and performs no lookups.
   */
  private FormFieldsBinding(@NonNull LinearLayout rootView, @NonNull EditText input1,
      @NonNull TextView textView1, @NonNull EditText input2, @NonNull EditText input3,
      @NonNull TextView textView2, @NonNull EditText input4, @NonNull EditText input5,
      @NonNull EditText input6, @NonNull EditText input7, @NonNull EditText input8,
      @NonNull EditText input9, @NonNull Switch switch1, @NonNull LinearLayout panel1,
      @NonNull TextInputLayout textboxLayout1, @NonNull TextInputLayout textboxLayout2,
      @NonNull TextInputLayout textboxLayout3, @NonNull TextInputLayout textboxLayout4,
      @NonNull TextInputLayout textboxLayout5, @NonNull TextInputLayout textboxLayout6,
      @NonNull TextInputLayout textboxLayout7, @NonNull TextInputLayout textboxLayout8,
      @NonNull TextInputLayout textboxLayout9) {
    this.rootView = rootView;
    this.input1 = input1;
    this.textView1 = textView1;
    this.input2 = input2;
    this.input3 = input3;
    this.textView2 = textView2;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
    this.switch1 = switch1;
    this.panel1 = panel1;
    this.textboxLayout1 = textboxLayout1;
    this.textboxLayout2 = textboxLayout2;
    this.textboxLayout3 = textboxLayout3;
    this.textboxLayout4 = textboxLayout4;
    this.textboxLayout5 = textboxLayout5;
    this.textboxLayout6 = textboxLayout6;
    this.textboxLayout7 = textboxLayout7;
    this.textboxLayout8 = textboxLayout8;
    this.textboxLayout9 = textboxLayout9;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction, the same object the caller passed to bind.
    return rootView;
  }

  /**
   * Needs a view whose descendants carry every required ID. ViewBindings.findChildViewById
   * searches below rootView, not rootView itself. It returns null when no descendant has the ID or
   * when rootView is not a ViewGroup, and any such null ends the lookups.
   */
  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the ID that failed, which the code after the block turns into a name.
    int id;
    // Every break missingId skips the return and falls through to the throw after the block, so
    // reaching the return means all lookups found a view.
    missingId: {
      id = R.id.input_1;
      // The generic result is assigned straight to EditText, so a view with this ID but an
      // unrelated class throws ClassCastException here instead of being reported as missing.
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      // Field names do not follow the IDs: form_text_1 fills textView1 here, form_text_2 fills
      // textView2 and form_panel fills panel1, so renaming an ID means editing only its lookup
      // line.
      id = R.id.form_text_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.input_2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input_3;
      EditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.form_text_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.input_4;
      EditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.input_5;
      EditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input_6;
      EditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.input_7;
      EditText input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.input_8;
      EditText input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      id = R.id.input_9;
      EditText input9 = ViewBindings.findChildViewById(rootView, id);
      if (input9 == null) {
        break missingId;
      }

      id = R.id.switch_1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.form_panel;
      LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_1;
      TextInputLayout textboxLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout1 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_2;
      TextInputLayout textboxLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout2 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_3;
      TextInputLayout textboxLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout3 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_4;
      TextInputLayout textboxLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout4 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_5;
      TextInputLayout textboxLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout5 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_6;
      TextInputLayout textboxLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout6 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_7;
      TextInputLayout textboxLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout7 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_8;
      TextInputLayout textboxLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout8 == null) {
        break missingId;
      }

      id = R.id.textbox_layout_9;
      TextInputLayout textboxLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (textboxLayout9 == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup, so a root of another class passes
      // all the checks above and then throws ClassCastException rather than the missing-view
      // exception.
      return new FormFieldsBinding((LinearLayout) rootView, input1, textView1, input2, input3,
          textView2, input4, input5, input6, input7, input8, input9, switch1, panel1,
          textboxLayout1, textboxLayout2, textboxLayout3, textboxLayout4, textboxLayout5,
          textboxLayout6, textboxLayout7, textboxLayout8, textboxLayout9);
    }
    // Example: if input_1 through form_text_2 are found but input_4 is not, id still equals
    // R.id.input_4 at the break, and getResourceName returns its full name, of the form
    // package:id/input_4. Only this first missing view is named, even when later ones are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets an instance with some views
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
