/*
 * Binds a ConstraintLayout section of form inputs: eight ExtendedEditText fields, two Flow
 * helpers, a LinearLayout divider and a SwitchCompat. Unlike most of its neighbours it has no
 * inflate method. It is reached through bind on a view that already exists, as
 * ButtonFormBinding2.bind does with its nested form view. bind either returns an instance with all
 * twelve views set or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.drarovia.quickinsure.custom.ExtendedEditText;
import androidx.viewbinding.ViewBindings;

public final class FormFieldsBinding2 {
  /**
   * Held only for getRoot; bind passes the same view it searched, cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ExtendedEditText nameField;

  public final ExtendedEditText emailField;

  public final ExtendedEditText phoneField;

  public final ExtendedEditText addressField;

  /**
   * Flow fields are ConstraintLayout helpers; they are bound like any other child and must be
   * present too.
   */
  public final Flow flowTop;

  public final LinearLayout divider;

  public final Flow flowBottom;

  public final ExtendedEditText cityField;

  public final ExtendedEditText stateField;

  public final ExtendedEditText zipField;

  public final ExtendedEditText noteField;

  /**
   * The switch is the last lookup, so its absence is reported only when all eleven earlier
   * children exist.
   */
  public final SwitchCompat toggle;

  private FormFieldsBinding2(ConstraintLayout rootView,
      ExtendedEditText nameField, ExtendedEditText emailField,
      ExtendedEditText phoneField, ExtendedEditText addressField,
      Flow flowTop, LinearLayout divider, Flow flowBottom,
      ExtendedEditText cityField, ExtendedEditText stateField,
      ExtendedEditText zipField, ExtendedEditText noteField,
      SwitchCompat toggle) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.flowTop = flowTop;
    this.divider = divider;
    this.flowBottom = flowBottom;
    this.cityField = cityField;
    this.stateField = stateField;
    this.zipField = zipField;
    this.noteField = noteField;
    this.toggle = toggle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must itself be the ConstraintLayout root of this section, not a parent that
   * contains it, because the final cast is applied to rootView directly.
   */
  public static FormFieldsBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131427637;
      ExtendedEditText nameField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = 2131427639;
      ExtendedEditText emailField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = 2131427640;
      ExtendedEditText phoneField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = 2131427641;
      ExtendedEditText addressField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      id = 2131428671;
      Flow flowTop = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowTop == null) {
        break missingId;
      }

      id = 2131429525;
      LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131429560;
      Flow flowBottom = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowBottom == null) {
        break missingId;
      }

      id = 2131430142;
      ExtendedEditText cityField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (cityField == null) {
        break missingId;
      }

      id = 2131430143;
      ExtendedEditText stateField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (stateField == null) {
        break missingId;
      }

      id = 2131430144;
      ExtendedEditText zipField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (zipField == null) {
        break missingId;
      }

      id = 2131430145;
      ExtendedEditText noteField = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      id = 2131430554;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only after all twelve null checks have passed; the argument order must match the
      // constructor's parameter list, which follows lookup order.
      return new FormFieldsBinding2((ConstraintLayout) rootView, nameField, emailField, phoneField,
          addressField, flowTop, divider, flowBottom, cityField, stateField, zipField, noteField,
          toggle);
    }
    // For example, if every child but the toggle is found, id still holds the toggle's id here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
