/*
 * Binds a list layout whose LinearLayout root holds a RecyclerView and an included footer block.
 * inflate inflates R.layout.recycler_list2 and calls bind. bind finds recycler_view, builds an
 * IncludedLayoutBinding from footer_block, and throws naming the first of the two ids it cannot
 * find. The root itself is also stored as listContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
public final class RecyclerListBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedLayoutBinding footerBlock;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout listContainer;

  private RecyclerListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding footerBlock,
      @NonNull LinearLayout listContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.footerBlock = footerBlock;
    this.listContainer = listContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater uses it only for layout
   * params, and addView then attaches the view to it.
   */
  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_block;
      View footerBlock = ViewBindings.findChildViewById(rootView, R.id.footer_block);
      if (footerBlock == null) {
        break missingId;
      }
      // Exceptions from IncludedLayoutBinding.bind pass out of this method unchanged.
      IncludedLayoutBinding binding_footerBlock = IncludedLayoutBinding.bind(footerBlock);

      // The root layout also serves as the list container.
      LinearLayout listContainer = (LinearLayout) rootView;

      // Both lookups have succeeded by now. A root that is not a LinearLayout has already thrown
      // ClassCastException from the cast above, instead of the missing-id message.
      return new RecyclerListBinding2((LinearLayout) rootView, recyclerView, binding_footerBlock,
          listContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
