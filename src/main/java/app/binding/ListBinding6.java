/*
 * Binds a list screen rooted at a RelativeLayout. It holds a title, a header and a footer that are
 * themselves bound as nested CardFormBinding and LinearStatsBinding, a HorizontalListView, a
 * RecyclerView, a card, a NestedScrollView and an empty-state text. bind resolves ten ids in the
 * order the fields are declared and stops at the first one that is absent. The class sets no
 * content on any view; it only hands these references to the code that uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.custom.HorizontalListView;
import androidx.viewbinding.ViewBindings;

public final class ListBinding6 {
  private final RelativeLayout root;

  public final TextView titleText;

  public final CardFormBinding header;

  public final HorizontalListView horizontalList;

  /**
   * rootLayout is looked up by its own id below rootView rather than being rootView, so it is a
   * different view from the private root that getRoot returns.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout linearLayout;

  public final RecyclerView recyclerView;

  public final CardView cardView;

  public final NestedScrollView scrollView;

  public final TextView emptyText;

  public final LinearStatsBinding footer;

  private ListBinding6(RelativeLayout root, TextView titleText, CardFormBinding header,
      HorizontalListView horizontalList, RelativeLayout rootLayout,
      LinearLayout linearLayout, RecyclerView recyclerView, CardView cardView,
      NestedScrollView scrollView, TextView emptyText, LinearStatsBinding footer) {
    this.root = root;
    this.titleText = titleText;
    this.header = header;
    this.horizontalList = horizontalList;
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
    this.footer = footer;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ListBinding6 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_layout6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding6 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The title view comes from the listTitle id, not from an id named titleText.
      id = R.id.listTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is wrapped in CardFormBinding before the remaining lookups, so its
      // inner views are resolved first; any failure there propagates out of that call.
      CardFormBinding binding_header = CardFormBinding.bind(header);

      // horizontal_list and recycler_view are underscored ids, unlike the camel-case fields they
      // fill.
      id = R.id.horizontal_list;
      HorizontalListView horizontalList =
          (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is bound last, so a missing footer is reported only once all nine earlier views
      // were found.
      LinearStatsBinding binding_footer = LinearStatsBinding.bind(footer);

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after every lookup has already succeeded.
      return new ListBinding6((RelativeLayout) rootView, titleText, binding_header, horizontalList,
          rootLayout, linearLayout, recyclerView, cardView, scrollView, emptyText,
          binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
