/*
 * Binds a screen layout under a RelativeLayout root that holds a back button, a nested header
 * block, a progress bar, a RecyclerView and two rows. inflate inflates R.layout.progress_list and
 * passes the result to bind. bind looks up seven children in order, builds an EmptyStateBinding
 * from the list_header_block view, and throws naming the first id it cannot find. The root is
 * exposed twice, through getRoot and through listLayout.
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

import in.drarovia.quickinsure.R;
public final class ProgressListBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  /**
   * A nested binding that EmptyStateBinding.bind builds from the list_header_block view.
   */
  @NonNull
  public final EmptyStateBinding headerBlock;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the view that getRoot returns, so changes made through either name apply to
   * one view.
   */
  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerRow;

  private ProgressListBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull EmptyStateBinding headerBlock,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout listLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout buttonRow,
      @NonNull TextView titleText, @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerBlock = headerBlock;
    this.progressBar = progressBar;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.footerRow = footerRow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is not attached anywhere.
   */
  @NonNull
  public static ProgressListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ProgressListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching the view.
    // The addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding2 bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.list_header_block;
      View headerBlock = ViewBindings.findChildViewById(rootView, R.id.list_header_block);
      if (headerBlock == null) {
        break missingId;
      }
      // Any exception from EmptyStateBinding.bind leaves this method before progress_bar is looked
      // up.
      EmptyStateBinding binding_headerBlock = EmptyStateBinding.bind(headerBlock);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The root layout also serves as the list layout.
      RelativeLayout listLayout = (RelativeLayout) rootView;

      // The root has already been cast by this point. A root that is not a RelativeLayout has
      // therefore thrown ClassCastException once back_button, list_header_block and progress_bar
      // were found.
      id = R.id.progress_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.progress_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, R.id.button_row);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, R.id.footer_row);
      if (footerRow == null) {
        break missingId;
      }

      // rootView is cast a second time here. It is the same object as listLayout.
      return new ProgressListBinding2((RelativeLayout) rootView, backButton, binding_headerBlock,
          progressBar, listLayout, recyclerView, buttonRow, titleText, footerRow);
    }
    // Reached only through a break. Names the first id that was missing, in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
