/*
 * Binds a RelativeLayout root holding a button, an included panel and a RecyclerView. inflate
 * builds the tree and passes it to bind. bind finds the button, then finds the included panel and
 * wraps it with IncludedLayoutBinding.bind, then finds the recycler. It throws on the first id not
 * found, naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A nested binding object built from the included panel's view, not a view itself.
   */
  @NonNull
  public final IncludedLayoutBinding includedPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Positional parameters; bind passes them in this order, which here matches the field order.
   */
  private RecyclerPanelBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull IncludedLayoutBinding includedPanel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.includedPanel = includedPanel;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(2131624022, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks here, and the throw reports the id that was being looked up.
    missingId: {
      id = 2131427796;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131429053;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup, so if it throws, the recycler id is never
      // checked.
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      id = 2131430099;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is found only after all three
      // children are in place.
      return new RecyclerPanelBinding2((RelativeLayout) rootView, actionButton, binding_includedPanel,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
