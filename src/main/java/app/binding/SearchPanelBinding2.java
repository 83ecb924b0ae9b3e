/*
 * Binds a search panel: a title, a text input, an empty-state text and a list, with a divider and
 * a footer that holds a status line. inflate builds R.layout.search_panel, optionally adds it to a
 * parent, then calls bind. bind fetches seven views by id in order and reuses the root as
 * contentLayout. The first absent id aborts binding with a NullPointerException that names it, so
 * a binding is returned only when every field is non-null. getRoot and getRootView return the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class SearchPanelBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as the private root, not a separate child container.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView statusText;

  private SearchPanelBinding2(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull TextView titleText, @NonNull EditText searchInput, @NonNull TextView emptyText,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.statusText = statusText;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * The same root, under the name that most screens read it by.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so attachToParent is false and parent.addView is never reached.
   */
  @NonNull
  public static SearchPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params here. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPanelBinding2 bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing. For example, with both
      // divider_view and search_input absent, only divider_view is named.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so the root is cast directly rather than
      // looked up. This step cannot fail with null, only with ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This panel's footer id is footer_layout, unlike the item panel's item_footer_layout.
      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView and contentLayout are passed as the same object, so both fields refer to one
      // RelativeLayout.
      return new SearchPanelBinding2((RelativeLayout) rootView, dividerView, titleText, searchInput,
          emptyText, contentLayout, recyclerView, footerLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
