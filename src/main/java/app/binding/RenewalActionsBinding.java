/*
 * Holds the LinearLayout root of include_renewal_actions with its SwitchCompat and Button, found
 * once by bind. The inflate overloads load the layout and defer to bind. RenewalCallDetailsBinding
 * also calls bind directly on its included actions_section view, so a failure here surfaces
 * through that outer bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of include_renewal_actions: the reward points choice and the policy download of a renewal. bind fails with the id of the first view that
 * is missing.
 */
public final class RenewalActionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat rewardPointsToggle;

  @NonNull
  public final Button downloadPolicyButton;

  private RenewalActionsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat rewardPointsToggle,
      @NonNull Button downloadPolicyButton) {
    this.rootView = rootView;
    this.rewardPointsToggle = rewardPointsToggle;
    this.downloadPolicyButton = downloadPolicyButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_renewal_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalActionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that was not
    // found, and both checks share the single throw after the labelled block.
    missingId: {
      id = R.id.reward_points_toggle;
      // The switch is checked first: if both views are missing, the message names
      // reward_points_toggle, not download_policy_button.
      SwitchCompat rewardPointsToggle = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsToggle == null) {
        break missingId;
      }

      id = R.id.download_policy_button;
      Button downloadPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadPolicyButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type makes bind fail with
      // ClassCastException instead of the missing-view message.
      return new RenewalActionsBinding((LinearLayout) rootView, rewardPointsToggle, downloadPolicyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
