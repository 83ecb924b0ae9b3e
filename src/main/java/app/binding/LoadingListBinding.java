/*
 * Binds a RelativeLayout-rooted screen holding an action button, a linear progress indicator, an
 * included sub-layout bound with AppBarBinding2, and a RecyclerView. inflate creates the view,
 * optionally attaches it, and calls bind. bind searches for the children in order and throws a
 * NullPointerException naming the first missing id. The root is kept both as the private rootView
 * and as the public contentContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LoadingListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppBarBinding2 innerBinding;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private LoadingListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton actionButton,
      @NonNull final LinearProgressIndicator progressBar,
      @NonNull final AppBarBinding2 innerBinding,
      @NonNull final RelativeLayout contentContainer, @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.innerBinding = innerBinding;
    this.contentContainer = contentContainer;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent true requires a non-null parent, which the view is added to by hand below
    // rather than by the inflater.
    final View root = inflater.inflate(2131624471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingListBinding bind(@NonNull final View rootView) {
    int id = 2131427736;
    final AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton != null) {
      id = 2131428800;
      final LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar != null) {
        id = 2131429053;
        // This local named innerBinding is the raw include root. The nested binding made from it
        // is binding2, which fills the innerBinding field.
        final View innerBinding = ViewBindings.findChildViewById(rootView, id);
        if (innerBinding != null) {
          final AppBarBinding2 binding2 = AppBarBinding2.bind(innerBinding);
          // The root is cast before the last lookup. If the first three children are present, a
          // root that is not a RelativeLayout throws ClassCastException before recyclerView is
          // searched for.
          final RelativeLayout contentContainer = (RelativeLayout) rootView;
          id = 2131430089;
          final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
          if (recyclerView != null) {
            return new LoadingListBinding(contentContainer, actionButton, progressBar, binding2, contentContainer, recyclerView);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
