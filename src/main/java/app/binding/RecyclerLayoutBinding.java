/*
 * Holds typed references to a layout rooted at a RelativeLayout. The layout contains two buttons,
 * a text input, a RecyclerView and a container row with a text view. inflate builds the tree from
 * a layout resource and passes it to bind, which resolves each child by ID and fails at the first
 * one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final AppCompatButton prevButton;

  @NonNull
  public final EditText inputInText;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView propertyRecList;

  @NonNull
  public final LinearLayout withReservationContainer;

  @NonNull
  public final TextView withReservationText;

  private RecyclerLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton nextButton,
      @NonNull AppCompatButton prevButton, @NonNull EditText inputInText,
      @NonNull RecyclerView propertyRecList, @NonNull LinearLayout withReservationContainer,
      @NonNull TextView withReservationText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.inputInText = inputInText;
    this.propertyRecList = propertyRecList;
    this.withReservationContainer = withReservationContainer;
    this.withReservationText = withReservationText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching follows the flag. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131624669, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before each search, so a break leaves it naming the absent view. For example, if
    // both buttons are found but the input is not, the message names the input's ID.
    missingId: {
      id = 2131427774;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = 2131427776;
      AppCompatButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = 2131428438;
      EditText inputInText = ViewBindings.findChildViewById(rootView, id);
      if (inputInText == null) {
        break missingId;
      }

      id = 2131429114;
      RecyclerView propertyRecList = ViewBindings.findChildViewById(rootView, id);
      if (propertyRecList == null) {
        break missingId;
      }

      id = 2131429123;
      LinearLayout withReservationContainer = ViewBindings.findChildViewById(rootView, id);
      if (withReservationContainer == null) {
        break missingId;
      }

      // This ID comes from the framework's android.R, not from the app's resources. The layout
      // must therefore give this view that framework ID, and if it is absent the message shows the
      // android package name.
      id = android.R.id.title;
      TextView withReservationText = ViewBindings.findChildViewById(rootView, id);
      if (withReservationText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RecyclerLayoutBinding((RelativeLayout) rootView, nextButton, prevButton,
          inputInText, propertyRecList, withReservationContainer, withReservationText);
    }
    // Reached only through a break; getResourceName converts the failed ID into readable text for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
