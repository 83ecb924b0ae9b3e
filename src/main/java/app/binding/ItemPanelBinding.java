/*
 * Binds a panel with a divider, a list and a footer around a status line. inflate builds
 * R.layout.item_panel, with or without a parent, and hands the root to bind. bind collects four
 * child views by id and reuses the root itself as contentLayout. A missing id stops binding with a
 * NullPointerException naming that id, and a root that is not a RelativeLayout fails its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class ItemPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView statusText;

  private ItemPanelBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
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
   * The one-argument form inflates with no parent and does not attach, so no container generates
   * layout params for the root.
   */
  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is still passed so that its layout params apply. Attaching is done separately below,
    // and attachToParent true requires parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // contentLayout and rootView are the same object. findChildViewById only searches below the
      // root, so the root is taken by cast instead of by id, and this step cannot fail with null.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The footer is looked up as item_footer_layout, whereas the search panel binding finds its
      // footer under footer_layout.
      id = R.id.item_footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The object is built only after all four lookups succeed; dividerView is stored as a plain
      // View with no cast.
      return new ItemPanelBinding((RelativeLayout) rootView, dividerView, contentLayout, recyclerView,
          footerLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
