/*
 * Wraps an inflated card layout and exposes typed references to its views, each found once by id
 * so callers need no repeated lookups. inflate builds the view tree from R.layout.card_item7 and
 * hands the root to bind. bind looks up each required child in a fixed order and wraps the header,
 * footer and action children as nested CardItemBinding9 objects. It throws as soon as one child is
 * absent. The finished object only holds the references it was given and never reassigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;
/**
 * Binding for R.layout.card_item7.
 * Card view with image, content, and action sections.
 */
public final class CardItemBinding7 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the child with id header_item, not the raw view; footerItem
   * and actionItem are built the same way from their own ids.
   */
  @NonNull
  public final CardItemBinding9 headerItem;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CardItemBinding9 footerItem;

  @NonNull
  public final CardItemBinding9 actionItem;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private CardItemBinding7(@NonNull LinearLayout rootView,
      @NonNull CardItemBinding9 headerItem, @NonNull CardView card, @NonNull ImageView image,
      @NonNull TextView caption, @NonNull LinearLayout content,
      @NonNull CardItemBinding9 footerItem, @NonNull CardItemBinding9 actionItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
    this.card = card;
    this.image = image;
    this.caption = caption;
    this.content = content;
    this.footerItem = footerItem;
    this.actionItem = actionItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false leaves
    // attaching to the next step. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.card_item7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding7 bind(@NonNull View rootView) {
    // id always holds the last id tried, so leaving the block reports that view. Example: if image
    // is absent, the break happens with id equal to R.id.image, and the exception text ends with
    // that id's resource name.
    int id;
    missingId: {
      id = R.id.header_item;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      // The raw included view is used only to build the nested binding; the field keeps the
      // binding.
      CardItemBinding9 binding_headerItem = CardItemBinding9.bind(headerItem);

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer_item;
      View footerItem = ViewBindings.findChildViewById(rootView, id);
      if (footerItem == null) {
        break missingId;
      }
      CardItemBinding9 binding_footerItem = CardItemBinding9.bind(footerItem);

      id = R.id.action_item;
      View actionItem = ViewBindings.findChildViewById(rootView, id);
      if (actionItem == null) {
        break missingId;
      }
      CardItemBinding9 binding_actionItem = CardItemBinding9.bind(actionItem);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CardItemBinding7((LinearLayout) rootView, binding_headerItem, card, image, caption,
          content, binding_footerItem, binding_actionItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
