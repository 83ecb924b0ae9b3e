/*
 * Binds a details layout with a ConstraintLayout root and gives direct fields for a label, a
 * value, a status text and a details panel. inflate inflates the layout resource and passes its
 * root to bind. bind finds the four children by resource ID in order and either builds the holder
 * or throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class TextDetailsBinding {
  private final ConstraintLayout rootView;

  public final android.widget.TextView labelText;

  public final android.widget.TextView valueText;

  public final android.widget.TextView statusText;

  public final android.widget.LinearLayout detailsPanel;

  /**
   * Private; only bind creates instances, after all four lookups succeed.
   */
  private TextDetailsBinding(
      @NonNull final ConstraintLayout rootView,
      @NonNull final android.widget.TextView labelText,
      @NonNull final android.widget.TextView valueText,
      @NonNull final android.widget.TextView statusText,
      @NonNull final android.widget.LinearLayout detailsPanel
  ) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.detailsPanel = detailsPanel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets parent only for layout parameters. Attaching is the addView below and
      // needs a non-null parent.
      final View view = inflater.inflate(2131624544, parent, false);
      if (attachToParent) {
        parent.addView(view);
      }
    // If bind fails, an already attached view is left in parent.
    return bind(view);
  }

  @NonNull
  public static TextDetailsBinding bind(@NonNull final View view) {
    int id;
    // Each null result breaks out to the throw, leaving id set to the view that was missing.
    missingId: {
      id = 2131428001;
      final android.widget.TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) break missingId;

      id = 2131429479;
      final android.widget.TextView valueText = ViewBindings.findChildViewById(view, id);
      if (valueText == null) break missingId;

      id = 2131429562;
      final android.widget.TextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) break missingId;

      // Example: if only detailsPanel is absent, the three text views are found first and the
      // message names the panel's resource.
      id = 2131430231;
      final android.widget.LinearLayout detailsPanel = ViewBindings.findChildViewById(view, id);
      if (detailsPanel == null) break missingId;

      // All four children were found; the root must be a ConstraintLayout, or this cast throws.
      return new TextDetailsBinding((ConstraintLayout) view, labelText, valueText, statusText, detailsPanel);
    }
    final String name = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
