/*
 * Wraps a card layout whose root is itself a CardView, giving typed access to a small image and to
 * title and subtitle texts. inflate builds the tree detached, optionally adds it to the parent and
 * hands it to bind. bind finds the three children by id and throws an exception naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding5 {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView. bind takes it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final ImageView imageSmall;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private CardItemBinding5(@NonNull CardView rootView, @NonNull CardView cardRoot,
      @NonNull ImageView imageSmall, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.imageSmall = imageSmall;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists here, so every caller chooses a parent and whether to
    // attach.
    View root = inflater.inflate(2131624661, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      // The root itself is this view, so no lookup or null check is needed. A root of another type
      // fails here with ClassCastException, before any child is searched.
      CardView cardRoot = (CardView) rootView;

      id = 2131430128;
      ImageView imageSmall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSmall == null) {
        break missingId;
      }

      id = 2131430522;
      TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131430776;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new CardItemBinding5((CardView) rootView, cardRoot, imageSmall, textSubtitle,
          textTitle);
    }
    // The message names the id of the first failed lookup. For example, it is 2131430522 when the
    // image was found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
