/*
 * Gives typed access to the views of an item-detail layout rooted at a LinearLayout: a title, a
 * subtitle, an action button, three containers and six text views. inflate offers a single
 * three-argument overload and passes the inflated view to bind. bind resolves the children in a
 * fixed order and throws at the first missing id, naming its resource. The private constructor
 * runs only after every lookup has returned a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding4 {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Not found by id; bind sets it to the root view, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout middleContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Parameter order matches the order in which bind finds the views, with the root given first and
   * again in the container position.
   */
  private ItemDetailBinding4(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final AppCompatButton actionButton, @NonNull final LinearLayout container,
      @NonNull final LinearLayout leftContainer, @NonNull final LinearLayout middleContainer,
      @NonNull final LinearLayout rightContainer, @NonNull final TextView textOne,
      @NonNull final TextView textTwo, @NonNull final TextView textThree,
      @NonNull final TextView textFour, @NonNull final TextView textFive,
      @NonNull final TextView textSix) {

    this.rootView = rootView;

    this.titleText = titleText;

    this.subtitleText = subtitleText;

    this.actionButton = actionButton;

    this.container = container;

    this.leftContainer = leftContainer;

    this.middleContainer = middleContainer;

    this.rightContainer = rightContainer;

    this.textOne = textOne;

    this.textTwo = textTwo;

    this.textThree = textThree;

    this.textFour = textFour;

    this.textFive = textFive;

    this.textSix = textSix;

  }

  @NonNull
  public static ItemDetailBinding4 bind(@NonNull final View rootView) {
    // Holds the id of the most recent lookup, which is the one reported if the block is left by a
    // break.
    int id;
    missingId: {
      id = 2131428190;

      final TextView titleText = ViewBindings.findChildViewById(rootView, id);

      if (titleText == null) {
        break missingId;
      }

      id = 2131428278;

      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);

      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428288;

      final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);

      if (actionButton == null) {
        break missingId;
      }

      // This cast assumes the passed view is a LinearLayout and throws ClassCastException
      // otherwise; it is reached only after the title, subtitle and button lookups succeed.
      final LinearLayout container = (LinearLayout) rootView;

      id = 2131429102;

      final LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);

      if (leftContainer == null) {
        break missingId;
      }

      // Example: the left container is found, then a null here leaves id at 2131429103, so the
      // exception reports that name rather than the left container's.
      id = 2131429103;

      final LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, id);

      if (middleContainer == null) {
        break missingId;
      }

      id = 2131429104;

      final LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);

      if (rightContainer == null) {
        break missingId;
      }

      // Each lookup is a separate search under rootView; the first null ends the block, so later
      // ids are never searched.
      id = 2131429387;

      final TextView textOne = ViewBindings.findChildViewById(rootView, id);

      if (textOne == null) {
        break missingId;
      }

      id = 2131429888;

      final TextView textTwo = ViewBindings.findChildViewById(rootView, id);

      if (textTwo == null) {
        break missingId;
      }

      id = 2131430114;

      final TextView textThree = ViewBindings.findChildViewById(rootView, id);

      if (textThree == null) {
        break missingId;
      }

      id = 2131430495;

      final TextView textFour = ViewBindings.findChildViewById(rootView, id);

      if (textFour == null) {
        break missingId;
      }

      id = 2131430594;

      final TextView textFive = ViewBindings.findChildViewById(rootView, id);

      if (textFive == null) {
        break missingId;
      }

      id = 2131430749;

      final TextView textSix = ViewBindings.findChildViewById(rootView, id);

      if (textSix == null) {
        break missingId;
      }

      return new ItemDetailBinding4(container, titleText, subtitleText, actionButton, container, leftContainer, middleContainer, rightContainer, textOne, textTwo, textThree, textFour, textFive, textSix);
    }

    // Reached only when a required child view is missing; id holds the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no one-argument overload, callers must pass a parent, or null, and the attach flag
   * themselves.
   */
  @NonNull
  public static ItemDetailBinding4 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {

    // The inflater is told not to attach, so it returns the inflated view rather than parent; a
    // non-null parent still supplies layout params.
    final View view = inflater.inflate(2131624586, parent, false);

    if (attachToParent) {
      // Runs only for a true flag, which then needs a non-null parent; the add comes before bind,
      // so a bind failure leaves the view attached.
      parent.addView(view);

    }

    return bind(view);

  }

  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
}
