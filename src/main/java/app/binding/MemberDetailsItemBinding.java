/*
 * Builds the view references for one member_details_item: inflate creates the tree and bind walks
 * its children by id, from titleText to documentsRecyclerView, keeping each in a final field. A
 * missing id ends the walk at once with a NullPointerException carrying that id's resource name,
 * and no binding is returned, so callers never get a partly filled instance. Only after every
 * lookup succeeds is the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for member_details_item: one member on the health member-details screen (MemberListAdapter): name, birth date, height, weight, occupation and the documents to upload.
 */
public final class MemberDetailsItemBinding {
  /**
   * Private root, reachable only through getRoot; that is the view to attach or hand to a
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final EditText weightInput;

  @NonNull
  public final LinearLayout occupationLayout;

  @NonNull
  public final Spinner occupationSpinner;

  /**
   * Only the RecyclerView itself is found here; its adapter and layout manager are not set by this
   * binding, so the caller must supply both before any document items appear.
   */
  @NonNull
  public final RecyclerView documentsRecyclerView;

  private MemberDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText firstNameInput, @NonNull EditText lastNameInput, @NonNull TextView birthDateText, @NonNull EditText heightInput, @NonNull EditText weightInput, @NonNull LinearLayout occupationLayout, @NonNull Spinner occupationSpinner, @NonNull RecyclerView documentsRecyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.birthDateText = birthDateText;
    this.heightInput = heightInput;
    this.weightInput = weightInput;
    this.occupationLayout = occupationLayout;
    this.occupationSpinner = occupationSpinner;
    this.documentsRecyclerView = documentsRecyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater would return
    // the parent, and bind must search below the item root.
    View root = inflater.inflate(R.layout.member_details_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. Example: if birthDateText is absent,
    // titleText, firstNameInput and lastNameInput are found, id is R.id.birthDateText at the
    // break, and the message names that entry.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstNameInput;
      // The EditText local type casts whatever view has this id, so a different widget under the
      // same id fails with ClassCastException, not the missing-view error.
      EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = R.id.lastNameInput;
      EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.birthDateText;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = R.id.heightInput;
      EditText heightInput = ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.weightInput;
      EditText weightInput = ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.occupationLayout;
      LinearLayout occupationLayout = ViewBindings.findChildViewById(rootView, id);
      if (occupationLayout == null) {
        break missingId;
      }

      id = R.id.occupationSpinner;
      Spinner occupationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (occupationSpinner == null) {
        break missingId;
      }

      id = R.id.documentsRecyclerView;
      RecyclerView documentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the LinearLayout cast of the root
      // happens here, after the searches.
      return new MemberDetailsItemBinding((LinearLayout) rootView, titleText, firstNameInput, lastNameInput, birthDateText, heightInput, weightInput, occupationLayout, occupationSpinner, documentsRecyclerView);
    }
    // Converts the failing id to its full resource name for the exception text; the exception is a
    // NullPointerException even though the cause is a layout lacking that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
