/*
 * Binds a LinearLayout root holding one TextView, found under R.id.header, exposing it as
 * labelView. inflate builds R.layout.simple_label and hands its root to bind. bind throws, naming
 * the id, when that TextView is absent.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

public final class SimpleLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  private SimpleLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root after inflating keeps it as the layout's own view for bind. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.simple_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleLabelBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is known directly for the message, so no labeled block is
    // needed. A non-TextView under this id fails the cast.
    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
    if (labelView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SimpleLabelBinding((LinearLayout) rootView, labelView);
  }
}
