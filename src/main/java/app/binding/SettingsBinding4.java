/*
 * Holds typed references to the required views of a settings-style form rooted at a
 * RelativeLayout. These include chips and a chip group, radio buttons, a spinner, toggle buttons,
 * text views, containers, an edit text, and included sections wrapped as FlexEditTextBinding or
 * EmptyStateBinding. inflate builds the layout and passes the view to bind. bind looks up each
 * child in a fixed order, wraps each included section as soon as it is found, and throws at the
 * first missing id with its resource name. Only after every lookup succeeds does the private
 * constructor store the views; the root is stored twice, as the private root and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class SettingsBinding4 {

  /**
   * Private and returned by getRoot; set from the view given to bind once the cast in bind has
   * confirmed it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * titleInput, priceField, inputThree, inputFour, inputFive and inputSix share this type, and
   * each comes from its own FlexEditTextBinding.bind call on a different found view.
   */
  @NonNull
  public final FlexEditTextBinding titleInput;

  @NonNull
  public final FlexEditTextBinding priceField;

  /**
   * chipImportant, chipSale and chipToday are looked up as three separate children, and
   * chipsFilter as a separate ChipGroup; bind does not check that the chips sit inside that group.
   */
  @NonNull
  public final Chip chipImportant;

  @NonNull
  public final Chip chipSale;

  @NonNull
  public final Chip chipToday;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final FlexEditTextBinding inputThree;

  @NonNull
  public final ChipGroup chipsFilter;

  @NonNull
  public final LinearLayout container;

  /**
   * Bound from the view with id 2131429053, the same id MainContentBinding2 looks up for its
   * footer, and wrapped by the same EmptyStateBinding type.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final FlexEditTextBinding inputFour;

  /**
   * radioEmail and radioPhone are found independently of radioSecond; bind does not relate them to
   * that group.
   */
  @NonNull
  public final RadioButton radioEmail;

  @NonNull
  public final RadioButton radioPhone;

  @NonNull
  public final RadioGroup radioSecond;

  /**
   * Not looked up by id: it is the root view cast to RelativeLayout, the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FlexEditTextBinding inputFive;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final FlexEditTextBinding inputSix;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final ToggleButton toggleAnzeigen;

  @NonNull
  public final ToggleButton toggleTwo;

  @NonNull
  public final ToggleButton toggleThree;

  @NonNull
  public final ToggleButton toggleFour;

  @NonNull
  public final ToggleButton toggleFive;

  @NonNull
  public final ToggleButton toggleSix;

  @NonNull
  public final EditText notesEditText;

  @NonNull
  public final LinearLayout valueOne;

  @NonNull
  public final LinearLayout valueThree;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueZero;

  @NonNull
  public final LinearLayout valueFour;

  /**
   * Stores arguments only; parameter order tracks lookup order, with the root arriving first and
   * again in the contentLayout position.
   */
  private SettingsBinding4(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final FlexEditTextBinding titleInput,
      @NonNull final FlexEditTextBinding priceField, @NonNull final Chip chipImportant,
      @NonNull final Chip chipSale, @NonNull final Chip chipToday,
      @NonNull final LinearLayout chipRow, @NonNull final FlexEditTextBinding inputThree,
      @NonNull final ChipGroup chipsFilter, @NonNull final LinearLayout container,
      @NonNull final EmptyStateBinding emptyState, @NonNull final LinearLayout footerRow,
      @NonNull final LinearLayout statusContainer, @NonNull final FlexboxLayout flexContainer,
      @NonNull final FlexEditTextBinding inputFour, @NonNull final RadioButton radioEmail,
      @NonNull final RadioButton radioPhone, @NonNull final RadioGroup radioSecond,
      @NonNull final RelativeLayout contentLayout, @NonNull final FlexEditTextBinding inputFive,
      @NonNull final Spinner spinnerCategory, @NonNull final FlexEditTextBinding inputSix,
      @NonNull final TextView textOne, @NonNull final TextView textTwo,
      @NonNull final TextView textThree, @NonNull final TextView textFour,
      @NonNull final TextView textFive, @NonNull final ToggleButton toggleAnzeigen,
      @NonNull final ToggleButton toggleTwo, @NonNull final ToggleButton toggleThree,
      @NonNull final ToggleButton toggleFour, @NonNull final ToggleButton toggleFive,
      @NonNull final ToggleButton toggleSix, @NonNull final EditText notesEditText,
      @NonNull final LinearLayout valueOne, @NonNull final LinearLayout valueThree,
      @NonNull final TextView valueTwo, @NonNull final TextView valueZero,
      @NonNull final LinearLayout valueFour) {

    this.rootView = rootView;

    this.actionButton = actionButton;

    this.titleInput = titleInput;

    this.priceField = priceField;

    this.chipImportant = chipImportant;

    this.chipSale = chipSale;

    this.chipToday = chipToday;

    this.chipRow = chipRow;

    this.inputThree = inputThree;

    this.chipsFilter = chipsFilter;

    this.container = container;

    this.emptyState = emptyState;

    this.footerRow = footerRow;

    this.statusContainer = statusContainer;

    this.flexContainer = flexContainer;

    this.inputFour = inputFour;

    this.radioEmail = radioEmail;

    this.radioPhone = radioPhone;

    this.radioSecond = radioSecond;

    this.contentLayout = contentLayout;

    this.inputFive = inputFive;

    this.spinnerCategory = spinnerCategory;

    this.inputSix = inputSix;

    this.textOne = textOne;

    this.textTwo = textTwo;

    this.textThree = textThree;

    this.textFour = textFour;

    this.textFive = textFive;

    this.toggleAnzeigen = toggleAnzeigen;

    this.toggleTwo = toggleTwo;

    this.toggleThree = toggleThree;

    this.toggleFour = toggleFour;

    this.toggleFive = toggleFive;

    this.toggleSix = toggleSix;

    this.notesEditText = notesEditText;

    this.valueOne = valueOne;

    this.valueThree = valueThree;

    this.valueTwo = valueTwo;

    this.valueZero = valueZero;

    this.valueFour = valueFour;

  }

  @NonNull
  public static SettingsBinding4 bind(@NonNull final View rootView) {
    // Every break in the block comes after the first assignment to id, so the compiler accepts
    // reading it after the block.
    int id;
    missingId: {
      id = 2131427751;

      // Lookups run top to bottom and the first null ends the block, so when several views are
      // absent, only the earliest in this order is reported.
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);

      if (actionButton == null) {
        break missingId;
      }

      id = 2131427944;

      // Section views are fetched as plain View and checked for null before being wrapped, so the
      // wrapping call never receives null from this method.
      final View titleInput = ViewBindings.findChildViewById(rootView, id);

      if (titleInput == null) {
        break missingId;
      }

      // Called as soon as this section is found and before any later lookup, so it runs even if a
      // later required view turns out to be missing.
      final FlexEditTextBinding binding_titleInput = FlexEditTextBinding.bind(titleInput);

      id = 2131427946;

      final View priceField = ViewBindings.findChildViewById(rootView, id);

      if (priceField == null) {
        break missingId;
      }

      final FlexEditTextBinding binding_priceField = FlexEditTextBinding.bind(priceField);

      id = 2131427952;

      // Typed as Chip: a view with this id but of another class makes the assignment throw
      // ClassCastException instead of breaking out with the missing-view message.
      final Chip chipImportant = ViewBindings.findChildViewById(rootView, id);

      if (chipImportant == null) {
        break missingId;
      }

      id = 2131427955;

      final Chip chipSale = ViewBindings.findChildViewById(rootView, id);

      if (chipSale == null) {
        break missingId;
      }

      id = 2131427957;

      final Chip chipToday = ViewBindings.findChildViewById(rootView, id);

      if (chipToday == null) {
        break missingId;
      }

      id = 2131428598;

      final LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);

      if (chipRow == null) {
        break missingId;
      }

      id = 2131428601;

      final View inputThree = ViewBindings.findChildViewById(rootView, id);

      if (inputThree == null) {
        break missingId;
      }

      final FlexEditTextBinding binding_inputThree = FlexEditTextBinding.bind(inputThree);

      id = 2131428728;

      final ChipGroup chipsFilter = ViewBindings.findChildViewById(rootView, id);

      if (chipsFilter == null) {
        break missingId;
      }

      id = 2131428969;

      final LinearLayout container = ViewBindings.findChildViewById(rootView, id);

      if (container == null) {
        break missingId;
      }

      id = 2131429053;

      final View emptyState = ViewBindings.findChildViewById(rootView, id);

      if (emptyState == null) {
        break missingId;
      }

      final EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = 2131429264;

      final LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);

      if (footerRow == null) {
        break missingId;
      }

      id = 2131429388;

      final LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);

      if (statusContainer == null) {
        break missingId;
      }

      id = 2131429391;

      final FlexboxLayout flexContainer = ViewBindings.findChildViewById(rootView, id);

      if (flexContainer == null) {
        break missingId;
      }

      id = 2131429445;

      final View inputFour = ViewBindings.findChildViewById(rootView, id);

      if (inputFour == null) {
        break missingId;
      }

      final FlexEditTextBinding binding_inputFour = FlexEditTextBinding.bind(inputFour);

      id = 2131429967;

      final RadioButton radioEmail = ViewBindings.findChildViewById(rootView, id);

      if (radioEmail == null) {
        break missingId;
      }

      id = 2131429970;

      final RadioButton radioPhone = ViewBindings.findChildViewById(rootView, id);

      if (radioPhone == null) {
        break missingId;
      }

      id = 2131429987;

      final RadioGroup radioSecond = ViewBindings.findChildViewById(rootView, id);

      if (radioSecond == null) {
        break missingId;
      }

      // The root cast sits between the radio group and inputFive lookups and has no null check; a
      // root that is not a RelativeLayout throws ClassCastException here, after every earlier
      // lookup has passed.
      final RelativeLayout content_layout = (RelativeLayout) rootView;

      id = 2131430341;

      final View inputFive = ViewBindings.findChildViewById(rootView, id);

      if (inputFive == null) {
        break missingId;
      }

      final FlexEditTextBinding binding_inputFive = FlexEditTextBinding.bind(inputFive);

      id = 2131430446;

      final Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);

      if (spinnerCategory == null) {
        break missingId;
      }

      id = 2131430453;

      final View inputSix = ViewBindings.findChildViewById(rootView, id);

      if (inputSix == null) {
        break missingId;
      }

      final FlexEditTextBinding binding_inputSix = FlexEditTextBinding.bind(inputSix);

      id = 2131430702;

      final TextView textOne = ViewBindings.findChildViewById(rootView, id);

      if (textOne == null) {
        break missingId;
      }

      id = 2131430703;

      final TextView textTwo = ViewBindings.findChildViewById(rootView, id);

      if (textTwo == null) {
        break missingId;
      }

      id = 2131430704;

      final TextView textThree = ViewBindings.findChildViewById(rootView, id);

      if (textThree == null) {
        break missingId;
      }

      id = 2131430705;

      final TextView textFour = ViewBindings.findChildViewById(rootView, id);

      if (textFour == null) {
        break missingId;
      }

      id = 2131430706;

      final TextView textFive = ViewBindings.findChildViewById(rootView, id);

      if (textFive == null) {
        break missingId;
      }

      id = 2131430797;

      // The six toggle lookups use consecutive ids 2131430797 to 2131430802, bound in ascending
      // order to toggleAnzeigen and then toggleTwo through toggleSix.
      final ToggleButton toggleAnzeigen = ViewBindings.findChildViewById(rootView, id);

      if (toggleAnzeigen == null) {
        break missingId;
      }

      id = 2131430798;

      final ToggleButton toggleTwo = ViewBindings.findChildViewById(rootView, id);

      if (toggleTwo == null) {
        break missingId;
      }

      id = 2131430799;

      final ToggleButton toggleThree = ViewBindings.findChildViewById(rootView, id);

      if (toggleThree == null) {
        break missingId;
      }

      id = 2131430800;

      final ToggleButton toggleFour = ViewBindings.findChildViewById(rootView, id);

      if (toggleFour == null) {
        break missingId;
      }

      id = 2131430801;

      final ToggleButton toggleFive = ViewBindings.findChildViewById(rootView, id);

      if (toggleFive == null) {
        break missingId;
      }

      id = 2131430802;

      final ToggleButton toggleSix = ViewBindings.findChildViewById(rootView, id);

      if (toggleSix == null) {
        break missingId;
      }

      id = 2131430871;

      // Found as a plain EditText, unlike the inputs that are wrapped by FlexEditTextBinding.
      final EditText notesEditText = ViewBindings.findChildViewById(rootView, id);

      if (notesEditText == null) {
        break missingId;
      }

      id = 2131430872;

      // These lookups are not in ascending id order: valueOne uses 2131430872 and valueThree the
      // lower 2131430870. Only the order of the blocks decides what is reported, so if both are
      // missing, the exception names valueOne's id.
      final LinearLayout valueOne = ViewBindings.findChildViewById(rootView, id);

      if (valueOne == null) {
        break missingId;
      }

      id = 2131430870;

      final LinearLayout valueThree = ViewBindings.findChildViewById(rootView, id);

      if (valueThree == null) {
        break missingId;
      }

      id = 2131430873;

      final TextView valueTwo = ViewBindings.findChildViewById(rootView, id);

      if (valueTwo == null) {
        break missingId;
      }

      id = 2131430874;

      final TextView valueZero = ViewBindings.findChildViewById(rootView, id);

      if (valueZero == null) {
        break missingId;
      }

      id = 2131430875;

      final LinearLayout valueFour = ViewBindings.findChildViewById(rootView, id);

      if (valueFour == null) {
        break missingId;
      }

      // content_layout fills both the private root and the public contentLayout, and each included
      // section is passed as its binding, not as its raw view.
      return new SettingsBinding4(content_layout, actionButton, binding_titleInput, binding_priceField, chipImportant, chipSale, chipToday, chipRow, binding_inputThree, chipsFilter, container, binding_emptyState, footerRow, statusContainer, flexContainer, binding_inputFour, radioEmail, radioPhone, radioSecond, content_layout, binding_inputFive, spinnerCategory, binding_inputSix, textOne, textTwo, textThree, textFour, textFive, toggleAnzeigen, toggleTwo, toggleThree, toggleFour, toggleFive, toggleSix, notesEditText, valueOne, valueThree, valueTwo, valueZero, valueFour);
    }

    // Reached only when a required child view is missing; id holds the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the inflated root receives no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {

    // Always passes false for attach so the call returns the inflated root, which bind requires;
    // parent, when non-null, still shapes its layout params.
    final View view = inflater.inflate(2131624138, parent, false);

    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is attached before bind,
      // so a missing child throws with the view already in parent.
      parent.addView(view);

    }

    return bind(view);

  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance as contentLayout.
    return this.rootView;
  }
}
