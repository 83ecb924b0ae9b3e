/*
 * Binds a LinearLayout holding four text views with IDs a1 to a4 to fields named first through
 * fourth, in that ID order. Only bind is offered, so the caller supplies an existing view. All
 * four children must be present, and the first missing one is reported by its resource name.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class QuadTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private QuadTextBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  /**
   * Checks a1, a2, a3 and a4 in turn. For example, a root lacking both a3 and a4 throws naming
   * only a3.
   */
  @NonNull
  public static QuadTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a1;
      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.a1);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.a2);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.a3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.a3);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.a4;
      TextView fourthText = ViewBindings.findChildViewById(rootView, R.id.a4);
      if (fourthText == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only once all four texts are found.
      return new QuadTextBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
