/*
 * Wraps the views of R.layout.animation_info_panel (a Lottie animation view, four text views, a
 * tag flexbox, an image, a button row with two buttons, and a scroll view) in final public fields.
 * Callers get an instance from inflate, which inflates the layout and hands its root to bind, or
 * call bind directly on a view inflated elsewhere. bind fills every field once by id lookup
 * beneath that root, so the fields cannot change after construction. getRoot returns the
 * RelativeLayout that holds them all.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Layout binding with a Lottie animation view
 */
public final class AnimationPanelBinding {
  /**
   * Private and reached only through getRoot; bind casts the passed view to RelativeLayout, so the
   * layout's top element must be one or a ClassCastException follows.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Private so that instances come only from bind, which has already found every child; each
   * argument is stored as given.
   */
  private AnimationPanelBinding(@NonNull RelativeLayout root,
      @NonNull LottieAnimationView animationView, @NonNull TextView titleText,
      @NonNull FlexboxLayout tagsLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout actionsLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView descriptionText,
      @NonNull ScrollView scrollView, @NonNull TextView labelText, @NonNull TextView valueText) {
    this.root = root;
    this.animationView = animationView;
    this.titleText = titleText;
    this.tagsLayout = tagsLayout;
    this.imageView = imageView;
    this.actionsLayout = actionsLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.descriptionText = descriptionText;
    this.scrollView = scrollView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater does not turn the root's XML layout attributes into LayoutParams,
   * so a caller that attaches the root later must supply its own.
   */
  @NonNull
  public static AnimationPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the parent's type
    // while still returning the layout root; adding it by hand afterwards means bind always
    // receives that root, not the parent that inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.animation_info_panel, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id holding the id whose view was not found, and the code after this block
    // turns that id into the message.
    missingId: {
      id = R.id.animation_view;
      // The cast requires a LottieAnimationView or subclass under this id; any other view type
      // gives a ClassCastException instead of the missing-view error.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.effect_drawable_text_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.animation_view_description;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_scroll;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section_header_time_tv;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new AnimationPanelBinding((RelativeLayout) rootView, animationView, titleText,
          tagsLayout, imageView, actionsLayout, firstButton, secondButton, descriptionText,
          scrollView, labelText, valueText);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
