/*
 * Wraps include_placeholder_text so callers can reach its single placeholder TextView. inflate
 * builds the layout, and bind finds that one child, throwing a NullPointerException with its id if
 * it is absent.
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
 * Binding for include_placeholder_text: the text shown in place of content that could not load.
 */
public final class PlaceholderTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeholder;

  private PlaceholderTextBinding(@NonNull LinearLayout rootView, @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when attachToParent is true, so the returned binding
    // always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.include_placeholder_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. With placeholder as the only lookup,
      // R.id.placeholder is the only id the error can name.
      return new PlaceholderTextBinding((LinearLayout) rootView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
