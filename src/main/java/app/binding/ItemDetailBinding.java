/*
 * Builds typed references to the item_detail layout. Its ConstraintLayout root holds back, close,
 * menu, icon and action buttons, a title and a subtitle, six LinearLayout rows, five detail texts,
 * images, two plain views, a Barrier and a footer text. inflate creates the tree from that layout
 * resource and hands it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * fetches the twenty-four child views by id in field order. It either returns a binding holding
 * all of them or throws, naming the first id it could not find. The binding keeps only final
 * references, so reading a field always reaches the live view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding {
  /**
   * The top of the inflated tree, returned by getRoot rather than exposed as a field.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * The generic lookup result is cast to the declared type at assignment. A view of an unrelated
   * class under this id therefore fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView detailTextOne;

  @NonNull
  public final TextView detailTextTwo;

  @NonNull
  public final TextView detailTextThree;

  @NonNull
  public final TextView detailTextFour;

  @NonNull
  public final TextView detailTextFive;

  /**
   * A ConstraintLayout helper used for positioning. It is bound like any other child, so the
   * layout must contain it or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemDetailBinding(@NonNull final ConstraintLayout root, @NonNull final View divider,
      @NonNull final AppCompatImageButton backButton,
      @NonNull final AppCompatImageButton closeButton, @NonNull final ImageButton iconButton,
      @NonNull final AppCompatButton actionButton, @NonNull final TextView titleText,
      @NonNull final LinearLayout rowOne, @NonNull final LinearLayout rowTwo,
      @NonNull final LinearLayout rowThree, @NonNull final LinearLayout rowFour,
      @NonNull final LinearLayout rowFive, @NonNull final LinearLayout rowSix,
      @NonNull final AppCompatImageView badgeImage, @NonNull final AppCompatImageButton menuButton,
      @NonNull final TextView subtitleText, @NonNull final ImageView iconImage,
      @NonNull final View separator, @NonNull final TextView detailTextOne,
      @NonNull final TextView detailTextTwo, @NonNull final TextView detailTextThree,
      @NonNull final TextView detailTextFour, @NonNull final TextView detailTextFive,
      @NonNull final Barrier barrier, @NonNull final TextView footerText) {
    this.root = root;
    this.divider = divider;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.iconButton = iconButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.badgeImage = badgeImage;
    this.menuButton = menuButton;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.separator = separator;
    this.detailTextOne = detailTextOne;
    this.detailTextTwo = detailTextTwo;
    this.detailTextThree = detailTextThree;
    this.detailTextFour = detailTextFour;
    this.detailTextFive = detailTextFive;
    this.barrier = barrier;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child, keeping the layout parameters
      // produced during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each break leaves id at the value that failed. For example, if rowThree and footerText are
    // both missing, the break at rowThree fires first and the message names rowThree, because no
    // later lookup runs.
    missingId: {
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.backButton;
      final AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      final AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconButton;
      final ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rowOne;
      final LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      final LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      final LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      final LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      final LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.rowSix;
      final LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      final AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.menuButton;
      final AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.separator;
      final View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.detailTextOne;
      final TextView detailTextOne = ViewBindings.findChildViewById(rootView, id);
      if (detailTextOne == null) {
        break missingId;
      }

      id = R.id.detailTextTwo;
      final TextView detailTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTextTwo == null) {
        break missingId;
      }

      id = R.id.detailTextThree;
      final TextView detailTextThree = ViewBindings.findChildViewById(rootView, id);
      if (detailTextThree == null) {
        break missingId;
      }

      id = R.id.detailTextFour;
      final TextView detailTextFour = ViewBindings.findChildViewById(rootView, id);
      if (detailTextFour == null) {
        break missingId;
      }

      id = R.id.detailTextFive;
      final TextView detailTextFive = ViewBindings.findChildViewById(rootView, id);
      if (detailTextFive == null) {
        break missingId;
      }

      id = R.id.barrier;
      final Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.footerText;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This is reached only after all twenty-four lookups succeed. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ItemDetailBinding((ConstraintLayout) rootView, divider, backButton, closeButton,
          iconButton, actionButton, titleText, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix,
          badgeImage, menuButton, subtitleText, iconImage, separator, detailTextOne, detailTextTwo,
          detailTextThree, detailTextFour, detailTextFive, barrier, footerText);
    }
    // This converts the failing numeric id into its package:id/entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
