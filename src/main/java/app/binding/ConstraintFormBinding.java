/*
 * Binds an existing view tree, with no inflate method, by looking up first_text and then
 * description_text and exposing them as title and viewAll; the first id not found is named in a
 * thrown NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class ConstraintFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  private ConstraintFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    // title comes from first_text and viewAll from description_text, so layout edits must keep
    // those ids rather than ones matching the field names.
    this.title = firstText;
    this.viewAll = secondText;
  }

  @NonNull
  public static ConstraintFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ConstraintFormBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
