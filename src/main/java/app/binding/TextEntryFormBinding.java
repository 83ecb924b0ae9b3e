/*
 * Binds a form layout with a RelativeLayout root: a title, two rows, three text inputs, a second
 * label, a submit button and an included panel wrapped in IncludedLayoutBinding. inflate builds
 * the tree and hands it to bind, which also accepts an existing root. bind checks nine ids in
 * order and takes the root itself as container. It wraps the included panel last and throws on the
 * first id not found, naming it.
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

import androidx.viewbinding.ViewBindings;

public final class TextEntryFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root into both slots.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final LinearLayout firstRow;

  /**
   * A nested binding object built from the view found under the last id, not a view itself.
   */
  @NonNull
  public final IncludedLayoutBinding includedPanel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Positional parameters in lookup order. The three EditTexts, the two LinearLayouts and the two
   * TextViews each share a type, so a reordered argument would compile and silently cross-wire the
   * fields.
   */
  private TextEntryFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleLabel,
      @NonNull LinearLayout firstRow, @NonNull EditText firstInput, @NonNull TextView secondLabel,
      @NonNull LinearLayout secondRow, @NonNull EditText secondInput, @NonNull EditText thirdInput,
      @NonNull RelativeLayout container, @NonNull AppCompatButton submitButton,
      @NonNull IncludedLayoutBinding includedPanel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.firstRow = firstRow;
    this.firstInput = firstInput;
    this.secondLabel = secondLabel;
    this.secondRow = secondRow;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.container = container;
    this.submitButton = submitButton;
    this.includedPanel = includedPanel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(2131624103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // All nine lookups break to the throw below, carrying the id that failed.
    missingId: {
      id = 2131427975;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131427976;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131427977;
      EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131427979;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131427980;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131428164;
      EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131428166;
      EditText thirdInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first seven lookups pass.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131430187;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131430812;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested bind is the last step, so it runs only once every direct child has been found.
      IncludedLayoutBinding binding_includedPanel = IncludedLayoutBinding.bind(includedPanel);

      // container fills both the root and container slots, so getRoot and container return the
      // same view.
      return new TextEntryFormBinding(container, titleLabel, firstRow, firstInput, secondLabel,
          secondRow, secondInput, thirdInput, container, submitButton, binding_includedPanel);
    }
    // For example, if only the submit button is absent, the message names the resource for the
    // value id held at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
