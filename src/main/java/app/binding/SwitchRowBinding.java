/*
 * Binds an existing row whose root is a LinearLayout, finding the single SwitchCompat under
 * switch_view and exposing the root through getRoot. With only one lookup, the missing-id error is
 * thrown inline instead of through a labelled block.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchView;

  private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    int id = R.id.switch_view;
    SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
    if (switchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the switch is found, so a wrong root class fails with
    // ClassCastException, not the missing-view error.
    return new SwitchRowBinding((LinearLayout) rootView, switchView);
  }
}
