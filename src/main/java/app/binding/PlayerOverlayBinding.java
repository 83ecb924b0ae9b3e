package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root.
 */
public final class PlayerOverlayBinding {
  @NonNull
  private final View rootView;

  private PlayerOverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerOverlayBinding bind(@NonNull View rootView) {
    return new PlayerOverlayBinding(rootView);
  }
}
