/*
 * Wraps the reward-points header in typed fields. Both inflate methods defer to bind. bind looks
 * up the switch first and the guide view second, and builds the object only when both exist;
 * otherwise it throws with the name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_arp_header: the switch that shows reward points, and the view that the tour points at.
 */
public final class ArpHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat arpSwitch;

  /**
   * Typed as a plain View, so bind accepts any view class under this id, unlike arpSwitch, which
   * must be a SwitchCompat.
   */
  @NonNull
  public final View guideView;

  private ArpHeaderBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat arpSwitch, @NonNull View guideView) {
    this.rootView = rootView;
    this.arpSwitch = arpSwitch;
    this.guideView = guideView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens afterwards, so true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_arp_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArpHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arpSwitch;
      SwitchCompat arpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (arpSwitch == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root has another type throws
      // ClassCastException here even when both children were found.
      return new ArpHeaderBinding((LinearLayout) rootView, arpSwitch, guideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
