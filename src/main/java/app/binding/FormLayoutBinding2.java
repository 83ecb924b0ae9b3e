/*
 * Gives typed access to a large form layout rooted at a RelativeLayout. The layout holds text
 * inputs, spinners, one checkbox, labels, error texts, the rows that contain them, a scroll view,
 * a card and one included section with its own binding. inflate builds the tree from a layout
 * resource and hands it to bind. bind looks up every child by ID in a fixed sequence and stops at
 * the first one absent. Because the constructor stores only what bind found non-null, every public
 * field is set exactly once and is never null after a successful bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class FormLayoutBinding2 {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final EditText adultsInput;

  @NonNull
  public final EditText capacityInput;

  @NonNull
  public final EditText childrenCountInput;

  @NonNull
  public final EditText childrenInput;

  /**
   * Typed as AppCompatButton, so callers can use AppCompat-specific methods on it without a cast.
   */
  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final TextView codeValue;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeError;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final TextView ageError;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView adultsError;

  @NonNull
  public final EditText ageInput;

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final TextView quantityError;

  @NonNull
  public final LinearLayout quantityRow;

  /**
   * This class sets no adapter, listener or value on any spinner, input, checkbox or button; it
   * only holds the references.
   */
  @NonNull
  public final Spinner relationSpinner;

  @NonNull
  public final EditText segmentInput;

  @NonNull
  public final TextView segmentError;

  @NonNull
  public final LinearLayout segmentRow;

  /**
   * Typed as MaterialCardView, so card-specific methods from the Material Components library are
   * available without a cast.
   */
  @NonNull
  public final MaterialCardView specialAccessCard;

  /**
   * Binding for an included layout, built by IncludedLayoutBinding.bind; its children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final IncludedLayoutBinding specialAccessHeader;

  @NonNull
  public final LinearLayout switchRow;

  @NonNull
  public final LinearLayout tableRow;

  @NonNull
  public final LinearLayout capacityRow;

  @NonNull
  public final LinearLayout childrenCountErrorRow;

  @NonNull
  public final LinearLayout relationRow;

  @NonNull
  public final TextView relationLabel;

  @NonNull
  public final Spinner adultsSpinner;

  @NonNull
  public final EditText adultsCapacityInput;

  @NonNull
  public final LinearLayout adultsCapacityRow;

  @NonNull
  public final EditText additionalInput;

  @NonNull
  public final TextView adultsLabel;

  @NonNull
  public final TextView adultsCapacityLabel;

  /**
   * The only CheckBox field in this binding; this class neither reads nor writes its checked
   * state.
   */
  @NonNull
  public final CheckBox childrenCheck;

  /**
   * Which of the other fields sit inside this scroll view is decided by the layout resource; bind
   * finds them from rootView either way.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView relationError;

  @NonNull
  public final Spinner ageSpinner;

  @NonNull
  public final TextView ageLabel;

  @NonNull
  public final Spinner segmentSpinner;

  @NonNull
  public final EditText cabinInput;

  @NonNull
  public final EditText tableInput;

  @NonNull
  public final TextView cabinLabel;

  @NonNull
  public final TextView cabinError;

  @NonNull
  public final Spinner codeSpinner;

  @NonNull
  public final LinearLayout adultsRow;

  /**
   * Takes the root plus forty-nine children in the same order bind passes them. Many parameters
   * share a type, so swapping two of the same type would still compile but would bind the wrong
   * view to a field.
   */
  private FormLayoutBinding2(@NonNull RelativeLayout rootView, @NonNull EditText addressInput,
      @NonNull LinearLayout addressRow, @NonNull EditText adultsInput,
      @NonNull EditText capacityInput, @NonNull EditText childrenCountInput,
      @NonNull EditText childrenInput, @NonNull AppCompatButton clearButton,
      @NonNull TextView codeLabel, @NonNull TextView codeValue, @NonNull EditText codeInput,
      @NonNull TextView codeError, @NonNull LinearLayout codeRow, @NonNull TextView ageError,
      @NonNull TextView addressLabel, @NonNull TextView adultsError, @NonNull EditText ageInput,
      @NonNull EditText quantityInput, @NonNull TextView quantityError,
      @NonNull LinearLayout quantityRow, @NonNull Spinner relationSpinner,
      @NonNull EditText segmentInput, @NonNull TextView segmentError,
      @NonNull LinearLayout segmentRow, @NonNull MaterialCardView specialAccessCard,
      @NonNull IncludedLayoutBinding specialAccessHeader, @NonNull LinearLayout switchRow,
      @NonNull LinearLayout tableRow, @NonNull LinearLayout capacityRow,
      @NonNull LinearLayout childrenCountErrorRow, @NonNull LinearLayout relationRow,
      @NonNull TextView relationLabel, @NonNull Spinner adultsSpinner,
      @NonNull EditText adultsCapacityInput, @NonNull LinearLayout adultsCapacityRow,
      @NonNull EditText additionalInput, @NonNull TextView adultsLabel,
      @NonNull TextView adultsCapacityLabel, @NonNull CheckBox childrenCheck,
      @NonNull ScrollView scrollView, @NonNull TextView relationError, @NonNull Spinner ageSpinner,
      @NonNull TextView ageLabel, @NonNull Spinner segmentSpinner, @NonNull EditText cabinInput,
      @NonNull EditText tableInput, @NonNull TextView cabinLabel, @NonNull TextView cabinError,
      @NonNull Spinner codeSpinner, @NonNull LinearLayout adultsRow) {
    // Plain assignments with no checks, because bind has already rejected every null, so the
    // @NonNull annotations hold for each field.
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressRow = addressRow;
    this.adultsInput = adultsInput;
    this.capacityInput = capacityInput;
    this.childrenCountInput = childrenCountInput;
    this.childrenInput = childrenInput;
    this.clearButton = clearButton;
    this.codeLabel = codeLabel;
    this.codeValue = codeValue;
    this.codeInput = codeInput;
    this.codeError = codeError;
    this.codeRow = codeRow;
    this.ageError = ageError;
    this.addressLabel = addressLabel;
    this.adultsError = adultsError;
    this.ageInput = ageInput;
    this.quantityInput = quantityInput;
    this.quantityError = quantityError;
    this.quantityRow = quantityRow;
    this.relationSpinner = relationSpinner;
    this.segmentInput = segmentInput;
    this.segmentError = segmentError;
    this.segmentRow = segmentRow;
    this.specialAccessCard = specialAccessCard;
    this.specialAccessHeader = specialAccessHeader;
    this.switchRow = switchRow;
    this.tableRow = tableRow;
    this.capacityRow = capacityRow;
    this.childrenCountErrorRow = childrenCountErrorRow;
    this.relationRow = relationRow;
    this.relationLabel = relationLabel;
    this.adultsSpinner = adultsSpinner;
    this.adultsCapacityInput = adultsCapacityInput;
    this.adultsCapacityRow = adultsCapacityRow;
    this.additionalInput = additionalInput;
    this.adultsLabel = adultsLabel;
    this.adultsCapacityLabel = adultsCapacityLabel;
    this.childrenCheck = childrenCheck;
    this.scrollView = scrollView;
    this.relationError = relationError;
    this.ageSpinner = ageSpinner;
    this.ageLabel = ageLabel;
    this.segmentSpinner = segmentSpinner;
    this.cabinInput = cabinInput;
    this.tableInput = tableInput;
    this.cabinLabel = cabinLabel;
    this.cabinError = cabinError;
    this.codeSpinner = codeSpinner;
    this.adultsRow = adultsRow;
  }

  /**
   * Returns the same view bind received, already cast to RelativeLayout when the binding was
   * built.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // depends on the flag below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(2131624480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding2 bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id holding the ID that
    // failed. For example, if addressInput is found but addressRow is not, id equals addressRow's
    // ID at the break, and the message names addressRow.
    missingId: {
      id = 2131427375;
      // findChildViewById is generic, so the cast to EditText happens at this assignment. A view
      // of another class under this ID throws ClassCastException instead of producing null.
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131427377;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = 2131427501;
      EditText adultsInput = ViewBindings.findChildViewById(rootView, id);
      if (adultsInput == null) {
        break missingId;
      }

      id = 2131427504;
      EditText capacityInput = ViewBindings.findChildViewById(rootView, id);
      if (capacityInput == null) {
        break missingId;
      }

      id = 2131427512;
      EditText childrenCountInput = ViewBindings.findChildViewById(rootView, id);
      if (childrenCountInput == null) {
        break missingId;
      }

      id = 2131427513;
      EditText childrenInput = ViewBindings.findChildViewById(rootView, id);
      if (childrenInput == null) {
        break missingId;
      }

      id = 2131427751;
      // Requires an AppCompatButton under this ID; a plain Button would fail at this assignment.
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131427964;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = 2131427965;
      TextView codeValue = ViewBindings.findChildViewById(rootView, id);
      if (codeValue == null) {
        break missingId;
      }

      id = 2131428033;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131428034;
      TextView codeError = ViewBindings.findChildViewById(rootView, id);
      if (codeError == null) {
        break missingId;
      }

      id = 2131428035;
      LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
      if (codeRow == null) {
        break missingId;
      }

      id = 2131428036;
      TextView ageError = ViewBindings.findChildViewById(rootView, id);
      if (ageError == null) {
        break missingId;
      }

      id = 2131428186;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = 2131428188;
      TextView adultsError = ViewBindings.findChildViewById(rootView, id);
      if (adultsError == null) {
        break missingId;
      }

      id = 2131428474;
      EditText ageInput = ViewBindings.findChildViewById(rootView, id);
      if (ageInput == null) {
        break missingId;
      }

      id = 2131428700;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = 2131428701;
      TextView quantityError = ViewBindings.findChildViewById(rootView, id);
      if (quantityError == null) {
        break missingId;
      }

      id = 2131428702;
      LinearLayout quantityRow = ViewBindings.findChildViewById(rootView, id);
      if (quantityRow == null) {
        break missingId;
      }

      id = 2131428716;
      Spinner relationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationSpinner == null) {
        break missingId;
      }

      id = 2131428734;
      EditText segmentInput = ViewBindings.findChildViewById(rootView, id);
      if (segmentInput == null) {
        break missingId;
      }

      id = 2131428735;
      TextView segmentError = ViewBindings.findChildViewById(rootView, id);
      if (segmentError == null) {
        break missingId;
      }

      id = 2131428736;
      LinearLayout segmentRow = ViewBindings.findChildViewById(rootView, id);
      if (segmentRow == null) {
        break missingId;
      }

      id = 2131428936;
      // Like every lookup here, the declared type must match the view's real class or the
      // assignment throws.
      MaterialCardView specialAccessCard = ViewBindings.findChildViewById(rootView, id);
      if (specialAccessCard == null) {
        break missingId;
      }

      id = 2131429053;
      // Looked up as a plain View because only its presence is checked here;
      // IncludedLayoutBinding.bind resolves the included layout's own children.
      View specialAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (specialAccessHeader == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it is created even when a
      // later view turns out to be missing and bind throws.
      IncludedLayoutBinding binding_specialAccessHeader = IncludedLayoutBinding.bind(specialAccessHeader);

      id = 2131429136;
      LinearLayout switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = 2131429142;
      LinearLayout tableRow = ViewBindings.findChildViewById(rootView, id);
      if (tableRow == null) {
        break missingId;
      }

      id = 2131429153;
      LinearLayout capacityRow = ViewBindings.findChildViewById(rootView, id);
      if (capacityRow == null) {
        break missingId;
      }

      id = 2131429162;
      LinearLayout childrenCountErrorRow = ViewBindings.findChildViewById(rootView, id);
      if (childrenCountErrorRow == null) {
        break missingId;
      }

      id = 2131429264;
      LinearLayout relationRow = ViewBindings.findChildViewById(rootView, id);
      if (relationRow == null) {
        break missingId;
      }

      id = 2131429330;
      TextView relationLabel = ViewBindings.findChildViewById(rootView, id);
      if (relationLabel == null) {
        break missingId;
      }

      id = 2131429332;
      Spinner adultsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (adultsSpinner == null) {
        break missingId;
      }

      id = 2131429696;
      EditText adultsCapacityInput = ViewBindings.findChildViewById(rootView, id);
      if (adultsCapacityInput == null) {
        break missingId;
      }

      id = 2131429698;
      LinearLayout adultsCapacityRow = ViewBindings.findChildViewById(rootView, id);
      if (adultsCapacityRow == null) {
        break missingId;
      }

      id = 2131429752;
      EditText additionalInput = ViewBindings.findChildViewById(rootView, id);
      if (additionalInput == null) {
        break missingId;
      }

      id = 2131429812;
      TextView adultsLabel = ViewBindings.findChildViewById(rootView, id);
      if (adultsLabel == null) {
        break missingId;
      }

      id = 2131429813;
      TextView adultsCapacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (adultsCapacityLabel == null) {
        break missingId;
      }

      id = 2131430270;
      CheckBox childrenCheck = ViewBindings.findChildViewById(rootView, id);
      if (childrenCheck == null) {
        break missingId;
      }

      id = 2131430288;
      // The search descends through every child subtree, so views placed inside this ScrollView
      // are still found from rootView.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131430478;
      TextView relationError = ViewBindings.findChildViewById(rootView, id);
      if (relationError == null) {
        break missingId;
      }

      id = 2131430479;
      // Several spinners are looked up back to back; each has its own ID and is checked
      // independently, so any one of them missing stops bind.
      Spinner ageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ageSpinner == null) {
        break missingId;
      }

      id = 2131430480;
      TextView ageLabel = ViewBindings.findChildViewById(rootView, id);
      if (ageLabel == null) {
        break missingId;
      }

      id = 2131430481;
      Spinner segmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (segmentSpinner == null) {
        break missingId;
      }

      id = 2131430499;
      EditText cabinInput = ViewBindings.findChildViewById(rootView, id);
      if (cabinInput == null) {
        break missingId;
      }

      id = 2131430500;
      EditText tableInput = ViewBindings.findChildViewById(rootView, id);
      if (tableInput == null) {
        break missingId;
      }

      id = 2131430608;
      TextView cabinLabel = ViewBindings.findChildViewById(rootView, id);
      if (cabinLabel == null) {
        break missingId;
      }

      id = 2131430777;
      TextView cabinError = ViewBindings.findChildViewById(rootView, id);
      if (cabinError == null) {
        break missingId;
      }

      id = 2131430785;
      Spinner codeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (codeSpinner == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty-nine children were found.
      id = 2131430980;
      LinearLayout adultsRow = ViewBindings.findChildViewById(rootView, id);
      if (adultsRow == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The only non-View argument is
      // the nested binding for the include, and the cast requires the root to be a RelativeLayout.
      return new FormLayoutBinding2((RelativeLayout) rootView, addressInput, addressRow, adultsInput,
          capacityInput, childrenCountInput, childrenInput, clearButton, codeLabel, codeValue,
          codeInput, codeError, codeRow, ageError, addressLabel, adultsError, ageInput,
          quantityInput, quantityError, quantityRow, relationSpinner, segmentInput, segmentError,
          segmentRow, specialAccessCard, binding_specialAccessHeader, switchRow, tableRow,
          capacityRow, childrenCountErrorRow, relationRow, relationLabel, adultsSpinner,
          adultsCapacityInput, adultsCapacityRow, additionalInput, adultsLabel,
          adultsCapacityLabel, childrenCheck, scrollView, relationError, ageSpinner, ageLabel,
          segmentSpinner, cabinInput, tableInput, cabinLabel, cabinError, codeSpinner, adultsRow);
    }
    // Reached only by breaking out of the labeled block, with id still holding the failed ID.
    // getResourceName turns that ID into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
