/*
 * Binds a RelativeLayout screen that combines a RecyclerView, three FrameLayouts, a
 * ShimmerFrameLayout and a set of text, image, row and divider views, twenty-two children in all.
 * Its only inflate method requires an explicit parent and attach flag and forwards the inflated
 * root to bind. bind resolves every child id in a fixed order and throws a NullPointerException
 * naming the first absent one. The root is cast to RelativeLayout only after all children are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure; the
   * same holds for separatorView.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * Looked up like any other child; nothing in this binding starts or stops its shimmer animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Stores references only; bind supplies all twenty-two children already checked for null.
   */
  private ShimmerListBinding(@NonNull RelativeLayout rootView, @NonNull TextView headerText,
      @NonNull RecyclerView contentList, @NonNull FrameLayout topFrame, @NonNull View dividerView,
      @NonNull FrameLayout middleFrame, @NonNull FrameLayout bottomFrame,
      @NonNull ImageView logoImage, @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView captionText, @NonNull ImageView thumbnailImage, @NonNull View separatorView,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull TextView timeText, @NonNull TextView priceText, @NonNull TextView ratingText,
      @NonNull TextView countText, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.contentList = contentList;
    this.topFrame = topFrame;
    this.dividerView = dividerView;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.logoImage = logoImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.shimmerLayout = shimmerLayout;
    this.captionText = captionText;
    this.thumbnailImage = thumbnailImage;
    this.separatorView = separatorView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here, so callers always pass a parent, which may be null,
   * and the attach flag; with attachToParent true the parent must be non-null, because addView is
   * called on it.
   */
  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, since with true the inflater would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(2131624313, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom, so if headerText and contentList are both absent the message
      // names headerText's id.
      id = 2131427487;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131427499;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = 2131428038;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131428260;
      // No cast beyond View happens here, so this check fails only when the id is absent.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131428659;
      FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
      if (middleFrame == null) {
        break missingId;
      }

      id = 2131428663;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131428865;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131428932;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131429120;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131429264;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131429713;
      // The assignment casts to ShimmerFrameLayout, so a different view class under this id throws
      // ClassCastException rather than the missing-view exception.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = 2131429781;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131429956;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131430171;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131430177;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131430350;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430537;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131430776;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131430789;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131430833;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131430905;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131430965;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root cast comes only after all twenty-two children are found, so a root of another
      // type fails here with ClassCastException.
      return new ShimmerListBinding((RelativeLayout) rootView, headerText, contentList, topFrame,
          dividerView, middleFrame, bottomFrame, logoImage, firstRow, secondRow, thirdRow,
          shimmerLayout, captionText, thumbnailImage, separatorView, nameText, subtitleText,
          dateText, timeText, priceText, ratingText, countText, badgeImage);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName converts it
    // to the view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
