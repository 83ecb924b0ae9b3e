/*
 * Binds R.layout.screen_list, a ConstraintLayout screen, to twenty-nine typed references: app bar
 * and toolbar, radio buttons, two radio groups, constraint barriers and a group, a chip strip, a
 * swipe-to-refresh list and status texts. Both inflate overloads hand the inflated root to bind,
 * which resolves the children by ID in one fixed order and throws at the first absent one. The
 * chip_row child is wrapped by EmptyStateBinding.bind, so that field holds a nested binding rather
 * than a view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set only by the private constructor, so a binding always reflects the
 * views found when bind ran.
 */
public final class ScreenListBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Barrier barrierTop;

  /**
   * Filled from the view with ID chip_scroll_view.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final Chip chip;

  /**
   * Holds the binding built from the view with ID chip_row, not the view itself.
   */
  @NonNull
  public final EmptyStateBinding chipRow;

  @NonNull
  public final RadioButton filterAll;

  /**
   * Typed as a plain View, so bind does no cast for divider and accepts any widget under that ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * A constraint-layout Group, unrelated to the RadioGroup fields groupA and groupB.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RadioButton sortDate;

  @NonNull
  public final RadioButton sortName;

  @NonNull
  public final RadioButton sortSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RadioButton filterOne;

  @NonNull
  public final RadioButton filterTwo;

  @NonNull
  public final RadioButton filterThree;

  @NonNull
  public final RadioButton filterFour;

  @NonNull
  public final RadioButton filterFive;

  @NonNull
  public final RadioGroup groupA;

  @NonNull
  public final RadioGroup groupB;

  @NonNull
  public final RadioButton filterSix;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton sortNone;

  /**
   * Like divider, a plain View with no cast in bind.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView errorText;

  /**
   * Parameters follow the same order as the lookups in bind. Many share a type (eleven are
   * RadioButton), so a swapped pair would still compile and bind the wrong view.
   */
  private ScreenListBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrierTop, @NonNull HorizontalScrollView scrollView, @NonNull Chip chip,
      @NonNull EmptyStateBinding chipRow, @NonNull RadioButton filterAll, @NonNull View divider,
      @NonNull Barrier barrierBottom, @NonNull Group group, @NonNull RadioButton sortDate,
      @NonNull RadioButton sortName, @NonNull RadioButton sortSize, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull RadioButton filterOne, @NonNull RadioButton filterTwo,
      @NonNull RadioButton filterThree, @NonNull RadioButton filterFour,
      @NonNull RadioButton filterFive, @NonNull RadioGroup groupA, @NonNull RadioGroup groupB,
      @NonNull RadioButton filterSix, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresher, @NonNull Toolbar toolbar,
      @NonNull RadioButton sortNone, @NonNull View footerDivider, @NonNull TextView emptyText,
      @NonNull TextView errorText) {
    this.root = root;
    this.appBar = appBar;
    this.barrierTop = barrierTop;
    this.scrollView = scrollView;
    this.chip = chip;
    this.chipRow = chipRow;
    this.filterAll = filterAll;
    this.divider = divider;
    this.barrierBottom = barrierBottom;
    this.group = group;
    this.sortDate = sortDate;
    this.sortName = sortName;
    this.sortSize = sortSize;
    this.title = title;
    this.subtitle = subtitle;
    this.filterOne = filterOne;
    this.filterTwo = filterTwo;
    this.filterThree = filterThree;
    this.filterFour = filterFour;
    this.filterFive = filterFive;
    this.groupA = groupA;
    this.groupB = groupB;
    this.filterSix = filterSix;
    this.list = list;
    this.refresher = refresher;
    this.toolbar = toolbar;
    this.sortNone = sortNone;
    this.footerDivider = footerDivider;
    this.emptyText = emptyText;
    this.errorText = errorText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout root itself. Attaching is done afterwards by
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // id always carries the ID of the current lookup, which is what the error message reports
    // after a break.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.chip_scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.chip_row;
      // Kept as a plain View because the whole subtree is handed to EmptyStateBinding.bind next.
      View chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }
      // The nested binding is built right away, before filter_all and the rest are checked, so an
      // absent later ID still throws after this call.
      EmptyStateBinding chipRowBinding = EmptyStateBinding.bind(chipRow);

      id = R.id.filter_all;
      RadioButton filterAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast: divider accepts a view of any class, so only its absence can fail this step.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.group;
      // Group and Barrier are constraint helpers but still have IDs, so they are looked up like
      // widgets and count as required.
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.sort_date;
      // Three sort buttons are checked here, but sort_none is looked up much later, after toolbar.
      // Its absence is found only once every view in between exists.
      RadioButton sortDate = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sortDate == null) {
        break missingId;
      }

      id = R.id.sort_name;
      RadioButton sortName = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sortName == null) {
        break missingId;
      }

      id = R.id.sort_size;
      RadioButton sortSize = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sortSize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.filter_one;
      // filter_one through filter_five run back to back; filter_six follows only after both radio
      // groups.
      RadioButton filterOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterOne == null) {
        break missingId;
      }

      id = R.id.filter_two;
      RadioButton filterTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterTwo == null) {
        break missingId;
      }

      id = R.id.filter_three;
      RadioButton filterThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterThree == null) {
        break missingId;
      }

      id = R.id.filter_four;
      RadioButton filterFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterFour == null) {
        break missingId;
      }

      id = R.id.filter_five;
      RadioButton filterFive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterFive == null) {
        break missingId;
      }

      id = R.id.group_action;
      // group_action goes to groupA and group_sort to groupB; the field names do not repeat the
      // IDs.
      RadioGroup groupA = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupA == null) {
        break missingId;
      }

      id = R.id.group_sort;
      RadioGroup groupB = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupB == null) {
        break missingId;
      }

      id = R.id.filter_six;
      RadioButton filterSix = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (filterSix == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresher;
      // The cast requires the view under refresher to be a SwipeRefreshLayout. Any other type
      // throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sort_none;
      RadioButton sortNone = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (sortNone == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.empty_text;
      // empty_text and error_text are the last two lookups, so they are reported only when every
      // earlier ID exists.
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups return non-null. The root itself is never looked
      // up, only cast to ConstraintLayout.
      return new ScreenListBinding((ConstraintLayout) rootView, appBar, barrierTop, scrollView,
          chip, chipRowBinding, filterAll, divider, barrierBottom, group, sortDate, sortName,
          sortSize, title, subtitle, filterOne, filterTwo, filterThree, filterFour, filterFive,
          groupA, groupB, filterSix, list, refresher, toolbar, sortNone, footerDivider, emptyText,
          errorText);
    }
    // Example: with every view present but error_text, the block breaks on the last lookup, id
    // equals R.id.error_text, and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
