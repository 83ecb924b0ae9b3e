/*
 * Binds a layout with an action button and two included sections, a header and a footer, each
 * handed to its own binding class's bind so the caller gets nested typed access. Both inflate
 * overloads end in bind, and bind reaches the private constructor only after every lookup has
 * succeeded, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ButtonIncludesBinding {
  private final RelativeLayout rootView;

  public final AppBarBinding includedHeader;

  public final TabsBinding includedFooter;

  public final AppCompatButton actionButton;

  /**
   * Parameters come in lookup order, button first, which differs from the field declaration order;
   * the call in bind must match this order.
   */
  private ButtonIncludesBinding(RelativeLayout rootView,
      AppCompatButton actionButton, AppBarBinding includedHeader,
      TabsBinding includedFooter) {
    this.rootView = rootView;
    this.includedHeader = includedHeader;
    this.includedFooter = includedFooter;
    this.actionButton = actionButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ButtonIncludesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonIncludesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonIncludesBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the throw below with
    // id still holding the value of the lookup that just failed. For example, a missing footer
    // leaves id at the footer's id, not the header's.
    missingId: {
      id = 2131427765;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131429053;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      AppBarBinding binding_includedHeader = AppBarBinding.bind(includedHeader);

      id = 2131431011;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      TabsBinding binding_includedFooter = TabsBinding.bind(includedFooter);

      return new ButtonIncludesBinding((RelativeLayout) rootView, actionButton,
          binding_includedHeader, binding_includedFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
