/*
 * Binds a one-row layout whose LinearLayout root holds a single required TextView, exposed under
 * two field names that refer to the same view; inflate builds the row and bind throws with the
 * resource name if the text view is not found.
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

public final class TextRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /** The text under the name that the endorsement documents header (HeaderAdapter) reads. */
  @NonNull
  public final TextView noDocumentsRequired;

  private TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
    // Both fields hold one object, so text set through either is what the other shows.
    this.noDocumentsRequired = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the row's own root; a given parent only supplies
    // layout params, and addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(2131624385, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // With a single lookup the check throws directly, without the labeled block used for longer
    // lookup chains; a root that is not a ViewGroup also ends up here, because the lookup then
    // returns null.
    int id = 2131429534;
    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; the cast runs only after the text view was found.
    return new TextRowBinding((LinearLayout) rootView, textView);
  }
}
