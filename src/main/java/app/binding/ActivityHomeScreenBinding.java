/*
 * Resolves the home screen's four required children from an inflated CoordinatorLayout and wraps
 * the app bar and drawer in their own bindings. Unlike the helper-based bindings, bind checks each
 * view inline in a labeled block, so the constructor only ever receives non-null references.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_home_screen: the app bar with the home body, the floating container
 * and the side sheet that holds the drawer.
 */
public final class ActivityHomeScreenBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HomeAppBarBinding appBar;

  @NonNull
  public final FrameLayout floatingContainer;

  @NonNull
  public final FrameLayout sideSheet;

  @NonNull
  public final HomeDrawerBinding drawerContent;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private ActivityHomeScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull HomeAppBarBinding appBar,
      @NonNull FrameLayout floatingContainer,
      @NonNull FrameLayout sideSheet,
      @NonNull HomeDrawerBinding drawerContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.floatingContainer = floatingContainer;
    this.sideSheet = sideSheet;
    this.drawerContent = drawerContent;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params but always with attach false; attachment happens
    // on the next line only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeScreenBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the absent view; if
    // home_side_sheet is absent, the first two lookups succeed and the message names
    // home_side_sheet.
    int id;
    missingId: {
      id = R.id.home_app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar is wrapped before the later lookups run, so any exception from
      // HomeAppBarBinding.bind comes before the floating container is checked.
      HomeAppBarBinding appBar = HomeAppBarBinding.bind(appBarView);

      id = R.id.home_floating_container;
      FrameLayout floatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingContainer == null) {
        break missingId;
      }

      id = R.id.home_side_sheet;
      FrameLayout sideSheet = ViewBindings.findChildViewById(rootView, id);
      if (sideSheet == null) {
        break missingId;
      }

      id = R.id.home_drawer_content;
      View drawerContentView = ViewBindings.findChildViewById(rootView, id);
      if (drawerContentView == null) {
        break missingId;
      }
      HomeDrawerBinding drawerContent = HomeDrawerBinding.bind(drawerContentView);

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a CoordinatorLayout.
      return new ActivityHomeScreenBinding((CoordinatorLayout) rootView, appBar, floatingContainer, sideSheet, drawerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
