/*
 * Wraps an existing view tree whose root is a ConstraintLayout, giving typed fields for a combined
 * chart, a card, a guideline, a flexbox and two labels. Only bind creates it. bind searches six
 * ids in order and throws on the first one absent, naming it; otherwise it casts the root and
 * builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ChartCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondLabel;

  /**
   * Parameter order (chart before cardView) differs from field order, and bind passes arguments
   * positionally. firstLabel and secondLabel share a type, so swapping them would compile without
   * complaint.
   */
  private ChartCardBinding(@NonNull ConstraintLayout rootView, @NonNull CombinedChart chart,
      @NonNull MaterialCardView cardView, @NonNull Guideline guideline,
      @NonNull FlexboxLayout flexLayout, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.chart = chart;
    this.cardView = cardView;
    this.guideline = guideline;
    this.flexLayout = flexLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @NonNull
  public static ChartCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each null lookup breaks here to the error path. The return at the end is reached only when
    // all six views were found.
    missingId: {
      id = 2131427896;
      CombinedChart chart = (CombinedChart) ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = 2131428021;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131428745;
      // The guideline is required like every other child, so a layout without a view under this id
      // fails bind.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131428762;
      FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = 2131430837;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131430840;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is only detected after every child
      // lookup has succeeded.
      return new ChartCardBinding((ConstraintLayout) rootView, chart, cardView, guideline,
          flexLayout, firstLabel, secondLabel);
    }
    // getResourceName turns the stored numeric id into its resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
