package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.single_todo, the quick view of SingleTodoActivity: product chips, the counts
 * per state, the conversion estimate with its slider, the applied filters, the to-do list and the
 * create button.
 */
public final class SingleTodoBinding {
  /**
   * The root is a CoordinatorLayout, so the cast in bind fails with ClassCastException if
   * single_todo is given another root type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final ImageButton sortButton;

  /**
   * Held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View sortingBadge;

  @NonNull
  public final TextView myDealsButton;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final LinearLayout quotationsLayout;

  @NonNull
  public final TextView quotationsCount;

  @NonNull
  public final LinearLayout proposalsLayout;

  @NonNull
  public final TextView proposalsCount;

  @NonNull
  public final LinearLayout inspectionsLayout;

  @NonNull
  public final TextView inspectionsCount;

  @NonNull
  public final LinearLayout paymentsLayout;

  @NonNull
  public final TextView paymentsCount;

  @NonNull
  public final LinearLayout kycLayout;

  @NonNull
  public final TextView kycCount;

  @NonNull
  public final LinearLayout renewalsLayout;

  @NonNull
  public final TextView renewalsCount;

  @NonNull
  public final HorizontalScrollView shadow;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView quotationsText;

  @NonNull
  public final TextView quotationsValue;

  @NonNull
  public final TextView conversionText;

  @NonNull
  public final TextView conversionsValue;

  @NonNull
  public final TextView totalBookText;

  @NonNull
  public final TextView totalBookValue;

  @NonNull
  public final TextView expectedPremiumText;

  @NonNull
  public final TextView expectedPremiumValue;

  /**
   * A material Slider; resetSliderButton and valueText are the two views looked up right after it.
   */
  @NonNull
  public final Slider conversionSlider;

  @NonNull
  public final ImageButton resetSliderButton;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final TextView resetFiltersButton;

  @NonNull
  public final EmptyStateBinding errorLayout;

  @NonNull
  public final RecyclerView todoRecyclerView;

  @NonNull
  public final ExtendedFloatingActionButton createButton;

