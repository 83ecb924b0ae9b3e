/*
 * Gives typed access to two image buttons and a time text inside a ConstraintLayout. There is no
 * inflate method, so the caller must supply a view tree that already holds these ids. bind looks
 * each one up in order and throws on the first one missing, naming its id.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class PlayerControlsBinding {
  private final ConstraintLayout rootView;

  public final ImageButton nextButton;

  public final ImageButton previousButton;

  public final TextView timeText;

  /**
   * Parameters follow the lookup order in bind (next, time, previous), which differs from the
   * field order.
   */
  private PlayerControlsBinding(ConstraintLayout rootView,
      ImageButton nextButton, TextView timeText,
      ImageButton previousButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.timeText = timeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the next button, then the time text, then the previous button. Only the first missing
   * one is reported.
   */
  public static PlayerControlsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.nextButton;
      ImageButton nextButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // three lookups succeed.
      return new PlayerControlsBinding((ConstraintLayout) rootView, nextButton, timeText,
          previousButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
