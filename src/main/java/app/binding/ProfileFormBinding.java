/*
 * Gives typed access to the views of the profile_form layout: a title, a separator, five labels,
 * two LinearLayout columns, a caption, four EditText inputs, a submit button, help and action
 * texts, and an included footer with its own binding. inflate builds the tree from the layout, and
 * bind resolves every child by id in a fixed order. bind builds the object only when all children
 * are found. The first absent id ends the search and is reported by name in a
 * NullPointerException. The fields are final and public, so callers read them directly after
 * binding.
 */
package app.binding;

import in.drarovia.quickinsure.R;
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

public final class ProfileFormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView labelTwoView;

  @NonNull
  public final TextView labelThreeView;

  @NonNull
  public final TextView labelFourView;

  @NonNull
  public final TextView labelFiveView;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  /**
   * Not looked up by id. bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView helpView;

  /**
   * Holds the binding for the included view found under id footerBinding, not that view itself.
   */
  @NonNull
  public final IncludedLayoutBinding footerBinding;

  @NonNull
  public final TextView actionView;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private ProfileFormBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull View separatorView, @NonNull TextView labelOneView, @NonNull TextView labelTwoView,
      @NonNull TextView labelThreeView, @NonNull TextView labelFourView,
      @NonNull TextView labelFiveView, @NonNull LinearLayout leftColumn,
      @NonNull LinearLayout rightColumn, @NonNull RelativeLayout formContainer,
      @NonNull TextView captionView, @NonNull EditText emailInput,
      @NonNull EditText passwordInput, @NonNull EditText phoneInput, @NonNull EditText nameInput,
      @NonNull AppCompatButton submitButton, @NonNull TextView helpView,
      @NonNull IncludedLayoutBinding footerBinding, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.separatorView = separatorView;
    this.labelOneView = labelOneView;
    this.labelTwoView = labelTwoView;
    this.labelThreeView = labelThreeView;
    this.labelFourView = labelFourView;
    this.labelFiveView = labelFiveView;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.formContainer = formContainer;
    this.captionView = captionView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.submitButton = submitButton;
    this.helpView = helpView;
    this.footerBinding = footerBinding;
    this.actionView = actionView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that uses no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root. When attachToParent is true, the
    // root is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out of this labeled block on null. id is assigned before each
    // lookup so that the throw after the block can name the view that was missing.
    missingId: {
      id = R.id.formTitleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Kept as a plain View, so no cast can fail for this id.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.labelOneView;
      TextView labelOneView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOneView == null) {
        break missingId;
      }

      id = R.id.labelTwoView;
      TextView labelTwoView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwoView == null) {
        break missingId;
      }

      id = R.id.labelThreeView;
      TextView labelThreeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThreeView == null) {
        break missingId;
      }

      id = R.id.labelFourView;
      TextView labelFourView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourView == null) {
        break missingId;
      }

      id = R.id.labelFiveView;
      TextView labelFiveView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFiveView == null) {
        break missingId;
      }

      id = R.id.leftColumn;
      LinearLayout leftColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so this step can never break out. A root that
      // is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout formContainer = (RelativeLayout) rootView;

      id = R.id.formCaptionView;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.emailInput;
      // If the view at emailInput is not an EditText, this cast throws ClassCastException rather
      // than reaching the missing-id path.
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.helpView;
      TextView helpView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The footer binding is created before actionView is checked. If actionView is then missing,
      // this binding is dropped and the exception below is thrown instead.
      IncludedLayoutBinding footerBinding_ = IncludedLayoutBinding.bind(footerBinding);

      id = R.id.actionView;
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // formContainer and the first argument are both the root, so the object holds the root under
      // two names.
      return new ProfileFormBinding((RelativeLayout) rootView, titleView, separatorView,
          labelOneView, labelTwoView, labelThreeView, labelFourView, labelFiveView, leftColumn,
          rightColumn, formContainer, captionView, emailInput, passwordInput, phoneInput, nameInput,
          submitButton, helpView, footerBinding_, actionView);
    }
    // Example: with every view present except helpView, id equals R.id.helpView here. The message
    // then reads Missing required view with ID: followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
