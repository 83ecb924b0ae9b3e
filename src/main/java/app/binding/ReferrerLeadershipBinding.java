/*
 * Wraps an inflated referrer_leadership layout so callers get its LinearLayout root and the
 * actionRow RelativeLayout as fields instead of repeating view lookups. Both inflate overloads
 * load the layout and end in bind, which does the one lookup, casts the root and throws when the
 * row cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binds referrer_leadership: a LinearLayout root whose actionRow opens the reward program. The
 * toolbar is looked up by the screen itself.
 */
public final class ReferrerLeadershipBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionRow;

  private ReferrerLeadershipBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout actionRow) {
    this.rootView = rootView;
    this.actionRow = actionRow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerLeadershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerLeadershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters; attaching is done below, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.referrer_leadership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerLeadershipBinding bind(@NonNull View rootView) {
    int id = R.id.action_row;
    // findChildViewById searches the root's descendants, so the row may sit at any depth, but the
    // root itself is never matched.
    RelativeLayout actionRow = ViewBindings.findChildViewById(rootView, id);
    if (actionRow == null) {
      // getResourceName expands the numeric id to its package:type/entry name, so the exception
      // says which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ReferrerLeadershipBinding((LinearLayout) rootView, actionRow);
  }
}
