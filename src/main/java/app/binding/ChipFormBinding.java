/*
 * Gives typed access to a larger form under a ConstraintLayout root: a button, a header text, four
 * text inputs, several images, linear and relative containers, a chip and a nested included
 * layout. inflate creates the tree and passes it to bind. bind looks up sixteen children by id,
 * binds the included subtree through IncludedLayoutBinding, and builds the object only if none is
 * missing. The first missing view stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBindings;

public final class ChipFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Chip chip;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView imageHighlight;

  @NonNull
  public final ImageView iventBlockOne;

  @NonNull
  public final ImageView iventBlockTwo;

  /**
   * Holds the binding of the included subtree rather than a raw view. The views inside it are
   * reached through this object's fields.
   */
  @NonNull
  public final IncludedLayoutBinding includedContent;

  /**
   * Set to the root ConstraintLayout itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  /**
   * Parameter names differ from the fields they fill. headerText goes to titleText, editTextOne
   * through editTextFour go to inputOne through inputFour, layoutMain goes to rootConstraint and
   * chipButton goes to chip. The arguments follow bind's lookup order rather than the field order,
   * so a change to either must be matched in the call at the end of bind.
   */
  private ChipFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView headerText,
      @NonNull EditText editTextOne, @NonNull EditText editTextTwo,
      @NonNull EditText editTextThree, @NonNull ImageView iconOne, @NonNull ImageView iconTwo,
      @NonNull ImageView iventBlockOne, @NonNull ImageView iventBlockTwo,
      @NonNull LinearLayout mainContainer, @NonNull RelativeLayout relativeOne,
      @NonNull RelativeLayout relativeTwo, @NonNull IncludedLayoutBinding includedContent,
      @NonNull EditText editTextFour, @NonNull ImageView imageHighlight,
      @NonNull ConstraintLayout layoutMain, @NonNull Chip chipButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = headerText;
    this.inputOne = editTextOne;
    this.inputTwo = editTextTwo;
    this.inputThree = editTextThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iventBlockOne = iventBlockOne;
    this.iventBlockTwo = iventBlockTwo;
    this.mainContainer = mainContainer;
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.includedContent = includedContent;
    this.inputFour = editTextFour;
    this.imageHighlight = imageHighlight;
    this.rootConstraint = layoutMain;
    this.chip = chipButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attachment, when asked
    // for, is done by the addView call, before bind runs.
    View root = inflater.inflate(2131624096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = 2131427628;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131428509;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131428600;
      EditText editTextOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextOne == null) {
        break missingId;
      }

      id = 2131428692;
      EditText editTextTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTwo == null) {
        break missingId;
      }

      id = 2131428693;
      EditText editTextThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextThree == null) {
        break missingId;
      }

      id = 2131429000;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131429001;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131429002;
      ImageView iventBlockOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iventBlockOne == null) {
        break missingId;
      }

      id = 2131429005;
      ImageView iventBlockTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iventBlockTwo == null) {
        break missingId;
      }

      id = 2131429279;
      LinearLayout mainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = 2131429487;
      RelativeLayout relativeOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = 2131429761;
      RelativeLayout relativeTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeTwo == null) {
        break missingId;
      }

      id = 2131430115;
      // The included layout's root is found as a plain View and handed to
      // IncludedLayoutBinding.bind, which resolves its own children. Any exception thrown there
      // leaves this method unchanged.
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedContent = IncludedLayoutBinding.bind(includedContent);

      id = 2131430124;
      EditText editTextFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextFour == null) {
        break missingId;
      }

      id = 2131430208;
      ImageView imageHighlight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageHighlight == null) {
        break missingId;
      }

      // The root is also stored as rootConstraint. This cast needs no id, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = 2131430326;
      Chip chipButton = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipButton == null) {
        break missingId;
      }

      return new ChipFormBinding((ConstraintLayout) rootView, actionButton, headerText,
          editTextOne, editTextTwo, editTextThree, iconOne, iconTwo, iventBlockOne, iventBlockTwo,
          mainContainer, relativeOne, relativeTwo, binding_includedContent, editTextFour,
          imageHighlight, layoutMain, chipButton);
    }
    // id still holds the id of the lookup that failed. For example, if the chip is the only view
    // absent, every earlier lookup passes, and id is 2131430326 when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
