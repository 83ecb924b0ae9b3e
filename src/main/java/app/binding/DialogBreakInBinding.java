/*
 * Wraps the views of the dialog_break_in layout so callers reach the message text and the two
 * buttons as typed fields instead of repeated lookups. Both inflate overloads lead into bind. bind
 * looks up each child by id in a fixed order and builds the instance only when all three are
 * found; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.dialog_break_in: the break-in (pre-inspection) confirmation that the
 * third-party quote list shows, with its message and the confirm and cancel buttons.
 */
public final class DialogBreakInBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private DialogBreakInBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBreakInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBreakInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // always waits for the addView call below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_break_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBreakInBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after any break id still names the view that
    // was not found. For example, a missing confirm_button leaves id at R.id.confirm_button.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new DialogBreakInBinding((LinearLayout) rootView, messageText, confirmButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
