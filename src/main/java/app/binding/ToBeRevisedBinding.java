package app.binding;

import in.drarovia.quickinsure.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included message layout (R.layout.include_to_be_revised) of view_pager_tabs: the
 * message the profile screen shows when the user cannot be loaded.
 */
public final class ToBeRevisedBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView message;

  private ToBeRevisedBinding(@NonNull View rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToBeRevisedBinding bind(@NonNull View rootView) {
    int id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToBeRevisedBinding(rootView, message);
  }
}
