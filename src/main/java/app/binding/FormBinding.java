/*
 * Binds the views of a form layout: inflate builds the view tree from a layout resource and bind
 * resolves each required descendant by id into a final field, wrapping one included sub-layout in
 * its own binding object. Lookups follow a fixed order inside a labeled block; the first miss
 * breaks out and is reported by resource name in a NullPointerException, so no instance exists
 * with a missing view. The root is cast to RelativeLayout only when the constructor call is built,
 * after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private;
 * all fields are final.
 */
public final class FormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detailValueText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout optionValueLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView hintValueText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final ScrollView viewScroll;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleValueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final TextView valueLabelText;

  @NonNull
  public final TextView valueHintText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView footerText;

  /**
   * Parameter order must match the argument order in bind exactly; many parameters share the
   * TextView or LinearLayout type, so swapping two in either place still compiles but stores views
   * under the wrong fields.
   */
  private FormBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat toggleSwitch,
      @NonNull AppCompatButton submitButton, @NonNull TextView captionText,
      @NonNull EditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull TextView labelText, @NonNull TextView detailText, @NonNull TextView detailValueText,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout optionValueLayout,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView hintText, @NonNull TextView hintValueText, @NonNull TextView messageText,
      @NonNull ImageView iconImage, @NonNull AppCompatTextView helperText,
      @NonNull TextView previewText, @NonNull TextView sectionText,
      @NonNull LinearLayout summaryLayout, @NonNull ScrollView viewScroll,
      @NonNull TextView statusText, @NonNull View divider, @NonNull TextView titleText,
      @NonNull TextView titleValueText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull IncludedLayoutBinding includedLayout, @NonNull TextView valueLabelText,
      @NonNull TextView valueHintText, @NonNull TextView unitText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.submitButton = submitButton;
    this.captionText = captionText;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.detailText = detailText;
    this.detailValueText = detailValueText;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.optionLayout = optionLayout;
    this.optionValueLayout = optionValueLayout;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.hintValueText = hintValueText;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.helperText = helperText;
    this.previewText = previewText;
    this.sectionText = sectionText;
    this.summaryLayout = summaryLayout;
    this.viewScroll = viewScroll;
    this.statusText = statusText;
    this.divider = divider;
    this.titleText = titleText;
    this.titleValueText = titleValueText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    // Receives the nested binding object, not the raw view that bind found for the included
    // layout.
    this.includedLayout = includedLayout;
    this.valueLabelText = valueLabelText;
    this.valueHintText = valueHintText;
    this.unitText = unitText;
    this.footerText = footerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so no parent supplies
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; a given parent only
    // supplies layout params, and attaching is done below by addView so bind always receives that
    // root.
    View root = inflater.inflate(2131624007, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value, the id of the lookup that failed, is
    // still available after a break.
    int id;
    missingId: {
      id = 2131427925;
      // First lookup; findChildViewById returns null for every id when the root is not a
      // ViewGroup, so such a root is reported as missing this view.
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131428051;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131428127;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131428594;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131428595;
      // A view of another type under this id throws ClassCastException here instead of reaching
      // the missing-view message below.
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131428699;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131428710;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131428711;
      TextView detailValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailValueText == null) {
        break missingId;
      }

      id = 2131429124;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131429145;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131429151;
      LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131429152;
      LinearLayout optionValueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionValueLayout == null) {
        break missingId;
      }

      id = 2131429216;
      LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131429231;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131429324;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131429325;
      TextView hintValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintValueText == null) {
        break missingId;
      }

      id = 2131429427;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131429882;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131430147;
      AppCompatTextView helperText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131430151;
      TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = 2131430188;
      TextView sectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = 2131430253;
      LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131430288;
      ScrollView viewScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (viewScroll == null) {
        break missingId;
      }

      id = 2131430308;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131430399;
      // No cast is applied, so this lookup fails only when nothing carries the id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131430507;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430508;
      TextView titleValueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleValueText == null) {
        break missingId;
      }

      id = 2131430513;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131430962;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131430963;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Created only after the null check above, so the nested binding never gets a null view.
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      id = 2131430964;
      TextView valueLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabelText == null) {
        break missingId;
      }

      id = 2131430966;
      TextView valueHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueHintText == null) {
        break missingId;
      }

      id = 2131430973;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131430978;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed; a root of any other
      // ViewGroup type throws ClassCastException instead of the missing-view exception.
      return new FormBinding((RelativeLayout) rootView, toggleSwitch, submitButton, captionText,
          inputField, inputLayout, labelText, detailText, detailValueText, headerLayout,
          contentLayout, optionLayout, optionValueLayout, detailLayout, footerLayout, hintText,
          hintValueText, messageText, iconImage, helperText, previewText, sectionText,
          summaryLayout, viewScroll, statusText, divider, titleText, titleValueText, subtitleText,
          valueText, binding_includedLayout, valueLabelText, valueHintText, unitText, footerText);
    }
    // Reached only through a break; for example, if both hintText and statusText are absent, only
    // hintText's resource name appears, because its lookup runs first and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
