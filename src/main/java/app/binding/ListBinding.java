/*
 * Binds a list layout whose root is a ConstraintLayout: inflate builds the view tree and bind
 * looks up a button, a nested constraint layout, a recycler view, a text view and a linear layout
 * by id, stopping at the first miss with an exception that names the missing id. The root is
 * stored twice, as the private rootView returned by getRoot and as the public rootContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout recyclerContent;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout panelLayout;

  private ListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull ConstraintLayout recyclerContent, @NonNull ConstraintLayout rootContent,
      @NonNull RecyclerView recyclerList, @NonNull TextView emptyText,
      @NonNull LinearLayout panelLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerContent = recyclerContent;
    this.rootContent = rootContent;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
    this.panelLayout = panelLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; a parent, if given, only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(2131624172, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131427796;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131427849;
      ConstraintLayout recyclerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerContent == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a ConstraintLayout throws ClassCastException here,
      // after the first two lookups have already succeeded.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = 2131430094;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = 2131430776;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout panelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      // rootContent is passed twice, filling both the private root and the public rootContent
      // field.
      return new ListBinding(rootContent, actionButton, recyclerContent, rootContent,
          recyclerList, emptyText, panelLayout);
    }
    // Only the first missing view in lookup order is named, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
