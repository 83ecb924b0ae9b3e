/*
 * Gives typed access to a large layout rooted in a RelativeLayout. The layout mixes text, image
 * and layout views with a RecyclerView, ConstraintLayout barriers, a CardView, a Shimmer frame, a
 * Lottie animation view and a Material Chip. Only bind is offered: it takes a view tree that
 * already exists, resolves each child by id one after another, and constructs the binding once
 * every lookup has succeeded. The first id not found stops the sequence and is reported through a
 * NullPointerException, so a partly bound object is never created.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

/**
 * Fixed after construction: every field is final and set once by the private constructor from the
 * views that bind found.
 */
public final class RecyclerScreenBinding3 {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Barrier comes from ConstraintLayout. It is a helper that positions against other views and
   * draws no content of its own.
   */
  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView badgeView;

  /**
   * Typed as the Shimmer library's frame, so callers can use its shimmer methods without a cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TextView countView;

  /**
   * Typed as LottieAnimationView, so its animation playback methods are reachable directly from
   * the field.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A Material Components Chip. The cast in bind requires the layout to declare that class, or a
   * subclass, at chipView.
   */
  @NonNull
  public final Chip chipView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout must use that class or a
   * subclass at badgeTextView.
   */
  @NonNull
  public final AppCompatTextView badgeTextView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final ImageView iconTwoView;

  /**
   * Private, so bind is the only way to create an instance, and it passes arguments in the order
   * the fields are declared. Many parameters share a type, such as TextView, LinearLayout or
   * ImageView. Swapping two arguments of the same type in bind would still compile but would store
   * views in the wrong fields.
   */
  private RecyclerScreenBinding3(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView iconView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView avatarView,
      @NonNull Barrier startBarrier, @NonNull Barrier endBarrier, @NonNull TextView labelView,
      @NonNull FrameLayout contentFrame, @NonNull TextView subtitleView,
      @NonNull LinearLayout actionsLayout, @NonNull View dividerView,
      @NonNull FrameLayout overlayFrame, @NonNull TextView captionView,
      @NonNull ImageView thumbnailView, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView priceView,
      @NonNull LinearLayout tagsLayout, @NonNull CardView cardView, @NonNull ImageView badgeView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ImageView checkView,
      @NonNull View placeholderView, @NonNull TextView countView,
      @NonNull LottieAnimationView animationView, @NonNull Chip chipView,
      @NonNull TextView statusView, @NonNull LinearLayout infoLayout, @NonNull TextView dateView,
      @NonNull TextView timeView, @NonNull AppCompatTextView badgeTextView,
      @NonNull TextView nameView, @NonNull TextView detailView, @NonNull TextView hintView,
      @NonNull TextView noteView, @NonNull ImageView iconTwoView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.avatarView = avatarView;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.labelView = labelView;
    this.contentFrame = contentFrame;
    this.subtitleView = subtitleView;
    this.actionsLayout = actionsLayout;
    this.dividerView = dividerView;
    this.overlayFrame = overlayFrame;
    this.captionView = captionView;
    this.thumbnailView = thumbnailView;
    this.footerLayout = footerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.priceView = priceView;
    this.tagsLayout = tagsLayout;
    this.cardView = cardView;
    this.badgeView = badgeView;
    this.shimmerLayout = shimmerLayout;
    this.checkView = checkView;
    this.placeholderView = placeholderView;
    this.countView = countView;
    this.animationView = animationView;
    this.chipView = chipView;
    this.statusView = statusView;
    this.infoLayout = infoLayout;
    this.dateView = dateView;
    this.timeView = timeView;
    this.badgeTextView = badgeTextView;
    this.nameView = nameView;
    this.detailView = detailView;
    this.hintView = hintView;
    this.noteView = noteView;
    this.iconTwoView = iconTwoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind, typed as RelativeLayout.
    return rootView;
  }

  /**
   * Needs an already inflated view. This class has no inflate helper, so the caller must create
   * the tree first, for example through LayoutInflater.
   */
  @NonNull
  public static RecyclerScreenBinding3 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value is still readable by the
    // throw after the block ends.
    int id;
    // Each lookup below follows the same shape: set id, find the child under rootView, cast it,
    // and break out on null.
    missingId: {
      // titleView is checked first, so a tree lacking it fails before any other view is searched.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only found here; bind sets no adapter or layout manager on it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.startBarrier;
      // Barriers are looked up like any other view, so a layout that lacks either barrier id makes
      // bind fail.
      Barrier startBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView and placeholderView are kept as plain View, so only their presence is checked,
      // not their class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      // CardView comes from the androidx cardview library, and the cast ties this id to that
      // class.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // If the view at shimmerLayout is some other FrameLayout, this cast throws
      // ClassCastException before the null check runs.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.checkView;
      ImageView checkView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.chipView;
      Chip chipView = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.badgeTextView;
      AppCompatTextView badgeTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every local holds a non-null view and the
      // constructor call below runs.
      id = R.id.iconTwoView;
      ImageView iconTwoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwoView == null) {
        break missingId;
      }

      // Example: a layout that has every id except priceView fails at the twentieth check, after
      // nineteen views were already found. Those nineteen are discarded and no binding is
      // returned.
      return new RecyclerScreenBinding3((RelativeLayout) rootView, titleView, headerLayout, iconView,
          recyclerView, avatarView, startBarrier, endBarrier, labelView, contentFrame, subtitleView,
          actionsLayout, dividerView, overlayFrame, captionView, thumbnailView, footerLayout,
          leftLayout, rightLayout, bottomLayout, priceView, tagsLayout, cardView, badgeView,
          shimmerLayout, checkView, placeholderView, countView, animationView, chipView,
          statusView, infoLayout, dateView, timeView, badgeTextView, nameView, detailView, hintView,
          noteView, iconTwoView);
    }
    // getResourceName maps the int id back to its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a missing layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
