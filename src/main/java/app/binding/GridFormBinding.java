/*
 * Binds a layout whose root is an androidx GridLayout, holding required edit texts, a chip group
 * and chips. bind is the only entry point: it looks each view up by id in ascending id order,
 * returns a filled instance when every one is present, and otherwise throws naming the first
 * missing id. getRoot then hands back the root cast to GridLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class GridFormBinding {
  /**
   * The same object passed to bind, stored only after the GridLayout cast at the end of bind
   * succeeds.
   */
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText zipInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Chip primaryChip;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText countryInput;

  @NonNull
  public final Chip secondaryChip;

  @NonNull
  public final Chip tertiaryChip;

  /**
   * Private, so instances come only from bind, after every view argument has passed its null
   * check.
   */
  private GridFormBinding(@NonNull GridLayout rootView, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull ChipGroup tagGroup, @NonNull EditText cityInput,
      @NonNull EditText zipInput, @NonNull EditText emailInput, @NonNull Chip primaryChip,
      @NonNull EditText addressInput, @NonNull EditText countryInput,
      @NonNull Chip secondaryChip, @NonNull Chip tertiaryChip) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.tagGroup = tagGroup;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.emailInput = emailInput;
    this.primaryChip = primaryChip;
    this.addressInput = addressInput;
    this.countryInput = countryInput;
    this.secondaryChip = secondaryChip;
    this.tertiaryChip = tertiaryChip;
  }

  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must supply an already inflated tree whose root
   * is a GridLayout.
   */
  @NonNull
  public static GridFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed, which the code after the
    // block uses for the message.
    missingId: {
      id = 2131427420;
      // The cast is to the base EditText type, so any EditText subclass placed under this id also
      // passes, while a non-EditText view throws ClassCastException.
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131427422;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131427424;
      ChipGroup tagGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = 2131427596;
      EditText cityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = 2131427601;
      EditText zipInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = 2131427706;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131428136;
      // Chips are looked up one by one by their own ids, not read out of tagGroup, so each must
      // carry its id in the layout.
      Chip primaryChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (primaryChip == null) {
        break missingId;
      }

      id = 2131428827;
      EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131429410;
      EditText countryInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = 2131430276;
      Chip secondaryChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (secondaryChip == null) {
        break missingId;
      }

      id = 2131430297;
      Chip tertiaryChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryChip == null) {
        break missingId;
      }

      // The GridLayout cast happens only after every lookup passes. The arguments must match the
      // constructor order, where seven EditText and three Chip parameters share types and could be
      // swapped without a compile error.
      return new GridFormBinding((GridLayout) rootView, nameInput, phoneInput, tagGroup,
          cityInput, zipInput, emailInput, primaryChip, addressInput, countryInput,
          secondaryChip, tertiaryChip);
    }
    // For example, if only countryInput is absent, the first eight lookups pass and the ninth
    // breaks with id 2131429410. The message names that resource, and the two later chips are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
