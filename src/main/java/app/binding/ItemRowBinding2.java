/*
 * Gives typed access to the views of the item_row layout, a LinearLayout root with two text views
 * and two RelativeLayout panels. There is only the three-argument inflate, which passes the new
 * root to bind. bind finds the four children in order and throws on the first one missing, naming
 * its id. The rightPanel field is filled from the header_panel id, not from an id named after it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding2 {
  private final LinearLayout rootView;

  public final RelativeLayout rightPanel;

  public final RelativeLayout leftPanel;

  public final TextView primaryText;

  public final TextView secondaryText;

  private ItemRowBinding2(LinearLayout rootView, TextView primaryText,
      TextView secondaryText, RelativeLayout leftPanel,
      RelativeLayout rightPanel) {
    this.rootView = rootView;
    this.rightPanel = rightPanel;
    this.leftPanel = leftPanel;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, then adds the root by hand. parent must be non-null when
   * attachToParent is true, or addView throws.
   */
  public static ItemRowBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRowBinding2 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.primaryText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      // The right panel is read from R.id.header_panel. A layout change to that id affects this
      // field.
      id = R.id.header_panel;
      RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException once all lookups
      // have passed.
      return new ItemRowBinding2((LinearLayout) rootView, primaryText, secondaryText, leftPanel,
          rightPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
