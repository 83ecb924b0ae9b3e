/*
 * Wraps an already inflated card view. It has no inflate method, so callers build the view tree
 * themselves and pass its root to bind. bind finds eight required children in a fixed order, and
 * the private constructor keeps them with the root. The first child not found stops bind with a
 * NullPointerException naming that id's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding2 {
  private final RelativeLayout rootView;

  public final ImageView itemImage;

  public final TextView itemName;

  public final TextView itemPrice;

  public final TextView itemPriceDescription;

  public final TextView itemRating;

  public final TextView itemRatings;

  public final LinearLayout itemShare;

  public final RelativeLayout recycler;

  private ItemCardBinding2(RelativeLayout rootView, ImageView itemImage,
      TextView itemName, TextView itemPrice,
      TextView itemPriceDescription, TextView itemRating,
      TextView itemRatings, LinearLayout itemShare,
      RelativeLayout recycler) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemPriceDescription = itemPriceDescription;
    this.itemRating = itemRating;
    this.itemRatings = itemRatings;
    this.itemShare = itemShare;
    this.recycler = recycler;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout with every id below among its descendants, because
   * ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  public static ItemCardBinding2 bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = 2131427815;
      ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = 2131428185;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = 2131428213;
      TextView itemPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = 2131428221;
      TextView itemPriceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPriceDescription == null) {
        break missingId;
      }

      id = 2131428333;
      TextView itemRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRating == null) {
        break missingId;
      }

      // If this view is missing, id is 2131429479 when the break runs, so the message names that
      // resource, and the itemShare and recycler lookups never run.
      id = 2131429479;
      TextView itemRatings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemRatings == null) {
        break missingId;
      }

      id = 2131429638;
      LinearLayout itemShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = 2131430245;
      RelativeLayout recycler = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout shows up as a
      // ClassCastException only after all eight children were found.
      return new ItemCardBinding2((RelativeLayout) rootView, itemImage, itemName, itemPrice,
          itemPriceDescription, itemRating, itemRatings, itemShare, recycler);
    }
    // Runs only after a break, and turns the id kept from the failed lookup into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
