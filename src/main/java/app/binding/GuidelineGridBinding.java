/*
 * Resolves the children of an already inflated view into typed fields: three Guideline markers, a
 * title, five nested ItemPromotionBinding blocks, a caption and a footer text. Only bind is
 * offered, with no inflate and no getRoot, so the caller must supply the root view and keep its
 * own reference to it. The lookups run top to bottom, and each stat block is bound right after its
 * container view is found. A failure part way through throws, so no GuidelineGridBinding is
 * returned.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

public final class GuidelineGridBinding {
  private final LinearLayout rootView;

  public final Guideline guidelineStart;

  public final Guideline guidelineCenter;

  public final Guideline guidelineEnd;

  public final TextView titleView;

  public final ItemPromotionBinding statOne;

  public final ItemPromotionBinding statTwo;

  public final ItemPromotionBinding statThree;

  public final ItemPromotionBinding statFour;

  public final ItemPromotionBinding statFive;

  public final TextView captionView;

  public final TextView footerView;

  private GuidelineGridBinding(LinearLayout rootView, Guideline guidelineStart,
      Guideline guidelineCenter, Guideline guidelineEnd, TextView titleView,
      ItemPromotionBinding statOne, ItemPromotionBinding statTwo, ItemPromotionBinding statThree,
      ItemPromotionBinding statFour, ItemPromotionBinding statFive, TextView captionView,
      TextView footerView) {
    this.rootView = rootView;
    this.guidelineStart = guidelineStart;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.titleView = titleView;
    this.statOne = statOne;
    this.statTwo = statTwo;
    this.statThree = statThree;
    this.statFour = statFour;
    this.statFive = statFive;
    this.captionView = captionView;
    this.footerView = footerView;
  }

  /**
   * The root must be a LinearLayout, because the constructor call casts it after all lookups pass.
   */
  public static @NonNull GuidelineGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The Guideline views are looked up like any other child, so a layout lacking any of the
      // three fails here before the title is checked.
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.gridTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.statOne;
      // Each stat slot is found as a plain View and wrapped by its own ItemPromotionBinding.bind
      // call. The five slots differ only in their ID and in the field that receives them.
      View statOne = ViewBindings.findChildViewById(rootView, id);
      if (statOne == null) {
        break missingId;
      }
      ItemPromotionBinding binding_statOne = ItemPromotionBinding.bind(statOne);

      id = R.id.statTwo;
      View statTwo = ViewBindings.findChildViewById(rootView, id);
      if (statTwo == null) {
        break missingId;
      }
      ItemPromotionBinding binding_statTwo = ItemPromotionBinding.bind(statTwo);

      id = R.id.statThree;
      View statThree = ViewBindings.findChildViewById(rootView, id);
      if (statThree == null) {
        break missingId;
      }
      ItemPromotionBinding binding_statThree = ItemPromotionBinding.bind(statThree);

      id = R.id.statFour;
      View statFour = ViewBindings.findChildViewById(rootView, id);
      if (statFour == null) {
        break missingId;
      }
      ItemPromotionBinding binding_statFour = ItemPromotionBinding.bind(statFour);

      id = R.id.statFive;
      View statFive = ViewBindings.findChildViewById(rootView, id);
      if (statFive == null) {
        break missingId;
      }
      ItemPromotionBinding binding_statFive = ItemPromotionBinding.bind(statFive);

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // footerView is read from ID footerText.
      id = R.id.footerText;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // Eleven lookups must all succeed before this cast runs; a root of another type then throws
      // ClassCastException rather than the missing-view NullPointerException.
      return new GuidelineGridBinding((LinearLayout) rootView, guidelineStart, guidelineCenter,
          guidelineEnd, titleView, binding_statOne, binding_statTwo, binding_statThree,
          binding_statFour, binding_statFive, captionView, footerView);
    }
    // For example, if statThree is absent, id is R.id.statThree at the break, and the statOne and
    // statTwo bindings already built are simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
