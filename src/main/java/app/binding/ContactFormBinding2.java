/*
 * Binds a form layout whose root is a ConstraintLayout. inflate builds the tree from a layout
 * resource and passes it to bind. bind finds ten required children in a fixed order and hands the
 * included one to IncludedLayoutBinding.bind. The private constructor stores the results. Any
 * lookup that returns null stops the search with a NullPointerException carrying the resource name
 * of that id, so a binding is returned only when every looked-up view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ContactFormBinding2 {
  private final ConstraintLayout rootView;

  public final AppCompatButton cancelButton;

  public final EditText idText;

  public final EditText nameInput;

  public final IncludedLayoutBinding detailLayout;

  public final ScrollView detailScrollView;

  public final TextView titleText;

  public final EditText phoneInput;

  public final TextView deleteButton;

  public final EditText addressInput;

  public final EditText cityInput;

  private ContactFormBinding2(ConstraintLayout rootView,
      AppCompatButton cancelButton, EditText idText,
      EditText nameInput,
      IncludedLayoutBinding detailLayout, ScrollView detailScrollView,
      TextView titleText, EditText phoneInput,
      TextView deleteButton, EditText addressInput,
      EditText cityInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.idText = idText;
    this.nameInput = nameInput;
    this.detailLayout = detailLayout;
    this.detailScrollView = detailScrollView;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.deleteButton = deleteButton;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays detached; the
   * caller must add getRoot() where it should appear.
   */
  public static ContactFormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContactFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131624145, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactFormBinding2 bind(View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Ids are tried in the order below, so when several views are absent the error names only the
    // first one. For example, it names 2131427796 when the cancel button is gone, and no later id
    // is checked.
    missingId: {
      id = 2131427796;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131428103;
      EditText idText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = 2131428104;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131429053;
      View detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }
      // The included view is found as a plain View, and only the value returned by
      // IncludedLayoutBinding.bind is kept as detailLayout, not the view itself.
      IncludedLayoutBinding binding_detailLayout = IncludedLayoutBinding.bind(detailLayout);

      id = 2131430287;
      ScrollView detailScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = 2131430450;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131430451;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131430452;
      TextView deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131430921;
      EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = 2131430922;
      EditText cityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all ten children were found.
      return new ContactFormBinding2((ConstraintLayout) rootView, cancelButton, idText, nameInput,
          binding_detailLayout, detailScrollView, titleText, phoneInput, deleteButton,
          addressInput, cityInput);
    }
    // getResourceName turns the id kept from the failed lookup into its package:type/entry name,
    // so the message names a resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
