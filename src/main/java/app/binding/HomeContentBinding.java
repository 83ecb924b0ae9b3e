/*
 * Finds each view of the home body under a RelativeLayout root in one fixed order, and wraps the
 * two included subtrees, knowledge_shimmer and share_preview, in their own bindings, so callers
 * reach every section of the home screen through final fields. The lookups stop at the first id
 * that returns null, and bind then throws with that id's resource name rather than return a
 * binding with a null field. HomeAppBarBinding calls bind on its home_content view, so any failure
 * here also fails the app bar binding.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import in.drarovia.quickinsure.custom.UpdateBadgeFab;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.home_content, the body of the home screen: the main cards, the shortcut cards,
 * the product grid, the alerts, knowledge and promotion sections, and the update banner and button.
 */
public final class HomeContentBinding {
  /**
   * The root is not looked up by id; it is the view passed to bind, cast to RelativeLayout, so a
   * root of any other type fails with ClassCastException, but only after every lookup has
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView homeScrollView;

  /**
   * The pager and the dots indicator are stored as two separate fields; the binding does not link
   * them to each other.
   */
  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final MaterialCardView todoCard;

  @NonNull
  public final MaterialCardView dealsCard;

  @NonNull
  public final MaterialCardView rewardsCard;

  /**
   * Typed only as View, like the other two spacers, so callers get no more than the View API on
   * them.
   */
  @NonNull
  public final View referSpacerStart;

  @NonNull
  public final MaterialCardView referAndEarnCard;

  @NonNull
  public final View referSpacerMiddle;

  @NonNull
  public final MaterialCardView renewalsCard;

  @NonNull
  public final View referSpacerEnd;

  @NonNull
  public final MaterialCardView nortaDexCard;

  @NonNull
  public final TextView editProductsButton;

  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final View newAlertIndicator;

  @NonNull
  public final TextView seeAllAlertsButton;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final ProgressBar alertsLoadingView;

  /**
   * The loading, empty and retry views of the alerts section are separate fields; bind does not
   * touch their visibility and leaves them as the layout inflated them.
   */
  @NonNull
  public final LinearLayout alertsEmptyView;

  @NonNull
  public final TextView alertsEmptyText;

  @NonNull
  public final Button alertsRetryButton;

  @NonNull
  public final LinearLayout knowledgeSection;

  @NonNull
  public final TextView knowledgeSeeAllButton;

  @NonNull
  public final RecyclerView knowledgeRecyclerView;

  /**
   * Holds a nested binding built from the view with id knowledge_shimmer, not the view itself.
   */
  @NonNull
  public final ShimmerPlaceholderBinding2 knowledgeShimmer;

  @NonNull
  public final LinearLayout promotionsSection;

  @NonNull
  public final TextView promotionsSeeAllButton;

  @NonNull
  public final RecyclerView promotionsRecyclerView;

  /**
   * Likewise a nested binding, built by ScrollDetailBinding.bind from the view with id
   * share_preview.
   */
  @NonNull
  public final ScrollDetailBinding sharePreview;

  /**
   * The field name and the id differ: this field is filled from R.id.home_fab.
   */
  @NonNull
  public final UpdateBadgeFab fab;

  @NonNull
  public final TextView updateAvailable;

