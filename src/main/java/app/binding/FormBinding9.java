/*
 * Binds a form layout rooted in a RelativeLayout, either by inflating R.layout.form9 or by
 * wrapping a tree that is already inflated. Both inflate overloads end in bind. bind looks up
 * twenty-two child views by id, in an order that differs from the field order, and uses the root
 * itself as section1. It throws a NullPointerException naming the first id it cannot find. The
 * resulting object exposes every view as a final field and returns the root from getRoot.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding9 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatAutoCompleteTextView dropdown;

  @NonNull
  public final AppCompatAutoCompleteTextView dropdown2;

  @NonNull
  public final AppCompatAutoCompleteTextView dropdown3;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final TextInputEditText input1;

  @NonNull
  public final TextInputEditText input2;

  @NonNull
  public final TextInputEditText input3;

  @NonNull
  public final TextInputEditText input4;

  @NonNull
  public final TextInputEditText input5;

  @NonNull
  public final TextInputEditText input6;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  /**
   * section1 is never searched for by id: bind assigns it the root view, so section1 and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout section1;

  @NonNull
  public final RelativeLayout section2;

  @NonNull
  public final RelativeLayout section3;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored positionally. Several share a type: six TextInputEditText, three
   * AppCompatAutoCompleteTextView, three LinearLayout and three RelativeLayout. Reordering any of
   * them in a call still compiles but swaps which view a field refers to.
   */
  private FormBinding9(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatAutoCompleteTextView dropdown,
      @NonNull AppCompatAutoCompleteTextView dropdown2,
      @NonNull AppCompatAutoCompleteTextView dropdown3, @NonNull EditText editText,
      @NonNull ConstraintLayout form, @NonNull TextInputEditText input1,
      @NonNull TextInputEditText input2, @NonNull TextInputEditText input3,
      @NonNull TextInputEditText input4, @NonNull TextInputEditText input5,
      @NonNull TextInputEditText input6, @NonNull TextInputLayout inputLayout,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull RelativeLayout section1, @NonNull RelativeLayout section2,
      @NonNull RelativeLayout section3, @NonNull ScrollView scroll, @NonNull SwitchCompat toggle,
      @NonNull FlexboxLayout tagLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.dropdown = dropdown;
    this.dropdown2 = dropdown2;
    this.dropdown3 = dropdown3;
    this.editText = editText;
    this.form = form;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.inputLayout = inputLayout;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.scroll = scroll;
    this.toggle = toggle;
    this.tagLayout = tagLayout;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding9 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding9 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is always passed to the inflater, so the call returns the inflated root rather than
    // the parent. The parent, when given, only supplies layout params. Attaching is then done by
    // hand below, so bind always receives the form's own root.
    View root = inflater.inflate(R.layout.form9, parent, false);
    // attachToParent being true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding9 bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break from this labeled block leaves id
    // holding the id that failed. The lookup order is button, dropdown, input1, form, input2,
    // input3, inputLayout, row1, input4, row2, then section2 onward.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dropdown;
      AppCompatAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.input1;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.form;
      ConstraintLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.input2;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      TextInputEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.input4;
      TextInputEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      // No lookup is made here: section1 is the root cast to RelativeLayout. A root of any other
      // type throws a ClassCastException at this point, before section2 and the later views are
      // checked.
      RelativeLayout section1 = (RelativeLayout) rootView;

      id = R.id.section2;
      RelativeLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.input5;
      TextInputEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = R.id.input6;
      TextInputEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = R.id.dropdown2;
      AppCompatAutoCompleteTextView dropdown2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdown2 == null) {
        break missingId;
      }

      id = R.id.section3;
      RelativeLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.dropdown3;
      AppCompatAutoCompleteTextView dropdown3 = ViewBindings.findChildViewById(rootView, id);
      if (dropdown3 == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded. The arguments follow the constructor's parameter order,
      // not the order in which the views were found.
      return new FormBinding9((RelativeLayout) rootView, button, dropdown, dropdown2, dropdown3,
          editText, form, input1, input2, input3, input4, input5, input6, inputLayout, row1, row2,
          row3, section1, section2, section3, scroll, toggle, tagLayout, title);
    }
    // For example, if button and dropdown are found but input1 is absent, id holds R.id.input1 and
    // the message names it, even though form and the views after it were never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
