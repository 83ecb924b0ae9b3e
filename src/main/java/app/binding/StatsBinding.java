/*
 * Wraps an inflated stats card so callers reach its children through typed final fields instead of
 * repeated lookups. inflate builds the tree from dashboard_stats and hands it to bind. bind
 * resolves each required child by id in a fixed order, then either returns a fully populated
 * instance or throws naming the first id it could not find.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * Binds dashboard_stats, the home screen's stats card: the partner's business this financial year,
 * the conversion rate and either the certification progress or the referral and premium summary,
 * with a shimmer shown while the user is loading.
 */
public final class StatsBinding {
  @NonNull
  private final View rootView;

  /**
   * Nested binding for the stats_shimmer child, resolved before any other lookup.
   */
  @NonNull
  public final IncludedLayoutBinding shimmerLayout;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextView financialYearText;

  @NonNull
  public final TextView businessCountText;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final View progressLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View completedLayout;

  @NonNull
  public final TextView referralCountText;

  @NonNull
  public final TextView totalPremiumText;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has been found non-null.
   */
  private StatsBinding(@NonNull View rootView, @NonNull IncludedLayoutBinding shimmerLayout,
      @NonNull View contentLayout, @NonNull TextView financialYearText,
      @NonNull TextView businessCountText, @NonNull TextView conversionText,
      @NonNull View progressLayout, @NonNull TextView progressText, @NonNull View progressBar,
      @NonNull View completedLayout, @NonNull TextView referralCountText,
      @NonNull TextView totalPremiumText) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.financialYearText = financialYearText;
    this.businessCountText = businessCountText;
    this.conversionText = conversionText;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.completedLayout = completedLayout;
    this.referralCountText = referralCountText;
    this.totalPremiumText = totalPremiumText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot forced to false, so the root still takes layout params from parent
   * and the call returns the new root rather than parent, then attaches by hand; a true flag with
   * a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView, so a missing child throws with the root already
    // left in parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself; a
   * binding is returned only when all eleven children are present.
   */
  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the failed id; if
    // stats_conversion is absent, id stays R.id.stats_conversion and the message names it.
    int id;
    missingId: {
      id = R.id.stats_shimmer;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_shimmerLayout = IncludedLayoutBinding.bind(shimmerLayout);

      id = R.id.stats_content;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.stats_financial_year;
      // The generic result is cast to TextView at assignment, so a view of another type under this
      // id throws ClassCastException instead of breaking to the missing-id path.
      TextView financialYearText = ViewBindings.findChildViewById(rootView, id);
      if (financialYearText == null) {
        break missingId;
      }

      id = R.id.stats_business_count;
      TextView businessCountText = ViewBindings.findChildViewById(rootView, id);
      if (businessCountText == null) {
        break missingId;
      }

      id = R.id.stats_conversion;
      TextView conversionText = ViewBindings.findChildViewById(rootView, id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.stats_progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.stats_progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.stats_progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stats_completed_layout;
      View completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.stats_referral_count;
      TextView referralCountText = ViewBindings.findChildViewById(rootView, id);
      if (referralCountText == null) {
        break missingId;
      }

      id = R.id.stats_total_premium;
      TextView totalPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (totalPremiumText == null) {
        break missingId;
      }

      return new StatsBinding(rootView, binding_shimmerLayout, contentLayout, financialYearText,
          businessCountText, conversionText, progressLayout, progressText, progressBar,
          completedLayout, referralCountText, totalPremiumText);
    }
    // Reached only by a break; getResourceName gives the package:type/name form for the message
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
