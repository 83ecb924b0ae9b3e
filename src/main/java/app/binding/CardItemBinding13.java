/*
 * Wraps an inflated card_item13 view tree and holds typed references to its title, icon, card and
 * description views. inflate builds the tree and passes its root to bind. bind finds each child,
 * checks that it exists and builds the holder in one constructor call, and it can also be called
 * on a view inflated elsewhere. The fields are final and set once, so a binding always describes
 * the same view tree.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for card_item13. contentLayout is the root itself, not a child found by ID.
 */
public final class CardItemBinding13 {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final ImageView iconView;

  public final MaterialCardView cardView;

  public final TextView descriptionView;

  public final ConstraintLayout contentLayout;

  private CardItemBinding13(ConstraintLayout rootView, TextView titleView, ImageView iconView,
      MaterialCardView cardView, TextView descriptionView, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.cardView = cardView;
    this.descriptionView = descriptionView;
    this.contentLayout = contentLayout;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  public static @NonNull CardItemBinding13 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachToRoot is
    // always false here; attaching happens through addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_item13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull CardItemBinding13 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // This is a cast, with no lookup and no null check, so a root that is not a ConstraintLayout
      // throws ClassCastException only after all four children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new CardItemBinding13((ConstraintLayout) rootView, titleView, iconView, cardView,
          descriptionView, contentLayout);
    }
    // id still holds the ID whose lookup broke out of the block. For example, it is R.id.cardView
    // if the title and icon were found, and getResourceName turns that into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
