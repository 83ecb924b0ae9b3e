/*
 * Ties a list screen, made of a RecyclerView and an empty-state text, to a ConstraintLayout root.
 * inflate creates R.layout.recycler_list_view and passes the root to bind. bind finds list_view
 * and then list_empty_text, and throws a NullPointerException naming the first one that is
 * missing. The only inflate takes parent and attachToParent explicitly, so every caller states
 * whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.drarovia.quickinsure.R;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding7 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyText;

  private RecyclerListBinding7(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null. The root is added only after
    // inflation, and it has already taken its layout params from parent.
    View root = inflater.inflate(R.layout.recycler_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding7 bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Checked second, so when both ids are missing, only list_view is named in the exception.
      id = R.id.list_empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when both children were found.
      return new RecyclerListBinding7((ConstraintLayout) rootView, listView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
