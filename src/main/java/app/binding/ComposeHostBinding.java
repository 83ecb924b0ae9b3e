/*
 * Turns the compose_host layout into typed view references. The inflate methods build the view
 * tree and pass its root to bind. bind looks up one ComposeView and two included layouts by id,
 * and wraps each include in its own binding. It returns a holder whose final fields never change
 * after construction, with a ConstraintLayout as its root. If a view is missing, bind stops at the
 * first one and throws an exception that names that view's resource.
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

public final class ComposeHostBinding{

  private ComposeHostBinding(ConstraintLayout rootView,ComposeView composeView,
      EmptyStateBinding includeHeader,IncludedLayoutBinding includeFooter) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.includeHeader = includeHeader;
    this.includeFooter = includeFooter;
  }

  @NonNull
  public static ComposeHostBinding bind(@NonNull View view){
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first view not
    // found. For example, if only the footer is absent, the message ends in
    // <package>:id/includeFooter.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
      if (composeView == null) {
        break missingId;
      }

      // The header include is found under includeTopBar but stored as includeHeader. The nested
      // bind may throw its own missing-view error for views inside the include.
      id = R.id.includeTopBar;
      View includeHeader = ViewBindings.findChildViewById(view, id);
      if (includeHeader == null) {
        break missingId;
      }
      EmptyStateBinding binding_includeHeader = EmptyStateBinding.bind(includeHeader);

      id = R.id.includeFooter;
      View includeFooter = ViewBindings.findChildViewById(view, id);
      if (includeFooter == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includeFooter = IncludedLayoutBinding.bind(includeFooter);

      // The cast to ConstraintLayout fails with ClassCastException if bind is handed a root of
      // another type.
      return new ComposeHostBinding((ConstraintLayout) view, composeView, binding_includeHeader,
          binding_includeFooter);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,boolean attachToParent){
    // The layout is inflated with attach set to false, so inflate returns the new root rather than
    // the parent, while parent still supplies layout params. Passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.compose_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EmptyStateBinding includeHeader;

  @NonNull
  public final IncludedLayoutBinding includeFooter;

  @NonNull
  public ConstraintLayout getRoot(){
    return rootView;
  }
}
