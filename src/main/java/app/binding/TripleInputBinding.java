/*
 * Binds an existing LinearLayout with three title and input pairs, IDs a1_title through a3_title1,
 * to typed fields. bind checks the six IDs in order and throws on the first one absent. The
 * constructor then adds three alias fields that share references with existing fields. The first
 * title is taken as an EditText and the other two as TextViews, which sets the type each lookup
 * result is assigned to.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class TripleInputBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken as an EditText, unlike secondTitle and thirdTitle. The a1_title view in the layout must
   * be an EditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText firstTitle;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final EditText thirdInput;

  // The address views under the names that the PA address screen reads: the first address
  // line (a1_title), the city (a2_title) and the state (a3_title).
  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Receives six views, then sets fourthInput, firstLabel and secondLabel to firstTitle,
   * secondTitle and thirdTitle. Each of those pairs is therefore one view under two names.
   */
  private TripleInputBinding(@NonNull LinearLayout rootView, @NonNull EditText firstTitle,
      @NonNull EditText firstInput, @NonNull TextView secondTitle, @NonNull EditText secondInput,
      @NonNull TextView thirdTitle, @NonNull EditText thirdInput) {
    this.rootView = rootView;
    this.firstTitle = firstTitle;
    this.firstInput = firstInput;
    this.secondTitle = secondTitle;
    this.secondInput = secondInput;
    this.thirdTitle = thirdTitle;
    this.thirdInput = thirdInput;
    this.fourthInput = firstTitle;
    this.firstLabel = secondTitle;
    this.secondLabel = thirdTitle;
  }

  @NonNull
  public static TripleInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a1_title;
      EditText firstTitle = ViewBindings.findChildViewById(rootView, R.id.a1_title);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.a1_title1;
      EditText firstInput = ViewBindings.findChildViewById(rootView, R.id.a1_title1);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.a2_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, R.id.a2_title);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.a2_title1;
      EditText secondInput = ViewBindings.findChildViewById(rootView, R.id.a2_title1);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.a3_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, R.id.a3_title);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.a3_title1;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, R.id.a3_title1);
      if (thirdInput == null) {
        break missingId;
      }

      // Example: if a1_title and a1_title1 exist but a2_title is missing, the block exits at that
      // check. The message names a2_title, and the root cast is never reached.
      return new TripleInputBinding((LinearLayout) rootView, firstTitle, firstInput, secondTitle,
          secondInput, thirdTitle, thirdInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
