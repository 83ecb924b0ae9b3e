/*
 * Binds the grid_list_layout resource to typed fields: a LinearLayout, a TextView, an
 * AppCompatButton and a RecyclerView. It also holds an EmptyStateBinding for the view with id
 * includedLayout. Either inflate method ends in bind, which looks up five ids in order and throws
 * for the first one absent. If all five are present, it builds the binding around the root.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * This is the same includedLayout id and EmptyStateBinding type used by the form binding, so
   * both bindings depend on that included layout keeping the views EmptyStateBinding expects.
   */
  @NonNull
  public final EmptyStateBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listHeader, @NonNull TextView titleText,
      @NonNull AppCompatButton actionButton, @NonNull EmptyStateBinding includedBinding,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root instead of parent. The optional
    // addView then attaches that root before bind checks for missing views.
    View root = inflater.inflate(R.layout.grid_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.listHeader;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      EmptyStateBinding includedBinding = EmptyStateBinding.bind(includedLayout);

      // recyclerView is checked after the included layout has already been bound. A missing
      // RecyclerView is therefore reported only after EmptyStateBinding.bind has run.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though all five children were found.
      return new RecyclerScreenBinding((RelativeLayout) rootView, listHeader, titleText,
          actionButton, includedBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
