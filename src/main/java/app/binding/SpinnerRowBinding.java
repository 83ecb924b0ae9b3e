/*
 * Binds a row layout whose LinearLayout root holds a Spinner and a TextView. bind looks up
 * spinner, then value_text, and throws naming the first id that is missing. It casts the root
 * last. There is no inflate method, so the caller supplies an inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
public final class SpinnerRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView valueText;

  private SpinnerRowBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.valueText = valueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    // If spinner is missing, id still holds R.id.spinner at the break. value_text is never looked
    // up, and the message names spinner.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, R.id.value_text);
      if (valueText == null) {
        break missingId;
      }

      return new SpinnerRowBinding((LinearLayout) rootView, spinner, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
