/*
 * Binds the six looked-up views of the search_panel1 layout under a ConstraintLayout root, along
 * the same path as EditFormBinding. inflate builds the tree, and bind resolves each id in order.
 * bind stops at the first missing view with a NullPointerException that names it.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the search_panel1 layout. Only bind builds it, and bind returns only when
 * every field is non-null.
 */
public final class SearchPanelBinding {
  public final AppCompatButton btnSearch;

  public final EditText etQuery;

  public final LinearLayout llEmpty;

  public final LinearLayout llFooter;

  public final RecyclerView rvResults;

  private final ConstraintLayout rootView;

  public final TextView tvSearchResult;

  /**
   * The parameter order differs from the field order, with llFooter last, so bind's constructor
   * call must follow this list.
   */
  private SearchPanelBinding(ConstraintLayout rootView, AppCompatButton btnSearch, EditText etQuery,
      LinearLayout llEmpty, RecyclerView rvResults, TextView tvSearchResult,
      LinearLayout llFooter) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etQuery = etQuery;
    this.llEmpty = llEmpty;
    this.rvResults = rvResults;
    this.tvSearchResult = tvSearchResult;
    this.llFooter = llFooter;
  }

  public static SearchPanelBinding bind(View rootView) {
    int id;
    // id is set before each search, so on a break it names the lookup that failed. For example, it
    // holds R.id.rv_results when the RecyclerView is absent.
    missingId: {
      id = R.id.btn_search;
      AppCompatButton btnSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_query;
      EditText etQuery = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_results;
      RecyclerView rvResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      TextView tvSearchResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all six lookups have passed.
      return new SearchPanelBinding((ConstraintLayout) rootView, btnSearch, etQuery, llEmpty,
          rvResults, tvSearchResult, llFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; when asked, the root is added to parent by hand, so
    // bind receives the layout's own root. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.search_panel1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
