/*
 * Binds R.layout.activity_compose: a ConstraintLayout root, a ComposeView, and a view wrapped by
 * AppBarBinding2. inflate creates the layout and passes its root to bind, which finds both
 * children beneath that root, builds the nested binding from the second one, and fails with the
 * missing id's name if either child is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * UI binding for a layout hosting a Jetpack Compose view
 */
public final class ComposeScreenBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppBarBinding2 toolbarBinding;

  private ComposeScreenBinding(@NonNull ConstraintLayout root,
      @NonNull ComposeView composeView, @NonNull AppBarBinding2 toolbarBinding) {
    this.root = root;
    this.composeView = composeView;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent, so bind gets the ConstraintLayout root rather
    // than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // The view under toolbar_layout becomes the root handed to AppBarBinding2.bind, and only
      // that binding is stored, not the raw view.
      AppBarBinding2 binding_toolbarBinding = AppBarBinding2.bind(toolbarBinding);

      return new ComposeScreenBinding((ConstraintLayout) rootView, composeView,
          binding_toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
