/*
 * Binds the list_with_header layout: a search bar and an empty-state block, each wrapped in its
 * own nested binding, and a RecyclerView. inflate creates the tree and bind checks the three
 * children in order. bind returns the holder only when all three are present, and otherwise throws
 * a NullPointerException naming the first absent ID.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListWithHeaderBinding {
  private final RelativeLayout rootView;

  public final EmptyStateBinding searchBar;

  public final IncludedLayoutBinding emptyState;

  public final RecyclerView recyclerView;

  private ListWithHeaderBinding(RelativeLayout rootView, EmptyStateBinding searchBar,
      IncludedLayoutBinding emptyState, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  public static @NonNull ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ListWithHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The view with ID searchBar is wrapped in an EmptyStateBinding, and the searchBar field
      // holds that binding, not a raw view.
      EmptyStateBinding binding_searchBar = EmptyStateBinding.bind(searchBar);

      // The emptyState field comes from ID listEmptyState, not emptyState.
      id = R.id.listEmptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_emptyState = IncludedLayoutBinding.bind(emptyState);

      // recyclerView is read from ID headerRecycler.
      id = R.id.headerRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a RelativeLayout, but only after all
      // three lookups pass.
      return new ListWithHeaderBinding((RelativeLayout) rootView, binding_searchBar,
          binding_emptyState, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
