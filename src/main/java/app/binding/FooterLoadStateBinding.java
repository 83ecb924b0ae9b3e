/*
 * Binds the three views of the footer_load_state layout, a ShimmerFrameLayout and an error
 * LinearLayout with a TextView, beneath a LinearLayout root. The inflate overloads build the
 * layout and defer to bind, which resolves each id in order and throws a NullPointerException
 * naming the first one it cannot find.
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
import com.facebook.shimmer.ShimmerFrameLayout;

import in.drarovia.quickinsure.R;

/**
 * Binding for footer_load_state: the footer of a paged list (FooterLoadStateAdapter), a shimmer while the next page loads and the error text when it fails.
 */
public final class FooterLoadStateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From the com.facebook.shimmer library; the shimmer id must resolve to a ShimmerFrameLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * Found by searching everything beneath the root, not only inside errorLayout.
   */
  @NonNull
  public final TextView errorText;

  private FooterLoadStateBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmer, @NonNull LinearLayout errorLayout, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.footer_load_state, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLoadStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // All three views were found; the root must also be a LinearLayout or the cast throws
      // ClassCastException.
      return new FooterLoadStateBinding((LinearLayout) rootView, shimmer, errorLayout, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
