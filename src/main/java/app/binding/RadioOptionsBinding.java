/*
 * Binds the radio_options layout, whose root is a ScrollView containing two RadioGroups, radio
 * buttons, two plain buttons and two text views. Either inflate overload creates the root and
 * delegates to bind. bind fetches each child by ID and constructs the object, or throws, naming
 * the first view it could not find. Which radio buttons sit inside which group is decided by the
 * layout, not by this class; the fields only give direct access to each view.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding {
  /**
   * The ScrollView that bind was given; getRoot returns this same object.
   */
  private final ScrollView rootView;

  @NonNull
  public final AppCompatRadioButton radioButton1;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatRadioButton radioButton2;

  @NonNull
  public final AppCompatRadioButton radioButton3;

  @NonNull
  public final AppCompatRadioButton radioButton4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatRadioButton radioButton5;

  @NonNull
  public final AppCompatRadioButton radioButton6;

  @NonNull
  public final AppCompatRadioButton radioButton7;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final TextView textView2;

  /**
   * Private; bind null-checks every view before calling it.
   */
  private RadioOptionsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatRadioButton radioButton1, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull AppCompatRadioButton radioButton2,
      @NonNull AppCompatRadioButton radioButton3, @NonNull AppCompatRadioButton radioButton4,
      @NonNull TextView textView1, @NonNull AppCompatRadioButton radioButton5,
      @NonNull AppCompatRadioButton radioButton6, @NonNull AppCompatRadioButton radioButton7,
      @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.button1 = button1;
    this.button2 = button2;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.textView1 = textView1;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioGroup1 = radioGroup1;
    this.radioGroup2 = radioGroup2;
    this.textView2 = textView2;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent. parent then only supplies layout params, and
    // addView attaches the root when asked.
    View root = inflater.inflate(R.layout.radio_options, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every child in the order below, with the radio buttons and the two plain buttons
   * first and the RadioGroups near the end. The order only matters for which ID is reported when
   * several are missing. Group membership is not checked here.
   */
  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button_1;
      // The generic result is assigned straight to AppCompatRadioButton, so a view with this ID of
      // another class throws ClassCastException rather than the missing-view exception.
      AppCompatRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.button_1;
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.radio_button_2;
      AppCompatRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button_3;
      AppCompatRadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radio_button_4;
      AppCompatRadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      // IDs here mix spellings, such as textView_1 beside radio_button_1, and each must match the
      // layout exactly.
      id = R.id.textView_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.radio_button_5;
      AppCompatRadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = R.id.radio_button_6;
      AppCompatRadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.radio_button_7;
      AppCompatRadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.radio_group_1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.radio_group_2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.textView_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casts to ScrollView only after every lookup succeeds; a root of another class throws
      // ClassCastException.
      return new RadioOptionsBinding((ScrollView) rootView, radioButton1, button1, button2,
          radioButton2, radioButton3, radioButton4, textView1, radioButton5, radioButton6,
          radioButton7, radioGroup1, radioGroup2, textView2);
    }
    // Example: with every view present except textView_2, all lookups run, the final check leaves
    // id at R.id.textView_2, and that full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
