/*
 * Wraps a view tree whose root is a RelativeLayout and holds typed references to three of its
 * descendants, a nested binding for one included section, and the root itself. Both inflate
 * overloads pass the inflated root to bind. bind looks up each child by resource id and stops at
 * the first one that is absent, throwing a NullPointerException that carries that view's resource
 * name. A returned instance therefore has every reference set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class CardBinding {
  @NonNull
  public final AppCompatButton cancelOrderButton;

  @NonNull
  public final LinearLayout cardsListLayout;

  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * mainLayout is the root view itself, not a separate child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final IncludedLayoutBinding warningSection;

  @NonNull
  private final RelativeLayout rootView;

  private CardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton cancelOrderButton,
      @NonNull LinearLayout cardsListLayout, @NonNull RecyclerView detailRecyclerView,
      @NonNull RelativeLayout mainLayout, @NonNull IncludedLayoutBinding warningSection) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.cardsListLayout = cardsListLayout;
    this.detailRecyclerView = detailRecyclerView;
    this.mainLayout = mainLayout;
    this.warningSection = warningSection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * Inflating with attachToRoot false keeps the return value as the layout's own root, which bind
   * needs.
   */
  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131624002, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = 2131427776;
      AppCompatButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = 2131429123;
      LinearLayout cardsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsListLayout == null) {
        break missingId;
      }

      id = 2131430102;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = 2131430814;
      View warningSection = ViewBindings.findChildViewById(rootView, id);
      if (warningSection == null) {
        break missingId;
      }
      // The included section's own children are resolved by IncludedLayoutBinding.bind, so a
      // failure inside that section comes out of this call.
      IncludedLayoutBinding binding_warningSection = IncludedLayoutBinding.bind(warningSection);

      return new CardBinding((RelativeLayout) rootView, cancelOrderButton, cardsListLayout,
          detailRecyclerView, mainLayout, binding_warningSection);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
