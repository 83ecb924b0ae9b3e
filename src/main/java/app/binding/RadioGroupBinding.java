/*
 * Resolves two radio buttons and their radio group inside a LinearLayoutCompat root into one
 * holder. bind is the only way to build it, and it stops with a NullPointerException naming the
 * first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding {
  private final LinearLayoutCompat rootView;

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioGroup radioGroup;

  /**
   * Called only by bind, once all three children are found.
   */
  private RadioGroupBinding(
      @NonNull final LinearLayoutCompat rootView,
      @NonNull final RadioButton firstRadio,
      @NonNull final RadioButton secondRadio,
      @NonNull final RadioGroup radioGroup
  ) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull final View view) {
    int id;
    // Break target for a missing child; id still names that child when control leaves the block.
    missingId: {
      id = 2131430049;
      final RadioButton firstRadio = ViewBindings.findChildViewById(view, id);
      if (firstRadio == null) break missingId;

      id = 2131430050;
      final RadioButton secondRadio = ViewBindings.findChildViewById(view, id);
      if (secondRadio == null) break missingId;

      id = 2131430972;
      final RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
      if (radioGroup == null) break missingId;

      // The passed view must be a LinearLayoutCompat, or this cast throws.
      return new RadioGroupBinding((LinearLayoutCompat) view, firstRadio, secondRadio, radioGroup);
    }
    // Converts the stored ID into its resource name for the message.
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
