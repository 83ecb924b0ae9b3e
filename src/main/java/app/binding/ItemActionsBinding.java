/*
 * Binds the views of the item_actions layout, whose LinearLayout root holds a header label,
 * numbered labels, image action buttons and nested panels. inflate builds the root from that
 * layout and passes it to bind. bind fetches every child by ID in one fixed sequence, then either
 * returns a fully populated instance or throws, naming the first absent view. The private
 * constructor stores each view once and also exposes several of them under a second, descriptive
 * name. Two fields can therefore refer to the same button or panel, and a listener or visibility
 * change made through either name reaches the one view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBindings;

public final class ItemActionsBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final AppCompatImageButton actionButton1;

  @NonNull
  public final AppCompatImageButton actionButton2;

  @NonNull
  public final AppCompatImageButton actionButton3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final AppCompatImageButton actionButton4;

  @NonNull
  public final AppCompatImageButton actionButton5;

  @NonNull
  public final AppCompatImageButton actionButton6;

  @NonNull
  public final AppCompatImageButton actionButton7;

  @NonNull
  public final LinearLayout panel1;

  @NonNull
  public final LinearLayout panel2;

  @NonNull
  public final LinearLayout panel3;

  @NonNull
  public final LinearLayout panel4;

  @NonNull
  public final LinearLayout panel5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final LinearLayout panel6;

  @NonNull
  public final LinearLayout panel7;

  @NonNull
  public final AppCompatImageButton actionButton8;

  @NonNull
  public final TextView label7;

  @NonNull
  public final AppCompatImageButton actionButton9;

  @NonNull
  public final LinearLayout panel8;

  @NonNull
  public final TextView label8;

  @NonNull
  public final AppCompatImageButton actionButton10;

  @NonNull
  public final LinearLayout panel9;

  @NonNull
  public final LinearLayout panel10;

  @NonNull
  public final TextView label9;

  @NonNull
  public final AppCompatImageButton actionButton11;

  @NonNull
  public final LinearLayout panel11;

  @NonNull
  public final AppCompatImageButton actionButton12;

  @NonNull
  public final LinearLayout panel12;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final AppCompatImageButton actionButton13;

  @NonNull
  public final AppCompatImageButton actionButton14;

  // Views of the row under the names that MembersAdapter reads. Each stands where its name falls
  // in the alphabetical lookup order of bind, e.g. nomineeParent is the one panel among the
  // nominee views.
  @NonNull
  public final AppCompatImageButton deleteButton;

  /**
   * Same object as actionButton3, assigned in the constructor rather than looked up, so a listener
   * set through either name lands on one button.
   */
  @NonNull
  public final AppCompatImageButton editButton;

  /**
   * Same object as actionButton8.
   */
  @NonNull
  public final AppCompatImageButton nameInfo;

  /**
   * Same object as actionButton9.
   */
  @NonNull
  public final AppCompatImageButton nomineeDobInfo;

  /**
   * Same object as actionButton10.
   */
  @NonNull
  public final AppCompatImageButton nomineeNameInfo;

  /**
   * Same object as panel10, the layout found under action_panel_10; changing its visibility
   * through either field affects one view.
   */
  @NonNull
  public final LinearLayout nomineeParent;

  /**
   * Same object as actionButton11.
   */
  @NonNull
  public final AppCompatImageButton nomineeRelationInfo;

  /**
   * Same object as actionButton12.
   */
  @NonNull
  public final AppCompatImageButton pedInfo;

  /**
   * Same object as actionButton13. actionButton2, actionButton4 through actionButton7 and
   * actionButton14 have no second name.
   */
  @NonNull
  public final AppCompatImageButton undoButton;

  /**
   * Private, so bind, which null-checks every view first, is the only way in. It takes only the
   * looked-up views and derives the second names from them.
   */
  private ItemActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerLabel,
      @NonNull AppCompatImageButton actionButton1, @NonNull AppCompatImageButton actionButton2,
      @NonNull AppCompatImageButton actionButton3, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5, @NonNull AppCompatImageButton actionButton4,
      @NonNull AppCompatImageButton actionButton5, @NonNull AppCompatImageButton actionButton6,
      @NonNull AppCompatImageButton actionButton7, @NonNull LinearLayout panel1,
      @NonNull LinearLayout panel2, @NonNull LinearLayout panel3, @NonNull LinearLayout panel4,
      @NonNull LinearLayout panel5, @NonNull TextView label6, @NonNull LinearLayout panel6,
      @NonNull LinearLayout panel7, @NonNull AppCompatImageButton actionButton8,
      @NonNull TextView label7, @NonNull AppCompatImageButton actionButton9,
      @NonNull LinearLayout panel8, @NonNull TextView label8,
      @NonNull AppCompatImageButton actionButton10, @NonNull LinearLayout panel9,
      @NonNull LinearLayout panel10, @NonNull TextView label9,
      @NonNull AppCompatImageButton actionButton11, @NonNull LinearLayout panel11,
      @NonNull AppCompatImageButton actionButton12, @NonNull LinearLayout panel12,
      @NonNull TextView label10, @NonNull TextView label11,
      @NonNull AppCompatImageButton actionButton13, @NonNull AppCompatImageButton actionButton14) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.actionButton4 = actionButton4;
    this.actionButton5 = actionButton5;
    this.actionButton6 = actionButton6;
    this.actionButton7 = actionButton7;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.panel4 = panel4;
    this.panel5 = panel5;
    this.label6 = label6;
    this.panel6 = panel6;
    this.panel7 = panel7;
    this.actionButton8 = actionButton8;
    this.label7 = label7;
    this.actionButton9 = actionButton9;
    this.panel8 = panel8;
    this.label8 = label8;
    this.actionButton10 = actionButton10;
    this.panel9 = panel9;
    this.panel10 = panel10;
    this.label9 = label9;
    this.actionButton11 = actionButton11;
    this.panel11 = panel11;
    this.actionButton12 = actionButton12;
    this.panel12 = panel12;
    this.label10 = label10;
    this.label11 = label11;
    this.actionButton13 = actionButton13;
    this.actionButton14 = actionButton14;
    // From here on no new view is stored: each line gives a descriptive field to a view already
    // held under a numbered name, with deleteButton being actionButton1. Nothing checks these
    // pairs. Changing which numbered field one of them copies silently moves that descriptive name
    // to another on-screen view.
    this.deleteButton = actionButton1;
    this.editButton = actionButton3;
    this.nameInfo = actionButton8;
    this.nomineeDobInfo = actionButton9;
    this.nomineeNameInfo = actionButton10;
    this.nomineeParent = panel10;
    this.nomineeRelationInfo = actionButton11;
    this.pedInfo = actionButton12;
    this.undoButton = actionButton13;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that was passed to bind.
    return rootView;
  }

  /**
   * Inflates item_actions with attachToRoot false even when parent is given. The inflater then
   * uses parent only to build the root's layout params, and attaching is left to addView below.
   * This class has no one-argument overload, so callers always pass parent and the flag.
   */
  @NonNull
  public static ItemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_actions, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Fetches each required child of rootView in one fixed sequence that mixes the header, buttons,
   * labels and panels. That sequence decides which ID is reported when several are missing. IDs
   * come in two spellings, such as actionButton1 beside label_1 or action_panel_1, and each must
   * match the layout exactly.
   */
  @NonNull
  public static ItemActionsBinding bind(@NonNull View rootView) {
    // Always holds the ID currently being fetched, so its value at a break identifies the missing
    // view.
    int id;
    // A break from anywhere in this block skips the return and reaches the throw below.
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.actionButton1;
      // The generic lookup result is assigned straight to AppCompatImageButton, so a view with
      // this ID but of another class fails with ClassCastException at this line.
      AppCompatImageButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      AppCompatImageButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.actionButton3;
      AppCompatImageButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.actionButton4;
      AppCompatImageButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
        break missingId;
      }

      id = R.id.actionButton5;
      AppCompatImageButton actionButton5 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton5 == null) {
        break missingId;
      }

      id = R.id.actionButton6;
      AppCompatImageButton actionButton6 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton6 == null) {
        break missingId;
      }

      id = R.id.actionButton7;
      AppCompatImageButton actionButton7 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton7 == null) {
        break missingId;
      }

      // action_panel_N IDs fill the panelN fields. No lookup uses the descriptive names, which get
      // their views only in the constructor.
      id = R.id.action_panel_1;
      LinearLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.id.action_panel_2;
      LinearLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.action_panel_3;
      LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.action_panel_4;
      LinearLayout panel4 = ViewBindings.findChildViewById(rootView, id);
      if (panel4 == null) {
        break missingId;
      }

      id = R.id.action_panel_5;
      LinearLayout panel5 = ViewBindings.findChildViewById(rootView, id);
      if (panel5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.action_panel_6;
      LinearLayout panel6 = ViewBindings.findChildViewById(rootView, id);
      if (panel6 == null) {
        break missingId;
      }

      id = R.id.action_panel_7;
      LinearLayout panel7 = ViewBindings.findChildViewById(rootView, id);
      if (panel7 == null) {
        break missingId;
      }

      id = R.id.actionButton8;
      AppCompatImageButton actionButton8 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton8 == null) {
        break missingId;
      }

      id = R.id.label_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.actionButton9;
      AppCompatImageButton actionButton9 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton9 == null) {
        break missingId;
      }

      id = R.id.action_panel_8;
      LinearLayout panel8 = ViewBindings.findChildViewById(rootView, id);
      if (panel8 == null) {
        break missingId;
      }

      id = R.id.label_8;
      TextView label8 = ViewBindings.findChildViewById(rootView, id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.actionButton10;
      AppCompatImageButton actionButton10 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton10 == null) {
        break missingId;
      }

      id = R.id.action_panel_9;
      LinearLayout panel9 = ViewBindings.findChildViewById(rootView, id);
      if (panel9 == null) {
        break missingId;
      }

      // The view found here is also exposed as nomineeParent.
      id = R.id.action_panel_10;
      LinearLayout panel10 = ViewBindings.findChildViewById(rootView, id);
      if (panel10 == null) {
        break missingId;
      }

      id = R.id.label_9;
      TextView label9 = ViewBindings.findChildViewById(rootView, id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.actionButton11;
      AppCompatImageButton actionButton11 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton11 == null) {
        break missingId;
      }

      id = R.id.action_panel_11;
      LinearLayout panel11 = ViewBindings.findChildViewById(rootView, id);
      if (panel11 == null) {
        break missingId;
      }

      id = R.id.actionButton12;
      AppCompatImageButton actionButton12 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton12 == null) {
        break missingId;
      }

      id = R.id.action_panel_12;
      LinearLayout panel12 = ViewBindings.findChildViewById(rootView, id);
      if (panel12 == null) {
        break missingId;
      }

      id = R.id.label_10;
      TextView label10 = ViewBindings.findChildViewById(rootView, id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label_11;
      TextView label11 = ViewBindings.findChildViewById(rootView, id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.actionButton13;
      AppCompatImageButton actionButton13 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton13 == null) {
        break missingId;
      }

      // The last lookup. actionButton14 is required like the rest even though no descriptive field
      // refers to it, so a layout without it fails every bind.
      id = R.id.actionButton14;
      AppCompatImageButton actionButton14 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton14 == null) {
        break missingId;
      }

      // Casts the root only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemActionsBinding((LinearLayout) rootView, headerLabel, actionButton1,
          actionButton2, actionButton3, label1, label2, label3, label4, label5, actionButton4,
          actionButton5, actionButton6, actionButton7, panel1, panel2, panel3, panel4, panel5,
          label6, panel6, panel7, actionButton8, label7, actionButton9, panel8, label8,
          actionButton10, panel9, panel10, label9, actionButton11, panel11, actionButton12,
          panel12, label10, label11, actionButton13, actionButton14);
    }
    // Example: if every view up to label_9 exists but actionButton11 does not, the break leaves id
    // equal to R.id.actionButton11. Its full resource name becomes the message suffix, and the
    // lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a half-filled binding; the failure surfaces as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
