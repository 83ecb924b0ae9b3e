package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the included panel (R.layout.include_panel) of the list screen layout; no caller
 * reads a view inside it.
 */
public final class PanelBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    return new PanelBinding((LinearLayout) rootView);
  }
}
