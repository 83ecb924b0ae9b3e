/*
 * Wraps a CoordinatorLayout root holding an included bar section and a RecyclerView, exposing both
 * as typed fields. inflate creates the views and delegates to bind, which finds the two children,
 * binds the included one through IncludedLayoutBinding.bind and builds the instance. A missing
 * child ends in a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Coordinator layout with include and recyclerview.
 */
public final class CoordinatorListBinding {
  private final CoordinatorLayout rootView;

  public final IncludedLayoutBinding includedBar;

  public final RecyclerView list;

  private CoordinatorListBinding(CoordinatorLayout rootView,
      IncludedLayoutBinding includedBar, RecyclerView list) {
    this.rootView = rootView;
    this.includedBar = includedBar;
    this.list = list;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoordinatorListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624087, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorListBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131429053;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The included view is bound before the list lookup, so any exception from
      // IncludedLayoutBinding.bind is raised before the list is checked.
      IncludedLayoutBinding binding_includedBar = IncludedLayoutBinding.bind(includedBar);

      id = 2131430094;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new CoordinatorListBinding((CoordinatorLayout) rootView, binding_includedBar, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
