/*
 * Collects every required view of a settings screen whose root is a RelativeLayout: a header, two
 * lists, two switches, ten row containers, five spinners, fourteen labels, two images, a
 * guideline, a summary text and a second panel. inflate builds the layout and passes its root to
 * bind. bind looks up the children one at a time by resource ID in a fixed order and, on the first
 * miss, throws a NullPointerException naming the missing resource. Only a fully resolved layout
 * yields an instance, and rootView and panelA are the same object because bind uses the root for
 * both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by bind, so a binding always points at the views that existed
 * when it was built.
 */
public final class SettingsBinding2 {
  /**
   * Holds the root; bind passes this same object to panelA as well.
   */
  private final RelativeLayout rootView;

  public final android.widget.TextView headerText;

  public final androidx.recyclerview.widget.RecyclerView mainList;

  /**
   * Required like any other child, so a layout without it fails to bind even though a Guideline
   * only positions its siblings.
   */
  public final androidx.constraintlayout.widget.Guideline guideline;

  /**
   * enableSwitch and secondSwitch share a type, as do mainList and secondList, so they are told
   * apart only by the ID each was found under.
   */
  public final androidx.appcompat.widget.SwitchCompat enableSwitch;

  /**
   * row1 to row10 are numbered by their order of lookup in bind.
   */
  public final android.widget.LinearLayout row1;

  public final android.widget.ImageView icon;

  public final android.widget.LinearLayout row2;

  public final android.widget.LinearLayout row3;

  public final android.widget.LinearLayout row4;

  public final android.widget.LinearLayout row5;

  public final android.widget.LinearLayout row6;

  public final android.widget.LinearLayout row7;

  public final android.widget.LinearLayout row8;

  public final android.widget.LinearLayout row9;

  public final android.widget.LinearLayout row10;

  public final androidx.appcompat.widget.SwitchCompat secondSwitch;

  public final androidx.recyclerview.widget.RecyclerView secondList;

  public final androidx.appcompat.widget.AppCompatTextView summaryText;

  /**
   * Not found by ID: this is the root view itself, cast by bind.
   */
  public final android.widget.RelativeLayout panelA;

  /**
   * Unlike panelA, this is a child found by lookup.
   */
  public final android.widget.RelativeLayout panelB;

  public final android.widget.Spinner spinnerOne;

  public final android.widget.Spinner spinnerTwo;

  public final android.widget.Spinner spinnerThree;

  public final android.widget.Spinner spinnerFour;

  public final android.widget.Spinner spinnerFive;

  /**
   * label1 to label14 are numbered by their order of lookup in bind.
   */
  public final android.widget.TextView label1;

  public final android.widget.TextView label2;

  public final android.widget.TextView label3;

  public final android.widget.TextView label4;

  public final android.widget.TextView label5;

  public final android.widget.TextView label6;

  public final android.widget.TextView label7;

  public final android.widget.TextView label8;

  public final android.widget.TextView label9;

  public final android.widget.TextView label10;

  public final android.widget.TextView label11;

  public final android.widget.TextView label12;

  public final android.widget.TextView label13;

  public final android.widget.TextView label14;

  public final android.widget.ImageView image2;

