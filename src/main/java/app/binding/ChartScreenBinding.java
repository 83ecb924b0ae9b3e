/*
 * Holds the views of R.layout.activity_screen: a pie chart, five radio buttons, two radio groups,
 * a horizontal scroll view, two text views, a frame container, and two views handed on to their
 * own binding classes. inflate creates the layout and passes its root to bind. bind resolves each
 * id beneath that root, wraps the two nested views with EmptyStateBinding.bind and
 * SwitchToolbarBinding.bind, and builds the instance only when every lookup has succeeded. All
 * fields are final, so the binding reflects the view tree as it was at bind time.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;

import androidx.viewbinding.ViewBindings;

/**
 * Binding class for a layout with a pie chart and toggle controls
 */
public final class ChartScreenBinding {
  /**
   * Private root reached through getRoot; bind casts the passed view to RelativeLayout, so a
   * layout with another top element fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RadioButton firstRadioButton;

  /**
   * Stores the EmptyStateBinding built from the view found under panel_id_container, not that raw
   * view.
   */
  @NonNull
  public final EmptyStateBinding panelBinding;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Built from the view under toolbar_layout by SwitchToolbarBinding.bind; other screens give the
   * same id to other binding types, which works because each lookup is relative to its own root.
   */
  @NonNull
  public final SwitchToolbarBinding summaryBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ChartScreenBinding(@NonNull RelativeLayout root,
      @NonNull RadioButton firstRadioButton, @NonNull EmptyStateBinding panelBinding,
      @NonNull FrameLayout containerLayout, @NonNull SwitchToolbarBinding summaryBinding,
      @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioButton fourthRadioButton, @NonNull PieChart pieChart,
      @NonNull RadioButton fifthRadioButton, @NonNull RadioGroup firstRadioGroup,
      @NonNull RadioGroup secondRadioGroup, @NonNull HorizontalScrollView scrollView) {
    this.root = root;
    this.firstRadioButton = firstRadioButton;
    this.panelBinding = panelBinding;
    this.containerLayout = containerLayout;
    this.summaryBinding = summaryBinding;
    this.titleText = titleText;
    this.valueText = valueText;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.pieChart = pieChart;
    this.fifthRadioButton = fifthRadioButton;
    this.firstRadioGroup = firstRadioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.scrollView = scrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind always receives the layout root; parent
    // only supplies LayoutParams here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.comprehensive_policy_radio_btn;
      RadioButton firstRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.panel_id_container;
      // Looked up as a plain View, because only the nested binding's bind needs its concrete type.
      View panelBinding = ViewBindings.findChildViewById(rootView, id);
      if (panelBinding == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining
      // lookups, so its bind runs even when a later child turns out to be missing.
      EmptyStateBinding binding_panelBinding = EmptyStateBinding.bind(panelBinding);

      id = R.id.container_layout;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View summaryBinding = ViewBindings.findChildViewById(rootView, id);
      if (summaryBinding == null) {
        break missingId;
      }
      SwitchToolbarBinding binding_summaryBinding = SwitchToolbarBinding.bind(summaryBinding);

      id = R.id.title_container;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_label_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.third_party_policy_radio_btn;
      RadioButton secondRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.non_motors_policy_radio_btn;
      RadioButton thirdRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.monthly_policy_count_radio_btn;
      RadioButton fourthRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      // Cast to the charting library's PieChart, so the layout must declare that class or a
      // subclass under pie_chart.
      id = R.id.pie_chart;
      PieChart pieChart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.monthly_premium_radio_btn;
      RadioButton fifthRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = R.id.first_radio_group;
      RadioGroup firstRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.second_radio_group;
      RadioGroup secondRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The nested bindings are passed where their views were looked up; the order of the other
      // views matches the constructor's parameters one for one.
      return new ChartScreenBinding((RelativeLayout) rootView, firstRadioButton,
          binding_panelBinding, containerLayout, binding_summaryBinding, titleText, valueText,
          secondRadioButton, thirdRadioButton, fourthRadioButton, pieChart, fifthRadioButton,
          firstRadioGroup, secondRadioGroup, scrollView);
    }
    // id still holds the last id tried, so the message also names a nested view whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
