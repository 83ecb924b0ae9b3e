/*
 * Binds a RelativeLayout-rooted screen holding a HorizontalScrollView, a RadioGroup, four
 * RadioButtons, a RecyclerView, a SwipeRefreshLayout and two included sub-layouts. inflate creates
 * the hierarchy, optionally attaches it, and calls bind. bind finds ten children by id in a fixed
 * order and wraps the two include roots in EmptyStateBinding and IncludedLayoutBinding. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FilterListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * A nested binding built from the view at the same include id that DetailScreenBinding uses for
   * its headerBinding, and by the same EmptyStateBinding.bind.
   */
  @NonNull
  public final EmptyStateBinding filterBar;

  /**
   * A nested binding from a second include id. LoadingListBinding searches for that same id but
   * binds it with AppBarBinding2 instead.
   */
  @NonNull
  public final IncludedLayoutBinding summaryPanel;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each of the four options is a separate required lookup, found as a descendant of the root
   * rather than through filterGroup.
   */
  @NonNull
  public final RadioButton firstOption;

  @NonNull
  public final RadioButton secondOption;

  @NonNull
  public final RadioButton thirdOption;

  @NonNull
  public final RadioButton fourthOption;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FilterListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final HorizontalScrollView scrollView, @NonNull final EmptyStateBinding filterBar,
      @NonNull final IncludedLayoutBinding summaryPanel, @NonNull final RadioGroup filterGroup,
      @NonNull final RecyclerView recyclerView, @NonNull final RadioButton firstOption,
      @NonNull final RadioButton secondOption, @NonNull final RadioButton thirdOption,
      @NonNull final RadioButton fourthOption, @NonNull final SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.filterBar = filterBar;
    this.summaryPanel = summaryPanel;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true, parent must be non-null
    // because the view is added to it by hand.
    final View root = inflater.inflate(2131624091, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterListBinding bind(@NonNull final View rootView) {
    // id tracks the current lookup, so the throw below names the first missing child. For example,
    // with thirdOption absent, the message names thirdOption's id, and fourthOption and
    // swipeRefresh are not searched for.
    int id = 2131427869;
    final HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
    if (scrollView != null) {
      id = 2131428523;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view != null) {
        final EmptyStateBinding filterBar = EmptyStateBinding.bind(view);
        id = 2131429053;
        // view is overwritten with the second include root after the first was handed to
        // EmptyStateBinding.bind.
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
          final IncludedLayoutBinding summaryPanel = IncludedLayoutBinding.bind(view);
          id = 2131430016;
          final RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
          if (filterGroup != null) {
            id = 2131430094;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
              id = 2131430476;
              final RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
              if (firstOption != null) {
                id = 2131430484;
                final RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
                if (secondOption != null) {
                  id = 2131430485;
                  final RadioButton thirdOption = ViewBindings.findChildViewById(rootView, id);
                  if (thirdOption != null) {
                    id = 2131430486;
                    final RadioButton fourthOption = ViewBindings.findChildViewById(rootView, id);
                    if (fourthOption != null) {
                      id = 2131430548;
                      final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                      if (swipeRefresh != null) {
                        // The root cast runs last, after all ten lookups succeed, so a root that
                        // is not a RelativeLayout throws ClassCastException rather than the
                        // missing-view message.
                        return new FilterListBinding((RelativeLayout)rootView, scrollView, filterBar, summaryPanel, filterGroup, recyclerView, firstOption, secondOption, thirdOption, fourthOption, swipeRefresh);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
