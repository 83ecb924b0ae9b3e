/*
 * Collects the twenty-six views of the activity_fetched_vehicle_details layout beneath its
 * LinearLayout root into final fields, ten of which are also stored under a second name. Both
 * inflate overloads create the tree and hand its root to bind, which looks the views up one at a
 * time in a fixed order and calls the private constructor only once all are found. The constructor
 * stores each view and then copies ten of the references into the alias fields, so both names of a
 * pair always point at the same view object and a change made through one shows through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import in.drarovia.quickinsure.R;

/**
 * Views of activity_fetched_vehicle_details: the vehicle found by its registration number, before the quote. bind fails with the id of the first view that
 * is missing.
 */
public final class FetchedVehicleDetailsBinding {
  /**
   * The view given to bind after its cast; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in the lookup order, so when it is missing no other id is ever reported.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Reachable as tvCarType too.
   */
  @NonNull
  public final TextView detailEight;

  @NonNull
  public final TextView detailSix;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView errorText;

  /**
   * Reachable as etCarMake too.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Reachable as etCarModel too.
   */
  @NonNull
  public final TextView helperText;

  /**
   * Reachable as etFuelType too.
   */
  @NonNull
  public final TextView labelText;

  /**
   * Reachable as etSubModel too.
   */
  @NonNull
  public final TextView detailThree;

  /**
   * Reachable as etCubicCapacity too.
   */
  @NonNull
  public final TextView cubicCapacityText;

  /**
   * Reachable as etSeatingCapacity too.
   */
  @NonNull
  public final TextView seatingCapacityText;

  /**
   * The five rows are typed LinearLayout, so bind throws ClassCastException if any row id resolves
   * to another ViewGroup.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final TextView detailFive;

  @NonNull
  public final LinearLayout rowFour;

  /**
   * Reachable as etSubCategory too.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final TextView detailOne;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout rowTwo;

  /**
   * Reachable as cbExternalCng too.
   */
  @NonNull
  public final SwitchCompat switchToggle;

  /**
   * Material TextInputLayout; bind needs this id to resolve to that class or a subclass of it.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Found by its own id from the root, not through inputLayout, so bind finds it wherever it sits
   * beneath the root.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView counterText;

  /**
   * Reachable as btnNext too.
   */
  @NonNull
  public final Button actionButton;

  /**
   * The same view as valueText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etSubCategory;

  /**
   * The same view as detailEight, under the name that the subclasses use.
   */
  @NonNull
  public final TextView tvCarType;

  /**
   * The same view as detailThree, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etSubModel;

  /**
   * The same view as actionButton, under the name that the subclasses use.
   */
  @NonNull
  public final Button btnNext;

  /**
   * The same view as cubicCapacityText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etCubicCapacity;

  /**
   * The same view as seatingCapacityText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etSeatingCapacity;

  /**
   * The same view as footerText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etCarMake;

  /**
   * The same view as helperText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etCarModel;

  /**
   * The same view as labelText, under the name that the subclasses use.
   */
  @NonNull
  public final TextView etFuelType;

  /**
   * The same view as switchToggle, under the name that the subclasses use.
   */
  @NonNull
  public final SwitchCompat cbExternalCng;

