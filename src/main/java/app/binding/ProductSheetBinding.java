/*
 * Wraps the views of the product_list_sheet layout so callers can reach them as typed fields
 * instead of looking them up again and again. Both inflate methods build the view tree and pass it
 * to bind. bind finds each required child by id, in a fixed order, and then creates the instance
 * through the private constructor. bind can also be called directly on a tree that was inflated
 * somewhere else. An instance holds only view references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for product_list_sheet: the bottom sheet (ProductListSheetFragment) that lists the products of a folder under its title, with a close button.
 */
public final class ProductSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all four
   * lookups returned non-null views.
   */
  private ProductSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull TextView subTitleTextView, @NonNull ImageView closeImageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.subTitleTextView = subTitleTextView;
    this.closeImageView = closeImageView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the new root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.product_list_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast is reached only after all four children exist. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ProductSheetBinding((LinearLayout) rootView, titleTextView, subTitleTextView, closeImageView, recyclerView);
    }
    // For example, if closeImageView is absent, id still holds R.id.closeImageView, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
