/*
 * Binds a screen with an AppBarLayout, a Toolbar, a ViewPager2, an ImageView and four text views
 * under a RelativeLayout root. Both inflate overloads end in bind, which looks up the eight
 * children in a fixed order, casts each to its widget type and builds the holder only when all are
 * present. Instances keep no state beyond these final view references and the root returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;

public final class ToolbarPagerBinding {
  private final RelativeLayout rootView;

  public final AppBarLayout appBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public final TextView actionText;

  public final TextView counterText;

  public final Toolbar toolbar;

  public final ViewPager2 pager;

  /**
   * Four parameters share the TextView type, so bind must pass them in exactly this order;
   * swapping two would compile but bind the wrong views.
   */
  private ToolbarPagerBinding(RelativeLayout rootView, AppBarLayout appBar,
      TextView titleText, TextView subtitleText, ImageView logoImage,
      TextView actionText, TextView counterText, Toolbar toolbar,
      ViewPager2 pager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.actionText = actionText;
    this.counterText = counterText;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to attach getRoot() where
   * needed.
   */
  public static ToolbarPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind casts to
    // RelativeLayout; attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624380, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarPagerBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131427567;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131427858;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428002;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428003;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131430407;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131430711;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131430806;
      // The cast is to the androidx.appcompat Toolbar; a platform Toolbar under this id would fail
      // the cast.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131431014;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded, so no field of the result is null.
      return new ToolbarPagerBinding((RelativeLayout) rootView, appBar, titleText, subtitleText,
          logoImage, actionText, counterText, toolbar, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
