/*
 * Binds a LinearLayout that holds a title and subtitle pair, found by the pairTitle and
 * pairSubtitle ids. The root is stored twice, as root and as linearLayout, and both refer to one
 * object. Only the three-argument inflate exists here, so callers always give the parent and say
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding {
  private final LinearLayout root;

  public final LinearLayout linearLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  private TextPairBinding(LinearLayout root, LinearLayout linearLayout, TextView titleText,
      TextView subtitleText) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextPairBinding bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-id error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.pairTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pairSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, linearLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
