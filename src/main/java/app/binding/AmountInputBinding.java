/*
 * Binds an already inflated amount-entry row. bind looks up four child views by resource id in a
 * fixed order, casts each to its widget type, and keeps them with the root in one immutable
 * object. The first lookup that returns null leaves the labeled block, and bind reports that
 * view's resource name in a NullPointerException. A caller therefore gets either a binding with
 * every field set or an exception. The root must be a LinearLayout, or the final cast throws
 * ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.custom.ExtendedEditText;
import androidx.viewbinding.ViewBindings;

public final class AmountInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ExtendedEditText amountInput;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatTextView currencyText;

  /**
   * Private so that instances come only from bind, after every child view has been found non-null.
   */
  private AmountInputBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull ExtendedEditText amountInput, @NonNull TextView hintText,
      @NonNull AppCompatTextView currencyText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.amountInput = amountInput;
    this.hintText = hintText;
    this.currencyText = currencyText;
  }

  @NonNull
  public static AmountInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Each break leaves this block with id still set to the lookup that failed. For example, if
    // label_text and amount_input are found but hint_text is not, id is R.id.hint_text and the
    // message names hint_text.
    missingId: {
      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.amount_input;
      ExtendedEditText amountInput = (ExtendedEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.currency_text;
      AppCompatTextView currencyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      return new AmountInputBinding((LinearLayout) rootView, labelText, amountInput, hintText,
          currencyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
