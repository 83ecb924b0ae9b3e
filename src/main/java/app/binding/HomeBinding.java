/*
 * Binds the activity_home layout, a CoordinatorLayout, to typed fields for a list screen. These
 * cover a title, an add button, a set of filter chips and their group, a progress bar and text,
 * summary and footer texts, an empty-state panel and a RecyclerView. inflate builds the tree and
 * passes its root to bind, which looks up each child in a fixed order and throws on the first one
 * absent. The included filter_inc view is wrapped by calling AppBarBinding2.bind on it rather than
 * exposed as a plain View. The root appears twice, as rootView and as mainLayout.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class HomeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView appTitle;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final FloatingActionButton btnAdd;

  @NonNull
  public final Chip filterAll;

  @NonNull
  public final ChipGroup chipGroupStatus;

  @NonNull
  public final Chip filterHigh;

  @NonNull
  public final Chip filterMedium;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Chip filterNotDone;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final Chip filterDate;

  @NonNull
  public final Chip filterId;

  @NonNull
  public final RecyclerView todoRecyclerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final Chip filterLate;

  @NonNull
  public final Chip filterDone;

  @NonNull
  public final Chip filterTodo;

  /**
   * Holds the result of AppBarBinding2.bind on the filter_inc view, not the view itself.
   */
  @NonNull
  public final AppBarBinding2 filterInc;

  @NonNull
  public final Chip filterLow;

  /**
   * Takes twenty-four arguments whose order must match the call in bind. Many share the Chip type,
   * so a swapped pair would still compile and would bind the wrong chip to a field.
   */
  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatTextView appTitle,
      @NonNull LinearLayout emptyState, @NonNull FloatingActionButton btnAdd,
      @NonNull Chip filterAll, @NonNull ChipGroup chipGroupStatus, @NonNull Chip filterHigh,
      @NonNull Chip filterMedium, @NonNull TextView emptyStateText,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressText,
      @NonNull LinearProgressIndicator progressBar, @NonNull Chip filterNotDone,
      @NonNull TextView summaryText, @NonNull Chip filterDate, @NonNull Chip filterId,
      @NonNull RecyclerView todoRecyclerView, @NonNull TextView footerText,
      @NonNull CoordinatorLayout mainLayout, @NonNull Chip filterLate, @NonNull Chip filterDone,
      @NonNull Chip filterTodo, @NonNull AppBarBinding2 filterInc, @NonNull Chip filterLow) {
    this.rootView = rootView;
    this.appTitle = appTitle;
    this.emptyState = emptyState;
    this.btnAdd = btnAdd;
    this.filterAll = filterAll;
    this.chipGroupStatus = chipGroupStatus;
    this.filterHigh = filterHigh;
    this.filterMedium = filterMedium;
    this.emptyStateText = emptyStateText;
    this.progressContainer = progressContainer;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.filterNotDone = filterNotDone;
    this.summaryText = summaryText;
    this.filterDate = filterDate;
    this.filterId = filterId;
    this.todoRecyclerView = todoRecyclerView;
    this.footerText = footerText;
    this.mainLayout = mainLayout;
    this.filterLate = filterLate;
    this.filterDone = filterDone;
    this.filterTodo = filterTodo;
    this.filterInc = filterInc;
    this.filterLow = filterLow;
  }

  /**
   * Returns the same CoordinatorLayout instance that the mainLayout field holds.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is added afterwards with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that a break reports exactly the first missing view
    // in the order below.
    int id;
    missingId: {
      id = R.id.appTitle;
      AppCompatTextView appTitle = ViewBindings.findChildViewById(rootView, R.id.appTitle);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, R.id.btnAdd);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.filterAll;
      Chip filterAll = ViewBindings.findChildViewById(rootView, R.id.filterAll);
      if (filterAll == null) {
        break missingId;
      }

      id = R.id.chipGroupStatus;
      ChipGroup chipGroupStatus = ViewBindings.findChildViewById(rootView, R.id.chipGroupStatus);
      if (chipGroupStatus == null) {
        break missingId;
      }

      id = R.id.filterHigh;
      Chip filterHigh = ViewBindings.findChildViewById(rootView, R.id.filterHigh);
      if (filterHigh == null) {
        break missingId;
      }

      id = R.id.filterMedium;
      Chip filterMedium = ViewBindings.findChildViewById(rootView, R.id.filterMedium);
      if (filterMedium == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, R.id.emptyStateText);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, R.id.progressContainer);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.filterNotDone;
      Chip filterNotDone = ViewBindings.findChildViewById(rootView, R.id.filterNotDone);
      if (filterNotDone == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summaryText);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.filterDate;
      Chip filterDate = ViewBindings.findChildViewById(rootView, R.id.filterDate);
      if (filterDate == null) {
        break missingId;
      }

      id = R.id.filterId;
      Chip filterId = ViewBindings.findChildViewById(rootView, R.id.filterId);
      if (filterId == null) {
        break missingId;
      }

      id = R.id.todoRecyclerView;
      RecyclerView todoRecyclerView = ViewBindings.findChildViewById(rootView, R.id.todoRecyclerView);
      if (todoRecyclerView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast here, between the footerText and filterLate lookups. With a
      // non-CoordinatorLayout root, a missing ID earlier in the order is still reported first.
      // Otherwise the cast fails with ClassCastException, and later IDs are never checked.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.filterLate;
      Chip filterLate = ViewBindings.findChildViewById(rootView, R.id.filterLate);
      if (filterLate == null) {
        break missingId;
      }

      id = R.id.filterDone;
      Chip filterDone = ViewBindings.findChildViewById(rootView, R.id.filterDone);
      if (filterDone == null) {
        break missingId;
      }

      // The ID is filterTODO while the field is filterTodo, so a search by the field name will not
      // find the layout entry.
      id = R.id.filterTODO;
      Chip filterTodo = ViewBindings.findChildViewById(rootView, R.id.filterTODO);
      if (filterTodo == null) {
        break missingId;
      }

      id = R.id.filter_inc;
      // Only the include's own presence is checked here, so it is looked up as a plain View.
      View filterInc = ViewBindings.findChildViewById(rootView, R.id.filter_inc);
      if (filterInc == null) {
        break missingId;
      }
      // Any exception thrown by AppBarBinding2.bind propagates out of this method before filterLow
      // is checked.
      AppBarBinding2 filterIncBinding = AppBarBinding2.bind(filterInc);

      id = R.id.filterLow;
      Chip filterLow = ViewBindings.findChildViewById(rootView, R.id.filterLow);
      if (filterLow == null) {
        break missingId;
      }

      // mainLayout is passed both as rootView and as the mainLayout field.
      return new HomeBinding(mainLayout, appTitle, emptyState, btnAdd, filterAll, chipGroupStatus,
          filterHigh, filterMedium, emptyStateText, progressContainer, progressText, progressBar,
          filterNotDone, summaryText, filterDate, filterId, todoRecyclerView, footerText,
          mainLayout, filterLate, filterDone, filterTodo, filterIncBinding, filterLow);
    }
    // Example: if every view through filterDone exists but filterTODO does not, the message names
    // a resource ending in ':id/filterTODO'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
