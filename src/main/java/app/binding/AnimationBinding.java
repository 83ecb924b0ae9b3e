/*
 * Gives typed access to seven required child views of an already inflated layout whose root is a
 * ConstraintLayout. The caller hands that root to bind, which looks each view up by resource id in
 * a fixed order and either returns an instance holding them all in final fields or throws when one
 * is absent. There is no inflate method or root accessor, so the caller creates and keeps the root
 * view itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class AnimationBinding {
  /**
   * The view passed to bind, stored only after its cast to ConstraintLayout succeeds; it is
   * private, so outside code reaches the tree only through the public view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Private, so bind is the only way to get an instance, and bind has already null-checked every
   * argument it passes.
   */
  private AnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Barrier barrier,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }

  @NonNull
  public static AnimationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw below; id is
    // declared outside the block so it is still in scope there, and every break follows an
    // assignment to it.
    missingId: {
      id = 2131427558;
      // If a view under this id has a different class, the cast throws ClassCastException before
      // the null check, which differs from the missing-view error.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131427592;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131427593;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131427823;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131428766;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131430887;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131431036;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a root that is not a
      // ConstraintLayout shows up here as ClassCastException.
      return new AnimationBinding((ConstraintLayout) rootView, animationView, iconView, titleView,
          subtitleView, barrier, contentLayout, actionButton);
    }
    // Lookups run in ascending id order and stop at the first gap. For example, if animationView
    // and barrier are both absent, the break happens with id still 2131427558, so only that view's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
