/*
 * Binds a LinearLayout block that holds one TextView and exposes the pair under two sets of names:
 * container aliases the root and valueText aliases labelText. Only bind is offered, so the view
 * must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class LabelBlockBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  /**
   * The block and its value under the names that the third-party call details read.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView valueText;

  private LabelBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    // Both aliases are assigned from the same arguments, so container and contentLayout are one
    // object, and so are valueText and labelText.
    this.container = contentLayout;
    this.valueText = labelText;
  }

  @NonNull
  public static LabelBlockBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root of another type throws ClassCastException before the child
    // lookup.
    LinearLayout contentLayout = (LinearLayout) rootView;

    TextView labelText = ViewBindings.findChildViewById(rootView, 2131430230);
    if (labelText == null) {
      // The id is turned into its resource name so the exception says which view was missing.
      String missingId = rootView.getResources().getResourceName(2131430230);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LabelBlockBinding(contentLayout, contentLayout, labelText);
  }
}
