/*
 * Wraps include_reward_points_footer as its LinearLayout root, an inner layout and the TextView
 * that shows the points. The inflate overloads load the layout and defer to bind. bind finds both
 * views below the root and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_reward_points_footer: the reward points earned on a policy.
 */
public final class RewardPointsFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rewardPointsLayout;

  @NonNull
  public final TextView rewardPointsView;

  private RewardPointsFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rewardPointsLayout, @NonNull TextView rewardPointsView) {
    this.rootView = rootView;
    this.rewardPointsLayout = rewardPointsLayout;
    this.rewardPointsView = rewardPointsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPointsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardPointsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used here; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_reward_points_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPointsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are spelled exactly like the fields, in camelCase. The inner layout is checked
      // before the TextView, so it is the one named if both are missing.
      id = R.id.rewardPointsLayout;
      LinearLayout rewardPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsLayout == null) {
        break missingId;
      }

      id = R.id.rewardPointsView;
      TextView rewardPointsView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root fails with ClassCastException.
      return new RewardPointsFooterBinding((LinearLayout) rootView, rewardPointsLayout, rewardPointsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
