/*
 * Holds typed references to the views of one inflated layout whose root is a RelativeLayout, so
 * callers can reach them without repeated lookups. A caller gets an instance from inflate, which
 * inflates the layout and passes its root to bind, or calls bind directly with a root that is
 * already inflated. bind looks up each child by id in a fixed sequence and stops at the first one
 * that is missing, reporting it by resource name in a NullPointerException. The private
 * constructor stores each view it finds in a final field. It then stores a subset again under the
 * summary names, so both names point at the same view objects.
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

import in.drarovia.quickinsure.custom.HorizontalListView;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding {
  /**
   * The layout root as cast in bind. getRootView and getRoot both return it, and rootLayout holds
   * it again.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is assigned once, in the constructor, from the matching lookup in
   * bind. None is null on a returned binding, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * The only button that bind looks up. btnProceed holds this same object, so a click listener set
   * through either field lands on this one view.
   */
  @NonNull
  public final AppCompatButton becomeFranchise;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  /**
   * A HorizontalListView from the app's custom package, cast like the other views. If the view
   * under its id is of another class, bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final HorizontalListView eventsList;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * This view is also stored as llBankDetails. linearLayout12 to linearLayout16 likewise back
   * llDateOfBirth, llCkycNumber, llCompanyName, llManufactureYear and llMicrNumber, in that order.
   */
  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final LinearLayout linearLayout26;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final LinearLayout linearLayout28;

  @NonNull
  public final TextView textView42;

  /**
   * textView43 to textView47 are stored again as tvAccountHolderName, tvAccountNumber,
   * tvAccountType, tvBankCity and tvBankName, in that order.
   */
  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  /**
   * The only ScrollView bind looks up. It is found under the root like any other child, not taken
   * as the root itself.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * textView48, textView49 and textView50 also back tvDateOfBirth, tvDateOfBirthLabel and
   * tvBranch, in that order.
   */
  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final LinearLayout linearLayout29;

  /**
   * A nested binding rather than a view. bind passes the view found under its id to
   * IncludedLayoutBinding.bind and stores the result here.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  /**
   * textView51 to textView55 also back tvCkycNumber, tvCompanyName, tvIfscCode, tvManufactureYear
   * and tvMicrNumber, in that order.
   */
  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  /**
   * The last view bind looks up. A layout that lacks only this view still fails, but only after
   * every earlier lookup has run.
   */
  @NonNull
  public final LinearLayout linearLayout30;

  /*
   * The summary rows under the names that the comprehensive summary screen reads (this binding's
   * own names were lost): the proceed button, the root, and the company, birth-date, bank, MICR,
   * CKYC and manufacture-year rows with their values, given to this layout's rows in order.
   */
  @NonNull
  public final AppCompatButton btnProceed;

  /**
   * The same object as rootView, so getRoot, getRootView and this field all yield one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The alias fields are final and assigned only in the constructor. Pointing a summary name at a
   * different view means changing its constructor assignment, and no extra lookup is involved.
   */
  @NonNull
  public final LinearLayout llBankDetails;

  @NonNull
  public final LinearLayout llDateOfBirth;

  @NonNull
  public final LinearLayout llCkycNumber;

  @NonNull
  public final LinearLayout llCompanyName;

  @NonNull
  public final LinearLayout llManufactureYear;

  @NonNull
  public final LinearLayout llMicrNumber;

  /**
   * Setting text through one of these names changes the same TextView that the matching numbered
   * field refers to, since no separate view is created for the alias.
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
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvDateOfBirthLabel;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final TextView tvCkycNumber;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIfscCode;

  @NonNull
  public final TextView tvManufactureYear;

  @NonNull
  public final TextView tvMicrNumber;

  /**
   * Parameters are positional and most share the types TextView or LinearLayout. A swapped
   * argument in bind's call still compiles and silently stores the wrong view, so this list and
   * that call must match entry for entry.
   */
  private ContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView1,
      @NonNull LinearLayout linearLayout1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull AppCompatButton becomeFranchise, @NonNull TextView textView10,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull LinearLayout linearLayout4, @NonNull TextView textView15,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull LinearLayout linearLayout6,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull LinearLayout linearLayout7,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27,
      @NonNull TextView textView28, @NonNull LinearLayout linearLayout8,
      @NonNull TextView textView29, @NonNull TextView textView30,
      @NonNull LinearLayout linearLayout9, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull HorizontalListView eventsList,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout23,
      @NonNull LinearLayout linearLayout24, @NonNull LinearLayout linearLayout25,
      @NonNull TextView textView33, @NonNull LinearLayout linearLayout26,
      @NonNull TextView textView34, @NonNull LinearLayout linearLayout27,
      @NonNull TextView textView35, @NonNull TextView textView36, @NonNull TextView textView37,
      @NonNull TextView textView38, @NonNull TextView textView39, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull LinearLayout linearLayout28,
      @NonNull TextView textView42, @NonNull TextView textView43, @NonNull TextView textView44,
      @NonNull TextView textView45, @NonNull TextView textView46, @NonNull TextView textView47,
      @NonNull ScrollView scrollView, @NonNull TextView textView48,
      @NonNull TextView textView49, @NonNull TextView textView50,
      @NonNull LinearLayout linearLayout29, @NonNull IncludedLayoutBinding includedLayout,
      @NonNull TextView textView51, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView54, @NonNull TextView textView55,
      @NonNull LinearLayout linearLayout30) {
    // The numbered fields are filled first, one per parameter, before any alias is assigned.
    this.rootView = rootView;
    this.textView1 = textView1;
    this.linearLayout1 = linearLayout1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.linearLayout2 = linearLayout2;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.becomeFranchise = becomeFranchise;
    this.textView10 = textView10;
    this.linearLayout3 = linearLayout3;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.linearLayout4 = linearLayout4;
    this.textView15 = textView15;
    this.linearLayout5 = linearLayout5;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.linearLayout6 = linearLayout6;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.linearLayout7 = linearLayout7;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.linearLayout8 = linearLayout8;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.linearLayout9 = linearLayout9;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.eventsList = eventsList;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.linearLayout23 = linearLayout23;
    this.linearLayout24 = linearLayout24;
    this.linearLayout25 = linearLayout25;
    this.textView33 = textView33;
    this.linearLayout26 = linearLayout26;
    this.textView34 = textView34;
    this.linearLayout27 = linearLayout27;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.linearLayout28 = linearLayout28;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.scrollView = scrollView;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.linearLayout29 = linearLayout29;
    this.includedLayout = includedLayout;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.linearLayout30 = linearLayout30;
    // The summary names take no parameters of their own. Each reuses a view already received, so
    // adding an alias never changes bind's lookups or this signature.
    this.btnProceed = becomeFranchise;
    this.rootLayout = rootView;
    this.llBankDetails = linearLayout11;
    this.llDateOfBirth = linearLayout12;
    this.llCkycNumber = linearLayout13;
    this.llCompanyName = linearLayout14;
    this.llManufactureYear = linearLayout15;
    this.llMicrNumber = linearLayout16;
    this.tvAccountHolderName = textView43;
    this.tvAccountNumber = textView44;
    this.tvAccountType = textView45;
    this.tvBankCity = textView46;
    this.tvBankName = textView47;
    this.tvDateOfBirth = textView48;
    this.tvDateOfBirthLabel = textView49;
    this.tvBranch = textView50;
    this.tvCkycNumber = textView51;
    this.tvCompanyName = textView52;
    this.tvIfscCode = textView53;
    this.tvManufactureYear = textView54;
    this.tvMicrNumber = textView55;
  }

  /**
   * Returns the same RelativeLayout as getRoot. Neither method inflates or looks up anything.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * The root under the name that the summary screen reads.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the attach branch below is never taken from
   * here. The root's layout parameters from the file are not resolved against any container.
   */
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. With attachment,
    // LayoutInflater returns the parent instead of the layout's own root, and bind needs that root
    // to cast it to RelativeLayout. Passing parent still lets the root's layout parameters be
    // built for that container.
    View root = inflater.inflate(2131624053, parent, false);
    // Attachment happens before bind. If bind then throws, the inflated root stays added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The root must be a RelativeLayout, or the
   * cast in the constructor call throws ClassCastException; that cast is reached only after every
   * child lookup succeeds.
   */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing ends the lookup with its id.
    int id;
    // id is set before each lookup and left unchanged on break, so after the block it holds
    // exactly the id that failed. For example, if textView1 is found but linearLayout1 is not, the
    // break at the second check leaves id at the second lookup's value, and that name is reported.
    missingId: {
      id = 2131427375;
      // Each cast checks the found view's class. A view of another type under the id throws
      // ClassCastException here, without reaching the missing-view message.
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131427377;
      LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131427419;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131427421;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131427423;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131427500;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131427595;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131427599;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131427600;
      TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131427627;
      TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131427705;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131427737;
      AppCompatButton becomeFranchise = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (becomeFranchise == null) {
        break missingId;
      }

      id = 2131427825;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131427826;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131427827;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131427829;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131427835;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131427864;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131427868;
      LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131427880;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131427881;
      LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131427898;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131427971;
      TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131427972;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131428000;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = 2131428032;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = 2131428159;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = 2131428160;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = 2131428161;
      LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131428164;
      TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = 2131428168;
      TextView textView23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = 2131428474;
      TextView textView24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = 2131428492;
      TextView textView25 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = 2131428504;
      TextView textView26 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = 2131428696;
      TextView textView27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = 2131428709;
      TextView textView28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = 2131428712;
      LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = 2131428713;
      TextView textView29 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = 2131428734;
      TextView textView30 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = 2131428736;
      LinearLayout linearLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131428814;
      TextView textView31 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = 2131428826;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = 2131428844;
      HorizontalListView eventsList = (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = 2131429083;
      LinearLayout linearLayout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // This lookup also supplies llBankDetails, so a layout without this view fails at bind for
      // both names at once.
      id = 2131429236;
      LinearLayout linearLayout11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = 2131429241;
      LinearLayout linearLayout12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = 2131429246;
      LinearLayout linearLayout13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = 2131429248;
      LinearLayout linearLayout14 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = 2131429253;
      LinearLayout linearLayout15 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = 2131429254;
      LinearLayout linearLayout16 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = 2131429255;
      LinearLayout linearLayout17 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = 2131429257;
      LinearLayout linearLayout18 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = 2131429262;
      LinearLayout linearLayout19 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = 2131429263;
      LinearLayout linearLayout20 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = 2131429264;
      LinearLayout linearLayout21 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = 2131429267;
      LinearLayout linearLayout22 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = 2131429211;
      LinearLayout linearLayout23 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = 2131429282;
      LinearLayout linearLayout24 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = 2131429285;
      LinearLayout linearLayout25 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout25 == null) {
        break missingId;
      }

      id = 2131429403;
      TextView textView33 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = 2131429407;
      LinearLayout linearLayout26 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = 2131429408;
      TextView textView34 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = 2131429409;
      LinearLayout linearLayout27 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = 2131429500;
      TextView textView35 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = 2131429502;
      TextView textView36 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = 2131429507;
      TextView textView37 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = 2131429586;
      TextView textView38 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = 2131429684;
      TextView textView39 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = 2131429694;
      TextView textView40 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = 2131429696;
      TextView textView41 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = 2131429698;
      LinearLayout linearLayout28 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout28 == null) {
        break missingId;
      }

      id = 2131429719;
      TextView textView42 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      // From this lookup on, several results feed summary aliases as well as numbered fields.
      id = 2131429752;
      TextView textView43 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = 2131429838;
      TextView textView44 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = 2131430146;
      TextView textView45 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = 2131430150;
      TextView textView46 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = 2131430267;
      TextView textView47 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // A ScrollView is found and checked exactly like the text and layout views. Its type does
      // not change how the search under rootView works.
      id = 2131430288;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131430306;
      TextView textView48 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = 2131430349;
      TextView textView49 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = 2131430504;
      TextView textView50 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = 2131430509;
      LinearLayout linearLayout29 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout29 == null) {
        break missingId;
      }

      id = 2131430539;
      // Taken as a plain View because the nested binding, not this class, handles its type and its
      // own children.
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Whatever it does on failure happens
      // ahead of any view missing later in this sequence.
      IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedLayoutView);

      id = 2131430843;
      TextView textView51 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = 2131430855;
      TextView textView52 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = 2131430939;
      TextView textView53 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = 2131431066;
      TextView textView54 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = 2131431067;
      TextView textView55 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = 2131431069;
      LinearLayout linearLayout30 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout30 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The argument order mirrors the constructor's
      // parameter list exactly.
      return new ContentBinding((RelativeLayout) rootView, textView1, linearLayout1, textView2,
          textView3, textView4, textView5, textView6, linearLayout2, textView7, textView8,
          textView9, becomeFranchise, textView10, linearLayout3, textView11, textView12,
          textView13, textView14, linearLayout4, textView15, linearLayout5, textView16,
          textView17, linearLayout6, textView18, textView19, textView20, textView21,
          linearLayout7, textView22, textView23, textView24, textView25, textView26, textView27,
          textView28, linearLayout8, textView29, textView30, linearLayout9, textView31,
          textView32, eventsList, linearLayout10, linearLayout11, linearLayout12, linearLayout13,
          linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout18,
          linearLayout19, linearLayout20, linearLayout21, linearLayout22, linearLayout23,
          linearLayout24, linearLayout25, textView33, linearLayout26, textView34, linearLayout27,
          textView35, textView36, textView37, textView38, textView39, textView40, textView41,
          linearLayout28, textView42, textView43, textView44, textView45, textView46, textView47,
          scrollView, textView48, textView49, textView50, linearLayout29, includedLayout,
          textView51, textView52, textView53, textView54, textView55, linearLayout30);
    }
    // getResourceName turns the failing id into its resource name, so the message names the view.
    // It throws Resources.NotFoundException itself if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. The thrown exception is its only signal for a missing view, with
    // the resource name appended to the fixed prefix by concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
