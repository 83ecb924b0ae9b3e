/*
 * Binds a layout whose root is an AppBarLayout containing a Toolbar. Callers pass an already
 * inflated root to bind, which throws NullPointerException naming the toolbar id when the Toolbar
 * is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  public final AppBarLayout appBar;

  private final AppBarLayout rootView;

  public final Toolbar toolbar;

  private ToolbarBinding(AppBarLayout rootView, AppBarLayout appBar, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  public static ToolbarBinding bind(View rootView) {
    // The cast runs before the lookup, so a wrong root type fails first with ClassCastException;
    // appBar and rootView end up as the same object.
    AppBarLayout appBar = (AppBarLayout) rootView;
    int id = R.id.toolbar;
    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding((AppBarLayout) rootView, appBar, toolbar);
  }
}
