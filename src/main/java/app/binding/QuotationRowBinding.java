/*
 * Binds the quotation_row layout, whose ConstraintLayout root holds buttons, panels, row
 * containers, labels, values, an icon and a badge. The only inflate form creates the tree under an
 * optional parent. bind then resolves nineteen children in a fixed order and passes them with the
 * root to the constructor. contentLayout is the root itself, reached by a cast rather than a
 * lookup. A binding is returned only when every lookup succeeds; the first absent ID aborts with a
 * NullPointerException that names it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class QuotationRowBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton confirmButton;

  public final AppCompatButton cancelButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final ImageButton closeButton;

  public final ConstraintLayout contentLayout;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final ImageView iconView;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final AppCompatTextView badgeView;

  public final ImageButton menuButton;

  public final TextView valueOne;

  public final TextView valueTwo;

  /**
   * The argument order must match bind's constructor call. Many parameters share the TextView or
   * LinearLayout type, so swapping two of them would still compile but bind the wrong views to
   * those fields.
   */
  private QuotationRowBinding(ConstraintLayout rootView, AppCompatButton confirmButton,
      AppCompatButton cancelButton, TextView titleView, TextView subtitleView,
      LinearLayout leftPanel, LinearLayout rightPanel, ImageButton closeButton,
      ConstraintLayout contentLayout, LinearLayout rowOne, LinearLayout rowTwo,
      LinearLayout rowThree, LinearLayout rowFour, ImageView iconView, TextView labelOne,
      TextView labelTwo, TextView labelThree, AppCompatTextView badgeView, ImageButton menuButton,
      TextView valueOne, TextView valueTwo) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.iconView = iconView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.badgeView = badgeView;
    this.menuButton = menuButton;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
  }

  public @NonNull ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form here. For a standalone row, pass null and false; with
   * attachToParent true, a null parent makes the addView call throw NullPointerException.
   */
  public static @NonNull QuotationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build layout params; attaching is always done by the explicit
    // addView call.
    View root = inflater.inflate(R.layout.quotation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull QuotationRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast between closeButton and rowOne, so a root of another type throws
      // ClassCastException after seven children were checked, before rowOne and the later IDs are.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The four row containers are separate lookups, so a missing rowThree is reported even when
      // rowOne and rowTwo exist.
      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.badgeView;
      // The assignment casts the generic result, so the view with ID badgeView must be an
      // AppCompatTextView or a subclass, otherwise ClassCastException is thrown here.
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.valueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      // valueTwo is filled from the view with ID footerText, not from an ID named valueTwo.
      id = R.id.footerText;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      // This is the only exit that returns. It is reached once all nineteen views are found, and
      // it casts the root again for the rootView field, the same object as contentLayout.
      return new QuotationRowBinding((ConstraintLayout) rootView, confirmButton, cancelButton,
          titleView, subtitleView, leftPanel, rightPanel, closeButton, contentLayout, rowOne,
          rowTwo, rowThree, rowFour, iconView, labelOne, labelTwo, labelThree, badgeView, menuButton,
          valueOne, valueTwo);
    }
    // For example, if valueOne is missing, id is R.id.valueOne here and the message ends with its
    // package:id/valueOne name; later IDs such as footerText are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
