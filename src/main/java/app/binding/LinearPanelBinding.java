/*
 * Exposes the LinearLayout children of a panel layout, namely two containers and a side card, with
 * the root itself serving as mainCard. bind finds the three children by id and throws an exception
 * naming the first one missing. Two more fields expose the same side card and second container
 * under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class LinearPanelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  /**
   * Not looked up: bind fills this with the root itself, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout mainCard;

  @NonNull
  public final LinearLayout sideCard;

  // The views under the names that the medical question screens read: the dropdown's field and
  // the layout of the follow-up questions of the picked answer.
  @NonNull
  public final LinearLayout thirdPanel;

  @NonNull
  public final LinearLayout llSubOptionPositive;

  private LinearPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull LinearLayout mainCard,
      @NonNull LinearLayout sideCard) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.mainCard = mainCard;
    this.sideCard = sideCard;
    // thirdPanel and llSubOptionPositive receive the sideCard and container2 references rather
    // than separate views, so changes through either name reach one view.
    this.thirdPanel = sideCard;
    this.llSubOptionPositive = container2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the parent's layout params while making
    // the attach step explicit.
    View root = inflater.inflate(2131624390, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = 2131429218;
      LinearLayout container1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = 2131429219;
      LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // Taken from a cast of the root, so a root that is not a LinearLayout fails here with
      // ClassCastException, after the two container lookups.
      LinearLayout mainCard = (LinearLayout) rootView;

      id = 2131430514;
      LinearLayout sideCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sideCard == null) {
        break missingId;
      }

      return new LinearPanelBinding((LinearLayout) rootView, container1, container2, mainCard,
          sideCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
