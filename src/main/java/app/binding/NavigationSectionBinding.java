package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root.
 */
public final class NavigationSectionBinding {
  @NonNull
  private final View rootView;

  private NavigationSectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSectionBinding bind(@NonNull View rootView) {
    return new NavigationSectionBinding(rootView);
  }
}
