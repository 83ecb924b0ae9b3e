/*
 * Wraps a MotionLayout header that is already inflated and exposes typed references to its
 * divider, icons, text rows and spacer. Instances come only from bind, which checks each required
 * child in a fixed order and throws on the first one that is absent. Several ids differ from their
 * field names (header_divider feeds divider, header_icon feeds icon). The root is exposed twice,
 * through getRoot and through the motionLayout field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
/**
 * View binding for a MotionLayout header with icons and text rows.
 */
public final class MotionHeaderBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View spacer;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView label;

  /**
   * Private, so instances come only from bind after every required lookup has succeeded.
   */
  private MotionHeaderBinding(@NonNull MotionLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull View spacer,
      @NonNull MotionLayout motionLayout, @NonNull TextView subtitle, @NonNull TextView caption,
      @NonNull ImageView badge, @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.spacer = spacer;
    this.motionLayout = motionLayout;
    this.subtitle = subtitle;
    this.caption = caption;
    this.badge = badge;
    this.label = label;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so a break reports that view. Example: a missing badge leaves id
    // equal to R.id.badge.
    int id;
    missingId: {
      id = R.id.header_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is not updated. A root that is not a MotionLayout
      // throws ClassCastException at this line, before the remaining lookups run.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.header_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casts the same root again for the rootView field, so both references point to one object.
      return new MotionHeaderBinding((MotionLayout) rootView, divider, icon, title, spacer,
          motionLayout, subtitle, caption, badge, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
