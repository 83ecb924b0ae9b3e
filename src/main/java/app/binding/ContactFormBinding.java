/*
 * Holds typed references to the views of one inflated form layout whose root is a
 * ConstraintLayout, so callers reach each child through a field instead of repeated lookups. Both
 * inflate overloads inflate the layout resource and pass the result to bind. bind resolves twenty
 * children by ID in a fixed order and calls the private constructor only once every one is found.
 * The first absent view stops binding with a NullPointerException that names that view's resource
 * entry. Every field is final and set once, so an instance reflects the hierarchy as it was when
 * bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ContactFormBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final View dividerView;

  public final AppCompatImageView iconImage;

  /**
   * A ConstraintLayout helper whose position follows the views it references, so constraints
   * anchored to it move when those views change size.
   */
  public final Barrier barrier;

  public final AppCompatButton submitButton;

  public final LinearLayout containerLayout;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the group references,
   * so those views are shown or hidden together through this object.
   */
  public final Group optionGroup;

  public final View separatorView;

  public final AppCompatTextView titleText;

  public final LinearLayout detailsLayout;

  public final AppCompatTextView subtitleText;

  public final AppCompatCheckedTextView checkBox;

  public final TextInputEditText inputEdit;

  public final Group secondaryGroup;

  public final TextView errorText;

  public final TextInputLayout inputLayout;

  public final ScrollView scrollView;

  public final MaterialAutoCompleteTextView dropdownField;

  public final TextInputLayout dropdownLayout;

  public final TextView helperText;

  public final AppCompatTextView footerText;

  /**
   * Only bind calls this, and only after every lookup succeeded, so when a binding is built this
   * way none of the arguments is null.
   */
  private ContactFormBinding(ConstraintLayout rootView, View dividerView,
      AppCompatImageView iconImage, Barrier barrier, AppCompatButton submitButton,
      LinearLayout containerLayout, Group optionGroup, View separatorView,
      AppCompatTextView titleText, LinearLayout detailsLayout, AppCompatTextView subtitleText,
      AppCompatCheckedTextView checkBox, TextInputEditText inputEdit, Group secondaryGroup,
      TextView errorText, TextInputLayout inputLayout, ScrollView scrollView,
      MaterialAutoCompleteTextView dropdownField, TextInputLayout dropdownLayout,
      TextView helperText, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.barrier = barrier;
    this.submitButton = submitButton;
    this.containerLayout = containerLayout;
    this.optionGroup = optionGroup;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.inputEdit = inputEdit;
    this.secondaryGroup = secondaryGroup;
    this.errorText = errorText;
    this.inputLayout = inputLayout;
    this.scrollView = scrollView;
    this.dropdownField = dropdownField;
    this.dropdownLayout = dropdownLayout;
    this.helperText = helperText;
    this.footerText = footerText;
  }

  /**
   * Returns the view that bind received; no lookup runs here, and this is the object callers
   * display or attach.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root are not resolved against
   * any container and the returned root is attached nowhere.
   */
  public static ContactFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, because
    // LayoutInflater returns the parent instead of the new view when asked to attach, and bind
    // needs the new root. Passing parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(2131624217, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on a null
    // reference.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactFormBinding bind(View rootView) {
    // Each lookup records its ID first so the first missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next one. Any null jumps past the return to the
    // error lines below, with id still holding the ID that failed. For example, if the first two
    // lookups succeed and the barrier lookup returns null, id keeps the barrier's ID, the
    // remaining seventeen lookups never run, and the message names the barrier's entry.
    missingId: {
      id = 2131427575;
      // findChildViewById searches only the children of rootView, not rootView itself, and it
      // returns null when rootView is not a ViewGroup. In that case binding fails at this first
      // lookup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131427577;
      // The cast runs before the null check, so a view that has this ID but another class throws
      // ClassCastException here instead of the missing-view exception.
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131427616;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131427796;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131428304;
      LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131428306;
      Group optionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = 2131428496;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131428629;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428762;
      LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131428941;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131429361;
      AppCompatCheckedTextView checkBox = (AppCompatCheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131429654;
      TextInputEditText inputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = 2131429655;
      Group secondaryGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondaryGroup == null) {
        break missingId;
      }

      id = 2131429656;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131429658;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131430288;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131430330;
      MaterialAutoCompleteTextView dropdownField = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdownField == null) {
        break missingId;
      }

      id = 2131430331;
      TextInputLayout dropdownLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = 2131430776;
      TextView helperText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131431035;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the layout root is not a
      // ConstraintLayout, even after all children were found.
      return new ContactFormBinding((ConstraintLayout) rootView, dividerView, iconImage, barrier,
          submitButton, containerLayout, optionGroup, separatorView, titleText, detailsLayout, subtitleText,
          checkBox, inputEdit, secondaryGroup, errorText, inputLayout, scrollView,
          dropdownField, dropdownLayout, helperText, footerText);
    }
    // Reached only through a break. getResourceName turns the failed ID into its full
    // package:type/entry name, and it throws Resources.NotFoundException instead if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