  /**
   * Parameter order matches the lookup order in bind; most parameters share the TextView or
   * LinearLayout type, so swapping two would compile and bind the wrong views.
   */
  private FetchedVehicleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage,
      @NonNull TextView detailEight,
      @NonNull TextView detailSix,
      @NonNull TextView hintLabel,
      @NonNull TextView errorText,
      @NonNull TextView footerText,
      @NonNull TextView helperText,
      @NonNull TextView labelText,
      @NonNull TextView detailThree,
      @NonNull TextView cubicCapacityText,
      @NonNull TextView seatingCapacityText,
      @NonNull LinearLayout rowOne,
      @NonNull TextView detailFour,
      @NonNull LinearLayout rowThree,
      @NonNull TextView detailFive,
      @NonNull LinearLayout rowFour,
      @NonNull TextView valueText,
      @NonNull LinearLayout rowFive,
      @NonNull TextView detailOne,
      @NonNull View dividerView,
      @NonNull LinearLayout rowTwo,
      @NonNull SwitchCompat switchToggle,
      @NonNull TextInputLayout inputLayout,
      @NonNull EditText inputEdit,
      @NonNull TextView counterText,
      @NonNull Button actionButton) {
    // Only bind calls this, after checking every view for null.
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.detailEight = detailEight;
    this.detailSix = detailSix;
    this.hintLabel = hintLabel;
    this.errorText = errorText;
    this.footerText = footerText;
    this.helperText = helperText;
    this.labelText = labelText;
    this.detailThree = detailThree;
    this.cubicCapacityText = cubicCapacityText;
    this.seatingCapacityText = seatingCapacityText;
    this.rowOne = rowOne;
    this.detailFour = detailFour;
    this.rowThree = rowThree;
    this.detailFive = detailFive;
    this.rowFour = rowFour;
    this.valueText = valueText;
    this.rowFive = rowFive;
    this.detailOne = detailOne;
    this.dividerView = dividerView;
    this.rowTwo = rowTwo;
    this.switchToggle = switchToggle;
    this.inputLayout = inputLayout;
    this.inputEdit = inputEdit;
    this.counterText = counterText;
    this.actionButton = actionButton;
    // From here on each assignment copies a reference already received, so no alias is looked up
    // again or can be null; pointing a view field at another argument needs its alias changed too,
    // or the two names would diverge.
    this.etSubCategory = valueText;
    this.tvCarType = detailEight;
    this.etSubModel = detailThree;
    this.btnNext = actionButton;
    this.etCubicCapacity = cubicCapacityText;
    this.etSeatingCapacity = seatingCapacityText;
    this.etCarMake = footerText;
    this.etCarModel = helperText;
    this.etFuelType = labelText;
    this.cbExternalCng = switchToggle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchedVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root's layout_ attributes get no parent LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchedVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on; the parent, if any, only supplies LayoutParams, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_fetched_vehicle_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchedVehicleDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null: if both detail_six and action_button are absent, the
      // message names detail_six, because detail_six comes third in this order and action_button
      // last.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.detail_eight;
      TextView detailEight = ViewBindings.findChildViewById(rootView, id);
      if (detailEight == null) {
        break missingId;
      }

      id = R.id.detail_six;
      TextView detailSix = ViewBindings.findChildViewById(rootView, id);
      if (detailSix == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detail_three;
      TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = R.id.cubic_capacity_text;
      TextView cubicCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (cubicCapacityText == null) {
        break missingId;
      }

      id = R.id.seating_capacity_text;
      TextView seatingCapacityText = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacityText == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.detail_four;
      TextView detailFour = ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.detail_five;
      TextView detailFive = ViewBindings.findChildViewById(rootView, id);
      if (detailFive == null) {
        break missingId;
      }

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.detail_one;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so it cannot fail on class, only on absence.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // Must be a SwitchCompat or a subclass; another class with this id throws ClassCastException
      // here rather than breaking out.
      id = R.id.switch_toggle;
      SwitchCompat switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Cast to EditText, so a Material TextInputEditText also satisfies it.
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Must resolve to a Button or a subclass, such as a MaterialButton.
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; the root cast is the final check
      // and throws ClassCastException for a root that is not a LinearLayout.
      return new FetchedVehicleDetailsBinding((LinearLayout) rootView, iconImage, detailEight, detailSix, hintLabel, errorText, footerText, helperText, labelText, detailThree, cubicCapacityText, seatingCapacityText, rowOne, detailFour, rowThree, detailFive, rowFour, valueText, rowFive, detailOne, dividerView, rowTwo, switchToggle, inputLayout, inputEdit, counterText, actionButton);
    }
    // Converts the numeric id left by the break into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, so a caller
    // catching only other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
