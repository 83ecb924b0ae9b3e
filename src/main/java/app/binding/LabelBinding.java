/*
 * Wraps a RelativeLayout that contains one TextView; it is built only through bind on an existing
 * view and exposes the label as a public field.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class LabelBinding {
  private final RelativeLayout rootView;

  public final TextView label;

  private LabelBinding(RelativeLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public static LabelBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = 2131429031;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout. The cast runs after the label is found, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new LabelBinding((RelativeLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
