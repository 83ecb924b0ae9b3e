/*
 * Binds the refreshable_list layout, whose ConstraintLayout root holds a search bar and an
 * empty-state block as nested bindings, plus a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the tree, and bind looks up the four children in order, wrapping each included view as
 * soon as it is found. A binding is returned only when all four exist; otherwise a
 * NullPointerException names the first absent ID.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class RefreshableListBinding {
  private final ConstraintLayout rootView;

  public final EmptyStateBinding searchBar;

  public final IncludedLayoutBinding emptyState;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshableListBinding(ConstraintLayout rootView, EmptyStateBinding searchBar,
      IncludedLayoutBinding emptyState, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull RefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull RefreshableListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The view with ID searchBar is wrapped in an EmptyStateBinding, and the searchBar field
      // stores that binding.
      EmptyStateBinding binding_searchBar = EmptyStateBinding.bind(searchBar);

      // In this layout the empty-state view is found under ID emptyState.
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_emptyState = IncludedLayoutBinding.bind(emptyState);

      // The list is looked up before the SwipeRefreshLayout, so a layout missing both reports
      // refreshRecycler.
      id = R.id.refreshRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast runs only after all four lookups pass, so a
      // root of another type throws ClassCastException here.
      return new RefreshableListBinding((ConstraintLayout) rootView, binding_searchBar,
          binding_emptyState, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
