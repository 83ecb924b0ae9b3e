package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included empty-state layout whose children the code never reads: it holds the included root.
 */
public final class EmptyStateBinding {
  @NonNull
  private final View rootView;

  private EmptyStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    return new EmptyStateBinding(rootView);
  }
}
