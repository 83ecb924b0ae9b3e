/*
 * Holds typed references to the views of one detail screen whose root is a CoordinatorLayout, so
 * callers reach the children through fields instead of repeated ID lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds 27 required children in a fixed order
 * and hands them to the private constructor. Two of those children are included layouts, and each
 * is wrapped in its own binding object. If any child is absent, no binding is produced and a
 * NullPointerException names the first ID that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding6 {
  /**
   * The root given to bind, kept private and reached only through getRoot; it is never among the
   * public child fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Holds the nested binding built from the included view under this ID, not the raw view, so
   * views inside the include are reached through this object.
   */
  @NonNull
  public final EmptyStateBinding statsPanel;

  /**
   * Also a nested binding; FilterScreenBinding binds the same ID with IncludedLayoutBinding as its
   * filterBar.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarPanel;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null.
   */
  private DetailScreenBinding6(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout headerLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout actionsLayout,
      @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull EmptyStateBinding statsPanel,
      @NonNull IncludedLayoutBinding toolbarPanel, @NonNull LinearLayout emptyLayout,
      @NonNull TextView titleText, @NonNull ImageView closeImage,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout footerLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatImageButton backButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull AppCompatTextView badgeText, @NonNull TextView captionText,
      @NonNull TextView noteText, @NonNull TextView footnoteText,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.statsPanel = statsPanel;
    this.toolbarPanel = toolbarPanel;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.buttonsLayout = buttonsLayout;
    this.priceLayout = priceLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.swipeRefresh = swipeRefresh;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.badgeText = badgeText;
    this.captionText = captionText;
    this.noteText = noteText;
    this.footnoteText = footnoteText;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
  }

  /**
   * Returns the same view that was passed to bind, already cast to CoordinatorLayout there.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no container layout params and nothing is
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DetailScreenBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static DetailScreenBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, the inflater would return parent instead of the new
    // root, and bind needs the root. Here parent only supplies the root's layout params.
    View root = inflater.inflate(2131624082, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so it stays attached even if bind then
    // throws for a missing child.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one inflated here. rootView must contain every ID below
   * and must be a CoordinatorLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static DetailScreenBinding6 bind(@NonNull View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // Every failed check leaves this labeled block and skips the return, with id still holding the
    // ID just searched. For example, if the image view is found but 2131427598 is not, control
    // exits with id = 2131427598 and the exception names that resource.
    missingId: {
      id = 2131427523;
      // findChildViewById returns null when no view with this ID is found. Casting null does not
      // throw, so the null check alone decides whether to continue.
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131427598;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131427619;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131427853;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131427895;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131428259;
      // Divider views are kept as plain View with no cast, so a view of any class with this ID is
      // accepted.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = 2131428484;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131428523;
      // The include is first found as a plain View. EmptyStateBinding.bind is called only after
      // this null check, so an absent include is reported by this method's own message.
      View statsPanel = ViewBindings.findChildViewById(rootView, id);
      if (statsPanel == null) {
        break missingId;
      }
      // This nested binding is what the constructor receives, not the statsPanel view itself.
      EmptyStateBinding binding_statsPanel = EmptyStateBinding.bind(statsPanel);

      id = 2131429053;
      View toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_toolbarPanel = IncludedLayoutBinding.bind(toolbarPanel);

      id = 2131429751;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131429809;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131429901;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131429902;
      LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = 2131429903;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131429917;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131430291;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131430355;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131430548;
      // FilterScreenBinding also looks up this swipe-refresh ID.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131430946;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430947;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131430948;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131430949;
      // The cast requires the view under this ID to be an AppCompatTextView or a subclass; a plain
      // TextView there throws ClassCastException instead of the missing-view error.
      AppCompatTextView badgeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131430950;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131430951;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131430953;
      TextView footnoteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = 2131431025;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131431026;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded, so every argument is non-null as annotated.
      // Several arguments share a type, such as TextView or LinearLayout, so their order must
      // match the constructor exactly, because a swap would still compile.
      return new DetailScreenBinding6((CoordinatorLayout) rootView, imageView, headerLayout,
          barrier, contentLayout, actionsLayout, dividerTop, dividerBottom, binding_statsPanel,
          binding_toolbarPanel, emptyLayout, titleText, closeImage, buttonsLayout, priceLayout,
          footerLayout, scrollView, backButton, swipeRefresh, subtitleText, detailText, valueText,
          badgeText, captionText, noteText, footnoteText, bottomLayout, cardView);
    }
    // Converts the numeric ID left in id into its resource name, in Resources' package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object. Only the first
    // missing view is reported, even when later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
