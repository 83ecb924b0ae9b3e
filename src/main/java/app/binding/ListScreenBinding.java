/*
 * Gives typed access to a list screen whose CoordinatorLayout root holds three RecyclerViews, a
 * swipe-refresh layout, ConstraintLayout helpers, buttons, text and image views, and four included
 * sub-layouts. Inflation builds the tree and passes its root to bind. bind looks up each required
 * id in a fixed order. It hands three included views to ConstraintFormBinding.bind and one to
 * PanelBinding.bind, and stores their binding objects rather than the raw views. The first absent
 * id ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ListScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Holds the binding built from the included view, not the view itself; the included layout's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final ConstraintFormBinding headerBinding;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final Flow flowLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatButton primaryButton;

  /**
   * Binding for an included panel, built by PanelBinding.bind from the view found under its id.
   */
  @NonNull
  public final PanelBinding footerBinding;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final RecyclerView thirdList;

  /**
   * firstBinding and secondBinding come from two different ids but share one binding type, so each
   * refers to its own instance of that sub-layout.
   */
  @NonNull
  public final ConstraintFormBinding firstBinding;

  @NonNull
  public final ConstraintFormBinding secondBinding;

  /**
   * Stores references only; bind, its caller here, supplies the root already cast to
   * CoordinatorLayout.
   */
  private ListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier bottomBarrier,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull Group emptyGroup, @NonNull RecyclerView itemList,
      @NonNull ConstraintFormBinding headerBinding, @NonNull AppCompatImageView emptyImage,
      @NonNull RecyclerView secondList, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText, @NonNull Flow flowLayout,
      @NonNull Guideline guideline, @NonNull MaterialCardView cardView,
      @NonNull AppCompatButton primaryButton, @NonNull PanelBinding footerBinding,
      @NonNull Barrier topBarrier, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView detailText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView footerText,
      @NonNull RecyclerView thirdList, @NonNull ConstraintFormBinding firstBinding,
      @NonNull ConstraintFormBinding secondBinding) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyGroup = emptyGroup;
    this.itemList = itemList;
    this.headerBinding = headerBinding;
    this.emptyImage = emptyImage;
    this.secondList = secondList;
    this.labelText = labelText;
    this.valueText = valueText;
    this.flowLayout = flowLayout;
    this.guideline = guideline;
    this.cardView = cardView;
    this.primaryButton = primaryButton;
    this.footerBinding = footerBinding;
    this.topBarrier = topBarrier;
    this.secondaryButton = secondaryButton;
    this.messageText = messageText;
    this.detailText = detailText;
    this.refreshLayout = refreshLayout;
    this.avatarImage = avatarImage;
    this.statusText = statusText;
    this.footerText = footerText;
    this.thirdList = thirdList;
    this.firstBinding = firstBinding;
    this.secondBinding = secondBinding;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, since with true the inflater would return
    // parent and bind would look up ids under the wrong view; attachToParent true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(2131624107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one, e.g. with both bottomBarrier and titleText missing it reports bottomBarrier.
      id = 2131427612;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = 2131427859;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131427860;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428100;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = 2131428101;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131428102;
      // Typed as plain View because its children are resolved by ConstraintFormBinding.bind below,
      // not by this class.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind surfaces before ids
      // further down are checked.
      ConstraintFormBinding bindingHeaderBinding = ConstraintFormBinding.bind(headerBinding);

      id = 2131428305;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131428309;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131428312;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131428313;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131428672;
      // Flow, Guideline, Barrier and Group are ConstraintLayout helpers, yet each is required
      // here, so removing one from the layout makes bind throw.
      Flow flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = 2131428755;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131428767;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131428791;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131429053;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The panel view is bound at this point in the sequence, so an exception thrown by
      // PanelBinding.bind ends bind before the ids after it are checked.
      PanelBinding bindingFooterBinding = PanelBinding.bind(footerBinding);

      id = 2131429788;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = 2131430110;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131430220;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131430221;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131430548;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131430885;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131430888;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131430889;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131430926;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = 2131430927;
      View firstBinding = ViewBindings.findChildViewById(rootView, id);
      if (firstBinding == null) {
        break missingId;
      }
      ConstraintFormBinding bindingFirstBinding = ConstraintFormBinding.bind(firstBinding);

      id = 2131431062;
      View secondBinding = ViewBindings.findChildViewById(rootView, id);
      if (secondBinding == null) {
        break missingId;
      }
      // The last lookup; only once it succeeds are all twenty-six references known to be present.
      ConstraintFormBinding bindingSecondBinding = ConstraintFormBinding.bind(secondBinding);

      // The root is cast only here, after every child lookup, so a root of the wrong type passes
      // all child checks first and then throws ClassCastException.
      return new ListScreenBinding((CoordinatorLayout) rootView, bottomBarrier, titleText,
          subtitleText, emptyGroup, itemList, bindingHeaderBinding, emptyImage, secondList,
          labelText, valueText, flowLayout, guideline, cardView, primaryButton,
          bindingFooterBinding, topBarrier, secondaryButton, messageText, detailText,
          refreshLayout, avatarImage, statusText, footerText, thirdList, bindingFirstBinding,
          bindingSecondBinding);
    }
    // Reached only through a break, with id left at the failing lookup, which getResourceName
    // turns into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
