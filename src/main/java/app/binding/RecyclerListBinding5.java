/*
 * Wraps a RelativeLayout screen holding a RecyclerView, a button and an included section, and
 * exposes typed references to them. inflate builds the tree from R.layout.recycler_list and passes
 * the root to bind. bind checks the three ids in order, throws on the first absent one, and wraps
 * the included child as a nested IncludedLayoutBinding.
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

import in.drarovia.quickinsure.R;
/**
 * Binding for R.layout.recycler_list.
 * Recycler view with a button and an included layout.
 */
public final class RecyclerListBinding5 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Holds a nested binding built from the empty_state child, not the raw view.
   */
  @NonNull
  public final IncludedLayoutBinding emptyState;

  private RecyclerListBinding5(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatButton button,
      @NonNull IncludedLayoutBinding emptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.emptyState = emptyState;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding5 bind(@NonNull View rootView) {
    // id tracks the current lookup, so a missing button leaves id equal to R.id.button for the
    // message below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The raw view is used only to build the nested binding.
      IncludedLayoutBinding binding_emptyState = IncludedLayoutBinding.bind(emptyState);

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecyclerListBinding5((RelativeLayout) rootView, recyclerView, button,
          binding_emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
