/*
 * Holds the inputs, spinners, texts and submit button of member_edit_sheet as final fields filled
 * in one pass. inflate produces the tree and delegates to bind, which finds each child below the
 * root in a set sequence. The first absent id throws a NullPointerException naming it, so a layout
 * that drops or renames any of these ids fails at bind time rather than when a field is first
 * used. Fields are public and set once, so callers read values and attach listeners on the same
 * view objects for the binding's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for member_edit_sheet: one insured member of a health endorsement (MemberEditDialog): name, relation, gender, birth date, height, weight, illness, occupation and nominee.
 */
public final class MemberEditBinding {
  /**
   * Private root, exposed through getRoot; bind casts the root to LinearLayout only after every
   * child lookup succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerLabel;

  /**
   * sectionFour is an ImageView, unlike inputFour and spinnerFour, which are an EditText and a
   * Spinner; the declared types in bind enforce these classes.
   */
  @NonNull
  public final ImageView sectionFour;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final Spinner spinnerFour;

  /**
   * The numbers in the spinner and input names do not follow the lookup order. bind searches
   * spinnerFour before spinnerOne, for instance, and that order decides which id an error reports
   * when several are missing.
   */
  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final Spinner spinnerThree;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final Spinner spinnerTwo;

  @NonNull
  public final LinearLayout nomineeParent;

  @NonNull
  public final EditText inputFive;

  @NonNull
  public final Spinner spinnerFive;

  /**
   * nomineeAge is a TextView, not an EditText, and bind checks it as a TextView.
   */
  @NonNull
  public final TextView nomineeAge;

  @NonNull
  public final Button submitButton;

  private MemberEditBinding(@NonNull LinearLayout rootView, @NonNull TextView footerLabel, @NonNull ImageView sectionFour, @NonNull EditText inputFour, @NonNull Spinner spinnerFour, @NonNull Spinner spinnerOne, @NonNull Spinner spinnerThree, @NonNull TextView dateOfBirth, @NonNull EditText inputOne, @NonNull EditText inputThree, @NonNull EditText inputTwo, @NonNull Spinner spinnerTwo, @NonNull LinearLayout nomineeParent, @NonNull EditText inputFive, @NonNull Spinner spinnerFive, @NonNull TextView nomineeAge, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.footerLabel = footerLabel;
    this.sectionFour = sectionFour;
    this.inputFour = inputFour;
    this.spinnerFour = spinnerFour;
    this.spinnerOne = spinnerOne;
    this.spinnerThree = spinnerThree;
    this.dateOfBirth = dateOfBirth;
    this.inputOne = inputOne;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.spinnerTwo = spinnerTwo;
    this.nomineeParent = nomineeParent;
    this.inputFive = inputFive;
    this.spinnerFive = spinnerFive;
    this.nomineeAge = nomineeAge;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot wherever the sheet is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the sheet root that bind searches, even
    // when the caller wants it attached.
    View root = inflater.inflate(R.layout.member_edit_sheet, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is assigned before each search so that, on break, it names the view that
    // was not found.
    missingId: {
      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.sectionFour;
      // Typed lookup: a view under this id that is not an ImageView throws ClassCastException here
      // rather than the missing-view NullPointerException.
      ImageView sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.inputFour;
      EditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.spinnerFour;
      Spinner spinnerFour = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFour == null) {
        break missingId;
      }

      id = R.id.spinnerOne;
      Spinner spinnerOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.spinnerThree;
      Spinner spinnerThree = ViewBindings.findChildViewById(rootView, id);
      if (spinnerThree == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      TextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputOne;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputThree;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.spinnerTwo;
      Spinner spinnerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTwo == null) {
        break missingId;
      }

      id = R.id.nomineeParent;
      LinearLayout nomineeParent = ViewBindings.findChildViewById(rootView, id);
      if (nomineeParent == null) {
        break missingId;
      }

      id = R.id.inputFive;
      EditText inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.spinnerFive;
      Spinner spinnerFive = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFive == null) {
        break missingId;
      }

      id = R.id.nomineeAge;
      TextView nomineeAge = ViewBindings.findChildViewById(rootView, id);
      if (nomineeAge == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type (Spinner, EditText), so a swap would still compile but put the wrong view in
      // a field.
      return new MemberEditBinding((LinearLayout) rootView, footerLabel, sectionFour, inputFour, spinnerFour, spinnerOne, spinnerThree, dateOfBirth, inputOne, inputThree, inputTwo, spinnerTwo, nomineeParent, inputFive, spinnerFive, nomineeAge, submitButton);
    }
    // Reached only through a break; the resource name of the failing id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
