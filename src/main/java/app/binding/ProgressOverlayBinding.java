/*
 * Wraps an existing RelativeLayout that must hold one ProgressBar. bind looks the ProgressBar up
 * and throws a NullPointerException with its resource name if it is absent; otherwise it casts the
 * root and returns the binding. There is no inflate method, so the view tree must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

public final class ProgressOverlayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressOverlayBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    int id = 2131429906;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ProgressOverlayBinding((RelativeLayout) rootView, progressBar);
  }
}
