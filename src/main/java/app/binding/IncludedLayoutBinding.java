package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for an included layout whose children the code never reads: it holds the included root,
 * and the toolbar of an included app bar (null where the included layout has none).
 */
public final class IncludedLayoutBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Toolbar toolbar;

  private IncludedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    return new IncludedLayoutBinding(rootView);
  }
}