  /**
   * Private, so bind is the only way to create an instance; each argument is stored in the field
   * of the same name.
   */
  private HomeContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull NestedScrollView homeScrollView,
      @NonNull ViewPager2 homeViewPager,
      @NonNull DotsIndicator dotsIndicator,
      @NonNull MaterialCardView todoCard,
      @NonNull MaterialCardView dealsCard,
      @NonNull MaterialCardView rewardsCard,
      @NonNull View referSpacerStart,
      @NonNull MaterialCardView referAndEarnCard,
      @NonNull View referSpacerMiddle,
      @NonNull MaterialCardView renewalsCard,
      @NonNull View referSpacerEnd,
      @NonNull MaterialCardView nortaDexCard,
      @NonNull TextView editProductsButton,
      @NonNull RecyclerView productsRecyclerView,
      @NonNull View newAlertIndicator,
      @NonNull TextView seeAllAlertsButton,
      @NonNull RecyclerView alertsRecyclerView,
      @NonNull ProgressBar alertsLoadingView,
      @NonNull LinearLayout alertsEmptyView,
      @NonNull TextView alertsEmptyText,
      @NonNull Button alertsRetryButton,
      @NonNull LinearLayout knowledgeSection,
      @NonNull TextView knowledgeSeeAllButton,
      @NonNull RecyclerView knowledgeRecyclerView,
      @NonNull ShimmerPlaceholderBinding2 knowledgeShimmer,
      @NonNull LinearLayout promotionsSection,
      @NonNull TextView promotionsSeeAllButton,
      @NonNull RecyclerView promotionsRecyclerView,
      @NonNull ScrollDetailBinding sharePreview,
      @NonNull UpdateBadgeFab fab,
      @NonNull TextView updateAvailable) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.homeScrollView = homeScrollView;
    this.homeViewPager = homeViewPager;
    this.dotsIndicator = dotsIndicator;
    this.todoCard = todoCard;
    this.dealsCard = dealsCard;
    this.rewardsCard = rewardsCard;
    this.referSpacerStart = referSpacerStart;
    this.referAndEarnCard = referAndEarnCard;
    this.referSpacerMiddle = referSpacerMiddle;
    this.renewalsCard = renewalsCard;
    this.referSpacerEnd = referSpacerEnd;
    this.nortaDexCard = nortaDexCard;
    this.editProductsButton = editProductsButton;
    this.productsRecyclerView = productsRecyclerView;
    this.newAlertIndicator = newAlertIndicator;
    this.seeAllAlertsButton = seeAllAlertsButton;
    this.alertsRecyclerView = alertsRecyclerView;
    this.alertsLoadingView = alertsLoadingView;
    this.alertsEmptyView = alertsEmptyView;
    this.alertsEmptyText = alertsEmptyText;
    this.alertsRetryButton = alertsRetryButton;
    this.knowledgeSection = knowledgeSection;
    this.knowledgeSeeAllButton = knowledgeSeeAllButton;
    this.knowledgeRecyclerView = knowledgeRecyclerView;
    this.knowledgeShimmer = knowledgeShimmer;
    this.promotionsSection = promotionsSection;
    this.promotionsSeeAllButton = promotionsSeeAllButton;
    this.promotionsRecyclerView = promotionsRecyclerView;
    this.sharePreview = sharePreview;
    this.fab = fab;
    this.updateAvailable = updateAvailable;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must contain every listed id below it; ViewBindings.findChildViewById searches the
   * root's descendants rather than the root itself, so an id set on the root would not count.
   */
  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a lookup fails it still names the missing view for
    // the message below.
    int id;
    // Breaking out of this labeled block skips every later lookup and the return, and lands on the
    // exception; only the return at the end leaves the method normally.
    missingId: {
      // The lookups run in this fixed order. For example, if alerts_retry_button is absent, the
      // knowledge, promotions, share_preview, home_fab and update_available lookups never run, and
      // the message names alerts_retry_button even if some of those are missing too.
      id = R.id.home_swipe_refresh;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class under this id throws ClassCastException here instead of reaching
      // the null check.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.home_scroll_view;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.home_dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.todo_card;
      MaterialCardView todoCard = ViewBindings.findChildViewById(rootView, id);
      if (todoCard == null) {
        break missingId;
      }

      id = R.id.deals_card;
      MaterialCardView dealsCard = ViewBindings.findChildViewById(rootView, id);
      if (dealsCard == null) {
        break missingId;
      }

      id = R.id.rewards_card;
      MaterialCardView rewardsCard = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCard == null) {
        break missingId;
      }

      // The three refer spacers are required just like the cards, so removing one from the layout
      // makes bind throw.
      id = R.id.refer_spacer_start;
      View referSpacerStart = ViewBindings.findChildViewById(rootView, id);
      if (referSpacerStart == null) {
        break missingId;
      }

      id = R.id.refer_and_earn_card;
      MaterialCardView referAndEarnCard = ViewBindings.findChildViewById(rootView, id);
      if (referAndEarnCard == null) {
        break missingId;
      }

      id = R.id.refer_spacer_middle;
      View referSpacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (referSpacerMiddle == null) {
        break missingId;
      }

      id = R.id.renewals_card;
      MaterialCardView renewalsCard = ViewBindings.findChildViewById(rootView, id);
      if (renewalsCard == null) {
        break missingId;
      }

      id = R.id.refer_spacer_end;
      View referSpacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (referSpacerEnd == null) {
        break missingId;
      }

      id = R.id.norta_dex_card;
      MaterialCardView nortaDexCard = ViewBindings.findChildViewById(rootView, id);
      if (nortaDexCard == null) {
        break missingId;
      }

      id = R.id.edit_products_button;
      TextView editProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (editProductsButton == null) {
        break missingId;
      }

      id = R.id.products_recycler_view;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      // Declared as View, so any view class placed under new_alert_indicator passes this lookup.
      id = R.id.new_alert_indicator;
      View newAlertIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newAlertIndicator == null) {
        break missingId;
      }

      id = R.id.see_all_alerts_button;
      TextView seeAllAlertsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllAlertsButton == null) {
        break missingId;
      }

      id = R.id.alerts_recycler_view;
      RecyclerView alertsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.alerts_loading_view;
      ProgressBar alertsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (alertsLoadingView == null) {
        break missingId;
      }

      id = R.id.alerts_empty_view;
      LinearLayout alertsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (alertsEmptyView == null) {
        break missingId;
      }

      id = R.id.alerts_empty_text;
      TextView alertsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (alertsEmptyText == null) {
        break missingId;
      }

      id = R.id.alerts_retry_button;
      Button alertsRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (alertsRetryButton == null) {
        break missingId;
      }

      id = R.id.knowledge_section;
      LinearLayout knowledgeSection = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeSection == null) {
        break missingId;
      }

      id = R.id.knowledge_see_all_button;
      TextView knowledgeSeeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeSeeAllButton == null) {
        break missingId;
      }

      id = R.id.knowledge_recycler_view;
      RecyclerView knowledgeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeRecyclerView == null) {
        break missingId;
      }

      // Looked up as a bare View first so the null check can report the id; only a found view is
      // passed to ShimmerPlaceholderBinding2.bind.
      id = R.id.knowledge_shimmer;
      View knowledgeShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeShimmerView == null) {
        break missingId;
      }
      // Runs before the promotions lookups, so anything thrown by the nested bind stops bind
      // before promotions_section is checked.
      ShimmerPlaceholderBinding2 knowledgeShimmer = ShimmerPlaceholderBinding2.bind(knowledgeShimmerView);

      id = R.id.promotions_section;
      LinearLayout promotionsSection = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSection == null) {
        break missingId;
      }

      id = R.id.promotions_see_all_button;
      TextView promotionsSeeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionsSeeAllButton == null) {
        break missingId;
      }

      id = R.id.promotions_recycler_view;
      RecyclerView promotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promotionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.share_preview;
      View sharePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (sharePreviewView == null) {
        break missingId;
      }
      // Same pattern as knowledge_shimmer: the nested bind runs before home_fab and
      // update_available are looked up.
      ScrollDetailBinding sharePreview = ScrollDetailBinding.bind(sharePreviewView);

      id = R.id.home_fab;
      UpdateBadgeFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.update_available;
      TextView updateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (updateAvailable == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view; the RelativeLayout cast of the root happens
      // here, after them.
      return new HomeContentBinding((RelativeLayout) rootView, swipeRefresh, homeScrollView, homeViewPager, dotsIndicator, todoCard, dealsCard, rewardsCard, referSpacerStart, referAndEarnCard, referSpacerMiddle, renewalsCard, referSpacerEnd, nortaDexCard, editProductsButton, productsRecyclerView, newAlertIndicator, seeAllAlertsButton, alertsRecyclerView, alertsLoadingView, alertsEmptyView, alertsEmptyText, alertsRetryButton, knowledgeSection, knowledgeSeeAllButton, knowledgeRecyclerView, knowledgeShimmer, promotionsSection, promotionsSeeAllButton, promotionsRecyclerView, sharePreview, fab, updateAvailable);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, ending
    // in :id/alerts_retry_button in the example above; for an id that is not a known resource it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as an unchecked NullPointerException carrying the resource name, so the caller sees
    // which required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
