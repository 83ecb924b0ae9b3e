/*
 * Maps the inflated pa_quotation_input form to typed fields. inflate creates the view tree and
 * hands it to bind, which finds thirteen required children in declaration order and builds the
 * binding only when none is missing. The first absent child stops the search and is reported by id
 * in a NullPointerException, so the lookup order decides which id is named when several are
 * missing. Callers read and write the form through the public fields and get the LinearLayout root
 * from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for pa_quotation_input: the personal accident quotation form (InputPAQuotationInfoActivity): name, gender, birth date, email, income, occupation, sum insured and pincode.
 */
public final class PaQuotationInputBinding {
  /**
   * Root of the form; held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RadioGroup genderGroup;

  /**
   * The three radio buttons are bound as their own fields besides genderGroup, so each one can be
   * checked or read directly.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  /**
   * Declared as TextView, not EditText, so only TextView methods are available through this field,
   * unlike the EditText fields around it.
   */
  @NonNull
  public final TextView dobInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final Spinner occupationSpinner;

  @NonNull
  public final Spinner statusSpinner;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button saveButton;

  /**
   * Private and called only from bind, which passes fourteen non-null views. The fields are final,
   * so a binding keeps referring to the views found at bind time.
   */
  private PaQuotationInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionsLayout, @NonNull EditText nameInput, @NonNull RadioGroup genderGroup, @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3, @NonNull TextView dobInput, @NonNull EditText emailInput, @NonNull EditText noteInput, @NonNull Spinner occupationSpinner, @NonNull Spinner statusSpinner, @NonNull TextView errorText, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.nameInput = nameInput;
    this.genderGroup = genderGroup;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.dobInput = dobInput;
    this.emailInput = emailInput;
    this.noteInput = noteInput;
    this.occupationSpinner = occupationSpinner;
    this.statusSpinner = statusSpinner;
    this.errorText = errorText;
    this.saveButton = saveButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaQuotationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaQuotationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the form root itself. When attachToParent is true
    // the root is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.pa_quotation_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaQuotationInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so on a break id names the view that was not found.
    // The block ends only by the return below or by a break.
    missingId: {
      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.dobInput;
      TextView dobInput = ViewBindings.findChildViewById(rootView, id);
      if (dobInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.occupationSpinner;
      Spinner occupationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (occupationSpinner == null) {
        break missingId;
      }

      id = R.id.statusSpinner;
      Spinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (statusSpinner == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded at this point. The cast to LinearLayout assumes the
      // given view is the form's root and throws ClassCastException otherwise.
      return new PaQuotationInputBinding((LinearLayout) rootView, optionsLayout, nameInput, genderGroup, radio1, radio2, radio3, dobInput, emailInput, noteInput, occupationSpinner, statusSpinner, errorText, saveButton);
    }
    // Example: a tree missing only saveButton passes the twelve earlier checks and breaks with id
    // equal to R.id.saveButton. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
