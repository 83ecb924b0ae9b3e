/*
 * Gives typed access to the views of one layout whose root is a RelativeLayout. Callers either
 * call inflate, which builds the view tree and hands its root to bind, or pass an existing root
 * straight to bind. bind looks up nine child views by resource id in a fixed order. It stops at
 * the first one not found and throws, naming that id's resource; otherwise it builds the binding
 * once, and every field stays fixed afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of searching for
   * it, so getRoot and container return one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageButton iconButton;

  /**
   * Parameters are positional and ordered differently from the field declarations. bind must pass
   * them in exactly this order. Several share a type (two AppCompatButtons, three EditTexts, two
   * LinearLayouts), so a swapped pair would still compile and quietly point fields at the wrong
   * views.
   */
  private ButtonPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatImageButton iconButton,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull EditText thirdInput,
      @NonNull RelativeLayout container, @NonNull AppCompatButton actionButton,
      @NonNull LinearLayout firstRow, @NonNull TextView statusLabel,
      @NonNull LinearLayout secondRow) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.iconButton = iconButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.container = container;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.statusLabel = statusLabel;
    this.secondRow = secondRow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens separately below, which keeps the returned root the layout's own root
    // rather than parent.
    View root = inflater.inflate(2131624182, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw after it, carrying the id
    // last written. Reaching the return means all nine lookups succeeded.
    missingId: {
      id = 2131427796;
      // If a view exists under this id but has another class, this cast throws ClassCastException
      // instead of the missing-view error.
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131427993;
      AppCompatImageButton iconButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = 2131428340;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131428343;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131428344;
      EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first five lookups have passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131430200;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131430358;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131430776;
      TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = 2131431042;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      return new ButtonPanelBinding(container, firstButton, iconButton, firstInput, secondInput,
          thirdInput, container, actionButton, firstRow, statusLabel, secondRow);
    }
    // For example, if the actionButton lookup finds nothing, id still holds that lookup's value,
    // and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
