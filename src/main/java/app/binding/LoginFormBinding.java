/*
 * Collects the views of the login_form layout, whose root is a ConstraintLayout. These are email
 * and password TextInputEditText fields with their TextInputLayout wrappers, a submit button,
 * title and subtitle texts, a logo, a divider, a scroll view and a content column. Callers either
 * inflate the layout, with or without a parent, or bind an existing tree; both routes end in bind.
 * bind finds every child by id, stops at the first one missing and reports it, and otherwise fills
 * the final fields through the private constructor.
 */
package app.binding;

import in.drarovia.quickinsure.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  /**
   * The parameters are positional and several share a type. Two TextView or two TextInputEditText
   * arguments swapped in bind would still compile and silently bind the wrong views.
   */
  private LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull View dividerView,
      @NonNull LinearLayout contentLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.scrollView = scrollView;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflated root comes back detached and without
   * layout params made by a parent; the caller places it.
   */
  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      // Guarded by attachToParent, so a null parent is dereferenced only when the caller asked for
      // attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      // The input field and its wrapper layout are looked up on separate ids, so the exception can
      // name either one when one of them is absent.
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.login_scroll;
      // scrollView is filled from the login_scroll id, so a missing login_scroll is what the
      // message names for this field.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The field named titleText is filled from the scroll_note id, so it is that id the message
      // names when this lookup fails.
      id = R.id.scroll_note;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every local is non-null, and the constructor
      // call below receives no null view.
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order exactly, and the cast requires
      // a ConstraintLayout root.
      return new LoginFormBinding((ConstraintLayout) rootView, submitButton, dividerView,
          contentLayout, emailInput, emailLayout, scrollView, passwordInput, passwordLayout,
          titleText, subtitleText, logoImage);
    }
    // getResourceName turns the numeric id back into a package:type/name string, so the message
    // carries a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
