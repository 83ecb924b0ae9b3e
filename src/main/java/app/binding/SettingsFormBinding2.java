/*
 * Binds the settings_form layout, rooted in a RelativeLayout, to a button, two inputs, four
 * labels, five rows, a spinner and two switches. It also keeps an EmptyStateBinding built over the
 * section_block view. inflate creates the tree and passes its top view to bind, which resolves
 * each child by ID in a fixed order. bind throws a NullPointerException naming the first ID it
 * cannot find. The root is cast to RelativeLayout twice, once partway through the lookups to fill
 * panel and again when the binding is built, so panel and the root are the same object.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class SettingsFormBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Not found by ID: bind fills this with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * Holds the wrapper returned by EmptyStateBinding.bind, not the raw section_block view.
   */
  @NonNull
  public final EmptyStateBinding sectionBlock;

  @NonNull
  public final LinearLayout rowFive;

  @NonNull
  public final LinearLayout rowFour;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  /**
   * The parameter order differs from the field order. It starts rowFive, rowFour, rowOne, rowTwo,
   * puts panel before the inputs and rowThree near the end, and bind must follow it exactly.
   * Swapping two LinearLayout arguments would compile but cross-wire the row fields.
   */
  private SettingsFormBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout rowFive,
      @NonNull LinearLayout rowFour, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull RelativeLayout panel, @NonNull EditText inputOne, @NonNull EditText inputTwo,
      @NonNull TextView labelFour, @NonNull TextView labelOne, @NonNull TextView labelThree,
      @NonNull TextView labelTwo, @NonNull EmptyStateBinding sectionBlock,
      @NonNull LinearLayout rowThree, @NonNull Spinner spinner, @NonNull SwitchCompat switchOne,
      @NonNull SwitchCompat switchTwo) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.panel = panel;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.sectionBlock = sectionBlock;
    this.rowFive = rowFive;
    this.rowFour = rowFour;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.spinner = spinner;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root carries no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's RelativeLayout, not the
    // parent; the casts in bind depend on that.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its ID.
    int id;
    missingId: {
      // action_button is the first of seventeen ID lookups; only the first one that fails is
      // reported.
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.settings_row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.settings_row_three;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.section_block;
      View sectionBlock = ViewBindings.findChildViewById(rootView, id);
      if (sectionBlock == null) {
        break missingId;
      }
      // The section_block view is wrapped immediately, before row_two and the remaining children
      // are looked up.
      EmptyStateBinding binding_sectionBlock = EmptyStateBinding.bind(sectionBlock);

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.settings_input_one;
      EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.settings_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.settings_input_two;
      EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.settings_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // This cast runs between the ninth and tenth lookups. A root of any other type therefore
      // throws ClassCastException here, before row_four, the spinner or the switches are checked.
      RelativeLayout panel = (RelativeLayout) rootView;

      id = R.id.row_four;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.settings_label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.settings_label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.row_five;
      LinearLayout rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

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

      // The root cast here cannot fail, because the same object was already cast to RelativeLayout
      // for panel.
      return new SettingsFormBinding2((RelativeLayout) rootView, actionButton, rowFive, rowFour,
          rowOne, rowTwo, panel, inputOne, inputTwo, labelFour, labelOne, labelThree, labelTwo,
          binding_sectionBlock, rowThree, spinner, switchOne, switchTwo);
    }
    // A missing switch_two, for example, produces a message ending in id/switch_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
