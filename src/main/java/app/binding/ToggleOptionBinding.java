/*
 * Holds the switch and icon of one toggle row, typed so callers can use them without lookups. The
 * one-argument inflate delegates with no parent and no attaching. Both inflate paths end in bind,
 * which needs both children and a LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_toggle_option: one on/off option of a screen.
 */
public final class ToggleOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final ImageView iconImage;

  private ToggleOptionBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat toggleSwitch, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.iconImage = iconImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps parent's layout params while inflate returns the row
    // itself; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_toggle_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here
      // even after both children were found.
      return new ToggleOptionBinding((LinearLayout) rootView, toggleSwitch, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
