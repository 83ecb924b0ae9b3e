/*
 * Binds a RelativeLayout screen made of a logo, a content LinearLayout, a primary button, three
 * text views and six Guideline markers, twelve children in all. inflate inflates the layout
 * without attaching it, optionally adds it to the parent, then hands the root to bind. bind checks
 * each child in a fixed order. A single missing child, guidelines included, aborts the whole
 * binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineBinding2 {
  private final RelativeLayout rootView;

  public final ImageView logo;

  /**
   * Guideline fields are required like the visible children; bind treats an absent guideline
   * exactly as it treats an absent button.
   */
  public final Guideline guidelineTop;

  public final LinearLayout contentLayout;

  public final AppCompatButton primaryButton;

  public final Guideline guidelineStart;

  public final Guideline guidelineBottom;

  public final Guideline guidelineEnd;

  public final Guideline guidelineMiddle;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Guideline guidelineExtra;

  public final TextView footerText;

  /**
   * Parameters follow the lookup order in bind, which interleaves guidelines with other views.
   * Several parameters share the Guideline or TextView type and would compile in the wrong order,
   * so the call in bind must pass them in this exact sequence.
   */
  private GuidelineBinding2(RelativeLayout rootView, ImageView logo,
      Guideline guidelineTop, LinearLayout contentLayout,
      AppCompatButton primaryButton, Guideline guidelineStart,
      Guideline guidelineBottom, Guideline guidelineEnd,
      Guideline guidelineMiddle, TextView titleText,
      TextView subtitleText, Guideline guidelineExtra,
      TextView footerText) {
    this.rootView = rootView;
    this.logo = logo;
    this.guidelineTop = guidelineTop;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.guidelineStart = guidelineStart;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineMiddle = guidelineMiddle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guidelineExtra = guidelineExtra;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived LayoutParams and is not
   * attached.
   */
  public static GuidelineBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GuidelineBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent, which is what bind
    // expects. attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuidelineBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed check breaks out to the code after this block. id was reassigned just before
    // each lookup, so it always identifies the child that failed.
    missingId: {
      id = 2131427592;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131427697;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = 2131427847;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429782;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131430214;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = 2131430215;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = 2131430222;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = 2131430225;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = 2131430226;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430227;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430829;
      Guideline guidelineExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineExtra == null) {
        break missingId;
      }

      id = 2131431061;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // even though every child was found.
      return new GuidelineBinding2((RelativeLayout) rootView, logo, guidelineTop, contentLayout,
          primaryButton, guidelineStart, guidelineBottom, guidelineEnd, guidelineMiddle,
          titleText, subtitleText, guidelineExtra, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
