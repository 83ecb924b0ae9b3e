/*
 * Binds the t_divider row layout to typed fields: a LinearLayout root holding a text container, a
 * main text, a divider view and a footer text. inflate always inflates detached, adds the root to
 * the parent only on request, then calls bind. bind requires all four children and throws on the
 * first one missing.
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

public final class DividerRowBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textFooter;

  private DividerRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout textContainer,
      @NonNull TextView textView, @NonNull View divider, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.textView = textView;
    this.divider = divider;
    this.textFooter = textFooter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Callers choose both parent and the attach flag. With attachToParent true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static DividerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order text_container, text_view, divider, text_footer, and the first null
    // one is the ID reported.
    missingId: {
      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, R.id.text_footer);
      if (textFooter == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a LinearLayout but
      // has all four children therefore throws ClassCastException here rather than the
      // missing-view error.
      return new DividerRowBinding((LinearLayout) rootView, textContainer, textView, divider,
          textFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
