/*
 * Gives typed access to the ten views of R.layout.form16, which sit under a ConstraintLayout root.
 * inflate builds the layout and hands its root to bind, and bind can also be called on a tree
 * built elsewhere. bind checks each id in order and throws on the first one absent, naming it, so
 * an instance exists only when every field is filled.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.form16. Every field is non-null once bind returns an instance.
 */
public final class FormBinding16 {
  /**
   * The layout's own root. bind casts the passed view to ConstraintLayout only when it constructs
   * the binding, after all ten lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Found under R.id.title_label; no id matches the field's name.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final TextView messageView;

  /**
   * A ConstraintLayout helper that is still a View in the tree, so it is found and null-checked
   * like the other views.
   */
  @NonNull
  public final Barrier barrier;

  private FormBinding16(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatImageButton menuButton, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView titleView, @NonNull TextInputEditText inputField,
      @NonNull FrameLayout container, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatButton cancelButton, @NonNull TextView messageView,
      @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.menuButton = menuButton;
    this.coordinator = coordinator;
    this.titleView = titleView;
    this.inputField = inputField;
    this.container = container;
    this.inputLayout = inputLayout;
    this.cancelButton = cancelButton;
    this.messageView = messageView;
    this.barrier = barrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding16 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so root is the layout's own top view rather than the parent
   * LayoutInflater would return, then adds it by hand if asked. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FormBinding16 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root of another type passes every lookup and then fails with ClassCastException at the final
   * cast. A child of the wrong class fails at its own cast instead.
   */
  @NonNull
  public static FormBinding16 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.submit_button;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      AppCompatImageButton menuButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      return new FormBinding16((ConstraintLayout) rootView, submitButton, menuButton, coordinator,
          titleView, inputField, container, inputLayout, cancelButton, messageView, barrier);
    }
    // Reached only by a break, with id holding the first id not found. For example, if the first
    // four views exist but input_field does not, the message names R.id.input_field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
