/*
 * Binds the three views of a MaterialCardView list item, either by inflating the card layout or by
 * wrapping a root that already exists. inflate always inflates with attachment off and then adds
 * the root to the parent itself when asked. Both paths end in bind, which resolves title, image
 * and subtitle by id in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding12 {
  private final MaterialCardView root;

  public final AppCompatTextView titleView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView subtitleView;

  private CardItemBinding12(MaterialCardView root, AppCompatTextView titleView,
      AppCompatImageView imageView, AppCompatTextView subtitleView) {
    this.root = root;
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
  }

  public MaterialCardView getRoot() {
    return root;
  }

  public static CardItemBinding12 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the layout's params be built for that parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding12 bind(View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The field names differ from the ids: cardTitle, cardImage and cardSubtitle fill titleView,
      // imageView and subtitleView.
      id = R.id.cardTitle;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cardImage;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardSubtitle;
      AppCompatTextView subtitleView =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new CardItemBinding12((MaterialCardView) rootView, titleView, imageView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
