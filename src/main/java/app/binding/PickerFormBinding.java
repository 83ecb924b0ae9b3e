/*
 * Binds a picker form rooted at a LinearLayout, with two buttons, a text field, labels, a date
 * picker, a time picker, a FrameLayout and a FlexboxLayout. inflate builds the tree from a layout
 * resource and passes it to bind. bind looks up eleven children in the order listed, and the
 * private constructor stores them. The first lookup that returns null ends bind with a
 * NullPointerException carrying that id's resource name, so a returned binding has every listed
 * view found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

public final class PickerFormBinding {
  private final LinearLayout rootView;

  public final AppCompatButton cancelButton;

  public final AppCompatButton doneBtn;

  public final EditText editNewTag;

  public final TextView labelNewTag;

  public final LinearLayout spinnerLayout;

  public final DatePicker datePicker;

  public final TextView labelColor;

  public final FrameLayout optionsContainer;

  public final FlexboxLayout tagColorLayout;

  public final TextView timeLabel;

  public final TimePicker timePicker;

  private PickerFormBinding(LinearLayout rootView, AppCompatButton cancelButton,
      AppCompatButton doneBtn, EditText editNewTag,
      TextView labelNewTag, LinearLayout spinnerLayout,
      DatePicker datePicker, TextView labelColor,
      FrameLayout optionsContainer, FlexboxLayout tagColorLayout,
      TextView timeLabel, TimePicker timePicker) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneBtn = doneBtn;
    this.editNewTag = editNewTag;
    this.labelNewTag = labelNewTag;
    this.spinnerLayout = spinnerLayout;
    this.datePicker = datePicker;
    this.labelColor = labelColor;
    this.optionsContainer = optionsContainer;
    this.tagColorLayout = tagColorLayout;
    this.timeLabel = timeLabel;
    this.timePicker = timePicker;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so the root gets no layout params from a parent, and the
   * caller must add getRoot() wherever it should show.
   */
  public static PickerFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PickerFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131624631, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PickerFormBinding bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, if the DatePicker is missing, id still
      // holds 2131428193 at the break, and the lookups for labelColor through timePicker never
      // run.
      id = 2131427785;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131427796;
      AppCompatButton doneBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = 2131428176;
      EditText editNewTag = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewTag == null) {
        break missingId;
      }

      id = 2131428177;
      TextView labelNewTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNewTag == null) {
        break missingId;
      }

      id = 2131428179;
      LinearLayout spinnerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = 2131428193;
      // The cast throws ClassCastException rather than returning null if this id belongs to a view
      // that is not a DatePicker.
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = 2131428762;
      TextView labelColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelColor == null) {
        break missingId;
      }

      id = 2131428955;
      FrameLayout optionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = 2131429123;
      // FlexboxLayout comes from the flexbox library; the cast fails if the view at this id is of
      // another type.
      FlexboxLayout tagColorLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagColorLayout == null) {
        break missingId;
      }

      id = 2131430338;
      TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = 2131430751;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout surfaces only after
      // all eleven children were found.
      return new PickerFormBinding((LinearLayout) rootView, cancelButton, doneBtn, editNewTag,
          labelNewTag, spinnerLayout, datePicker, labelColor, optionsContainer, tagColorLayout,
          timeLabel, timePicker);
    }
    // Runs only after a break, and turns the stored id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
