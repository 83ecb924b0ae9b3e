/*
 * Holds typed references to the views of a card detail layout, resolved once from a view tree that
 * is already inflated. Only bind is offered, so the caller inflates the layout itself and passes
 * its root. bind looks up eight child views by resource id in a fixed order and either builds the
 * instance or throws on the first view it cannot find. The root must be a CardView and each found
 * view must match its declared type, or the casts fail.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.divider.MaterialDivider;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class CardDetailBinding2 {
  private final CardView root;

  public final AppCompatTextView titleView;

  public final MaterialDivider divider;

  public final Group group;

  public final AppCompatTextView subtitleView;

  public final TextView valueView;

  public final TextView labelView;

  public final AppCompatTextView footerView;

  public final AppCompatTextView extraView;

  /**
   * Private so that instances come only from bind, which passes a non-null value for every
   * argument.
   */
  private CardDetailBinding2(CardView root, AppCompatTextView titleView, MaterialDivider divider,
      Group group, AppCompatTextView subtitleView, TextView valueView, TextView labelView,
      AppCompatTextView footerView, AppCompatTextView extraView) {
    this.root = root;
    this.titleView = titleView;
    this.divider = divider;
    this.group = group;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.footerView = footerView;
    this.extraView = extraView;
  }

  /**
   * Returns a binding only when all eight ids resolve, and otherwise reports just the first
   * missing id in lookup order: if both divider and footerView are absent, the message names
   * divider. A view that exists but has the wrong type throws ClassCastException instead of this
   * NullPointerException.
   */
  public static CardDetailBinding2 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.titleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      AppCompatTextView subtitleView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.footerView;
      AppCompatTextView footerView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.extraView;
      AppCompatTextView extraView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      return new CardDetailBinding2((CardView) rootView, titleView, divider, group, subtitleView,
          valueView, labelView, footerView, extraView);
    }
    // Turns the numeric id into its resource name for the message; this runs only when the block
    // was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
