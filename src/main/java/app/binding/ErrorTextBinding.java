/*
 * Wraps the include_error_text layout, a LinearLayout root with a single TextView found by the id
 * errorText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_error_text: the message shown when a screen fails to load.
 */
public final class ErrorTextBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child bind requires; a binding never exists without it.
   */
  @NonNull
  public final TextView errorText;

  private ErrorTextBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if given, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.include_error_text, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this id that is not a TextView throws ClassCastException here instead of
      // breaking out.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new ErrorTextBinding((LinearLayout) rootView, errorText);
    }
    // Turns the id into its package:type/entry name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
