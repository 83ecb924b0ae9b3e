/*
 * Binds a card layout holding four spinners, an edit text, a linear layout and two text views:
 * inflate builds the tree from a layout resource and bind finds each view by id, throwing with the
 * missing id's name at the first view not found. The constructor publishes most views under two
 * field names, so pairs such as categorySpinner and firstSpinner hold the same object. Only the
 * three-argument inflate is offered, so callers always state a parent choice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class SpinnerFormBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final Spinner dropdownSpinner;

  @NonNull
  public final EditText dateOne;

  @NonNull
  public final LinearLayout checkingSlot;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView spinnerText;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final Spinner yearSpinner;

  // The views under the names that PedMembersAdapter reads (pre-existing disease row).
  /** Complications (Yes/No). */
  @NonNull
  public final Spinner firstSpinner;

  /** Current status. */
  @NonNull
  public final Spinner secondSpinner;

  /** Treatment taken. */
  @NonNull
  public final Spinner thirdSpinner;

  /** Year of diagnosis. */
  @NonNull
  public final Spinner fourthSpinner;

  /** Exact diagnosis. */
  @NonNull
  public final EditText noteEdit;

  /** Last consultation date. */
  @NonNull
  public final TextView labelOne;

  /** Member relation. */
  @NonNull
  public final TextView labelTwo;

  private SpinnerFormBinding(@NonNull CardView rootView, @NonNull Spinner categorySpinner,
      @NonNull Spinner dropdownSpinner, @NonNull EditText dateOne,
      @NonNull LinearLayout checkingSlot, @NonNull TextView labelText,
      @NonNull TextView spinnerText, @NonNull Spinner unitSpinner, @NonNull Spinner yearSpinner) {
    this.rootView = rootView;
    this.categorySpinner = categorySpinner;
    this.dropdownSpinner = dropdownSpinner;
    this.dateOne = dateOne;
    this.checkingSlot = checkingSlot;
    this.labelText = labelText;
    this.spinnerText = spinnerText;
    this.unitSpinner = unitSpinner;
    this.yearSpinner = yearSpinner;
    // Each alias is assigned the same object as its counterpart, so a listener or adapter set
    // through firstSpinner is the one seen through categorySpinner, and likewise for the other six
    // pairs.
    this.firstSpinner = categorySpinner;
    this.secondSpinner = dropdownSpinner;
    this.thirdSpinner = unitSpinner;
    this.fourthSpinner = yearSpinner;
    this.noteEdit = dateOne;
    this.labelOne = labelText;
    this.labelTwo = spinnerText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself; a given parent only supplies
    // layout params, and attaching happens through addView below.
    View root = inflater.inflate(2131624474, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427564;
      // First lookup; a root that is not a ViewGroup makes findChildViewById return null, so it is
      // reported as missing this view.
      Spinner categorySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = 2131428134;
      Spinner dropdownSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinner == null) {
        break missingId;
      }

      id = 2131428533;
      // The cast requires an EditText under this id; another view type throws ClassCastException
      // rather than the missing-view exception.
      EditText dateOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dateOne == null) {
        break missingId;
      }

      id = 2131428534;
      LinearLayout checkingSlot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkingSlot == null) {
        break missingId;
      }

      id = 2131429048;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131429384;
      TextView spinnerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      id = 2131430877;
      Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = 2131431059;
      Spinner yearSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (yearSpinner == null) {
        break missingId;
      }

      // The root must be a CardView; the cast runs only after every lookup has passed.
      return new SpinnerFormBinding((CardView) rootView, categorySpinner, dropdownSpinner,
          dateOne, checkingSlot, labelText, spinnerText, unitSpinner, yearSpinner);
    }
    // Only the first view missing in lookup order is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
