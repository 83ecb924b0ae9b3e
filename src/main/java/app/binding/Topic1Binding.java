package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root.
 */
public final class Topic1Binding {
  @NonNull
  private final View rootView;

  private Topic1Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Topic1Binding bind(@NonNull View rootView) {
    return new Topic1Binding(rootView);
  }
}