  /**
   * Private, so instances come only from bind. Most parameters share the TextView or LinearLayout
   * type, so a swapped argument here or in bind would still compile and put views in the wrong
   * fields.
   */
  private SingleTodoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout topContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView productsRecyclerView,
      @NonNull ImageButton sortButton,
      @NonNull View sortingBadge,
      @NonNull TextView myDealsButton,
      @NonNull LinearLayout contentGroup,
      @NonNull LinearLayout quotationsLayout,
      @NonNull TextView quotationsCount,
      @NonNull LinearLayout proposalsLayout,
      @NonNull TextView proposalsCount,
      @NonNull LinearLayout inspectionsLayout,
      @NonNull TextView inspectionsCount,
      @NonNull LinearLayout paymentsLayout,
      @NonNull TextView paymentsCount,
      @NonNull LinearLayout kycLayout,
      @NonNull TextView kycCount,
      @NonNull LinearLayout renewalsLayout,
      @NonNull TextView renewalsCount,
      @NonNull HorizontalScrollView shadow,
      @NonNull LinearLayout loadingView,
      @NonNull TextView quotationsText,
      @NonNull TextView quotationsValue,
      @NonNull TextView conversionText,
      @NonNull TextView conversionsValue,
      @NonNull TextView totalBookText,
      @NonNull TextView totalBookValue,
      @NonNull TextView expectedPremiumText,
      @NonNull TextView expectedPremiumValue,
      @NonNull Slider conversionSlider,
      @NonNull ImageButton resetSliderButton,
      @NonNull TextView valueText,
      @NonNull LinearLayout filtersLayout,
      @NonNull TextView filtersText,
      @NonNull TextView resetFiltersButton,
      @NonNull EmptyStateBinding errorLayout,
      @NonNull RecyclerView todoRecyclerView,
      @NonNull ExtendedFloatingActionButton createButton) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.productsRecyclerView = productsRecyclerView;
    this.sortButton = sortButton;
    this.sortingBadge = sortingBadge;
    this.myDealsButton = myDealsButton;
    this.contentGroup = contentGroup;
    this.quotationsLayout = quotationsLayout;
    this.quotationsCount = quotationsCount;
    this.proposalsLayout = proposalsLayout;
    this.proposalsCount = proposalsCount;
    this.inspectionsLayout = inspectionsLayout;
    this.inspectionsCount = inspectionsCount;
    this.paymentsLayout = paymentsLayout;
    this.paymentsCount = paymentsCount;
    this.kycLayout = kycLayout;
    this.kycCount = kycCount;
    this.renewalsLayout = renewalsLayout;
    this.renewalsCount = renewalsCount;
    this.shadow = shadow;
    this.loadingView = loadingView;
    this.quotationsText = quotationsText;
    this.quotationsValue = quotationsValue;
    this.conversionText = conversionText;
    this.conversionsValue = conversionsValue;
    this.totalBookText = totalBookText;
    this.totalBookValue = totalBookValue;
    this.expectedPremiumText = expectedPremiumText;
    this.expectedPremiumValue = expectedPremiumValue;
    this.conversionSlider = conversionSlider;
    this.resetSliderButton = resetSliderButton;
    this.valueText = valueText;
    this.filtersLayout = filtersLayout;
    this.filtersText = filtersText;
    this.resetFiltersButton = resetFiltersButton;
    this.errorLayout = errorLayout;
    this.todoRecyclerView = todoRecyclerView;
    this.createButton = createButton;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static SingleTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout parameters; attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.single_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTodoBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so its last value outlives the break and names the
    // missing view.
    int id;
    missingId: {
      id = R.id.todo_top_container;
      // findChildViewById searches below the root and returns null when the id is absent, which is
      // why each lookup is followed by a check.
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.todo_swipe_refresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.todo_products_recycler_view;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.todo_sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.todo_sorting_badge;
      View sortingBadge = ViewBindings.findChildViewById(rootView, id);
      if (sortingBadge == null) {
        break missingId;
      }

      id = R.id.todo_my_deals_button;
      TextView myDealsButton = ViewBindings.findChildViewById(rootView, id);
      if (myDealsButton == null) {
        break missingId;
      }

      id = R.id.todo_summary_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.todo_quotations_layout;
      LinearLayout quotationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (quotationsLayout == null) {
        break missingId;
      }

      id = R.id.todo_quotations_count;
      TextView quotationsCount = ViewBindings.findChildViewById(rootView, id);
      if (quotationsCount == null) {
        break missingId;
      }

      id = R.id.todo_proposals_layout;
      LinearLayout proposalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proposalsLayout == null) {
        break missingId;
      }

      id = R.id.todo_proposals_count;
      TextView proposalsCount = ViewBindings.findChildViewById(rootView, id);
      if (proposalsCount == null) {
        break missingId;
      }

      id = R.id.todo_inspections_layout;
      LinearLayout inspectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectionsLayout == null) {
        break missingId;
      }

      id = R.id.todo_inspections_count;
      TextView inspectionsCount = ViewBindings.findChildViewById(rootView, id);
      if (inspectionsCount == null) {
        break missingId;
      }

      id = R.id.todo_payments_layout;
      LinearLayout paymentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentsLayout == null) {
        break missingId;
      }

      id = R.id.todo_payments_count;
      TextView paymentsCount = ViewBindings.findChildViewById(rootView, id);
      if (paymentsCount == null) {
        break missingId;
      }

      id = R.id.todo_kyc_layout;
      LinearLayout kycLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycLayout == null) {
        break missingId;
      }

      id = R.id.todo_kyc_count;
      TextView kycCount = ViewBindings.findChildViewById(rootView, id);
      if (kycCount == null) {
        break missingId;
      }

      id = R.id.todo_renewals_layout;
      LinearLayout renewalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewalsLayout == null) {
        break missingId;
      }

      id = R.id.todo_renewals_count;
      TextView renewalsCount = ViewBindings.findChildViewById(rootView, id);
      if (renewalsCount == null) {
        break missingId;
      }

      id = R.id.todo_states_scroll;
      HorizontalScrollView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.todo_estimate_layout;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.todo_quotations_text;
      TextView quotationsText = ViewBindings.findChildViewById(rootView, id);
      if (quotationsText == null) {
        break missingId;
      }

      id = R.id.todo_quotations_value;
      TextView quotationsValue = ViewBindings.findChildViewById(rootView, id);
      if (quotationsValue == null) {
        break missingId;
      }

      id = R.id.todo_conversion_text;
      TextView conversionText = ViewBindings.findChildViewById(rootView, id);
      if (conversionText == null) {
        break missingId;
      }

      id = R.id.todo_conversions_value;
      TextView conversionsValue = ViewBindings.findChildViewById(rootView, id);
      if (conversionsValue == null) {
        break missingId;
      }

      id = R.id.todo_total_book_text;
      TextView totalBookText = ViewBindings.findChildViewById(rootView, id);
      if (totalBookText == null) {
        break missingId;
      }

      id = R.id.todo_total_book_value;
      TextView totalBookValue = ViewBindings.findChildViewById(rootView, id);
      if (totalBookValue == null) {
        break missingId;
      }

      id = R.id.todo_expected_premium_text;
      TextView expectedPremiumText = ViewBindings.findChildViewById(rootView, id);
      if (expectedPremiumText == null) {
        break missingId;
      }

      id = R.id.todo_expected_premium_value;
      TextView expectedPremiumValue = ViewBindings.findChildViewById(rootView, id);
      if (expectedPremiumValue == null) {
        break missingId;
      }

      id = R.id.todo_conversion_slider;
      Slider conversionSlider = ViewBindings.findChildViewById(rootView, id);
      if (conversionSlider == null) {
        break missingId;
      }

      id = R.id.todo_reset_slider_button;
      ImageButton resetSliderButton = ViewBindings.findChildViewById(rootView, id);
      if (resetSliderButton == null) {
        break missingId;
      }

      id = R.id.todo_slider_hint;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.todo_filters_layout;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.todo_filters_text;
      TextView filtersText = ViewBindings.findChildViewById(rootView, id);
      if (filtersText == null) {
        break missingId;
      }

      id = R.id.todo_reset_filters_button;
      TextView resetFiltersButton = ViewBindings.findChildViewById(rootView, id);
      if (resetFiltersButton == null) {
        break missingId;
      }

      // Fetched as a plain View and handed to EmptyStateBinding.bind; anything that bind throws
      // ends this walk at this point.
      id = R.id.todo_error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      EmptyStateBinding errorLayout = EmptyStateBinding.bind(errorLayoutView);

      id = R.id.todo_recycler_view;
      RecyclerView todoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (todoRecyclerView == null) {
        break missingId;
      }

      id = R.id.todo_create_button;
      ExtendedFloatingActionButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast to CoordinatorLayout fails with
      // ClassCastException for any other root type.
      return new SingleTodoBinding((CoordinatorLayout) rootView, topContainer, swipeRefreshLayout, productsRecyclerView, sortButton, sortingBadge, myDealsButton, contentGroup, quotationsLayout, quotationsCount, proposalsLayout, proposalsCount, inspectionsLayout, inspectionsCount, paymentsLayout, paymentsCount, kycLayout, kycCount, renewalsLayout, renewalsCount, shadow, loadingView, quotationsText, quotationsValue, conversionText, conversionsValue, totalBookText, totalBookValue, expectedPremiumText, expectedPremiumValue, conversionSlider, resetSliderButton, valueText, filtersLayout, filtersText, resetFiltersButton, errorLayout, todoRecyclerView, createButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
