/*
 * Binds one drawer_item row, exposing its image and two text views. Each call to inflate creates a
 * fresh row and a fresh binding, while bind can instead wrap a row view already inflated
 * elsewhere. All three children must be present, or bind throws a NullPointerException naming the
 * first missing resource.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.drawer_item, one row of a menu list: its icon, title and subtitle.
 */
public final class DrawerItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent lets the row take layout params suited to that parent. The false argument
    // means it is attached only by the addView step below, and only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_item_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.drawer_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.drawer_item_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is unchecked and throws ClassCastException for any
      // other root type.
      return new DrawerItemBinding((LinearLayout) rootView, imageView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
