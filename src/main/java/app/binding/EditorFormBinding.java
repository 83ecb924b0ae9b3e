/*
 * Gives typed fields for the required views of the form_layout resource: switches, text inputs,
 * chips, chip groups, spinners and layout rows. It also holds a nested EmptyStateBinding for the
 * view with id includedLayout. Callers either use one of the two inflate methods, which both end
 * in bind, or call bind on a root they already have. bind looks up each id in a fixed order and
 * jumps to a single throw at the first one missing. Otherwise it hands all views to the private
 * constructor, so any instance that exists has every field filled.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * The class is final and its constructor is private, so instances come only from bind, whether
 * called directly or through inflate. Every field is final and set once, at construction.
 */
public final class EditorFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * This is the first of eight SwitchCompat fields, switchOne through switchEight. They are bound
   * in that order from the ids switch_one through switch_eight.
   */
  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  @NonNull
  public final SwitchCompat switchFour;

  @NonNull
  public final SwitchCompat switchFive;

  @NonNull
  public final SwitchCompat switchSix;

  @NonNull
  public final SwitchCompat switchSeven;

  @NonNull
  public final SwitchCompat switchEight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView hintText;

  /**
   * The view with id chipContainer must be a FlexboxLayout or a subclass of it. Otherwise the
   * assignment in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FlexboxLayout chipContainer;

  /**
   * The four EditText fields are inputOne, inputTwo, inputThree and textFour. textFive through
   * textTen, labelTwo and the other text fields are plain TextViews, so only those four offer the
   * EditText API.
   */
  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  /**
   * rowOne through rowSeventeen are all LinearLayouts. They are declared and looked up in numeric
   * order but interleaved with other views. sectionOne is a separate LinearLayout that is looked
   * up before any row.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowSix;

  @NonNull
  public final LinearLayout rowSeven;

  @NonNull
  public final LinearLayout rowEight;

  @NonNull
  public final LinearLayout rowNine;

  @NonNull
  public final LinearLayout rowTen;

  /**
   * This is the only LinearLayoutCompat field. It sits between rowTen and rowEleven in
   * declaration, constructor and lookup order alike.
   */
  @NonNull
  public final LinearLayoutCompat containerCompat;

  @NonNull
  public final LinearLayout rowEleven;

  @NonNull
  public final LinearLayout rowTwelve;

  @NonNull
  public final LinearLayout rowThirteen;

  /**
   * This is one of three Spinner fields. spinnerOne and spinnerTwo are found in the middle of the
   * lookups, while spinnerThree is the last lookup in bind, after the included binding.
   */
  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final AppCompatTextView labelCompat;

  @NonNull
  public final LinearLayout rowFourteen;

  /**
   * chipOne to chipFour are looked up just before chipGroup, and chipSeven to chipTen around
   * chipGroupTwo. Each chip is still found by its own id from the root, so binding does not depend
   * on which group holds it in the layout.
   */
  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Spinner spinnerTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout rowFifteen;

  @NonNull
  public final EditText textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final LinearLayout rowSixteen;

  @NonNull
  public final Chip chipSeven;

  @NonNull
  public final ChipGroup chipGroupTwo;

  @NonNull
  public final Chip chipEight;

  @NonNull
  public final Chip chipNine;

  @NonNull
  public final Chip chipTen;

  /**
   * bind resolves every id from the root, not from this ScrollView. Moving a view into or out of
   * the scrolling area in the layout therefore does not change how it is bound.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final LinearLayout rowSeventeen;

  @NonNull
  public final TextView textTen;

  /**
   * Unlike the other fields, this holds a binding rather than a view. bind finds the
   * includedLayout view and passes it to EmptyStateBinding.bind, so the children of that section
   * are reached through this object.
   */
  @NonNull
  public final EmptyStateBinding includedBinding;

  @NonNull
  public final Spinner spinnerThree;

  /**
   * The constructor only stores its arguments; all checking happens in bind, which passes the
   * views in exactly the order of these parameters. Adding a view means changing the field, this
   * parameter list, the assignment below and the constructor call in bind together. Otherwise two
   * views of the same type could end up swapped without any compile error.
   */
  private EditorFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree,
      @NonNull SwitchCompat switchFour, @NonNull SwitchCompat switchFive,
      @NonNull SwitchCompat switchSix, @NonNull SwitchCompat switchSeven,
      @NonNull SwitchCompat switchEight, @NonNull TextView titleText,
      @NonNull LinearLayout sectionOne, @NonNull TextView summaryText, @NonNull TextView hintText,
      @NonNull FlexboxLayout chipContainer, @NonNull EditText inputOne, @NonNull EditText inputTwo,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull LinearLayout rowThree,
      @NonNull EditText inputThree, @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
      @NonNull LinearLayout rowSix, @NonNull LinearLayout rowSeven, @NonNull LinearLayout rowEight,
      @NonNull LinearLayout rowNine, @NonNull LinearLayout rowTen,
      @NonNull LinearLayoutCompat containerCompat, @NonNull LinearLayout rowEleven,
      @NonNull LinearLayout rowTwelve, @NonNull LinearLayout rowThirteen,
      @NonNull Spinner spinnerOne, @NonNull AppCompatTextView labelCompat,
      @NonNull LinearLayout rowFourteen, @NonNull Chip chipOne, @NonNull Chip chipTwo,
      @NonNull Chip chipThree, @NonNull Chip chipFour, @NonNull ChipGroup chipGroup,
      @NonNull Spinner spinnerTwo, @NonNull TextView labelTwo, @NonNull LinearLayout rowFifteen,
      @NonNull EditText textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull Chip chipFive, @NonNull TextView textEight,
      @NonNull Chip chipSix, @NonNull LinearLayout rowSixteen, @NonNull Chip chipSeven,
      @NonNull ChipGroup chipGroupTwo, @NonNull Chip chipEight, @NonNull Chip chipNine,
      @NonNull Chip chipTen, @NonNull ScrollView scrollView, @NonNull TextView textNine,
      @NonNull LinearLayout rowSeventeen, @NonNull TextView textTen,
      @NonNull EmptyStateBinding includedBinding, @NonNull Spinner spinnerThree) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.switchSeven = switchSeven;
    this.switchEight = switchEight;
    this.titleText = titleText;
    this.sectionOne = sectionOne;
    this.summaryText = summaryText;
    this.hintText = hintText;
    this.chipContainer = chipContainer;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.inputThree = inputThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
    this.rowTen = rowTen;
    this.containerCompat = containerCompat;
    this.rowEleven = rowEleven;
    this.rowTwelve = rowTwelve;
    this.rowThirteen = rowThirteen;
    this.spinnerOne = spinnerOne;
    this.labelCompat = labelCompat;
    this.rowFourteen = rowFourteen;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipGroup = chipGroup;
    this.spinnerTwo = spinnerTwo;
    this.labelTwo = labelTwo;
    this.rowFifteen = rowFifteen;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.chipFive = chipFive;
    this.textEight = textEight;
    this.chipSix = chipSix;
    this.rowSixteen = rowSixteen;
    this.chipSeven = chipSeven;
    this.chipGroupTwo = chipGroupTwo;
    this.chipEight = chipEight;
    this.chipNine = chipNine;
    this.chipTen = chipTen;
    this.scrollView = scrollView;
    this.textNine = textNine;
    this.rowSeventeen = rowSeventeen;
    this.textTen = textTen;
    this.includedBinding = includedBinding;
    this.spinnerThree = spinnerThree;
  }

  /**
   * Returns the RelativeLayout that bind was given. This is the view to hand to setContentView or
   * to return as a fragment's view, since every other field lies inside it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not build
   * layout params for the root from its XML layout attributes. The caller must set them if the
   * root is later added to a container.
   */
  @NonNull
  public static EditorFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching layout params. Attach is always
   * false, so inflate returns the new root itself rather than parent. When attachToParent is true,
   * the root is added with addView as a separate step.
   */
  @NonNull
  public static EditorFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. The add happens before bind runs, so a
      // missing view throws after the root is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView for one id and assigns the result to a local of the
   * field's type. A view that exists but has another class fails that assignment with
   * ClassCastException instead of the NullPointerException below. For example, if switch_three and
   * rowTen were both absent, switch_three is checked first. The message names switch_three, and
   * rowTen is never looked up.
   */
  @NonNull
  public static EditorFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The switch ids use underscores, switch_one to switch_eight, while every other id in this
      // method is camel case. Those underscored names are the ones to look for in the layout.
      id = R.id.switch_one;
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switch_three;
      SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switch_four;
      SwitchCompat switchFour = ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.switch_five;
      SwitchCompat switchFive = ViewBindings.findChildViewById(rootView, id);
      if (switchFive == null) {
        break missingId;
      }

      id = R.id.switch_six;
      SwitchCompat switchSix = ViewBindings.findChildViewById(rootView, id);
      if (switchSix == null) {
        break missingId;
      }

      id = R.id.switch_seven;
      SwitchCompat switchSeven = ViewBindings.findChildViewById(rootView, id);
      if (switchSeven == null) {
        break missingId;
      }

      id = R.id.switch_eight;
      SwitchCompat switchEight = ViewBindings.findChildViewById(rootView, id);
      if (switchEight == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sectionOne;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.chipContainer;
      FlexboxLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.inputOne;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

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

      id = R.id.inputThree;
      EditText inputThree = ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      id = R.id.rowSix;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.rowSeven;
      LinearLayout rowSeven = ViewBindings.findChildViewById(rootView, id);
      if (rowSeven == null) {
        break missingId;
      }

      id = R.id.rowEight;
      LinearLayout rowEight = ViewBindings.findChildViewById(rootView, id);
      if (rowEight == null) {
        break missingId;
      }

      id = R.id.rowNine;
      LinearLayout rowNine = ViewBindings.findChildViewById(rootView, id);
      if (rowNine == null) {
        break missingId;
      }

      id = R.id.rowTen;
      LinearLayout rowTen = ViewBindings.findChildViewById(rootView, id);
      if (rowTen == null) {
        break missingId;
      }

      id = R.id.containerCompat;
      LinearLayoutCompat containerCompat = ViewBindings.findChildViewById(rootView, id);
      if (containerCompat == null) {
        break missingId;
      }

      id = R.id.rowEleven;
      LinearLayout rowEleven = ViewBindings.findChildViewById(rootView, id);
      if (rowEleven == null) {
        break missingId;
      }

      id = R.id.rowTwelve;
      LinearLayout rowTwelve = ViewBindings.findChildViewById(rootView, id);
      if (rowTwelve == null) {
        break missingId;
      }

      id = R.id.rowThirteen;
      LinearLayout rowThirteen = ViewBindings.findChildViewById(rootView, id);
      if (rowThirteen == null) {
        break missingId;
      }

      id = R.id.spinnerOne;
      Spinner spinnerOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOne == null) {
        break missingId;
      }

      id = R.id.labelCompat;
      AppCompatTextView labelCompat = ViewBindings.findChildViewById(rootView, id);
      if (labelCompat == null) {
        break missingId;
      }

      id = R.id.rowFourteen;
      LinearLayout rowFourteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFourteen == null) {
        break missingId;
      }

      id = R.id.chipOne;
      Chip chipOne = ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chipTwo;
      Chip chipTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chipThree;
      Chip chipThree = ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chipFour;
      Chip chipFour = ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.spinnerTwo;
      Spinner spinnerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTwo == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.rowFifteen;
      LinearLayout rowFifteen = ViewBindings.findChildViewById(rootView, id);
      if (rowFifteen == null) {
        break missingId;
      }

      id = R.id.textFour;
      EditText textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.chipFive;
      Chip chipFive = ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = R.id.textEight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.chipSix;
      Chip chipSix = ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = R.id.rowSixteen;
      LinearLayout rowSixteen = ViewBindings.findChildViewById(rootView, id);
      if (rowSixteen == null) {
        break missingId;
      }

      id = R.id.chipSeven;
      Chip chipSeven = ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }

      id = R.id.chipGroupTwo;
      ChipGroup chipGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTwo == null) {
        break missingId;
      }

      id = R.id.chipEight;
      Chip chipEight = ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }

      id = R.id.chipNine;
      Chip chipNine = ViewBindings.findChildViewById(rootView, id);
      if (chipNine == null) {
        break missingId;
      }

      id = R.id.chipTen;
      Chip chipTen = ViewBindings.findChildViewById(rootView, id);
      if (chipTen == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textNine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.rowSeventeen;
      LinearLayout rowSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (rowSeventeen == null) {
        break missingId;
      }

      id = R.id.textTen;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // The included view is looked up as a plain View because only its presence is checked here.
      // Its contents are bound by EmptyStateBinding.bind on the next line.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // This runs before spinnerThree is looked up, so the included layout is bound even on a call
      // that then fails because spinnerThree is missing.
      EmptyStateBinding includedBinding = EmptyStateBinding.bind(includedLayout);

      id = R.id.spinnerThree;
      Spinner spinnerThree = ViewBindings.findChildViewById(rootView, id);
      if (spinnerThree == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast needs the root itself to be a
      // RelativeLayout; that is never checked above, because each lookup only searches beneath the
      // root.
      return new EditorFormBinding((RelativeLayout) rootView, submitButton, switchOne, switchTwo,
          switchThree, switchFour, switchFive, switchSix, switchSeven, switchEight, titleText,
          sectionOne, summaryText, hintText, chipContainer, inputOne, inputTwo, rowOne, rowTwo,
          rowThree, inputThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, rowTen,
          containerCompat, rowEleven, rowTwelve, rowThirteen, spinnerOne, labelCompat, rowFourteen,
          chipOne, chipTwo, chipThree, chipFour, chipGroup, spinnerTwo, labelTwo, rowFifteen,
          textFour, textFive, textSix, textSeven, chipFive, textEight, chipSix, rowSixteen,
          chipSeven, chipGroupTwo, chipEight, chipNine, chipTen, scrollView, textNine, rowSeventeen,
          textTen, includedBinding, spinnerThree);
    }
    // Control arrives here through a break, with id still holding the id of the lookup that
    // failed. getResourceName gives its package:type/entry name, so an absent chipGroup yields a
    // message ending in :id/chipGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
