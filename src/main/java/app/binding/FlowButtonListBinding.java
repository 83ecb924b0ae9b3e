/*
 * Turns the flow_button_list layout into typed references to a button, a Flow helper, an
 * EpoxyRecyclerView and two included layouts. The inflate methods create the tree and call bind on
 * its root. bind looks up each id in order, builds the nested include bindings, and throws on the
 * first id it cannot find. The result stores final references, with a ConstraintLayout as its
 * root.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class FlowButtonListBinding{

  private FlowButtonListBinding(ConstraintLayout rootView,AppCompatButton button,Flow flow,
      EpoxyRecyclerView recyclerView,EmptyStateBinding includeHeader,
      IncludedLayoutBinding includeFooter) {
    this.rootView = rootView;
    this.button = button;
    this.flow = flow;
    this.recyclerView = recyclerView;
    this.includeHeader = includeHeader;
    this.includeFooter = includeFooter;
  }

  @NonNull
  public static FlowButtonListBinding bind(@NonNull View view){
    int id;
    // Every lookup assigns id first, so a break leaves the failing id for the error message after
    // the block.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      // The Flow helper is a view in the hierarchy and is looked up by id like any other. A
      // missing Flow fails the bind the same way a missing button does.
      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(view, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast requires the view to be an EpoxyRecyclerView, not a plain RecyclerView.
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(view, id);
      if (includeHeader == null) {
        break missingId;
      }
      // A view missing inside the header include throws from the nested bind before the footer is
      // checked.
      EmptyStateBinding binding_includeHeader = EmptyStateBinding.bind(includeHeader);

      id = R.id.includeFooter;
      View includeFooter = ViewBindings.findChildViewById(view, id);
      if (includeFooter == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includeFooter = IncludedLayoutBinding.bind(includeFooter);

      return new FlowButtonListBinding((ConstraintLayout) view, button, flow, recyclerView,
          binding_includeHeader, binding_includeFooter);
    }
    // The message ends with the resource name of the id that failed; for example, an absent flow
    // gives <package>:id/flow.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FlowButtonListBinding inflate(@NonNull LayoutInflater inflater){
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,boolean attachToParent){
    // Inflating detached and adding the root manually returns the new root instead of the parent.
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.flow_button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Flow flow;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final EmptyStateBinding includeHeader;

  @NonNull
  public final IncludedLayoutBinding includeFooter;

  @NonNull
  public ConstraintLayout getRoot(){
    return rootView;
  }
}
