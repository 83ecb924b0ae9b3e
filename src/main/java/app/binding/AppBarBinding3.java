/*
 * Binds an already-inflated view tree whose root is a CoordinatorLayout to an AppBarLayout, a
 * Toolbar and a nested HomeBinding2. Only bind is offered, so the caller inflates the tree and
 * passes its root in. Views are looked up in a fixed order, and the first view not found ends
 * binding with a NullPointerException that names its id.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class AppBarBinding3 {
  /**
   * Only this object holds the root; no method in this class returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mainAppBarLayout;

  @NonNull
  public final HomeBinding2 mainLayout;

  @NonNull
  public final Toolbar toolbarMain;

  private AppBarBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mainAppBarLayout, @NonNull HomeBinding2 mainLayout,
      @NonNull Toolbar toolbarMain) {
    this.rootView = rootView;
    this.mainAppBarLayout = mainAppBarLayout;
    this.mainLayout = mainLayout;
    this.toolbarMain = toolbarMain;
  }

  /**
   * rootView must itself be a CoordinatorLayout. Otherwise the cast at the end throws
   * ClassCastException, and it does so only after all three lookups have succeeded.
   */
  @NonNull
  public static AppBarBinding3 bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.mainAppBarLayout;
      AppBarLayout mainAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      View mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its child is found, before toolbarMain is searched
      // for.
      HomeBinding2 binding_mainLayout = HomeBinding2.bind(mainLayout);

      id = R.id.toolbarMain;
      Toolbar toolbarMain = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      return new AppBarBinding3((CoordinatorLayout) rootView, mainAppBarLayout, binding_mainLayout,
          toolbarMain);
    }
    // Example: a missing toolbar leaves id set to R.id.toolbarMain, so the message ends with the
    // resource name in package:id/toolbarMain form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
