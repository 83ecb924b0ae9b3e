/*
 * Inflates R.layout.recycler_list or binds an existing tree, collecting a title TextView, a
 * RecyclerView and an included section wrapped in its own EmptyStateBinding. bind tries the ids in
 * order and throws a NullPointerException naming the first one not found. The root itself serves
 * as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding4 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EmptyStateBinding includedSection;

  private RecyclerListBinding4(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentLayout,
      @NonNull EmptyStateBinding includedSection) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.includedSection = includedSection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the inflated view; a non-null parent still
    // supplies LayoutParams, and attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      // titleText is found under the action_button id, not under an id named after the field.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.empty_state;
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // Only the nested binding is kept, not the view; anything EmptyStateBinding.bind throws
      // passes straight out of this method, unlike the missing-id path below.
      EmptyStateBinding binding_includedSection = EmptyStateBinding.bind(includedSection);

      return new RecyclerListBinding4((RelativeLayout) rootView, titleText, recyclerView,
          contentLayout, binding_includedSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
