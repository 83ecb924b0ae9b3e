/*
 * Wraps a LinearLayout row and its single message TextView, bound from an existing view; there is
 * no inflate method or root getter here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class MessageRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  private MessageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View rootView) {
    // With only one required child the id is used directly, without the labelled-block pattern of
    // the larger bindings.
    TextView messageText = ViewBindings.findChildViewById(rootView, 2131430592);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(2131430592);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a wrong root type throws ClassCastException only once
    // the message view has been found.
    return new MessageRowBinding((LinearLayout) rootView, messageText);
  }
}
