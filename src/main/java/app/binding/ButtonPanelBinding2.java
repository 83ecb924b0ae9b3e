/*
 * Holds typed references to the child views of a ConstraintLayout panel, so callers reach its
 * buttons, rows, labels and text fields through fields instead of repeated lookups. inflate builds
 * the view tree from one layout resource, attaches it to a parent only on request, and hands the
 * root to bind. bind resolves every child by ID and passes them all to the private constructor.
 * Every reference is final and set once, so a binding either has every view or is never created.
 */
package app.binding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; the class does nothing beyond
 * exposing the views.
 */
public final class ButtonPanelBinding2 {
  /**
   * Kept private and exposed through getRootView; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout row1Layout;

  @NonNull
  public final LinearLayout row2Layout;

  @NonNull
  public final LinearLayout row3Layout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final TextView detailFive;

  @NonNull
  public final TextView detailSix;

  private ButtonPanelBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull TextView titleView,
      @NonNull LinearLayout row1Layout, @NonNull LinearLayout row2Layout,
      @NonNull LinearLayout row3Layout, @NonNull ImageButton closeButton,
      @NonNull ImageView iconView, @NonNull TextView labelView,
      @NonNull LinearLayout footerLayout, @NonNull TextView detailOne,
      @NonNull TextView detailTwo, @NonNull TextView detailThree, @NonNull TextView detailFour,
      @NonNull TextView detailFive, @NonNull TextView detailSix) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleView = titleView;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
    this.row3Layout = row3Layout;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.labelView = labelView;
    this.footerLayout = footerLayout;
    this.detailOne = detailOne;
    this.detailTwo = detailTwo;
    this.detailThree = detailThree;
    this.detailFour = detailFour;
    this.detailFive = detailFive;
    this.detailSix = detailSix;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root gets layout params from
   * parent without being added; the explicit addView then attaches it only when asked. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException
   * before bind runs.
   */
  @NonNull
  public static ButtonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624607, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root view from any source, such as one inflated elsewhere. It must be a
   * ConstraintLayout containing every listed ID, or the final cast throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static ButtonPanelBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below; reaching
    // the end of the block means every view was found and the method returns.
    missingId: {
      // id is overwritten before each lookup so that, after a break, it still holds the ID whose
      // lookup returned null. Lookups run in this order, so only the first missing view is
      // reported, even if several are absent.
      id = 2131427730;
      // A view found under this ID but of a different class fails here with ClassCastException
      // rather than with the missing-view error.
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131427740;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131427756;
      AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131428190;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131429102;
      LinearLayout row1Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = 2131429103;
      LinearLayout row2Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = 2131429104;
      LinearLayout row3Layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = 2131429392;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131429849;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131429859;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131429860;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131430495;
      TextView detailOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = 2131430594;
      TextView detailTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }

      id = 2131430596;
      TextView detailThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = 2131430601;
      TextView detailFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }

      id = 2131430749;
      TextView detailFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailFive == null) {
        break missingId;
      }

      id = 2131430990;
      TextView detailSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailSix == null) {
        break missingId;
      }

      return new ButtonPanelBinding2((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, titleView, row1Layout, row2Layout, row3Layout, closeButton, iconView,
          labelView, footerLayout, detailOne, detailTwo, detailThree, detailFour, detailFive,
          detailSix);
    }
    // Converts the numeric ID back to its resource name so the message names the view;
    // Resources.getResourceName returns it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, not a custom type, so callers that want to catch a missing
    // view must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
