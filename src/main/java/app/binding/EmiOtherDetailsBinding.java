/*
 * Holds typed references to the thirteen child views of the include_emi_other_details layout,
 * whose root is a LinearLayout. Both inflate overloads build the view tree and hand its root to
 * bind, and callers with an already inflated root call bind directly. bind looks each view up by
 * id and passes them all to the private constructor, so a binding exists only when every view was
 * found. The fields are final, so they keep pointing at the views present at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_emi_other_details: family, education, address type, alternate mobile, policy applicant, language and nominee.
 */
public final class EmiOtherDetailsBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView input2;

  @NonNull
  public final TextView input4;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView input3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView input1;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final LinearLayout panel1;

  @NonNull
  public final TextView input7;

  @NonNull
  public final TextView input8;

  @NonNull
  public final TextView input9;

  @NonNull
  public final TextView input5;

  @NonNull
  public final TextView input6;

  /**
   * Called only from bind after every lookup succeeded, so each argument is non-null.
   */
  private EmiOtherDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView input2, @NonNull TextView input4, @NonNull TextView label2, @NonNull TextView input3, @NonNull TextView label1, @NonNull TextView input1, @NonNull SwitchCompat toggleSwitch, @NonNull LinearLayout panel1, @NonNull TextView input7, @NonNull TextView input8, @NonNull TextView input9, @NonNull TextView input5, @NonNull TextView input6) {
    this.rootView = rootView;
    this.input2 = input2;
    this.input4 = input4;
    this.label2 = label2;
    this.input3 = input3;
    this.label1 = label1;
    this.input1 = input1;
    this.toggleSwitch = toggleSwitch;
    this.panel1 = panel1;
    this.input7 = input7;
    this.input8 = input8;
    this.input9 = input9;
    this.input5 = input5;
    this.input6 = input6;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmiOtherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout_ attributes have no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmiOtherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; the parent only supplies
    // LayoutParams, and the next step does the attaching.
    View root = inflater.inflate(R.layout.include_emi_other_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmiOtherDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.input2;
      TextView input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextView input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.input3;
      TextView input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.input1;
      TextView input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // The generic lookup result is cast to SwitchCompat here, so a view of another class with
      // this id throws ClassCastException instead of breaking out.
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.panel1;
      LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.input7;
      TextView input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = R.id.input8;
      TextView input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      id = R.id.input9;
      TextView input9 = ViewBindings.findChildViewById(rootView, id);
      if (input9 == null) {
        break missingId;
      }

      id = R.id.input5;
      TextView input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      TextView input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new EmiOtherDetailsBinding((LinearLayout) rootView, input2, input4, label2, input3, label1, input1, toggleSwitch, panel1, input7, input8, input9, input5, input6);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
