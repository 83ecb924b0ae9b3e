/*
 * Gives typed access to the views of one additional-input row, so callers reach them without
 * repeated id lookups. Both inflate methods end in bind, and bind can also be called directly on a
 * view that is already inflated. bind checks seven child ids in a fixed order and builds the
 * object only when all of them are found. Every reference is final and set once, so the binding
 * reflects the hierarchy as it was at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of item_additional_input: one additional benefit input: its name, the PDF link, and the dropdown, text or date field its type asks for. bind fails with the id of the first view that
 * is missing.
 */
public final class AdditionalInputItemBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; it stays private and callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout section;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView counter;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText label;

  private AdditionalInputItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout section,
      @NonNull TextView hint,
      @NonNull TextView counter,
      @NonNull LinearLayout container,
      @NonNull Spinner spinner,
      @NonNull EditText input,
      @NonNull EditText label) {
    this.rootView = rootView;
    this.section = section;
    this.hint = hint;
    this.counter = counter;
    this.container = container;
    this.spinner = spinner;
    this.input = input;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so the returned view is the layout's own root rather
    // than parent, and then adds it with addView. When parent is non-null it still supplies layout
    // params during inflation. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_additional_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInputItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id holding
    // the first missing view. When several views are absent, this order decides which one is
    // reported.
    missingId: {
      id = R.id.section;
      // findChildViewById returns the type that the variable asks for. A view under this id with
      // another class therefore throws ClassCastException here and never reaches the missing-id
      // path.
      LinearLayout section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      EditText label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AdditionalInputItemBinding((LinearLayout) rootView, section, hint, counter, container, spinner, input, label);
    }
    // getResourceName yields the full name, of the form package:id/counter when counter is the
    // first absent id. That name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
