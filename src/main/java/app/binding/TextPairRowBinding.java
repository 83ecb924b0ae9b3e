/*
 * Binds a row layout whose LinearLayout root holds two TextViews, looked up as first_text, then
 * second_text. A missing child raises NullPointerException naming its resource. A root of another
 * type raises ClassCastException, but only after both children are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
public final class TextPairRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TextPairRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairRowBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        break missingId;
      }

      // The cast comes last, so when a child is missing and the root type is also wrong, the
      // missing-id exception is the one thrown.
      return new TextPairRowBinding((LinearLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
