/*
 * Binds a list screen whose root is a RelativeLayout: a nested binding for an included sub-layout,
 * a LinearLayout container, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree from
 * a layout resource and passes its root to bind. bind resolves each required view by id, then
 * either builds the instance or throws at the first missing one. getRoot returns the root for the
 * caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ListBinding4 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding built by EmptyStateBinding.bind from the view found under its id, not the view
   * itself.
   */
  @NonNull
  public final EmptyStateBinding headerBinding;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ListBinding4(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateBinding headerBinding, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant here. parent may be null only when attachToParent is false,
   * because a true flag leads to addView on parent.
   */
  @NonNull
  public static ListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned value is the inflated root itself; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(2131624344, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding4 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131428518;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // The nested bind runs before the other three lookups, so if it throws, it does so before
      // listLayout is checked.
      EmptyStateBinding binding_headerBinding = EmptyStateBinding.bind(headerBinding);

      id = 2131429264;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131430100;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131430548;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass. binding_headerBinding
      // fills the headerBinding slot.
      return new ListBinding4((RelativeLayout) rootView, binding_headerBinding, listLayout,
          recyclerView, refreshLayout);
    }
    // id still holds the failing lookup's id. For example, with only recyclerView absent, it is
    // 2131430100 and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
