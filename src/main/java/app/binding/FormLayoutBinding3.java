/*
 * Binds the form_layout view tree, whose root is a RelativeLayout, to twenty final fields. Two of
 * these fields hold nested bindings, SubmitBarBinding for the header and EmptyStateBinding for the
 * section block, rather than raw views. The other eighteen hold the EditTexts, labels, rows,
 * spinners and title texts. Both inflate overloads end in bind, and the single-argument one simply
 * passes a null parent and no attaching. bind checks each ID in a fixed order and wraps the two
 * nested views as soon as they are found. The first missing ID throws a NullPointerException
 * naming it, so no partly filled binding is ever returned.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding3 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubmitBarBinding header;

  /**
   * Holds the EditText found under R.id.input_five; the constructor stores its inputFive parameter
   * here.
   */
  @NonNull
  public final EditText regB;

  /**
   * Holds the EditText found under R.id.input_four, passed in as the constructor's inputFour.
   */
  @NonNull
  public final EditText regA;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputSeven;

  /**
   * Holds the EditText found under R.id.input_six, passed in as the constructor's inputSix.
   */
  @NonNull
  public final EditText regC;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final EmptyStateBinding sectionBlock;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final Spinner spinnerTwo;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleValue;

  /**
   * The EditText parameter names follow the layout IDs, while the fields they fill are regA, regB
   * and regC. As a result, inputFour goes to regA, inputFive to regB and inputSix to regC. bind
   * must pass arguments in exactly this parameter order.
   */
  private FormLayoutBinding3(@NonNull RelativeLayout rootView, @NonNull SubmitBarBinding header,
      @NonNull EditText inputFive, @NonNull EditText inputFour,
      @NonNull EditText inputOne, @NonNull EditText inputSeven, @NonNull EditText inputSix,
      @NonNull EditText inputThree, @NonNull EditText inputTwo, @NonNull TextView labelFour,
      @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo,
      @NonNull EmptyStateBinding sectionBlock, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowThree, @NonNull LinearLayout rowTwo, @NonNull Spinner spinnerOne,
      @NonNull Spinner spinnerTwo, @NonNull TextView titleLabel, @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.header = header;
    this.regB = inputFive;
    this.regA = inputFour;
    this.inputOne = inputOne;
    this.inputSeven = inputSeven;
    this.regC = inputSix;
    this.inputThree = inputThree;
    this.inputTwo = inputTwo;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.sectionBlock = sectionBlock;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.titleLabel = titleLabel;
    this.titleValue = titleValue;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params and nothing is attached; the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the RelativeLayout root rather than the parent,
    // which the cast in bind relies on.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding3 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // header is looked up as a plain View, because only the binding built from it is kept.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own child views are resolved by SubmitBarBinding.bind, before any of the later
      // lookups here run.
      SubmitBarBinding binding_header = SubmitBarBinding.bind(header);

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      id = R.id.input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.input_three;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.spinner_one;
      Spinner spinnerOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.section_block;
      // Like header, section_block is read as a plain View and wrapped at once, before row_two and
      // the later inputs are looked up.
      View sectionBlock = ViewBindings.findChildViewById(rootView, id);
      if (sectionBlock == null) {
        break missingId;
      }
      EmptyStateBinding binding_sectionBlock = EmptyStateBinding.bind(sectionBlock);

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // input_four, input_five and input_six are found here under their layout IDs, and they end
      // up in regA, regB and regC through the constructor.
      id = R.id.input_four;
      EditText inputFour = ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = R.id.input_five;
      EditText inputFive = ViewBindings.findChildViewById(rootView, id);
      if (inputFive == null) {
        break missingId;
      }

      id = R.id.input_six;
      EditText inputSix = ViewBindings.findChildViewById(rootView, id);
      if (inputSix == null) {
        break missingId;
      }

      id = R.id.input_seven;
      EditText inputSeven = ViewBindings.findChildViewById(rootView, id);
      if (inputSeven == null) {
        break missingId;
      }

      id = R.id.row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.spinner_two;
      Spinner spinnerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTwo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once all twenty
      // lookups have passed.
      return new FormLayoutBinding3((RelativeLayout) rootView, binding_header, inputFive,
          inputFour, inputOne, inputSeven, inputSix, inputThree, inputTwo, labelFour, labelOne,
          labelThree, labelTwo, binding_sectionBlock, rowOne, rowThree, rowTwo, spinnerOne,
          spinnerTwo, titleLabel, titleValue);
    }
    // The ID reaching this point is the first one whose lookup returned null; a missing
    // spinner_two, for instance, gives a message ending in id/spinner_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
