/*
 * Binds a scratch-card layout made of nested RelativeLayouts and a LinearLayout, an image, a
 * title, a subtitle, an action button and a ScratchTextView. Callers inflate it or bind a
 * RelativeLayout root that already exists. bind resolves the nine child ids in a fixed order, from
 * outerLayout through to scratchText, and throws for the first one that is missing. The class
 * holds references only and sets no content or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.util.ScratchTextView;
import androidx.viewbinding.ViewBindings;

public final class ScratchCardBinding {
  private final RelativeLayout root;

  /**
   * Filled from the outerLayout id; it is a child found by id, separate from the private root that
   * getRoot returns.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout linearLayout;

  public final RelativeLayout innerLayout;

  public final RelativeLayout scratchLayout;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatButton actionButton;

  public final ScratchTextView scratchText;

  private ScratchCardBinding(RelativeLayout root, RelativeLayout rootLayout,
      LinearLayout linearLayout, RelativeLayout innerLayout, RelativeLayout scratchLayout,
      ImageView imageView, TextView titleText, TextView subtitleText, AppCompatButton actionButton,
      ScratchTextView scratchText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.linearLayout = linearLayout;
    this.innerLayout = innerLayout;
    this.scratchLayout = scratchLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.scratchText = scratchText;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ScratchCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScratchCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.scratch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScratchCardBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.outerLayout;
      RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The fields have generic names while the ids carry a scratch prefix: scratchLinearLayout,
      // scratchImage, scratchTitle, scratchSubtitle and scratchButton fill linearLayout,
      // imageView, titleText, subtitleText and actionButton.
      id = R.id.scratchLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      RelativeLayout innerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.scratchLayout;
      RelativeLayout scratchLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scratchLayout == null) {
        break missingId;
      }

      id = R.id.scratchImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scratchTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scratchSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.scratchButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scratchText;
      // The view with this id must be a ScratchTextView from the app's util package; a plain
      // TextView there throws ClassCastException.
      ScratchTextView scratchText = (ScratchTextView) ViewBindings.findChildViewById(rootView, id);
      if (scratchText == null) {
        break missingId;
      }

      return new ScratchCardBinding((RelativeLayout) rootView, rootLayout, linearLayout,
          innerLayout, scratchLayout, imageView, titleText, subtitleText, actionButton,
          scratchText);
    }
    // Only reached by a break; if, say, scratchButton is absent, the message names that id even
    // when scratchText is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
