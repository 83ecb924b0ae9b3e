/*
 * Collects fourteen typed references from an already inflated detail card hierarchy whose root
 * must be a RelativeLayout, through one static bind. bind searches for each required child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Nothing
 * is inflated here, so the caller supplies the view. The root appears twice in the result: as the
 * private rootView and as the public contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Unchanging once built: every field is final and assigned only by the private constructor, which
 * only bind calls.
 */
public final class DetailCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the root view itself rather than a separately found child; it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView badgeIcon;

  private DetailCardBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CardView cardView, @NonNull final ImageView imageView,
      @NonNull final FrameLayout frameLayout, @NonNull final RelativeLayout contentLayout,
      @NonNull final RelativeLayout footerLayout, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView dateText,
      @NonNull final TextView statusText, @NonNull final TextView ratingText,
      @NonNull final TextView priceText, @NonNull final RelativeLayout badgeLayout,
      @NonNull final TextView countText, @NonNull final ImageView badgeIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.badgeLayout = badgeLayout;
    this.countText = countText;
    this.badgeIcon = badgeIcon;
  }

  /**
   * Precondition: rootView is a RelativeLayout that contains all thirteen searched-for
   * descendants. The lookups run in field order, and the root cast sits between the frameLayout
   * and footerLayout lookups.
   */
  @NonNull
  public static DetailCardBinding bind(@NonNull final View rootView) {
    int id = 2131427839;
    final CardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView != null) {
      id = 2131428865;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = 2131429156;
        final FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
          // The root is cast here, in the middle of the chain. If the first three children are
          // present, a root that is not a RelativeLayout fails with ClassCastException before
          // footerLayout is searched for. If one of those three is missing, the missing-view
          // exception is thrown instead.
          final RelativeLayout contentLayout = (RelativeLayout) rootView;
          id = 2131429288;
          final RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
          if (footerLayout != null) {
            id = 2131429472;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
              id = 2131429725;
              final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
              if (subtitleText != null) {
                id = 2131430176;
                final TextView dateText = ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                  id = 2131430172;
                  final TextView statusText = ViewBindings.findChildViewById(rootView, id);
                  if (statusText != null) {
                    id = 2131430174;
                    final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                    if (ratingText != null) {
                      id = 2131430186;
                      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
                      if (priceText != null) {
                        id = 2131430254;
                        final RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
                        if (badgeLayout != null) {
                          id = 2131430789;
                          final TextView countText = ViewBindings.findChildViewById(rootView, id);
                          if (countText != null) {
                            id = 2131430965;
                            final ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
                            if (badgeIcon != null) {
                              // contentLayout is passed twice, filling both the private root slot
                              // and the public contentLayout field.
                              return new DetailCardBinding(contentLayout, cardView, imageView, frameLayout, contentLayout, footerLayout, titleText, subtitleText, dateText, statusText, ratingText, priceText, badgeLayout, countText, badgeIcon);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached whenever a lookup returns null, with id still holding that lookup's id. For example,
    // with badgeLayout absent, the message names badgeLayout's id, and countText and badgeIcon are
    // never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
