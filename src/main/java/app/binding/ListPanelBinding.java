/*
 * Binds the activity_list_panel layout. It has a header area with a title, back button, search
 * input and count text, and an included header bound through IncludedLayoutBinding. It also has a
 * list area with a RecyclerView, an empty-state text and their LinearLayout container. inflate and
 * inflateAttached build the view tree and pass it to bind. bind resolves the views one id at a
 * time and throws on the first one that is absent. The container is stored twice, as listContainer
 * and mainLayout, so code using either name works on the same LinearLayout.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListPanelBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView countText;

  /**
   * A nested binding rather than a view, built by IncludedLayoutBinding.bind on the included
   * layout's root.
   */
  @NonNull
  public final IncludedLayoutBinding includedHeader;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView emptyText;

  /** The list container under the name that the pincode list reads. */
  @NonNull
  public final LinearLayout mainLayout;

  private ListPanelBinding(@NonNull final ConstraintLayout root, @NonNull final View divider,
      @NonNull final TextView titleText, @NonNull final AppCompatImageButton backButton,
      @NonNull final EditText searchInput, @NonNull final TextView countText,
      @NonNull final IncludedLayoutBinding includedHeader,
      @NonNull final LinearLayout listContainer, @NonNull final RecyclerView recyclerList,
      @NonNull final TextView emptyText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.countText = countText;
    this.includedHeader = includedHeader;
    this.listContainer = listContainer;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
    // mainLayout is filled from the same parameter as listContainer, so both fields hold one
    // object and a change made through either is seen through the other.
    this.mainLayout = listContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id holding the first lookup that returned null. For example, a missing
    // countText stops the search before includedHeader is examined, and the message names
    // countText.
    missingId: {
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.backButton;
      final AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      final EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.countText;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.includedHeader;
      // The include is found by its own id as a plain View, then handed to
      // IncludedLayoutBinding.bind. Anything that call throws propagates directly and bypasses
      // this block's missing-id path.
      final View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      final IncludedLayoutBinding binding_includedHeader = IncludedLayoutBinding.bind(includedHeader);

      id = R.id.listContainer;
      final LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      final RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ListPanelBinding((ConstraintLayout) rootView, divider, titleText, backButton,
          searchInput, countText, binding_includedHeader, listContainer, recyclerList, emptyText);
    }
    // This resolves the failing id to its package:id/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
