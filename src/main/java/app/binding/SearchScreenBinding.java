/*
 * Gives typed access to the views of the search_screen layout, whose root is a CoordinatorLayout.
 * Both inflate overloads end in bind. bind first casts the root, then looks up seven children in
 * order and throws on the first one missing, naming its id. The public root field is that same
 * cast view, so root and getRoot refer to one object.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding {
  private final CoordinatorLayout rootView;

  public final LinearLayout appBar;

  public final TextView actionText;

  public final EditText searchInput;

  /**
   * Same object as rootView; bind passes the one cast view twice.
   */
  public final CoordinatorLayout root;

  public final TextView emptyText;

  public final RelativeLayout headerPanel;

  public final LinearLayout contentPanel;

  public final TextView subtitle;

  public final TextView title;

  private SearchScreenBinding(CoordinatorLayout rootView, CoordinatorLayout root,
      LinearLayout appBar, EditText searchInput, TextView title,
      TextView subtitle, LinearLayout contentPanel,
      RelativeLayout headerPanel, TextView emptyText,
      TextView actionText) {
    this.rootView = rootView;
    this.root = root;
    this.appBar = appBar;
    this.searchInput = searchInput;
    this.title = title;
    this.subtitle = subtitle;
    this.contentPanel = contentPanel;
    this.headerPanel = headerPanel;
    this.emptyText = emptyText;
    this.actionText = actionText;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no container layout params.
   */
  public static SearchScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, and the root is added by hand when requested.
   * parent must then be non-null.
   */
  public static SearchScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchScreenBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup. A root of the wrong type fails here with a
      // ClassCastException rather than the missing-view message.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.appBar;
      LinearLayout appBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.header_panel;
      RelativeLayout headerPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast root and root are the same reference, filling both the private rootView and the
      // public root field.
      return new SearchScreenBinding((CoordinatorLayout) rootView, root, appBar, searchInput, title,
          subtitle, contentPanel, headerPanel, emptyText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
