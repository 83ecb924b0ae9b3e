/*
 * Holds typed references to the children of the form_screen layout, including a nested
 * IncludedLayoutBinding for the empty-state view. Both inflate forms create the tree from the
 * layout and hand its root to bind. bind resolves the twelve children in a fixed order and wraps
 * the emptyState view in its own binding as soon as it is found. Any missing child stops bind with
 * a NullPointerException naming it, so a binding is only returned when all twelve are present.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

public final class FormScreenBinding2 {
  private final RelativeLayout rootView;

  public final Chip chipView;

  public final TextView hintView;

  public final TextView errorView;

  public final RecyclerView recyclerView;

  public final IncludedLayoutBinding emptyState;

  public final LinearLayout formContainer;

  public final TextView labelView;

  public final TextView helperView;

  public final ScrollView scrollView;

  public final EditText ticketTitle;

  public final EditText ticketDescription;

  public final TextView submitView;

  /**
   * The emailInput and passwordInput parameters are stored in ticketTitle and ticketDescription;
   * bind passes them the views with IDs emailInput and passwordInput, so the argument order here
   * decides which field gets which view.
   */
  private FormScreenBinding2(RelativeLayout rootView, Chip chipView, TextView hintView,
      TextView errorView, RecyclerView recyclerView, IncludedLayoutBinding emptyState,
      LinearLayout formContainer, TextView labelView, TextView helperView, ScrollView scrollView,
      EditText emailInput, EditText passwordInput, TextView submitView) {
    this.rootView = rootView;
    this.chipView = chipView;
    this.hintView = hintView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.formContainer = formContainer;
    this.labelView = labelView;
    this.helperView = helperView;
    this.scrollView = scrollView;
    this.ticketTitle = emailInput;
    this.ticketDescription = passwordInput;
    this.submitView = submitView;
  }

  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes are not
   * resolved against a parent.
   */
  public static @NonNull FormScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull FormScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params; attaching is left to
    // the addView call, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull FormScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chipView;
      Chip chipView = ViewBindings.findChildViewById(rootView, id);
      if (chipView == null) {
        break missingId;
      }

      id = R.id.formHint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // This view is found as a plain View because it is handed whole to
      // IncludedLayoutBinding.bind, and that call comes after the null check, so it never receives
      // null.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_emptyState = IncludedLayoutBinding.bind(emptyState);

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.helperView;
      TextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The view with ID emailInput becomes ticketTitle, and the passwordInput view below becomes
      // ticketDescription, through the constructor's parameter order.
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The submitView field is filled from the view whose ID is footerText.
      id = R.id.footerText;
      TextView submitView = ViewBindings.findChildViewById(rootView, id);
      if (submitView == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new FormScreenBinding2((RelativeLayout) rootView, chipView, hintView, errorView,
          recyclerView, binding_emptyState, formContainer, labelView, helperView, scrollView,
          emailInput, passwordInput, submitView);
    }
    // This line is reached only through break, with id holding the failed lookup. For example, if
    // every view up to scrollView is found but emailInput is absent, the message names emailInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
