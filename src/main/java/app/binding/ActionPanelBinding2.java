/*
 * Creates or wraps one layout and keeps typed handles to its button and to two nested bindings
 * built from included views. inflate builds the view tree and passes it to bind. bind looks up
 * each required child by id and stops with a NullPointerException naming the first one not found.
 * The constructor then stores each view under two field names, so both names reach the same
 * objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding2 {
  private final RelativeLayout rootView;

  public final AppCompatButton toggleButton;

  public final AppBarBinding toolbar;

  public final TabsBinding tabs;

  // The same views under the names that the PA additional-details screen reads.
  public final AppCompatButton actionButton;
  public final AppBarBinding toolbarSection;
  public final TabsBinding footerSection;

  private ActionPanelBinding2(RelativeLayout rootView,
      AppCompatButton toggleButton, AppBarBinding toolbar,
      TabsBinding tabs) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.toolbar = toolbar;
    this.tabs = tabs;
    // These three fields point at the very same instances as toggleButton, toolbar and tabs, so a
    // change made through one name shows through the other.
    this.actionButton = toggleButton;
    this.toolbarSection = toolbar;
    this.footerSection = tabs;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActionPanelBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionPanelBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, because attaching is
    // left to the flag below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(2131624071, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionPanelBinding2 bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = 2131427765;
      AppCompatButton toggleButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        // A break leaves id holding the lookup that failed, for example 2131429053 when the
        // toolbar view is absent, and skips every later lookup.
        break missingId;
      }

      id = 2131429053;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = 2131431011;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      TabsBinding binding_tabs = TabsBinding.bind(tabs);

      // The root is cast only here, so a root that is not a RelativeLayout fails with
      // ClassCastException after all three children were found.
      return new ActionPanelBinding2((RelativeLayout) rootView, toggleButton, binding_toolbar,
          binding_tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
