/*
 * Inflates the change-password layout with no parent and keeps only its root LinearLayout; no
 * child view is looked up or checked.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for R.layout.activity_change_password: the toolbar over the change-password form
 * fragment.
 */
public final class ActivityChangePasswordBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes have no parent to be resolved against,
    // and any ids inside the layout go unchecked.
    View root = inflater.inflate(R.layout.activity_change_password, null, false);
    return new ActivityChangePasswordBinding((LinearLayout) root);
  }
}
