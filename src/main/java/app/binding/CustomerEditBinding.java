/*
 * Collects the views of the proposer-detail sheet in typed fields, including a nested
 * FormSpinnerBinding for the search bar. Callers either inflate the sheet or bind an existing
 * root. bind looks up ten ids in order and stops at the first one missing, throwing a
 * NullPointerException that names it. Unlike the other lookups, the search bar is wrapped by
 * FormSpinnerBinding.bind as soon as it is found, partway through the sequence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for customer_edit_sheet: the proposer details of a health endorsement (CustomerDetailsDialog): name, mobile, email, birth date, address and state.
 */
public final class CustomerEditBinding {
  /**
   * The same object that bind received, cast to LinearLayout. linearLayout2 is a separate child
   * found by id, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Spinner spinner1;

  /**
   * A nested binding rather than a view, created from the child with id searchBar while bind is
   * still running its lookups.
   */
  @NonNull
  public final FormSpinnerBinding searchBar;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Button button;

  private CustomerEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout2, @NonNull TextView closeText, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText1, @NonNull TextView textView1, @NonNull Spinner spinner1, @NonNull FormSpinnerBinding searchBar, @NonNull Spinner spinner2, @NonNull Button button) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.closeText = closeText;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText1 = editText1;
    this.textView1 = textView1;
    this.spinner1 = spinner1;
    this.searchBar = searchBar;
    this.spinner2 = spinner2;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so the returned binding always wraps the
    // sheet's own root and never parent.
    View root = inflater.inflate(R.layout.customer_edit_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.closeText;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // The three edit texts are checked as 2, then 3, then 1. When several of them are missing,
      // editText2 is the one reported.
      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // Wrapped here, before spinner2 and button are checked. Whatever FormSpinnerBinding.bind
      // throws therefore propagates from this point, even when spinner2 or button is also missing.
      FormSpinnerBinding searchBar = FormSpinnerBinding.bind(searchBarView);

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The three EditTexts share a type,
      // so swapping editText1 and editText2 here would compile and fill the wrong fields.
      return new CustomerEditBinding((LinearLayout) rootView, linearLayout2, closeText, editText2, editText3, editText1, textView1, spinner1, searchBar, spinner2, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
