/*
 * Binds one list screen layout: a title, an action button, a horizontal list, an included header
 * section, a recycler view and an empty text, all required children of a ConstraintLayout root.
 * inflate builds the layout and passes its root to bind, which finds each child by resource ID in
 * turn. The header is found as a plain view and then handed to EmptyStateBinding.bind, so header
 * holds a nested binding rather than a view. The first absent child ends the search with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.custom.HorizontalListView;

public final class ListScreenBinding2 {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final AppCompatButton actionButton;

  public final HorizontalListView horizontalList;

  /**
   * A nested binding created from the included header view, not the view itself.
   */
  public final EmptyStateBinding header;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  private ListScreenBinding2(
      @NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText,
      @NonNull final AppCompatButton actionButton,
      @NonNull final HorizontalListView horizontalList,
      @NonNull final EmptyStateBinding header,
      @NonNull final RecyclerView recyclerView,
      @NonNull final TextView emptyText
  ) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.horizontalList = horizontalList;
    this.header = header;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Parent only supplies layout parameters here. Attachment, if requested, is the addView
      // below and needs a non-null parent.
      final View view = inflater.inflate(2131624127, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }
    // bind runs after any attach, so if bind fails, an attached view remains in parent.
    return bind(view);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull final View view) {
    int id;
    missingId: {
      id = 2131427478;
      final TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) break missingId;

      id = 2131427771;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) break missingId;

      id = 2131428844;
      final HorizontalListView horizontalList = ViewBindings.findChildViewById(view, id);
      if (horizontalList == null) break missingId;

      // The included section's own ID is searched first; the view is handed to the nested binding
      // only if it exists.
      id = 2131429053;
      final View headerView = ViewBindings.findChildViewById(view, id);
      if (headerView == null) break missingId;
      // Runs before the recycler view and empty text are looked up, so anything this call throws
      // surfaces before those two are checked, and it does not pass through the missing-ID message
      // below.
      final EmptyStateBinding header = EmptyStateBinding.bind(headerView);

      id = 2131430083;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) break missingId;

      id = 2131430609;
      final TextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) break missingId;

      return new ListScreenBinding2((ConstraintLayout) view, titleText, actionButton, horizontalList, header, recyclerView, emptyText);
    }
    // Reached only by a break, so id is the ID of the missing child.
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
