/*
 * Binds a RelativeLayout root holding an EpoxyRecyclerView and two included sub-layouts, each
 * wrapped in its own binding object. bind finds the header panel's view and passes it to
 * ButtonBarBinding.bind, then finds the recycler, then does the same for the included panel with
 * IncludedLayoutBinding.bind. The first id not found stops bind with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class EpoxyListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecycler;

  /**
   * A nested binding object built from the header's view, not a view itself.
   */
  @NonNull
  public final ButtonBarBinding headerPanel;

  /**
   * Also a nested binding, built from the view found under the included panel's id.
   */
  @NonNull
  public final IncludedLayoutBinding includedPanel;

  /**
   * Arguments are positional: the two nested bindings and the recycler must arrive in this order,
   * which differs from the field order.
   */
  private EpoxyListBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonBarBinding headerPanel, @NonNull EpoxyRecyclerView epoxyRecycler,
      @NonNull IncludedLayoutBinding includedPanel) {
    this.rootView = rootView;
    this.headerPanel = headerPanel;
    this.epoxyRecycler = epoxyRecycler;
    this.includedPanel = includedPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(2131624311, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131427812;
      // Fetched as a plain View because only its presence is checked here; the typed wrapper comes
      // from the nested bind call next.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // The nested bind runs before the recycler lookup. If it throws, this method stops before
      // the later ids are checked.
      ButtonBarBinding binding_headerPanel = ButtonBarBinding.bind(headerPanel);

      id = 2131428510;
      EpoxyRecyclerView epoxyRecycler =
          (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecycler == null) {
        break missingId;
      }

      id = 2131429053;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The second nested bind is the last step before construction, so it runs only after both
      // earlier lookups succeeded.
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      // The root cast comes last; a root other than a RelativeLayout fails here after all lookups
      // and nested binds.
      return new EpoxyListBinding((RelativeLayout) rootView, binding_headerPanel, epoxyRecycler,
          binding_includedPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
