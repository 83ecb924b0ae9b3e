/*
 * Gives typed access to a RelativeLayout-rooted form with a button, several text inputs, a
 * spinner, a text input layout, labels, layout containers and an included header. The inflate
 * overloads build the tree and pass it to bind, which looks up eighteen children in a fixed order.
 * It builds the instance only when every one is present. The header is the only included view and
 * is wrapped in its own binding right after it is found; all other fields are the views
 * themselves.
 */
package app.binding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding5 {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final LinearLayout container;

  /**
   * The five EditText fields are bound as raw views; nothing here reads or checks their text.
   */
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout firstField;

  @NonNull
  public final LinearLayout secondField;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final LinearLayout thirdField;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout fourthField;

  @NonNull
  public final EditText detailInput;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText noteInput;

  /**
   * textLayout is found by its own id, apart from the EditText fields, and bind does not tie it to
   * any of them.
   */
  @NonNull
  public final TextInputLayout textLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final EditText extraInput;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked to be non-null.
   */
  private FormBinding5(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull LinearLayout container, @NonNull EditText nameInput,
      @NonNull LinearLayout firstField, @NonNull LinearLayout secondField,
      @NonNull TextView firstLabel, @NonNull IncludedLayoutBinding header,
      @NonNull LinearLayout thirdField, @NonNull TextView secondLabel,
      @NonNull LinearLayout fourthField, @NonNull EditText detailInput, @NonNull Spinner spinner,
      @NonNull EditText amountInput, @NonNull EditText noteInput,
      @NonNull TextInputLayout textLayout, @NonNull LinearLayout buttonRow,
      @NonNull EditText extraInput, @NonNull LinearLayout bottomBar) {
    this.root = rootView;
    this.button = button;
    this.container = container;
    this.nameInput = nameInput;
    this.firstField = firstField;
    this.secondField = secondField;
    this.firstLabel = firstLabel;
    this.header = header;
    this.thirdField = thirdField;
    this.secondLabel = secondLabel;
    this.fourthField = fourthField;
    this.detailInput = detailInput;
    this.spinner = spinner;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.textLayout = textLayout;
    this.buttonRow = buttonRow;
    this.extraInput = extraInput;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public static FormBinding5 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent lends layout params to the inflater while the add is done below; it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131624102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the first null breaks out with id still set to that
    // child's id. For example, a missing spinner stops the search before amountInput and the later
    // fields.
    missingId: {
      id = 2131427751;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131428061;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131428474;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131428477;
      LinearLayout firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = 2131428963;
      LinearLayout secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = 2131428964;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131429053;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before thirdField and the later lookups run.
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = 2131429203;
      LinearLayout thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = 2131429535;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131429537;
      LinearLayout fourthField = ViewBindings.findChildViewById(rootView, id);
      if (fourthField == null) {
        break missingId;
      }

      id = 2131429539;
      EditText detailInput = ViewBindings.findChildViewById(rootView, id);
      if (detailInput == null) {
        break missingId;
      }

      id = 2131429543;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131429752;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = 2131429841;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = 2131430598;
      // The view's type comes from the declared variable: findChildViewById is generic, so a view
      // of another class under this id fails with ClassCastException at this assignment.
      TextInputLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = 2131430599;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = 2131430849;
      EditText extraInput = ViewBindings.findChildViewById(rootView, id);
      if (extraInput == null) {
        break missingId;
      }

      id = 2131431055;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout fails
      // here rather than earlier.
      return new FormBinding5((RelativeLayout) rootView, button, container, nameInput, firstField,
          secondField, firstLabel, binding_header, thirdField, secondLabel, fourthField,
          detailInput, spinner, amountInput, noteInput, textLayout, buttonRow, extraInput,
          bottomBar);
    }
    // getResourceName turns the saved id into the package-qualified resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
