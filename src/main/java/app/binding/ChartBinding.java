/*
 * Gives typed access to a layout rooted in a LinearLayout that holds a bar chart, an included
 * empty-state layout, an image, a label and an animation view. inflate builds the tree and passes
 * it to bind, which checks each child in order and builds the instance only when all are found.
 * Only the three-argument inflate exists, so callers must always choose a parent and an attach
 * flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;

public final class ChartBinding {
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final EmptyStateBinding errorLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final LottieAnimationView loadingView;

  /**
   * Parameters are named differently from the fields they fill: chart goes to barChart, summary to
   * errorLayout and animation to loadingView.
   */
  private ChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull EmptyStateBinding summary, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull LottieAnimationView animation) {
    this.root = rootView;
    this.barChart = chart;
    this.errorLayout = summary;
    this.icon = icon;
    this.label = label;
    this.loadingView = animation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  private final LinearLayout root;

  @NonNull
  public static ChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies layout params even though attaching happens below; it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(2131624397, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing icon, for example, breaks out with id left at the icon's id, and label and
    // animation are never searched.
    missingId: {
      id = 2131427608;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = 2131428523;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      EmptyStateBinding binding_summary = EmptyStateBinding.bind(summary);

      id = 2131428586;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131428724;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131429912;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      return new ChartBinding((LinearLayout) rootView, chart, binding_summary, icon, label,
          animation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
