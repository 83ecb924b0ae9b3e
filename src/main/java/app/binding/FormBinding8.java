/*
 * Binds an existing form view tree to typed fields. Its LinearLayout root holds name, email and
 * phone inputs, a gender radio group with two buttons, a country label with country and state
 * spinners, and an output text. Only bind is offered, so the caller inflates or finds the view and
 * passes its root in. bind checks twelve child IDs in a fixed order and throws on the first one
 * absent. The root is exposed both through getRoot and through the formRoot field.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class FormBinding8 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formRoot;

  @NonNull
  public final RelativeLayout formLayout;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView outputTextView;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final TextView countrySelected;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner stateSpinner;

  private FormBinding8(@NonNull LinearLayout rootView, @NonNull LinearLayout formRoot,
      @NonNull RelativeLayout formLayout, @NonNull TextView formTitle, @NonNull EditText name,
      @NonNull EditText email, @NonNull EditText phone, @NonNull TextView outputTextView,
      @NonNull RadioButton maleRadio, @NonNull RadioGroup genderRadioGroup,
      @NonNull RadioButton femaleRadio, @NonNull TextView countrySelected,
      @NonNull Spinner countrySpinner, @NonNull Spinner stateSpinner) {
    this.rootView = rootView;
    this.formRoot = formRoot;
    this.formLayout = formLayout;
    this.formTitle = formTitle;
    this.name = name;
    this.email = email;
    this.phone = phone;
    this.outputTextView = outputTextView;
    this.maleRadio = maleRadio;
    this.genderRadioGroup = genderRadioGroup;
    this.femaleRadio = femaleRadio;
    this.countrySelected = countrySelected;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding8 bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root of the wrong type therefore fails with
    // ClassCastException before any missing child could be reported.
    LinearLayout formRoot = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.formLayout;
      RelativeLayout formLayout = ViewBindings.findChildViewById(rootView, R.id.formLayout);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.formTitle;
      TextView formTitle = ViewBindings.findChildViewById(rootView, R.id.formTitle);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.outputTextView;
      TextView outputTextView = ViewBindings.findChildViewById(rootView, R.id.outputTextView);
      if (outputTextView == null) {
        break missingId;
      }

      // The male button is checked before its radio group and the female button after it. Every
      // lookup starts from the root, so only the order of the checks matters here, not how the
      // views are nested.
      id = R.id.maleRadio;
      RadioButton maleRadio = ViewBindings.findChildViewById(rootView, R.id.maleRadio);
      if (maleRadio == null) {
        break missingId;
      }

      id = R.id.genderRadioGroup;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, R.id.genderRadioGroup);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.femaleRadio;
      RadioButton femaleRadio = ViewBindings.findChildViewById(rootView, R.id.femaleRadio);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.countrySelected;
      TextView countrySelected = ViewBindings.findChildViewById(rootView, R.id.countrySelected);
      if (countrySelected == null) {
        break missingId;
      }

      // The spinner IDs sp_country and sp_state differ from the field names countrySpinner and
      // stateSpinner, so search the layout by the ID.
      id = R.id.sp_country;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, R.id.sp_country);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.sp_state;
      Spinner stateSpinner = ViewBindings.findChildViewById(rootView, R.id.sp_state);
      if (stateSpinner == null) {
        break missingId;
      }

      // formRoot is passed for both rootView and formRoot, so getRoot() and the formRoot field
      // return the same view.
      return new FormBinding8(formRoot, formRoot, formLayout, formTitle, name, email, phone,
          outputTextView, maleRadio, genderRadioGroup, femaleRadio, countrySelected,
          countrySpinner, stateSpinner);
    }
    // Reports the ID of the first failed lookup. For example, when name and email exist but phone
    // does not, the name ends in ':id/phone'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
