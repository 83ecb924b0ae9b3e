/*
 * Gives typed access to the views of a layout whose root is a RelativeLayout. The inflate
 * overloads build the view tree and hand it to bind. bind looks up each required child by id and
 * wraps the included header in its own binding. It calls the private constructor only when every
 * lookup has succeeded, so a built instance holds all six children plus the root, and none of them
 * is reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding {
  @NonNull
  public final AppCompatButton button;

  /**
   * Holds the binding built from the included header view rather than the view itself, so the
   * header's children are reached through it.
   */
  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView label;

  private CardListBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull IncludedLayoutBinding header, @NonNull MaterialCardView card,
      @NonNull ComposeView composeView, @NonNull RecyclerView list, @NonNull TextView label) {
    this.root = rootView;
    this.button = button;
    this.header = header;
    this.card = card;
    this.composeView = composeView;
    this.list = list;
    this.label = label;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while the add is
    // done below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131624308, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The block exits at the first null lookup with id still holding that view's id, so if card
    // and label are both absent, only card is named.
    missingId: {
      id = 2131427771;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131429053;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = 2131429729;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131429730;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131430084;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131430776;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardListBinding((RelativeLayout) rootView, button, binding_header, card,
          composeView, list, label);
    }
    // getResourceName turns the saved id into the resource's package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
