/*
 * Binds a CoordinatorLayout-rooted layout holding an action button and two included sections,
 * wrapping each section in its own binding class. bind finds the button, then the search bar view,
 * then the footer view. It hands each found section view to GridFormBinding.bind or
 * EmptyStateBinding.bind and builds the instance once all three lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

public final class MainContentBinding2 {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final EmptyStateBinding footer;

  @NonNull
  public final GridFormBinding searchBar;

  /**
   * Parameters follow lookup order, search bar before footer, which differs from the order in
   * which the fields are declared.
   */
  private MainContentBinding2(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppCompatButton actionButton, @NonNull final GridFormBinding searchBar,
      @NonNull final EmptyStateBinding footer) {

    this.rootView = rootView;

    this.actionButton = actionButton;

    this.searchBar = searchBar;

    this.footer = footer;

  }

  @NonNull
  public static MainContentBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = 2131427796;

      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);

      if (actionButton == null) {
        break missingId;
      }

      id = 2131428951;

      final View searchBar = ViewBindings.findChildViewById(rootView, id);

      if (searchBar == null) {
        break missingId;
      }

      // Reached only once the search bar view is non-null, and before the footer is looked up, so
      // this call runs even if the footer then turns out missing.
      final GridFormBinding binding_searchBar = GridFormBinding.bind(searchBar);

      id = 2131429053;

      final View footer = ViewBindings.findChildViewById(rootView, id);

      if (footer == null) {
        break missingId;
      }

      final EmptyStateBinding binding_footer = EmptyStateBinding.bind(footer);

      // The root cast has no type check of its own and throws ClassCastException for a view that
      // is not a CoordinatorLayout, after all three lookups have passed.
      return new MainContentBinding2((CoordinatorLayout) rootView, actionButton, binding_searchBar, binding_footer);
    }

    // Reached only when a required child view is missing; id holds the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainContentBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainContentBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {

    // attach is false so that inflate returns the new view itself; attaching, when asked for, is
    // done by addView below and needs a non-null parent.
    final View view = inflater.inflate(2131623970, parent, false);

    if (attachToParent) {
      parent.addView(view);

    }

    return bind(view);

  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
