/*
 * Binds a layout rooted at a LinearLayout that holds an included header, a left panel and a
 * RecyclerView. inflate builds the tree and calls bind. bind looks up the three children in order,
 * wraps the header through EmptyStateBinding.bind, and fails with a NullPointerException naming
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ListSectionBinding {
  private final LinearLayout rootView;

  public final EmptyStateBinding headerSection;

  public final RelativeLayout rlLeftPanel;

  public final RecyclerView recyclerView;

  /**
   * The parameters arrive under other names: header becomes headerSection and rvShapes becomes
   * recyclerView.
   */
  private ListSectionBinding(LinearLayout rootView, EmptyStateBinding header,
      RelativeLayout rlLeftPanel, RecyclerView rvShapes) {
    this.rootView = rootView;
    this.headerSection = header;
    this.rlLeftPanel = rlLeftPanel;
    this.recyclerView = rvShapes;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListSectionBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = 2131428518;
      // This view serves only as input to EmptyStateBinding.bind. The field keeps the returned
      // binding, not the view itself.
      View colorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (colorToolbar == null) {
        break missingId;
      }
      EmptyStateBinding binding_colorToolbar = EmptyStateBinding.bind(colorToolbar);

      id = 2131429264;
      RelativeLayout rlLeftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLeftPanel == null) {
        break missingId;
      }

      id = 2131430544;
      RecyclerView rvShapes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShapes == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root fails only after all three children
      // were found.
      return new ListSectionBinding((LinearLayout) rootView, binding_colorToolbar, rlLeftPanel,
          rvShapes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
