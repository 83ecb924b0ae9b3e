/*
 * Holds typed references to a layout whose root is a RelativeLayout. The layout contains a button,
 * a ConstraintLayout and two included sections, each wrapped in its own binding. inflate builds
 * the view tree from a layout resource and passes it to bind. bind resolves each child by ID once,
 * so callers read the public fields instead of repeating lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CompositeLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Nested binding built by AppBarBinding.bind from the included view, so that section's children
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final AppBarBinding cardSection;

  @NonNull
  public final TabsBinding footerSection;

  private CompositeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton closeDialogButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppBarBinding dialogHeader, @NonNull TabsBinding dialoagBottomNavigation) {
    this.rootView = rootView;
    this.actionButton = closeDialogButton;
    this.contentLayout = constraintLayout;
    this.cardSection = dialogHeader;
    this.footerSection = dialoagBottomNavigation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompositeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, while attaching
    // is left to the caller's flag on the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(2131624018, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static CompositeLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was absent. For example, if the button is found but the ConstraintLayout is not, the message
    // names the ConstraintLayout's resource.
    missingId: {
      id = 2131427765;
      AppCompatButton closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = 2131428057;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131430810;
      View dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }
      // Only the included view's root is looked up here; AppBarBinding.bind resolves the children
      // inside it.
      AppBarBinding binding_dialogHeader = AppBarBinding.bind(dialogHeader);

      id = 2131431011;
      View dialoagBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (dialoagBottomNavigation == null) {
        break missingId;
      }
      TabsBinding binding_dialoagBottomNavigation = TabsBinding.bind(dialoagBottomNavigation);

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CompositeLayoutBinding((RelativeLayout) rootView, closeDialogButton,
          constraintLayout, binding_dialogHeader, binding_dialoagBottomNavigation);
    }
    // Reached only through a break, and getResourceName turns the integer ID into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
