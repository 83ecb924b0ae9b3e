/*
 * Wraps an existing RelativeLayout root holding an icon, a Switch and a Toolbar. Only bind creates
 * it. bind finds the three children in order and throws, naming the first missing id; otherwise it
 * casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class SwitchToolbarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * This is the platform android.widget.Switch class. A view of a different switch class under
   * this id would fail the cast in bind.
   */
  @NonNull
  public final Switch toggleSwitch;

  /**
   * The appcompat Toolbar, not the platform one; the cast in bind requires exactly this class or a
   * subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  private SwitchToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull Switch toggleSwitch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SwitchToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Break target for the three lookups; id at the break names the absent view.
    missingId: {
      id = 2131428848;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131430369;
      Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131430806;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is the final check, after all three lookups have succeeded.
      return new SwitchToolbarBinding((RelativeLayout) rootView, iconImage, toggleSwitch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
