/*
 * Binds a ConstraintLayout screen that holds a ComposeView and an included panel, whose own views
 * are wrapped by a nested IncludedLayoutBinding. Callers either inflate through one of the two
 * inflate overloads or bind a root that already exists. Both paths end in bind, which checks
 * composeView before includedPanel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class ComposeLayoutBinding {
  private final ConstraintLayout root;

  public final ComposeView composeView;

  public final IncludedLayoutBinding includedPanel;

  private ComposeLayoutBinding(ConstraintLayout root, ComposeView composeView,
      IncludedLayoutBinding includedPanel) {
    this.root = root;
    this.composeView = composeView;
    this.includedPanel = includedPanel;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  public static ComposeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComposeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ComposeLayoutBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      // The include is fetched as a plain View and handed to IncludedLayoutBinding.bind, which
      // resolves the panel's inner views; an exception from that call is not caught here.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      return new ComposeLayoutBinding((ConstraintLayout) rootView, composeView,
          binding_includedPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
