/*
 * Binds a LinearLayout that holds one image button and exposes that button under two field names.
 * inflate inflates the layout, optionally attaches it, and calls bind, which finds the button or
 * throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

public final class ImageButtonBinding {
  private final LinearLayout rootView;

  public final AppCompatImageButton actionButton;

  /** The button under the name that MembersAdapter's header row reads. */
  public final AppCompatImageButton undoButton;

  private ImageButtonBinding(LinearLayout rootView,
      AppCompatImageButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    // undoButton is assigned the same object as actionButton, so both names refer to one view and
    // a listener set through either applies to it.
    this.undoButton = actionButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers must supply a parent argument, which may
   * be null only when attachToParent is false.
   */
  public static ImageButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624275, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageButtonBinding bind(View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = 2131430917;
      AppCompatImageButton actionButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ImageButtonBinding((LinearLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
