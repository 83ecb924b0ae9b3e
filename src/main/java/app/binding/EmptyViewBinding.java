/*
 * Wraps the include_empty_view layout: a LinearLayout root with one child, found by the id
 * emptyView and kept as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for include_empty_view: the view shown while a screen has no content yet.
 */
public final class EmptyViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so any view class with this id satisfies bind, and callers must cast to use
   * subclass methods.
   */
  @NonNull
  public final View emptyView;

  private EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_empty_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it fails, id still holds emptyView's id for the message below.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root cast runs after the child was found, so a root of the wrong class throws
      // ClassCastException rather than the NullPointerException below.
      return new EmptyViewBinding((LinearLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
