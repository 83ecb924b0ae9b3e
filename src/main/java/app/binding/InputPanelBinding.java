/*
 * Binds R.layout.input_panel, whose root is a FrameLayout, to one button, two text labels and one
 * text field. Both inflate overloads end in bind, which looks up the four children by ID and
 * throws, naming the first absent one.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

public final class InputPanelBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the EditText found under R.id.query_input; the constructor stores its queryInput
   * argument here.
   */
  @NonNull
  public final EditText noteInput;

  @NonNull
  public final TextView counterText;

  private InputPanelBinding(@NonNull FrameLayout root, @NonNull AppCompatButton confirmButton,
      @NonNull TextView hintText, @NonNull EditText queryInput, @NonNull TextView counterText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.noteInput = queryInput;
    this.counterText = counterText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the FrameLayout root rather than parent. A true attachToParent
    // then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.query_input;
      EditText queryInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Runs only when all four lookups return non-null. The cast needs the layout root to be a
      // FrameLayout.
      return new InputPanelBinding((FrameLayout) rootView, confirmButton, hintText, queryInput,
          counterText);
    }
    // Example: if confirm_button and hint_text are found but query_input is not, id equals
    // R.id.query_input at the break, and counter_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
