package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root.
 */
public final class FooterBinding {
  @NonNull
  private final View rootView;

  private FooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    return new FooterBinding(rootView);
  }
}
