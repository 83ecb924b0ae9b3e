package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the included date-and-time panel (R.layout.include_linear_date_time) of the card
 * fragment layout; no caller reads a view inside it.
 */
public final class LinearDateTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearDateTimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearDateTimeBinding bind(@NonNull View rootView) {
    return new LinearDateTimeBinding((LinearLayout) rootView);
  }
}
