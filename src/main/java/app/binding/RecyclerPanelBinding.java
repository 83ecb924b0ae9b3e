/*
 * Binds the activity_recycler_panel layout. Its RelativeLayout root holds a back button, a title,
 * a menu button, an included toolbar bound through TextOnlyBinding, a RecyclerView, a section
 * LinearLayout, an empty-state text and a search input. The inflate methods build the tree and
 * pass it to bind. Unlike the other lookups, the root is cast before any id is resolved, and that
 * one object fills both the private root and the public contentLayout field.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same object as the root, because bind passes its one cast result for both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageButton menuButton;

  /**
   * A nested binding built by TextOnlyBinding.bind on the included toolbar view.
   */
  @NonNull
  public final TextOnlyBinding includedToolbar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  private RecyclerPanelBinding(@NonNull final RelativeLayout root,
      @NonNull final RelativeLayout contentLayout,
      @NonNull final AppCompatImageButton backButton, @NonNull final TextView titleText,
      @NonNull final AppCompatImageButton menuButton,
      @NonNull final TextOnlyBinding includedToolbar, @NonNull final RecyclerView recyclerList,
      @NonNull final LinearLayout sectionLayout, @NonNull final TextView emptyText,
      @NonNull final EditText searchInput) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.menuButton = menuButton;
    this.includedToolbar = includedToolbar;
    this.recyclerList = recyclerList;
    this.sectionLayout = sectionLayout;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflateAttached(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull final View rootView) {
    // The cast comes first, so a root of another class fails with ClassCastException before any
    // child lookup. Its result is then reused for two constructor arguments.
    final RelativeLayout contentRoot = (RelativeLayout) rootView;

    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id at the lookup that failed. For example, a missing titleText stops the
    // search before menuButton, and the message names titleText.
    missingId: {
      id = R.id.backButton;
      final AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      final AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      // The include is found as a plain View and then bound by TextOnlyBinding.bind. Anything that
      // call throws propagates directly, not through the throw below.
      final View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      final TextOnlyBinding binding_includedToolbar = TextOnlyBinding.bind(includedToolbar);

      id = R.id.recyclerList;
      final RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      final LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.searchInput;
      final EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // This is reached only after all seven child lookups succeed.
      return new RecyclerPanelBinding(contentRoot, contentRoot, backButton, titleText, menuButton,
          binding_includedToolbar, recyclerList, sectionLayout, emptyText, searchInput);
    }
    // This turns the failing numeric id into its package:id/entry name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
