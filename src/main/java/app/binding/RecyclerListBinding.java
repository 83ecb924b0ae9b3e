/*
 * Binds a RelativeLayout root holding a RecyclerView and two included sub-layouts, each wrapped in
 * its own binding object. inflate builds the tree and passes it to bind, which finds the recycler,
 * then the empty-state view (wrapped by EmptyStateBinding.bind), then the included panel (wrapped
 * by IncludedLayoutBinding.bind). The first id not found stops bind with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object made from the view under the empty-state id.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final IncludedLayoutBinding includedPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Positional parameters in lookup order; this differs from the field order, so edits must keep
   * bind's call in step.
   */
  private RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull EmptyStateBinding emptyState,
      @NonNull IncludedLayoutBinding includedPanel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.includedPanel = includedPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent needs a non-null parent for addView
    // below.
    View root = inflater.inflate(2131624105, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Break target for all three lookups; id at the break identifies the absent view.
    missingId: {
      id = 2131428090;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131428518;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Wrapped immediately after it is found. An exception here ends bind before the included
      // panel is checked.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = 2131429053;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      // The root cast comes last, after all lookups and both nested binds have succeeded.
      return new RecyclerListBinding((RelativeLayout) rootView, recyclerView, binding_emptyState,
          binding_includedPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
