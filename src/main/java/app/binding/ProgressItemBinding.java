/*
 * Binds a ConstraintLayout row holding a close button, a circular progress indicator and a message
 * text, found by id in that order. inflate creates the row and optionally adds it to parent. bind
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView messageText;

  private ProgressItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageButton closeButton,
      @NonNull final CircularProgressIndicator progressIndicator,
      @NonNull final TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView.
    final View root = inflater.inflate(2131624382, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull final View rootView) {
    int id = 2131427787;
    final AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      // The indicator and message use platform ids from android.R rather than app ids, so the
      // layout must declare them as @android:id/progress and @android:id/text1. A missing one is
      // reported as android:id/progress or android:id/text1.
      id = android.R.id.progress;
      final CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator != null) {
        id = android.R.id.text1;
        final TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText != null) {
          // The root cast runs only after all three children are found; a root that is not a
          // ConstraintLayout then throws ClassCastException.
          return new ProgressItemBinding((ConstraintLayout)rootView, closeButton, progressIndicator, messageText);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
