/*
 * Holds typed references to a small item layout rooted at a LinearLayout. The layout contains a
 * border view, two text views and a RelativeLayout row. inflate builds the tree from a layout
 * resource and passes it to bind, which resolves each child by ID and throws at the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class SummaryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted and this lookup cannot fail a
   * cast.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView columnKey;

  @NonNull
  public final TextView columnValue;

  /**
   * Held as a RelativeLayout, so bind requires that exact class under its ID.
   */
  @NonNull
  public final RelativeLayout actionRow;

  private SummaryItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomBorder,
      @NonNull TextView columnKey, @NonNull TextView columnValue,
      @NonNull RelativeLayout confirmationButtonWrapper) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.columnKey = columnKey;
    this.columnValue = columnValue;
    this.actionRow = confirmationButtonWrapper;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(2131624099, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves it naming the absent view. For example, if
    // the border and key are found but the value is not, the message names the value's ID.
    missingId: {
      id = 2131428258;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = 2131428764;
      TextView columnKey = ViewBindings.findChildViewById(rootView, id);
      if (columnKey == null) {
        break missingId;
      }

      id = 2131429015;
      TextView columnValue = ViewBindings.findChildViewById(rootView, id);
      if (columnValue == null) {
        break missingId;
      }

      id = 2131430212;
      RelativeLayout confirmationButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButtonWrapper == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException here.
      return new SummaryItemBinding((LinearLayout) rootView, bottomBorder, columnKey, columnValue,
          confirmationButtonWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
