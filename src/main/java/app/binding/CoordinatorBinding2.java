/*
 * Binds a layout rooted at a CoordinatorLayout. bind first takes the root itself as the
 * coordinator field. It then looks up eight children in order and hands them to the private
 * constructor. A child that is not found stops bind with a NullPointerException naming its
 * resource. inflate creates the tree from a layout resource before calling bind, while bind alone
 * serves a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorBinding2 {
  private final CoordinatorLayout rootView;

  /**
   * Holds the root view itself, so coordinator and getRoot() return the same object.
   */
  public final CoordinatorLayout coordinator;

  public final LinearLayout listContainer;

  public final EditText searchInput;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout footerLayout;

  public final RelativeLayout contentLayout;

  public final TextView emptyText;

  public final TextView actionText;

  private CoordinatorBinding2(CoordinatorLayout rootView, CoordinatorLayout coordinator,
      LinearLayout listContainer, EditText searchInput, TextView titleText,
      TextView subtitleText, LinearLayout footerLayout,
      RelativeLayout contentLayout, TextView emptyText,
      TextView actionText) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.listContainer = listContainer;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorBinding2 inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and without parent layout
    // params; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static CoordinatorBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the addView below is called on it.
    View root = inflater.inflate(2131624068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorBinding2 bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing view can be reported.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Each null result from here on breaks out with id still set to the failed lookup. For
      // example, id holds 2131429175 if footerLayout is absent, and the remaining lookups are
      // skipped.
      id = 2131428947;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131428950;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131429038;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131429039;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131429175;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131429707;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131430196;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131430991;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This cast repeats the one made for coordinator on the same view, so it cannot fail once
      // that one passed.
      return new CoordinatorBinding2((CoordinatorLayout) rootView, coordinator, listContainer,
          searchInput, titleText, subtitleText, footerLayout, contentLayout, emptyText,
          actionText);
    }
    // Runs only after a break, and builds its message from the id of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
