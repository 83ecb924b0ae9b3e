/*
 * Binds a refreshable list screen that holds two RecyclerViews, a SwipeRefreshLayout and two
 * included sections, each section wrapped in its own binding. inflate builds
 * R.layout.refresh_list_view and delegates to bind, which walks five ids in order. For the two
 * included sections, the found view is passed at once to EmptyStateBinding.bind or
 * IncludedLayoutBinding.bind, so their own work runs before the later lookups. The first missing
 * id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView topList;

  /**
   * Holds the binding object built from the view found under refresh_header_section, not the raw
   * view.
   */
  @NonNull
  public final EmptyStateBinding headerSection;

  @NonNull
  public final IncludedLayoutBinding footerSection;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView topList,
      @NonNull EmptyStateBinding headerSection, @NonNull IncludedLayoutBinding footerSection,
      @NonNull RecyclerView itemList, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.topList = topList;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params if given. attachToParent true requires a non-null parent,
    // since addView is called on it below.
    View root = inflater.inflate(R.layout.refresh_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.top_list;
      RecyclerView topList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      // The header id here is refresh_header_section, while the tabbed pager binding finds its
      // header under header_section. Both bind the header with EmptyStateBinding.
      id = R.id.refresh_header_section;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // This runs before the footer lookup, so an exception thrown by the nested bind surfaces
      // even if later ids are also missing.
      EmptyStateBinding binding_headerSection = EmptyStateBinding.bind(headerSection);

      id = R.id.footer_section;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_footerSection = IncludedLayoutBinding.bind(footerSection);

      id = R.id.item_list;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // refresh_layout is searched among the root's descendants, so it is never the root itself;
      // the root must still be a ConstraintLayout for the cast below.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RefreshListBinding2((ConstraintLayout) rootView, topList, binding_headerSection,
          binding_footerSection, itemList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
