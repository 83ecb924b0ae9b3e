package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root.
 */
public final class PickerLayoutBinding {
  @NonNull
  private final View rootView;

  private PickerLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    return new PickerLayoutBinding(rootView);
  }
}
