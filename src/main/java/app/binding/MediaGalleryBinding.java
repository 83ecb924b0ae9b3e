/*
 * Binds a gallery layout rooted at a ConstraintLayout, holding image views, a Group, a ViewFlipper
 * and a text view. Only the three-argument inflate exists, so callers pass a parent or null
 * themselves. inflate builds the tree and calls bind. bind finds nine children in order, uses the
 * root for the root field, and throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

public final class MediaGalleryBinding {
  private final ConstraintLayout rootView;

  public final ImageView primaryImage;

  public final Group imageGroup;

  public final ImageView secondaryImage;

  public final ImageView thirdImage;

  public final ImageView fourthImage;

  public final ImageView alphaImage;

  /**
   * The same object as rootView, so root and getRoot() return one view.
   */
  public final ConstraintLayout root;

  public final ImageView brandImage;

  public final ViewFlipper viewFlipper;

  public final TextView welcomeText;

  private MediaGalleryBinding(ConstraintLayout rootView, ImageView primaryImage,
      Group imageGroup, ImageView secondaryImage, ImageView thirdImage,
      ImageView fourthImage, ImageView alphaImage,
      ConstraintLayout root, ImageView brandImage,
      ViewFlipper viewFlipper, TextView welcomeText) {
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.imageGroup = imageGroup;
    this.secondaryImage = secondaryImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.alphaImage = alphaImage;
    this.root = root;
    this.brandImage = brandImage;
    this.viewFlipper = viewFlipper;
    this.welcomeText = welcomeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only with attachToParent false, since a true value reaches
   * parent.addView.
   */
  public static MediaGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so it only supplies layout params, and attaching
    // stays under the flag below.
    View root = inflater.inflate(2131624234, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediaGalleryBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. If the Group at 2131428675 is absent, id holds that
      // value when the break runs, and the seven later lookups are skipped.
      id = 2131428674;
      ImageView primaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      id = 2131428675;
      // Group is a ConstraintLayout helper found like any other child; the cast throws
      // ClassCastException if this id belongs to another view type.
      Group imageGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = 2131428676;
      ImageView secondaryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = 2131428677;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131428678;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131428679;
      ImageView alphaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alphaImage == null) {
        break missingId;
      }

      // This cast sits after six lookups, so a root of the wrong type is reported only once those
      // six children were found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = 2131428810;
      ImageView brandImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = 2131428878;
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = 2131430776;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      return new MediaGalleryBinding((ConstraintLayout) rootView, primaryImage, imageGroup,
          secondaryImage, thirdImage, fourthImage, alphaImage, root, brandImage, viewFlipper,
          welcomeText);
    }
    // Runs only after a break, and names the resource of the failed lookup in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
