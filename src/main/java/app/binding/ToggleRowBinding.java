/*
 * Binds the t_1_title_2_text_shwitch row, a LinearLayout with a toggle button and two text views,
 * to typed fields. inflate inflates detached, adds the root to the parent only on request, then
 * calls bind, which requires all three children.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBindings;

public final class ToggleRowBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the ID shwitch. The field name differs, so search the layout by that ID.
   */
  @NonNull
  public final AppCompatToggleButton toggleButton;

  /**
   * Bound from the ID ceshi, not from an ID matching the field name.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView promptText;

  private ToggleRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton toggleButton, @NonNull TextView titleText,
      @NonNull TextView promptText) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.titleText = titleText;
    this.promptText = promptText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since the root is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.t_1_title_2_text_shwitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shwitch;
      AppCompatToggleButton toggleButton = ViewBindings.findChildViewById(rootView, R.id.shwitch);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.ceshi;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.ceshi);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView promptText = ViewBindings.findChildViewById(rootView, R.id.prompt);
      if (promptText == null) {
        break missingId;
      }

      // Children are checked in the order shwitch, ceshi, prompt before the root is cast, so the
      // first missing ID is the one reported.
      return new ToggleRowBinding((LinearLayout) rootView, toggleButton, titleText, promptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
