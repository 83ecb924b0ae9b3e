/*
 * Binds the item_row layout, a LinearLayout that holds a title and a detail TextView. bind exposes
 * the root both through getRoot and as rowLayout, looks up the two text views by id, and throws
 * naming the first one it cannot find.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowLayout,
      @NonNull TextView titleText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the branch below, while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout at the top of bind runs before any lookup. A root of the wrong type
   * therefore fails with ClassCastException even when both text views exist.
   */
  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as rowLayout.
    LinearLayout rowLayout = (LinearLayout) rootView;
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.row_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.row_detail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // rootView and rowLayout are the same object cast twice, so getRoot() and rowLayout always
      // refer to one view.
      return new ItemRowBinding((LinearLayout) rootView, rowLayout, titleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