  /**
   * The first and twentieth arguments receive the same object from bind. Many parameters share a
   * type, so the argument order in bind must match this list exactly; the compiler cannot catch a
   * swap.
   */
  private SettingsBinding2(
      @NonNull final RelativeLayout rootView,
      @NonNull final android.widget.TextView headerText,
      @NonNull final androidx.recyclerview.widget.RecyclerView mainList,
      @NonNull final androidx.constraintlayout.widget.Guideline guideline,
      @NonNull final androidx.appcompat.widget.SwitchCompat enableSwitch,
      @NonNull final android.widget.LinearLayout row1,
      @NonNull final android.widget.ImageView icon,
      @NonNull final android.widget.LinearLayout row2,
      @NonNull final android.widget.LinearLayout row3,
      @NonNull final android.widget.LinearLayout row4,
      @NonNull final android.widget.LinearLayout row5,
      @NonNull final android.widget.LinearLayout row6,
      @NonNull final android.widget.LinearLayout row7,
      @NonNull final android.widget.LinearLayout row8,
      @NonNull final android.widget.LinearLayout row9,
      @NonNull final android.widget.LinearLayout row10,
      @NonNull final androidx.appcompat.widget.SwitchCompat secondSwitch,
      @NonNull final androidx.recyclerview.widget.RecyclerView secondList,
      @NonNull final androidx.appcompat.widget.AppCompatTextView summaryText,
      @NonNull final android.widget.RelativeLayout panelA,
      @NonNull final android.widget.RelativeLayout panelB,
      @NonNull final android.widget.Spinner spinnerOne,
      @NonNull final android.widget.Spinner spinnerTwo,
      @NonNull final android.widget.Spinner spinnerThree,
      @NonNull final android.widget.Spinner spinnerFour,
      @NonNull final android.widget.Spinner spinnerFive,
      @NonNull final android.widget.TextView label1,
      @NonNull final android.widget.TextView label2,
      @NonNull final android.widget.TextView label3,
      @NonNull final android.widget.TextView label4,
      @NonNull final android.widget.TextView label5,
      @NonNull final android.widget.TextView label6,
      @NonNull final android.widget.TextView label7,
      @NonNull final android.widget.TextView label8,
      @NonNull final android.widget.TextView label9,
      @NonNull final android.widget.TextView label10,
      @NonNull final android.widget.TextView label11,
      @NonNull final android.widget.TextView label12,
      @NonNull final android.widget.TextView label13,
      @NonNull final android.widget.TextView label14,
      @NonNull final android.widget.ImageView image2
  ) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.mainList = mainList;
    this.guideline = guideline;
    this.enableSwitch = enableSwitch;
    this.row1 = row1;
    this.icon = icon;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.secondSwitch = secondSwitch;
    this.secondList = secondList;
    this.summaryText = summaryText;
    this.panelA = panelA;
    this.panelB = panelB;
    this.spinnerOne = spinnerOne;
    this.spinnerTwo = spinnerTwo;
    this.spinnerThree = spinnerThree;
    this.spinnerFour = spinnerFour;
    this.spinnerFive = spinnerFive;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.image2 = image2;
  }

  /**
   * Returns the RelativeLayout passed to bind, which is identical to panelA.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets parent only to build layout parameters. Attaching is the addView below
      // and needs a non-null parent.
      final View view = inflater.inflate(2131624347, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }
    // bind runs after any attach, so an attached layout that lacks a child stays in parent when
    // the exception escapes.
    return bind(view);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull final View view) {
    // Reassigned before each lookup so that, when a lookup returns null, the break leaves it
    // pointing at the missing view.
    int id;
    missingId: {
      // Lookups run in this order, and the first absent child stops the rest, so only one missing
      // view is reported even when several are absent.
      id = 2131427492;
      final android.widget.TextView headerText = ViewBindings.findChildViewById(view, id);
      if (headerText == null) break missingId;

      id = 2131427499;
      final androidx.recyclerview.widget.RecyclerView mainList = ViewBindings.findChildViewById(view, id);
      if (mainList == null) break missingId;

      id = 2131428740;
      final androidx.constraintlayout.widget.Guideline guideline = ViewBindings.findChildViewById(view, id);
      if (guideline == null) break missingId;

      id = 2131428802;
      final androidx.appcompat.widget.SwitchCompat enableSwitch = ViewBindings.findChildViewById(view, id);
      if (enableSwitch == null) break missingId;

      id = 2131428803;
      // Example: if row1 is absent, headerText, mainList, guideline and enableSwitch have already
      // been found. The break fires with id set to row1's ID, and the message names row1's
      // resource.
      final android.widget.LinearLayout row1 = ViewBindings.findChildViewById(view, id);
      if (row1 == null) break missingId;

      id = 2131428839;
      final android.widget.ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) break missingId;

      id = 2131429109;
      final android.widget.LinearLayout row2 = ViewBindings.findChildViewById(view, id);
      if (row2 == null) break missingId;

      id = 2131429111;
      final android.widget.LinearLayout row3 = ViewBindings.findChildViewById(view, id);
      if (row3 == null) break missingId;

      id = 2131429112;
      final android.widget.LinearLayout row4 = ViewBindings.findChildViewById(view, id);
      if (row4 == null) break missingId;

      // The order matters only for which missing view is reported first. Whether bind succeeds
      // depends only on all 39 lookups finding a view.
      id = 2131429242;
      final android.widget.LinearLayout row5 = ViewBindings.findChildViewById(view, id);
      if (row5 == null) break missingId;

      id = 2131429144;
      final android.widget.LinearLayout row6 = ViewBindings.findChildViewById(view, id);
      if (row6 == null) break missingId;

      id = 2131429272;
      final android.widget.LinearLayout row7 = ViewBindings.findChildViewById(view, id);
      if (row7 == null) break missingId;

      id = 2131429276;
      final android.widget.LinearLayout row8 = ViewBindings.findChildViewById(view, id);
      if (row8 == null) break missingId;

      id = 2131429277;
      final android.widget.LinearLayout row9 = ViewBindings.findChildViewById(view, id);
      if (row9 == null) break missingId;

      id = 2131429686;
      final android.widget.LinearLayout row10 = ViewBindings.findChildViewById(view, id);
      if (row10 == null) break missingId;

      // Same type as enableSwitch; only the ID distinguishes them.
      id = 2131429687;
      final androidx.appcompat.widget.SwitchCompat secondSwitch = ViewBindings.findChildViewById(view, id);
      if (secondSwitch == null) break missingId;

      id = 2131430095;
      final androidx.recyclerview.widget.RecyclerView secondList = ViewBindings.findChildViewById(view, id);
      if (secondList == null) break missingId;

      id = 2131430229;
      final androidx.appcompat.widget.AppCompatTextView summaryText = ViewBindings.findChildViewById(view, id);
      if (summaryText == null) break missingId;

      // The root serves as panelA without a lookup. The cast throws a ClassCastException if the
      // root is not a RelativeLayout, which happens only after the eighteen earlier lookups have
      // succeeded.
      final android.widget.RelativeLayout panelA = (android.widget.RelativeLayout) view;

      id = 2131430255;
      final android.widget.RelativeLayout panelB = ViewBindings.findChildViewById(view, id);
      if (panelB == null) break missingId;

      // Five spinners and then fourteen labels follow, each a required lookup with the same
      // break-on-null rule.
      id = 2131430411;
      final android.widget.Spinner spinnerOne = ViewBindings.findChildViewById(view, id);
      if (spinnerOne == null) break missingId;

      id = 2131430412;
      final android.widget.Spinner spinnerTwo = ViewBindings.findChildViewById(view, id);
      if (spinnerTwo == null) break missingId;

      id = 2131430413;
      final android.widget.Spinner spinnerThree = ViewBindings.findChildViewById(view, id);
      if (spinnerThree == null) break missingId;

      id = 2131430435;
      final android.widget.Spinner spinnerFour = ViewBindings.findChildViewById(view, id);
      if (spinnerFour == null) break missingId;

      id = 2131430441;
      final android.widget.Spinner spinnerFive = ViewBindings.findChildViewById(view, id);
      if (spinnerFive == null) break missingId;

      // Example: if label1 is absent, every view above it has been found, and the message names
      // label1's resource.
      id = 2131430614;
      final android.widget.TextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) break missingId;

      id = 2131430618;
      final android.widget.TextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) break missingId;

      id = 2131430629;
      final android.widget.TextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) break missingId;

      id = 2131430649;
      final android.widget.TextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) break missingId;

      id = 2131430678;
      final android.widget.TextView label5 = ViewBindings.findChildViewById(view, id);
      if (label5 == null) break missingId;

      id = 2131430680;
      final android.widget.TextView label6 = ViewBindings.findChildViewById(view, id);
      if (label6 == null) break missingId;

      id = 2131430681;
      final android.widget.TextView label7 = ViewBindings.findChildViewById(view, id);
      if (label7 == null) break missingId;

      id = 2131430685;
      final android.widget.TextView label8 = ViewBindings.findChildViewById(view, id);
      if (label8 == null) break missingId;

      id = 2131430689;
      final android.widget.TextView label9 = ViewBindings.findChildViewById(view, id);
      if (label9 == null) break missingId;

      id = 2131430695;
      final android.widget.TextView label10 = ViewBindings.findChildViewById(view, id);
      if (label10 == null) break missingId;

      id = 2131430700;
      final android.widget.TextView label11 = ViewBindings.findChildViewById(view, id);
      if (label11 == null) break missingId;

      id = 2131430708;
      final android.widget.TextView label12 = ViewBindings.findChildViewById(view, id);
      if (label12 == null) break missingId;

      id = 2131430709;
      final android.widget.TextView label13 = ViewBindings.findChildViewById(view, id);
      if (label13 == null) break missingId;

      id = 2131430776;
      final android.widget.TextView label14 = ViewBindings.findChildViewById(view, id);
      if (label14 == null) break missingId;

      // The last lookup; reaching the return below means all 39 lookups found a view.
      id = 2131430987;
      final android.widget.ImageView image2 = ViewBindings.findChildViewById(view, id);
      if (image2 == null) break missingId;

      // panelA is passed twice, as rootView and as panelA, so getRoot() and panelA return the same
      // RelativeLayout.
      return new SettingsBinding2(panelA, headerText, mainList, guideline, enableSwitch, row1, icon, row2, row3, row4, row5, row6, row7, row8, row9, row10, secondSwitch, secondList, summaryText, panelA, panelB, spinnerOne, spinnerTwo, spinnerThree, spinnerFour, spinnerFive, label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, image2);
    }
    // Resolves the stored ID to its full resource name for the message.
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
