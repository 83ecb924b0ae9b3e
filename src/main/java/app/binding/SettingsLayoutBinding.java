/*
 * Gives typed access to a settings-style layout whose root is a LinearLayout. The layout holds a
 * back image button, two AppCompat buttons, three checkboxes, two switches, two rows and three
 * text views. inflate builds the tree from a layout resource and hands it to bind. bind looks up
 * each child by ID in a fixed sequence and throws at the first one absent. The constructor only
 * stores the results, so every public field is non-null after a successful bind, and this class
 * reads or changes no view state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class SettingsLayoutBinding {
  /**
   * Root is a LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, unlike the two AppCompatButton fields, so each lookup must find exactly
   * the declared class.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final CheckBox diningCheck;

  @NonNull
  public final CheckBox entertainmentCheck;

  @NonNull
  public final CheckBox schoolCheck;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout diningRow;

  @NonNull
  public final LinearLayout entertainmentRow;

  /**
   * The two switches and three checkboxes are only referenced here; this class neither reads nor
   * sets their checked state.
   */
  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final TextView preferencesTitle;

  @NonNull
  public final TextView sectionLabel;

  /**
   * Parameters arrive in the order bind passes them. Several share a type, so swapping two of the
   * same type would compile but would assign the wrong views.
   */
  private SettingsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull AppCompatButton closeButton,
      @NonNull AppCompatButton confirmButton, @NonNull CheckBox diningCheck,
      @NonNull CheckBox entertainmentCheck, @NonNull CheckBox schoolCheck,
      @NonNull TextView categoryTitle, @NonNull LinearLayout diningRow,
      @NonNull LinearLayout entertainmentRow, @NonNull SwitchCompat notificationSwitch,
      @NonNull SwitchCompat reminderSwitch, @NonNull TextView preferencesTitle,
      @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.diningCheck = diningCheck;
    this.entertainmentCheck = entertainmentCheck;
    this.schoolCheck = schoolCheck;
    this.categoryTitle = categoryTitle;
    this.diningRow = diningRow;
    this.entertainmentRow = entertainmentRow;
    this.notificationSwitch = notificationSwitch;
    this.reminderSwitch = reminderSwitch;
    this.preferencesTitle = preferencesTitle;
    this.sectionLabel = sectionLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build params for;
    // the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build suitable layout params without attaching. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131624178, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is written before each search, so a break leaves it naming the view that was absent. For
    // example, if backButton and closeButton are found but confirmButton is not, id holds
    // confirmButton's ID at the break, and the message names it.
    missingId: {
      id = 2131427735;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131427755;
      AppCompatButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131427766;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131427907;
      // The generic lookup casts to CheckBox at this assignment, so a view of another class under
      // this ID throws ClassCastException instead of returning null.
      CheckBox diningCheck = ViewBindings.findChildViewById(rootView, id);
      if (diningCheck == null) {
        break missingId;
      }

      id = 2131427908;
      CheckBox entertainmentCheck = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentCheck == null) {
        break missingId;
      }

      id = 2131427921;
      CheckBox schoolCheck = ViewBindings.findChildViewById(rootView, id);
      if (schoolCheck == null) {
        break missingId;
      }

      id = 2131428437;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = 2131429244;
      LinearLayout diningRow = ViewBindings.findChildViewById(rootView, id);
      if (diningRow == null) {
        break missingId;
      }

      id = 2131429247;
      LinearLayout entertainmentRow = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentRow == null) {
        break missingId;
      }

      id = 2131430549;
      // SwitchCompat is the AppCompat switch, and a framework Switch under this ID would fail the
      // cast at this assignment.
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = 2131430550;
      SwitchCompat reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = 2131430589;
      TextView preferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTitle == null) {
        break missingId;
      }

      id = 2131430679;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; arguments follow the constructor's parameter order
      // exactly.
      return new SettingsLayoutBinding((LinearLayout) rootView, backButton, closeButton,
          confirmButton, diningCheck, entertainmentCheck, schoolCheck, categoryTitle, diningRow,
          entertainmentRow, notificationSwitch, reminderSwitch, preferencesTitle, sectionLabel);
    }
    // Reached only by a break; getResourceName turns the failed ID into package:type/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
