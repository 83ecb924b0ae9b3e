/*
 * Holds typed references to the views of one inflated form: a title, a text input inside its
 * layout, a description text, two buttons and a relative layout. inflate creates the view tree and
 * passes it to bind, which looks up seven children by id and builds the binding only when all of
 * them are found; otherwise it throws an exception naming the first missing one. The three extra
 * fields near the end reuse the same button and input objects, so a change made through either
 * name reaches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ButtonFormBinding {
  /**
   * The inflated top-level view, returned by getRoot. bind casts it to LinearLayout only at the
   * final return, so a root of another type fails with ClassCastException after all children have
   * been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final RelativeLayout floatActionLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView pathDescText;

  @NonNull
  public final TextView titleText;

  /**
   * The cancel and confirm buttons and the value field under the names that the third-party
   * quotation screen's CNG-kit dialog reads.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final TextInputEditText inputEdit;

  private ButtonFormBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOne,
      @NonNull AppCompatButton buttonTwo, @NonNull TextView titleText,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEditText,
      @NonNull TextView pathDescText, @NonNull RelativeLayout floatActionLayout) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
    this.pathDescText = pathDescText;
    this.floatActionLayout = floatActionLayout;
    // These aliases take the very objects already stored in buttonOne, buttonTwo and
    // inputEditText. No second lookup happens, and each pair of names refers to one view.
    this.firstButton = buttonOne;
    this.secondButton = buttonTwo;
    this.inputEdit = inputEditText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Passing false
    // keeps the view detached, and attaching, when asked for, is done by addView before bind runs.
    View root = inflater.inflate(2131624297, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The return
    // inside it is reached only when all seven lookups succeed.
    missingId: {
      id = 2131428231;
      Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131428232;
      AppCompatButton buttonTwo = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131428237;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428955;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131428956;
      TextInputEditText inputEditText =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131430065;
      TextView pathDescText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pathDescText == null) {
        break missingId;
      }

      id = 2131430077;
      RelativeLayout floatActionLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatActionLayout == null) {
        break missingId;
      }

      return new ButtonFormBinding((LinearLayout) rootView, buttonOne, buttonTwo, titleText,
          inputLayout, inputEditText, pathDescText, floatActionLayout);
    }
    // id still holds the last id tried, so the message names the first view missing in lookup
    // order. For example, if only titleText is absent, id is 2131428237 when the block is left,
    // and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
