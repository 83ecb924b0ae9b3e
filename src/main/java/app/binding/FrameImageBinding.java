/*
 * Wraps the frame_image layout, rooted at a FrameLayout, in typed fields for a caption, a badge,
 * an image, a close button and a label. Each public field name differs from the layout id it comes
 * from: caption from footerText, badge from footerUserOr, image from subImage, closeButton from
 * subImageButton and label from subTextView6. inflate builds the tree and passes it to bind, which
 * resolves each id in turn and fails on the first one that is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final TextView label;

  /**
   * The parameters keep the layout-side names and are assigned to the renamed fields in the same
   * order that bind passes them.
   */
  private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull TextView footerText,
      @NonNull ImageView footerUserOr, @NonNull AppCompatImageView subImage,
      @NonNull AppCompatImageButton subImageButton, @NonNull TextView subtextView3) {
    this.rootView = rootView;
    this.caption = footerText;
    this.badge = footerUserOr;
    this.image = subImage;
    this.closeButton = subImageButton;
    this.label = subtextView3;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. With false, parent only supplies layout
    // params to the inflater.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerUserOr;
      ImageView footerUserOr = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerUserOr == null) {
        break missingId;
      }

      id = R.id.subImage;
      AppCompatImageView subImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subImage == null) {
        break missingId;
      }

      id = R.id.subImageButton;
      AppCompatImageButton subImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (subImageButton == null) {
        break missingId;
      }

      // label is filled from the subTextView6 id, which is held in the local subtextView3.
      // Renaming either side must keep this pairing.
      id = R.id.subTextView6;
      TextView subtextView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtextView3 == null) {
        break missingId;
      }

      return new FrameImageBinding((FrameLayout) rootView, footerText, footerUserOr, subImage,
          subImageButton, subtextView3);
    }
    // If only the label view is absent, id still holds R.id.subTextView6, so the message names
    // subTextView6 rather than label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
