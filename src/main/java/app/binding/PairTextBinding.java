/*
 * Binds a small layout whose root is a LinearLayout holding two required text views. inflate
 * builds the tree from a layout resource and passes its root to bind. bind treats the root itself
 * as the content layout, looks up the two text views by id, and either builds the instance or
 * throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class PairTextBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private PairTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it;
   * inflating with attach false keeps the returned root as the inflated view.
   */
  @NonNull
  public static PairTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Here the root cast happens first, before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException before either text view is checked.
    missingId: {
      // The root view itself is also exposed as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131430776;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131430960;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView fills both the root and the contentLayout slots, so both fields end up referring
      // to the same view.
      return new PairTextBinding((LinearLayout) rootView, contentLayout, titleView, subtitleView);
    }
    // For example, if titleView is absent, the break happens with id 2131430776, and subtitleView
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
