/*
 * Gives typed access to the single text view of the simple_text_l layout. inflate passes the new
 * root to bind, which throws when the view is missing and otherwise wraps it with the LinearLayout
 * root.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding {
  private final LinearLayout rootView;

  public final TextView messageText;

  private SimpleTextBinding(LinearLayout rootView, TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when asked. parent must be non-null
   * then.
   */
  public static SimpleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_text_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleTextBinding bind(View rootView) {
    int id;
    missingId: {
      // messageText is read from R.id.primaryText, the same id name that ItemRowBinding2 uses.
      id = R.id.primaryText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new SimpleTextBinding((LinearLayout) rootView, messageText);
    }
    // id can only be R.id.primaryText here, since that is the single lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
