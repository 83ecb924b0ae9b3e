/*
 * Holds direct references to the views of the screen_layout layout so that callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads or hands an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id in a fixed order and passes them all to the private constructor. If any
 * child is absent, bind stops at the first gap and throws a NullPointerException naming that id,
 * so a binding is built only when every looked-up child was found. Once built, every field is
 * final, and the ll and tv fields are second names for views already held under layoutN and textN.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.custom.HorizontalListView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances do not change after construction: every field is final and set once in the
 * constructor, and the class is final, so no subclass can add state.
 */
public final class ScreenLayoutBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. It is private and reachable only through
   * getRoot, so a root of any other class makes bind's final cast throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First view that bind looks up. If it is absent, the thrown message names text1 and no other id
   * is tried.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  /**
   * Typed as AppCompatButton, so the view under the actionButton id must be that class or a
   * subclass. Otherwise the cast in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView text10;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final TextView text15;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text25;

  @NonNull
  public final TextView text26;

  @NonNull
  public final TextView text27;

  @NonNull
  public final TextView text28;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final TextView text29;

  @NonNull
  public final TextView text30;

  @NonNull
  public final LinearLayout layout9;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  /**
   * Cast to the app's HorizontalListView in bind, so a view of another class under this id fails
   * with ClassCastException.
   */
  @NonNull
  public final HorizontalListView horizontalListView;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final LinearLayout layout12;

  @NonNull
  public final LinearLayout layout13;

  @NonNull
  public final LinearLayout layout14;

  @NonNull
  public final LinearLayout layout15;

  @NonNull
  public final LinearLayout layout16;

  @NonNull
  public final LinearLayout layout17;

  @NonNull
  public final LinearLayout layout18;

  @NonNull
  public final LinearLayout layout19;

  @NonNull
  public final LinearLayout layout20;

  @NonNull
  public final LinearLayout layout21;

  @NonNull
  public final LinearLayout layout22;

  @NonNull
  public final LinearLayout layout23;

  @NonNull
  public final LinearLayout layout24;

  @NonNull
  public final LinearLayout layout25;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text34;

  @NonNull
  public final LinearLayout layout26;

  @NonNull
  public final TextView text35;

  @NonNull
  public final TextView text36;

  @NonNull
  public final TextView text37;

  @NonNull
  public final TextView text38;

  @NonNull
  public final TextView text39;

  @NonNull
  public final TextView text40;

  @NonNull
  public final TextView text41;

  @NonNull
  public final LinearLayout layout27;

  @NonNull
  public final TextView text42;

  @NonNull
  public final TextView text43;

  @NonNull
  public final TextView text44;

  @NonNull
  public final TextView text45;

  @NonNull
  public final TextView text46;

  @NonNull
  public final TextView text47;

  /**
   * Same as the other typed fields: the view under the scrollView id must be a ScrollView, or
   * bind's cast fails.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView text48;

  @NonNull
  public final TextView text49;

  @NonNull
  public final TextView text50;

  @NonNull
  public final LinearLayout layout28;

  /**
   * Not a view but a binding, built by IncludedLayoutBinding.bind from the view found under the
   * includedLayout id. The field name differs from that id, so a search for includedLayout will
   * not turn up this field.
   */
  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final TextView text51;

  @NonNull
  public final TextView text52;

  @NonNull
  public final TextView text53;

  @NonNull
  public final TextView text54;

  @NonNull
  public final TextView text55;

  @NonNull
  public final LinearLayout layout29;

  /*
   * The summary rows under the names that the third-party summary screen reads (this binding's
   * own names were lost): the company, birth-date, bank, MICR and CKYC rows with their values,
   * given to this layout's rows in the same order as the comprehensive summary's (ContentBinding).
   */
  @NonNull
  public final LinearLayout llBankDetails;

  /**
   * Same object as layout12. It is assigned in the constructor rather than looked up, so it can
   * never refer to a different view than layout12.
   */
  @NonNull
  public final LinearLayout llBirthDate;

  @NonNull
  public final LinearLayout llCkycNumber;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final LinearLayout llMicrNumber;

  /**
   * tvAccountHolderName through tvBranch are text43 through text50, in that order and one to one,
   * so text42 has no second name here.
   */
  @NonNull
  public final TextView tvAccountHolderName;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvBankCity;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvBirthDateLabel;

  @NonNull
  public final TextView tvBranch;

  /**
   * tvCkycNumber, tvCompanyName and tvIfscCode are text51 through text53, while tvMicrNumber is
   * text55, so text54 has no second name. A change made through either name shows on the same
   * view.
   */
  @NonNull
  public final TextView tvCkycNumber;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIfscCode;

  @NonNull
  public final TextView tvMicrNumber;

  /**
   * Stores each view in bind's lookup order and does no null checks of its own. bind is its only
   * caller and passes only views it found. The ll and tv fields are not parameters, so changing
   * which argument lands in layoutN or textN also changes what their second names point to.
   */
  private ScreenLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView text1,
      @NonNull LinearLayout layout1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull LinearLayout layout2, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull AppCompatButton actionButton, @NonNull TextView text10,
      @NonNull LinearLayout layout3, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull LinearLayout layout4,
      @NonNull TextView text15, @NonNull LinearLayout layout5, @NonNull TextView text16,
      @NonNull TextView text17, @NonNull LinearLayout layout6, @NonNull TextView text18,
      @NonNull TextView text19, @NonNull TextView text20, @NonNull TextView text21,
      @NonNull LinearLayout layout7, @NonNull TextView text22, @NonNull TextView text23,
      @NonNull TextView text24, @NonNull TextView text25, @NonNull TextView text26,
      @NonNull TextView text27, @NonNull TextView text28, @NonNull LinearLayout layout8,
      @NonNull TextView text29, @NonNull TextView text30, @NonNull LinearLayout layout9,
      @NonNull TextView text31, @NonNull TextView text32,
      @NonNull HorizontalListView horizontalListView, @NonNull LinearLayout layout10,
      @NonNull LinearLayout layout11, @NonNull LinearLayout layout12,
      @NonNull LinearLayout layout13, @NonNull LinearLayout layout14,
      @NonNull LinearLayout layout15, @NonNull LinearLayout layout16,
      @NonNull LinearLayout layout17, @NonNull LinearLayout layout18,
      @NonNull LinearLayout layout19, @NonNull LinearLayout layout20,
      @NonNull LinearLayout layout21, @NonNull LinearLayout layout22,
      @NonNull LinearLayout layout23, @NonNull LinearLayout layout24,
      @NonNull LinearLayout layout25, @NonNull TextView text33, @NonNull TextView text34,
      @NonNull LinearLayout layout26, @NonNull TextView text35, @NonNull TextView text36,
      @NonNull TextView text37, @NonNull TextView text38, @NonNull TextView text39,
      @NonNull TextView text40, @NonNull TextView text41, @NonNull LinearLayout layout27,
      @NonNull TextView text42, @NonNull TextView text43, @NonNull TextView text44,
      @NonNull TextView text45, @NonNull TextView text46, @NonNull TextView text47,
      @NonNull ScrollView scrollView, @NonNull TextView text48, @NonNull TextView text49,
      @NonNull TextView text50, @NonNull LinearLayout layout28,
      @NonNull IncludedLayoutBinding includedBinding, @NonNull TextView text51,
      @NonNull TextView text52, @NonNull TextView text53, @NonNull TextView text54,
      @NonNull TextView text55, @NonNull LinearLayout layout29) {
    // Kept private, so the root is reachable only through getRoot and cannot be reassigned.
    this.rootView = rootView;
    this.text1 = text1;
    this.layout1 = layout1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.layout2 = layout2;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.actionButton = actionButton;
    this.text10 = text10;
    this.layout3 = layout3;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.layout4 = layout4;
    this.text15 = text15;
    this.layout5 = layout5;
    this.text16 = text16;
    this.text17 = text17;
    this.layout6 = layout6;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
    this.layout7 = layout7;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.layout8 = layout8;
    this.text29 = text29;
    this.text30 = text30;
    this.layout9 = layout9;
    this.text31 = text31;
    this.text32 = text32;
    // Held as the custom HorizontalListView type, so callers can use its own methods without
    // casting again.
    this.horizontalListView = horizontalListView;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.layout13 = layout13;
    this.layout14 = layout14;
    this.layout15 = layout15;
    this.layout16 = layout16;
    this.layout17 = layout17;
    this.layout18 = layout18;
    this.layout19 = layout19;
    this.layout20 = layout20;
    this.layout21 = layout21;
    this.layout22 = layout22;
    this.layout23 = layout23;
    this.layout24 = layout24;
    this.layout25 = layout25;
    this.text33 = text33;
    this.text34 = text34;
    this.layout26 = layout26;
    this.text35 = text35;
    this.text36 = text36;
    this.text37 = text37;
    this.text38 = text38;
    this.text39 = text39;
    this.text40 = text40;
    this.text41 = text41;
    this.layout27 = layout27;
    this.text42 = text42;
    this.text43 = text43;
    this.text44 = text44;
    this.text45 = text45;
    this.text46 = text46;
    this.text47 = text47;
    this.scrollView = scrollView;
    this.text48 = text48;
    this.text49 = text49;
    this.text50 = text50;
    this.layout28 = layout28;
    // The included binding is stored as handed over by bind. This class never looks inside it.
    this.includedBinding = includedBinding;
    this.text51 = text51;
    this.text52 = text52;
    this.text53 = text53;
    this.text54 = text54;
    this.text55 = text55;
    this.layout29 = layout29;
    // The second names come last and copy references already set above. llBankDetails,
    // llBirthDate, llCkycNumber, llCompanyName and llMicrNumber take layout11, layout12, layout13,
    // layout14 and layout16, so layout15 has no second name.
    this.llBankDetails = layout11;
    this.llBirthDate = layout12;
    this.llCkycNumber = layout13;
    this.llCompanyName = layout14;
    this.llMicrNumber = layout16;
    // Each tv name takes the textN view just stored above, so both fields always refer to one
    // TextView object.
    this.tvAccountHolderName = text43;
    this.tvAccountNumber = text44;
    this.tvAccountType = text45;
    this.tvBankCity = text46;
    this.tvBankName = text47;
    this.tvBirthDate = text48;
    this.tvBirthDateLabel = text49;
    this.tvBranch = text50;
    this.tvCkycNumber = text51;
    this.tvCompanyName = text52;
    this.tvIfscCode = text53;
    this.tvMicrNumber = text55;
  }

  /**
   * Returns the same RelativeLayout that was given to bind. Every other view field was found below
   * it in its view tree.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, exactly as inflate(inflater, null, false). With
   * no parent, the root receives no LayoutParams from one.
   */
  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds a new view tree on every call. Two calls give two independent bindings over separate
   * views.
   */
  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given. The parent is used only so
    // the root gets LayoutParams suited to it, and inflate then returns the new root itself rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    // addView puts the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only from the inflated root, so views elsewhere in parent take no part in the
    // lookups.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, whether it came from inflate or from
   * elsewhere. Each call returns a new binding, so two calls on one root give two objects over the
   * same views.
   */
  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    // Look up every required child view; the first one missing ends the lookup with its id.
    int id;
    // The labeled block lets each failed check jump straight past the return to the throw below.
    // id is set before each lookup, so on a break it still holds the id that just failed. Example:
    // if text1 and layout1 are found but text2 is absent, the break leaves id equal to R.id.text2,
    // and the message names text2.
    missingId: {
      id = R.id.text1;
      // findChildViewById returns null when nothing under rootView carries this id. Casting null
      // does not throw, so only a view that is present but of the wrong class fails here, with
      // ClassCastException.
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order. If several views are missing, only the
      // earliest in this order is reported, because the block stops at the first gap.
      id = R.id.layout1;
      LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // An AppCompatButton cast, so a plain widget of another class under this id fails with
      // ClassCastException rather than a missing-view error.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView text16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView text17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayout layout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.text18;
      TextView text18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.text19;
      TextView text19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      id = R.id.text20;
      TextView text20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.layout7;
      LinearLayout layout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text25;
      TextView text25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text25 == null) {
        break missingId;
      }

      id = R.id.text26;
      TextView text26 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text26 == null) {
        break missingId;
      }

      id = R.id.text27;
      TextView text27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text27 == null) {
        break missingId;
      }

      id = R.id.text28;
      TextView text28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text28 == null) {
        break missingId;
      }

      id = R.id.layout8;
      LinearLayout layout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.text29;
      TextView text29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text29 == null) {
        break missingId;
      }

      id = R.id.text30;
      TextView text30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text30 == null) {
        break missingId;
      }

      id = R.id.layout9;
      LinearLayout layout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      id = R.id.text31;
      TextView text31 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      // The custom list view is found and cast like the others. Only its presence and class are
      // checked here.
      id = R.id.horizontalListView;
      HorizontalListView horizontalListView =
          (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalListView == null) {
        break missingId;
      }

      id = R.id.layout10;
      LinearLayout layout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.layout11;
      LinearLayout layout11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.layout12;
      LinearLayout layout12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout12 == null) {
        break missingId;
      }

      id = R.id.layout13;
      LinearLayout layout13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout13 == null) {
        break missingId;
      }

      id = R.id.layout14;
      LinearLayout layout14 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout14 == null) {
        break missingId;
      }

      id = R.id.layout15;
      LinearLayout layout15 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout15 == null) {
        break missingId;
      }

      id = R.id.layout16;
      LinearLayout layout16 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout16 == null) {
        break missingId;
      }

      id = R.id.layout17;
      LinearLayout layout17 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout17 == null) {
        break missingId;
      }

      id = R.id.layout18;
      LinearLayout layout18 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout18 == null) {
        break missingId;
      }

      id = R.id.layout19;
      LinearLayout layout19 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout19 == null) {
        break missingId;
      }

      id = R.id.layout20;
      LinearLayout layout20 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout20 == null) {
        break missingId;
      }

      id = R.id.layout21;
      LinearLayout layout21 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout21 == null) {
        break missingId;
      }

      id = R.id.layout22;
      LinearLayout layout22 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout22 == null) {
        break missingId;
      }

      id = R.id.layout23;
      LinearLayout layout23 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout23 == null) {
        break missingId;
      }

      id = R.id.layout24;
      LinearLayout layout24 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout24 == null) {
        break missingId;
      }

      id = R.id.layout25;
      LinearLayout layout25 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout25 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView text34 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text34 == null) {
        break missingId;
      }

      id = R.id.layout26;
      LinearLayout layout26 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout26 == null) {
        break missingId;
      }

      id = R.id.text35;
      TextView text35 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text35 == null) {
        break missingId;
      }

      id = R.id.text36;
      TextView text36 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text36 == null) {
        break missingId;
      }

      id = R.id.text37;
      TextView text37 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text37 == null) {
        break missingId;
      }

      id = R.id.text38;
      TextView text38 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text38 == null) {
        break missingId;
      }

      id = R.id.text39;
      TextView text39 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text39 == null) {
        break missingId;
      }

      id = R.id.text40;
      TextView text40 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text40 == null) {
        break missingId;
      }

      id = R.id.text41;
      TextView text41 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text41 == null) {
        break missingId;
      }

      id = R.id.layout27;
      LinearLayout layout27 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout27 == null) {
        break missingId;
      }

      id = R.id.text42;
      TextView text42 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text42 == null) {
        break missingId;
      }

      id = R.id.text43;
      TextView text43 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text43 == null) {
        break missingId;
      }

      id = R.id.text44;
      TextView text44 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text44 == null) {
        break missingId;
      }

      id = R.id.text45;
      TextView text45 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text45 == null) {
        break missingId;
      }

      id = R.id.text46;
      TextView text46 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text46 == null) {
        break missingId;
      }

      id = R.id.text47;
      TextView text47 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text47 == null) {
        break missingId;
      }

      // Found like the other children. bind does not check whether the views after it sit inside
      // this ScrollView.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text48;
      TextView text48 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text48 == null) {
        break missingId;
      }

      id = R.id.text49;
      TextView text49 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text49 == null) {
        break missingId;
      }

      id = R.id.text50;
      TextView text50 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text50 == null) {
        break missingId;
      }

      id = R.id.layout28;
      LinearLayout layout28 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout28 == null) {
        break missingId;
      }

      // Only the presence of the included layout's root is checked here, so it is fetched as a
      // plain View with no cast.
      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // What happens when a view is missing inside the included layout is decided by
      // IncludedLayoutBinding.bind. Any exception it throws passes straight out of this method and
      // is not turned into this block's missing-view message.
      IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(includedLayout);

      id = R.id.text51;
      TextView text51 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text51 == null) {
        break missingId;
      }

      id = R.id.text52;
      TextView text52 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text52 == null) {
        break missingId;
      }

      id = R.id.text53;
      TextView text53 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text53 == null) {
        break missingId;
      }

      id = R.id.text54;
      TextView text54 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text54 == null) {
        break missingId;
      }

      id = R.id.text55;
      TextView text55 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text55 == null) {
        break missingId;
      }

      // Last of the 88 lookups. If it succeeds, every required id under rootView was found.
      id = R.id.layout29;
      LinearLayout layout29 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout29 == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter list position by position. Many
      // neighbours share a type, so a swap still compiles and quietly crosses two fields and their
      // second names. The RelativeLayout cast is applied to the root only here, after all children
      // were found.
      return new ScreenLayoutBinding((RelativeLayout) rootView, text1, layout1, text2, text3, text4,
          text5, text6, layout2, text7, text8, text9, actionButton, text10, layout3, text11, text12,
          text13, text14, layout4, text15, layout5, text16, text17, layout6, text18, text19, text20,
          text21, layout7, text22, text23, text24, text25, text26, text27, text28, layout8, text29,
          text30, layout9, text31, text32, horizontalListView, layout10, layout11, layout12,
          layout13, layout14, layout15, layout16, layout17, layout18, layout19, layout20, layout21,
          layout22, layout23, layout24, layout25, text33, text34, layout26, text35, text36, text37,
          text38, text39, text40, text41, layout27, text42, text43, text44, text45, text46, text47,
          scrollView, text48, text49, text50, layout28, includedBinding, text51, text52, text53,
          text54, text55, layout29);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the full package:type/entry name, so a missing layout1 would be reported by its
    // entry layout1 under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull result of bind always holds a complete
    // binding. A caller that must cope with a layout lacking one of these ids has to catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
