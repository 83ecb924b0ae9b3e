/*
 * Maps the recycler_panel layout, rooted at a RelativeLayout, to typed fields: a guideline, two
 * linear containers, a RecyclerView, an AppCompatTextView, five text views and an image view.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one not found. The subHeading
 * field is the root view itself, not a looked-up child.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding4 {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id center_horizontal; the field name is the camel-case form of that id.
   */
  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final LinearLayout categorySubLayout;

  @NonNull
  public final LinearLayout feelerLayout;

  @NonNull
  public final RecyclerView mainCategory;

  @NonNull
  public final AppCompatTextView mainCategorygy;

  /**
   * Holds the same RelativeLayout as the private root, so anything done through subHeading applies
   * to the whole panel.
   */
  @NonNull
  public final RelativeLayout subHeading;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final TextView subTextView2;

  @NonNull
  public final TextView subTextView4;

  @NonNull
  public final TextView subTextView5;

  @NonNull
  public final TextView subTextView6;

  /**
   * Typed as an ImageView even though its id is textView8; bind casts it to that type.
   */
  @NonNull
  public final ImageView textView8;

  private RecyclerPanelBinding4(@NonNull RelativeLayout rootView,
      @NonNull Guideline centerHorizontal, @NonNull LinearLayout categorySubLayout,
      @NonNull LinearLayout feelerLayout, @NonNull RecyclerView mainCategory,
      @NonNull AppCompatTextView mainCategorygy, @NonNull RelativeLayout subHeading,
      @NonNull TextView subTextView, @NonNull TextView subTextView2, @NonNull TextView subTextView4,
      @NonNull TextView subTextView5, @NonNull TextView subTextView6, @NonNull ImageView textView8) {
    this.rootView = rootView;
    this.centerHorizontal = centerHorizontal;
    this.categorySubLayout = categorySubLayout;
    this.feelerLayout = feelerLayout;
    this.mainCategory = mainCategory;
    this.mainCategorygy = mainCategorygy;
    this.subHeading = subHeading;
    this.subTextView = subTextView;
    this.subTextView2 = subTextView2;
    this.subTextView4 = subTextView4;
    this.subTextView5 = subTextView5;
    this.subTextView6 = subTextView6;
    this.textView8 = textView8;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it. With
    // false, parent only supplies layout params to the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below. The first null leaves the labeled block, and every later
   * lookup is skipped.
   */
  @NonNull
  public static RecyclerPanelBinding4 bind(@NonNull View rootView) {
    // On a missing view the block is left with id still naming that view.
    int id;
    missingId: {
      id = R.id.center_horizontal;
      Guideline centerHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontal == null) {
        break missingId;
      }

      id = R.id.categorySubLayout;
      LinearLayout categorySubLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categorySubLayout == null) {
        break missingId;
      }

      id = R.id.feelerLayout;
      LinearLayout feelerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feelerLayout == null) {
        break missingId;
      }

      id = R.id.mainCategory;
      RecyclerView mainCategory = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainCategory == null) {
        break missingId;
      }

      id = R.id.mainCategorygy;
      AppCompatTextView mainCategorygy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainCategorygy == null) {
        break missingId;
      }

      // The root is cast after mainCategorygy is found and before any text view is searched. A
      // root that is not a RelativeLayout throws ClassCastException here rather than the
      // missing-view error.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.subTextView;
      TextView subTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.subTextView2;
      TextView subTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextView2 == null) {
        break missingId;
      }

      id = R.id.subTextView4;
      TextView subTextView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextView4 == null) {
        break missingId;
      }

      id = R.id.subTextView5;
      TextView subTextView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextView5 == null) {
        break missingId;
      }

      id = R.id.subTextView6;
      TextView subTextView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTextView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      ImageView textView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // relativeLayout fills both the root slot and the subHeading slot. Every other slot gets its
      // own looked-up view.
      return new RecyclerPanelBinding4(relativeLayout, centerHorizontal,
          categorySubLayout, feelerLayout, mainCategory, mainCategorygy, relativeLayout, subTextView,
          subTextView2, subTextView4, subTextView5, subTextView6, textView8);
    }
    // Example: if subTextView4 is absent after subTextView and subTextView2 were found, id holds
    // R.id.subTextView4 and the message names it. subTextView5, subTextView6 and textView8 are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
