/*
 * Binds R.layout.dialog_options, either by inflating it or from an existing root, and resolves ten
 * required children into public final fields. Control always ends in bind, which looks up each
 * child by ID in a fixed order. It then either builds the binding or throws, naming the first
 * absent ID. The root must be a LinearLayout, or the final cast fails.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable: every field is set once by the private constructor, which only bind
 * calls.
 */
public final class DialogOptionsBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton actionOne;

  @NonNull
  public final AppCompatButton actionTwo;

  @NonNull
  public final AppCompatButton actionThree;

  @NonNull
  public final CheckBox checkOne;

  @NonNull
  public final CheckBox checkTwo;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout rowStart;

  @NonNull
  public final LinearLayout rowEnd;

  @NonNull
  public final TextView titleText;

  private DialogOptionsBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton,
      @NonNull AppCompatButton actionOne, @NonNull AppCompatButton actionTwo,
      @NonNull AppCompatButton actionThree, @NonNull CheckBox checkOne,
      @NonNull CheckBox checkTwo, @NonNull TextView captionText, @NonNull LinearLayout rowStart,
      @NonNull LinearLayout rowEnd, @NonNull TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.captionText = captionText;
    this.rowStart = rowStart;
    this.rowEnd = rowEnd;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root itself, which is what bind needs.
    // Attaching is done by hand afterwards, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // id holds the ID of the current lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.close_button;
      // Each cast assumes the layout declares that ID on the matching widget type. A view of
      // another type throws ClassCastException here rather than the missing-view error.
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.action_one;
      AppCompatButton actionOne = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_two;
      AppCompatButton actionTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.action_three;
      AppCompatButton actionThree = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.check_one;
      CheckBox checkOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkOne == null) {
        break missingId;
      }

      id = R.id.check_two;
      CheckBox checkTwo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkTwo == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.row_start;
      LinearLayout rowStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowStart == null) {
        break missingId;
      }

      id = R.id.row_end;
      LinearLayout rowEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowEnd == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast requires the layout's top view to
      // be a LinearLayout.
      return new DialogOptionsBinding((LinearLayout) rootView, closeButton, actionOne, actionTwo,
          actionThree, checkOne, checkTwo, captionText, rowStart, rowEnd, titleText);
    }
    // Example: if close_button and action_one exist but action_two does not, the block exits with
    // id = R.id.action_two, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
