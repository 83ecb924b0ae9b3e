/*
 * Keeps typed references to the views of a form layout rooted at a CoordinatorLayout, so callers
 * reach its title, button, inputs, labels and rows without further lookups. The inflate overloads
 * inflate the layout and pass the result to bind. bind resolves each required child by resource id
 * in a fixed order and throws at the first one absent, naming its resource. The private
 * constructor runs only after every lookup has returned a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FormBinding13 {

  /**
   * Returned by getRoot; bind passes the same cast root for this field and for contentRoot, so
   * both hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final TextView rowOneLabel;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final TextView rowTwoLabel;

  @NonNull
  public final TextInputEditText valueInput;

  private FormBinding13(@NonNull final CoordinatorLayout rootView,
      @NonNull final TextView titleText, @NonNull final AppCompatButton submitButton,
      @NonNull final LinearLayout headerContainer, @NonNull final CoordinatorLayout contentRoot,
      @NonNull final LinearLayout bodyContainer, @NonNull final TextInputEditText nameInput,
      @NonNull final TextView messageText, @NonNull final RelativeLayout rowOne,
      @NonNull final TextView rowOneLabel, @NonNull final RelativeLayout rowTwo,
      @NonNull final TextView rowTwoLabel, @NonNull final TextInputEditText valueInput) {

    this.rootView = rootView;

    this.titleText = titleText;

    this.submitButton = submitButton;

    this.headerContainer = headerContainer;

    this.contentRoot = contentRoot;

    this.bodyContainer = bodyContainer;

    this.nameInput = nameInput;

    this.messageText = messageText;

    this.rowOne = rowOne;

    this.rowOneLabel = rowOneLabel;

    this.rowTwo = rowTwo;

    this.rowTwoLabel = rowTwoLabel;

    this.valueInput = valueInput;

  }

  /**
   * Precondition: rootView must be a CoordinatorLayout, or the cast to content_root throws
   * ClassCastException; that cast runs after the first three lookups, so a missing title, button
   * or header is reported before a wrong root type.
   */
  @NonNull
  public static FormBinding13 bind(@NonNull final View rootView) {
    // Declared before the labeled block so the code after the block can read the id of the lookup
    // that broke out.
    int id;
    missingId: {
      id = 2131427741;

      // Assigning the generic result to a TextView inserts a cast, so a view with this id but of
      // another class throws ClassCastException instead of breaking out.
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);

      if (titleText == null) {
        break missingId;
      }

      // Example: if the title lookup succeeds but this one returns null, id still holds 2131427749
      // when the block is left, and the exception names that resource.
      id = 2131427749;

      final AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);

      if (submitButton == null) {
        break missingId;
      }

      id = 2131428955;

      final LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);

      if (headerContainer == null) {
        break missingId;
      }

      final CoordinatorLayout content_root = (CoordinatorLayout) rootView;

      id = 2131429300;

      final LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);

      if (bodyContainer == null) {
        break missingId;
      }

      id = 2131429721;

      final TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);

      if (nameInput == null) {
        break missingId;
      }

      id = 2131429879;

      final TextView messageText = ViewBindings.findChildViewById(rootView, id);

      if (messageText == null) {
        break missingId;
      }

      id = 2131430197;

      final RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);

      if (rowOne == null) {
        break missingId;
      }

      id = 2131430198;

      final TextView rowOneLabel = ViewBindings.findChildViewById(rootView, id);

      if (rowOneLabel == null) {
        break missingId;
      }

      id = 2131430375;

      final RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);

      if (rowTwo == null) {
        break missingId;
      }

      id = 2131430376;

      final TextView rowTwoLabel = ViewBindings.findChildViewById(rootView, id);

      if (rowTwoLabel == null) {
        break missingId;
      }

      id = 2131430952;

      final TextInputEditText valueInput = ViewBindings.findChildViewById(rootView, id);

      if (valueInput == null) {
        break missingId;
      }

      return new FormBinding13(content_root, titleText, submitButton, headerContainer, content_root, bodyContainer, nameInput, messageText, rowOne, rowOneLabel, rowTwo, rowTwoLabel, valueInput);
    }

    // Reached only when a required child view is missing; id holds the failed lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormBinding13 inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding13 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {

    // Passing false makes inflate return the new view itself, which bind needs, rather than the
    // parent; a non-null parent still supplies the root's layout params.
    final View view = inflater.inflate(2131624057, parent, false);

    // A true attachToParent requires a non-null parent, since addView is called on it; the view is
    // added before bind runs, so a missing child throws with the view already attached.
    if (attachToParent) {
      parent.addView(view);

    }

    return bind(view);

  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
