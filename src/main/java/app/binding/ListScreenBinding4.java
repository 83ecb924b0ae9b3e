/*
 * Gives typed access to the list_screen4 layout: a RelativeLayout root holding an empty-state
 * text, a header, a RecyclerView and a NestedScrollView. Both inflate overloads end in bind. bind
 * looks up the four children in order and throws on the first one missing, naming its id. Field
 * names differ from the layout ids, which use a list_ prefix and underscores, so any id change
 * must be matched in bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.list_screen4: a RelativeLayout root and four required children.
 */
public final class ListScreenBinding4 {
  private final RelativeLayout rootView;

  public final TextView emptyText;

  public final LinearLayout headerPanel;

  public final RecyclerView recyclerView;

  public final NestedScrollView scrollView;

  private ListScreenBinding4(RelativeLayout rootView, TextView emptyText,
      LinearLayout headerPanel, RecyclerView recyclerView,
      NestedScrollView scrollView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.headerPanel = headerPanel;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no container layout params.
   */
  public static ListScreenBinding4 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, and the root is added by hand when requested.
   * parent must then be non-null.
   */
  public static ListScreenBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_screen4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If several children are missing, only the first in this lookup order is named in the
   * exception.
   */
  public static ListScreenBinding4 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.list_empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.list_header;
      LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after all four
      // lookups succeed.
      return new ListScreenBinding4((RelativeLayout) rootView, emptyText, headerPanel, recyclerView,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
