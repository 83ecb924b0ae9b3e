/*
 * Gives typed access to the views of the item_detail5 layout. inflate builds the tree and passes
 * its root to bind. bind looks up fourteen children in order and throws on the first one missing,
 * naming its id. contentFrame is not looked up: it is the root view cast to FrameLayout, so
 * contentFrame and getRoot return the same object. Some fields are stored under names that differ
 * from their ids, so renaming an id means editing bind.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.gridlayout.widget.GridLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.item_detail5: a FrameLayout root plus fourteen required children, all found in
 * bind.
 */
public final class ItemDetailBinding5 {
  /**
   * Same object as contentFrame, because bind passes the cast root to both.
   */
  private final FrameLayout rootView;

  public final AppCompatButton actionButton;

  public final LottieAnimationView animation;

  public final FrameLayout contentFrame;

  public final MaterialCardView firstCard;

  public final LinearLayout infoPanel;

  public final ImageView closeIcon;

  public final ImageView iconImage;

  public final TextView promotionMessage;

  public final GridLayout gridPanel;

  public final TextView titleText;

  public final MaterialCardView secondCard;

  public final View divider;

  public final ScrollView scrollView;

  public final TextView footerText;

  public final ViewFlipper flipper;

  /**
   * animationView is stored as animation and bodyText as promotionMessage, so these field names do
   * not follow the parameters or the ids they come from.
   */
  private ItemDetailBinding5(FrameLayout rootView, AppCompatButton actionButton,
      LottieAnimationView animationView, View divider,
      MaterialCardView firstCard, LinearLayout infoPanel,
      GridLayout gridPanel, MaterialCardView secondCard,
      TextView titleText, ImageView iconImage, TextView bodyText,
      TextView footerText, FrameLayout contentFrame, ScrollView scrollView,
      ImageView closeIcon, ViewFlipper flipper) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.animation = animationView;
    this.divider = divider;
    this.firstCard = firstCard;
    this.infoPanel = infoPanel;
    this.gridPanel = gridPanel;
    this.secondCard = secondCard;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.promotionMessage = bodyText;
    this.footerText = footerText;
    this.contentFrame = contentFrame;
    this.scrollView = scrollView;
    this.closeIcon = closeIcon;
    this.flipper = flipper;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params and is attached to nothing.
   */
  public static ItemDetailBinding5 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand when asked. In that case
   * parent must be non-null, or addView throws a NullPointerException.
   */
  public static ItemDetailBinding5 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing, only the first in this order
   * is reported.
   */
  public static ItemDetailBinding5 bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // firstCard comes from R.id.first_card and secondCard from R.id.card_view. Both are
      // MaterialCardView, so swapping the ids in the layout would not cause a cast error.
      id = R.id.first_card;
      MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.grid_panel;
      GridLayout gridPanel = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridPanel == null) {
        break missingId;
      }

      // Stored in the secondCard field despite the generic id name.
      id = R.id.card_view;
      MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookups. A root that is not a FrameLayout throws a
      // ClassCastException here, before scrollView, closeIcon and flipper are checked. The cast
      // value becomes contentFrame.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // root is passed in the contentFrame position, so contentFrame is the same view as rootView,
      // not a child of it.
      return new ItemDetailBinding5((FrameLayout) rootView, actionButton, animationView, divider,
          firstCard, infoPanel, gridPanel, secondCard, titleText, iconImage, bodyText, footerText,
          root, scrollView, closeIcon, flipper);
    }
    // Reached only through a break. id then holds the lookup that returned null, and its resource
    // name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
