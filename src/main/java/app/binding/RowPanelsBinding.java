/*
 * Binds the row_panels layout: a LinearLayout root holding four LinearLayout panels. Either
 * inflate overload creates the root and passes it to bind. bind looks up panel_1 to panel_4 and
 * returns the binding, or throws, naming the first panel not found.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class RowPanelsBinding {
  private final LinearLayout rootView;

  public final LinearLayout panel1;

  public final LinearLayout panel2;

  public final LinearLayout panel3;

  public final LinearLayout panel4;

  private RowPanelsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panel1,
      @NonNull LinearLayout panel2, @NonNull LinearLayout panel3, @NonNull LinearLayout panel4) {
    this.rootView = rootView;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.panel4 = panel4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPanelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPanelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only supplies layout params. addView attaches
    // the root only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_panels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPanelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_1;
      LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.panel_2;
      LinearLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.panel_3;
      LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.panel_4;
      LinearLayout panel4 = ViewBindings.findChildViewById(rootView, id);
      if (panel4 == null) {
        break missingId;
      }

      return new RowPanelsBinding((LinearLayout) rootView, panel1, panel2, panel3, panel4);
    }
    // Example: if panel_1 and panel_2 exist but panel_3 does not, id is R.id.panel_3 when the
    // block is left, so that name is reported and panel_4 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
