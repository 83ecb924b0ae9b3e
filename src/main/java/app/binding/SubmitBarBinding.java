/*
 * Resolves the submit bar's title, help icon and submit button from a root that already contains
 * them, exposing them as typed final fields; there is no inflate here. bind checks the three ids
 * in order and throws, naming the first one missing.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included submit bar of a form (R.layout.include_submit_bar): its title, a help
 * button and the submit button.
 */
public final class SubmitBarBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final Button submitButton;

  private SubmitBarBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull ImageView helpButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.helpButton = helpButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitBarBinding bind(@NonNull View rootView) {
    // Set before each lookup and untouched by break, so if only the title resolves, the exception
    // names R.id.submit_bar_help.
    int id;
    missingId: {
      id = R.id.submit_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit_bar_help;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.submit_bar_submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new SubmitBarBinding(rootView, titleText, helpButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
