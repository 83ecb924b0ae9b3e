/*
 * Gives typed, final references to every view that activity_comprehensive_vehicle_details has to
 * contain, so callers reach them as fields instead of searching the tree themselves. Both inflate
 * methods turn the layout into a view tree and pass its root to bind, which is also the entry
 * point for a tree inflated some other way. bind looks up each id in a fixed order, stops at the
 * first lookup that returns null and throws with that id's resource name. Only when every view is
 * found does it call the private constructor. The picker_section view is wrapped in its own
 * VehicleSubCategoryBinding, whose bind runs inside this one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of activity_comprehensive_vehicle_details: the motor quotation's first step (vehicle type, make, model, fuel, RTO, registration). bind fails with the id of the first view that
 * is missing.
 */
public final class VehicleDetailsFormBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleTypeText;

  @NonNull
  public final LinearLayout ratingRow;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final LinearLayout noteRow;

  @NonNull
  public final TextView amountHint;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final LinearLayout categoryRow;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final LinearLayout amountRow;

  /**
   * A nested binding rather than a view, so its radio group and buttons are reached as
   * pickerSection.radioGroup and so on; VehicleSubCategoryBinding.bind has already checked them by
   * the time this object exists.
   */
  @NonNull
  public final VehicleSubCategoryBinding pickerSection;

  @NonNull
  public final LinearLayout tagRowExtra;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RadioButton radioNo;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView fuelTypeSpinner;

  @NonNull
  public final TextView gcv;

  @NonNull
  public final TextView cc;

  @NonNull
  public final TextView seatingCapacity;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout llExternalCngKit;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and fourteen
   * of them are TextViews, so the compiler will not catch two swapped arguments in the call at the
   * end of bind; that call must follow this order exactly.
   */
  private VehicleDetailsFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView vehicleTypeText,
      @NonNull LinearLayout ratingRow,
      @NonNull LinearLayout headerSection,
      @NonNull LinearLayout noteRow,
      @NonNull TextView amountHint,
      @NonNull Spinner unitSpinner,
      @NonNull LinearLayout categoryRow,
      @NonNull Spinner categorySpinner,
      @NonNull LinearLayout amountRow,
      @NonNull VehicleSubCategoryBinding pickerSection,
      @NonNull LinearLayout tagRowExtra,
      @NonNull RadioGroup typeGroup,
      @NonNull RadioButton radioYes,
      @NonNull RadioButton radioNo,
      @NonNull LinearLayout nameLayout,
      @NonNull EditText nameInput,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView helpText,
      @NonNull TextView fuelTypeSpinner,
      @NonNull TextView gcv,
      @NonNull TextView cc,
      @NonNull TextView seatingCapacity,
      @NonNull TextView footnote,
      @NonNull TextView submitText,
      @NonNull TextView discountLabel,
      @NonNull TextView statusText,
      @NonNull LinearLayout llExternalCngKit,
      @NonNull SwitchCompat enableSwitch,
      @NonNull CardView summaryCard,
      @NonNull TextView summaryText,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.vehicleTypeText = vehicleTypeText;
    this.ratingRow = ratingRow;
    this.headerSection = headerSection;
    this.noteRow = noteRow;
    this.amountHint = amountHint;
    this.unitSpinner = unitSpinner;
    this.categoryRow = categoryRow;
    this.categorySpinner = categorySpinner;
    this.amountRow = amountRow;
    this.pickerSection = pickerSection;
    this.tagRowExtra = tagRowExtra;
    this.typeGroup = typeGroup;
    this.radioYes = radioYes;
    this.radioNo = radioNo;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.fuelTypeSpinner = fuelTypeSpinner;
    this.gcv = gcv;
    this.cc = cc;
    this.seatingCapacity = seatingCapacity;
    this.footnote = footnote;
    this.submitText = submitText;
    this.discountLabel = discountLabel;
    this.statusText = statusText;
    this.llExternalCngKit = llExternalCngKit;
    this.enableSwitch = enableSwitch;
    this.summaryCard = summaryCard;
    this.summaryText = summaryText;
    this.submitButton = submitButton;
  }

  /**
   * Every field was found beneath this root, so it is the view to place in a window or parent to
   * show the form.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root
   * somewhere itself.
   */
  @NonNull
  public static VehicleDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleDetailsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent is passed
    // only so that the root's layout attributes become LayoutParams of the parent's type, and the
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_comprehensive_vehicle_details, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException. The root is added before bind runs, so if a view is missing the
    // exception comes after the tree is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with all the ids below whose root is a LinearLayout, whether it came from
   * the inflate methods above or was inflated elsewhere.
   */
  @NonNull
  public static VehicleDetailsFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails, the break leaves it on that id, which the
    // code after the block turns into the error message.
    int id;
    // A labeled block, not a loop: each break missingId jumps past the closing brace and skips the
    // remaining lookups and the return. Example: if rating_row and note_row are both absent, the
    // break after rating_row fires first, so the message names rating_row and note_row is never
    // checked.
    missingId: {
      id = R.id.vehicle_type_text;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is cast to the type of the local, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than with the missing-view message.
      TextView vehicleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeText == null) {
        break missingId;
      }

      id = R.id.rating_row;
      LinearLayout ratingRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingRow == null) {
        break missingId;
      }

      id = R.id.header_section;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = R.id.note_row;
      LinearLayout noteRow = ViewBindings.findChildViewById(rootView, id);
      if (noteRow == null) {
        break missingId;
      }

      id = R.id.amount_hint;
      TextView amountHint = ViewBindings.findChildViewById(rootView, id);
      if (amountHint == null) {
        break missingId;
      }

      id = R.id.unit_spinner;
      Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.category_row;
      LinearLayout categoryRow = ViewBindings.findChildViewById(rootView, id);
      if (categoryRow == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.amount_row;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.picker_section;
      // Taken as a plain View, because the typed checks of the included layout are done by its own
      // binding.
      View pickerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (pickerSectionView == null) {
        break missingId;
      }
      // This nested bind can throw its own missing-view error naming an id inside
      // include_vehicle_sub_category, and it needs picker_section to be a LinearLayout; in either
      // failure the lookups after this line are not reached.
      VehicleSubCategoryBinding pickerSection = VehicleSubCategoryBinding.bind(pickerSectionView);

      id = R.id.tag_row_extra;
      LinearLayout tagRowExtra = ViewBindings.findChildViewById(rootView, id);
      if (tagRowExtra == null) {
        break missingId;
      }

      id = R.id.type_group;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // radioYes answers "a new vehicle" (the screen checks it for the new-vehicle flow): the radio that the
      // type listener reads as not used (radio_no); radioNo, a used vehicle, is radio_yes.
      id = R.id.radio_no;
      RadioButton radioYes = ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      RadioButton radioNo = ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.fuel_type_spinner;
      TextView fuelTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypeSpinner == null) {
        break missingId;
      }

      id = R.id.gcv;
      TextView gcv = ViewBindings.findChildViewById(rootView, id);
      if (gcv == null) {
        break missingId;
      }

      id = R.id.cc;
      TextView cc = ViewBindings.findChildViewById(rootView, id);
      if (cc == null) {
        break missingId;
      }

      id = R.id.seating_capacity;
      TextView seatingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (seatingCapacity == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ll_external_cng_kit;
      LinearLayout llExternalCngKit = ViewBindings.findChildViewById(rootView, id);
      if (llExternalCngKit == null) {
        break missingId;
      }

      id = R.id.enable_switch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.summary_card;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView happens here, so a tree
      // whose root is not a LinearLayout passes every lookup and then fails with
      // ClassCastException.
      return new VehicleDetailsFormBinding((LinearLayout) rootView, vehicleTypeText, ratingRow, headerSection, noteRow, amountHint, unitSpinner, categoryRow, categorySpinner, amountRow, pickerSection, tagRowExtra, typeGroup, radioYes, radioNo, nameLayout, nameInput, titleText, subtitleText, helpText, fuelTypeSpinner, gcv, cc, seatingCapacity, footnote, submitText, discountLabel, statusText, llExternalCngKit, enableSwitch, summaryCard, summaryText, submitButton);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/rating_row".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with some
    // fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
