/*
 * Binds a RelativeLayout root holding a close button, an included empty-state layout, a progress
 * bar, a RecyclerView, two rows and a status label. inflate builds the tree and passes it to bind,
 * and bind can also wrap an existing root. bind checks seven ids in order and wraps the
 * empty-state view in EmptyStateBinding. It takes the root itself as container and throws, naming
 * the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ProgressListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root into both slots.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * A nested binding object made from the view found under the empty-state id, not a view itself.
   */
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Positional parameters; rootView and container are both RelativeLayout and receive the same
   * object from bind. firstRow and secondRow share a type, so their order must be kept when
   * editing.
   */
  private ProgressListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull EmptyStateBinding emptyState,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout container,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout firstRow,
      @NonNull TextView statusLabel, @NonNull LinearLayout secondRow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.container = container;
    this.recyclerView = recyclerView;
    this.firstRow = firstRow;
    this.statusLabel = statusLabel;
    this.secondRow = secondRow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so a true attachToParent requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(2131624183, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // All seven lookups break to the same throw; id holds the value of the one that failed.
    missingId: {
      id = 2131427993;
      AppCompatImageButton closeButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131428523;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The wrap happens as soon as the view is found, before the progress bar lookup. An
      // exception from EmptyStateBinding.bind therefore ends this method before the remaining ids
      // are checked.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = 2131428800;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the first three lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131430094;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131430358;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131430776;
      TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field, so getRoot
      // and container return the same view.
      return new ProgressListBinding(container, closeButton, binding_emptyState, progressBar,
          container, recyclerView, firstRow, statusLabel, secondRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
