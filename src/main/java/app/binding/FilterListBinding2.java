/*
 * Turns the filter_list_ layout into typed references for a filtering screen. These cover a radio
 * choice, a horizontally scrolling group, a search field, a recycler list inside a
 * swipe-to-refresh container, and three included layouts. inflate creates the tree and hands its
 * root to bind. bind resolves each id in order and wraps the includes in their own bindings. The
 * first missing view makes bind throw with its resource name. Some views are stored under field
 * names that differ from their ids or parameter names.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class FilterListBinding2{

  /**
   * Two parameters land in differently named fields: searchField goes to searchBar, and
   * includeEmpty goes to sharePreview. Callers must use the field names.
   */
  private FilterListBinding2(@NonNull CoordinatorLayout rootView,@NonNull RadioButton radioFirst,
      @NonNull HorizontalScrollView scrollContainer,@NonNull EmptyStateBinding includeHeader,
      @NonNull LinearLayout sectionLayout,@NonNull IncludedLayoutBinding includeFooter,
      @NonNull RadioGroup radioGroup,@NonNull RecyclerView recyclerView,
      @NonNull EditText searchField,@NonNull ScrollDetailBinding includeEmpty,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.scrollContainer = scrollContainer;
    this.includeHeader = includeHeader;
    this.sectionLayout = sectionLayout;
    this.includeFooter = includeFooter;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.searchBar = searchField;
    this.sharePreview = includeEmpty;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FilterListBinding2 bind(@NonNull View view){
    int id;
    // Each null check breaks out of this block with id still set to the lookup that failed.
    missingId: {
      id = R.id.radioFirst;
      RadioButton radioFirst = (RadioButton) ViewBindings.findChildViewById(view, id);
      if (radioFirst == null) {
        break missingId;
      }

      // The view with id horizontalScroll is stored as scrollContainer. It must be a
      // HorizontalScrollView or the cast throws ClassCastException.
      id = R.id.horizontalScroll;
      HorizontalScrollView scrollContainer = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(view, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Building the nested binding here means a view missing inside the header include fails at
      // this point, before any later id is checked.
      EmptyStateBinding binding_includeHeader = EmptyStateBinding.bind(includeHeader);

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.includeFooter;
      View includeFooter = ViewBindings.findChildViewById(view, id);
      if (includeFooter == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includeFooter = IncludedLayoutBinding.bind(includeFooter);

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The list is looked up under filterRecycler and exposed as recyclerView.
      id = R.id.filterRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = (EditText) ViewBindings.findChildViewById(view, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.includeEmpty;
      View includeEmpty = ViewBindings.findChildViewById(view, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // The include with id includeEmpty is wrapped in ScrollDetailBinding and ends up in the
      // sharePreview field.
      ScrollDetailBinding binding_includeEmpty = ScrollDetailBinding.bind(includeEmpty);

      // The refresh container is the last lookup, so reaching the return means all ten searched
      // ids were found.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout for this cast to succeed.
      return new FilterListBinding2((CoordinatorLayout) view, radioFirst, scrollContainer,
          binding_includeHeader, sectionLayout, binding_includeFooter, radioGroup, recyclerView,
          searchField, binding_includeEmpty, refreshLayout);
    }
    // If, say, only searchField is absent, id is the searchField id here, and the message ends in
    // <package>:id/searchField.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterListBinding2 inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,boolean attachToParent){
    // The layout is inflated with attach set to false so the returned root is the inflated
    // CoordinatorLayout, and it is then added by hand if requested. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.filter_list_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final HorizontalScrollView scrollContainer;

  @NonNull
  public final EmptyStateBinding includeHeader;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final IncludedLayoutBinding includeFooter;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the EditText found under the searchField id.
   */
  @NonNull
  public final EditText searchBar;

  /**
   * Holds the ScrollDetailBinding built from the includeEmpty view.
   */
  @NonNull
  public final ScrollDetailBinding sharePreview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public CoordinatorLayout getRoot(){
    return rootView;
  }
}
