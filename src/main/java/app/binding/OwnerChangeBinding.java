/*
 * Gathers the views of include_owner_change into final fields, with the root itself standing in as
 * layoutOwnerChange. Every lookup goes through the private find helper inside the constructor, so
 * the order of the assignments is the search order. The first absent id aborts construction with a
 * NullPointerException. bind only casts the root and constructs, and inflate builds the tree
 * detached and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.include_owner_change: the owner change section of the motor endorsement
 * form (its root is layoutOwnerChange): the new owner's details, verified phone and e-mail,
 * address, nominee, financer and the CPA choice.
 */
public final class OwnerChangeBinding {
  /**
   * Private root returned by getRoot; the same object also fills layoutOwnerChange.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned directly rather than searched, because findChildViewById looks only below the given
   * view and would not return the root itself.
   */
  @NonNull
  public final LinearLayout layoutOwnerChange;

  @NonNull
  public final LinearLayout headerOwnerChange;

  @NonNull
  public final ImageView iconOwnerChange;

  @NonNull
  public final LinearLayout detailsOwnerChange;

  @NonNull
  public final CheckBox checkboxOwnerChange;

  @NonNull
  public final LinearLayout layoutNewOwnerDetails;

  @NonNull
  public final Spinner ownerChangeTitle;

  @NonNull
  public final EditText ownerChangeName;

  @NonNull
  public final TextView ownerChangeCurrentMobile;

  @NonNull
  public final EditText ownerChangeMobileNumber;

  @NonNull
  public final Button buttonVerifyPhone;

  @NonNull
  public final ImageView iconPhoneVerified;

  @NonNull
  public final TextView ownerChangeCurrentEmail;

  @NonNull
  public final EditText ownerChangeEmail;

  @NonNull
  public final Button buttonVerifyEmail;

  @NonNull
  public final ImageView iconEmailVerified;

  @NonNull
  public final EditText ownerChangeAddress1;

  @NonNull
  public final EditText ownerChangeAddress2;

  @NonNull
  public final EditText ownerChangeAddress3;

  @NonNull
  public final EditText ownerChangePostalCode;

  @NonNull
  public final EditText ownerChangeCity;

  @NonNull
  public final EditText ownerChangeState;

  @NonNull
  public final EditText ownerChangeNomineeName;

  @NonNull
  public final TextView ownerChangeNomineeAge;

  @NonNull
  public final Spinner ownerChangeNomineeRelation;

  @NonNull
  public final CheckBox checkboxRegistrationNumberChange;

  @NonNull
  public final CheckBox checkboxFinancer;

  @NonNull
  public final LinearLayout layoutNewOwnerFinancer;

  @NonNull
  public final EditText ownerChangeFinancerName;

  @NonNull
  public final EditText ownerChangeFinancerAddress;

  @NonNull
  public final CheckBox checkboxCpa;

  @NonNull
  public final TextView textCpaNote;

  /**
   * The constructor performs all lookups. If one throws, the partly assigned instance never
   * reaches a caller, so no binding with unset fields exists.
   */
  private OwnerChangeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.layoutOwnerChange = rootView;
    // Each find infers its view type from the field it fills, so a view under this id that is not
    // a LinearLayout fails with ClassCastException at this assignment.
    this.headerOwnerChange = find(rootView, R.id.header_owner_change);
    this.iconOwnerChange = find(rootView, R.id.icon_owner_change);
    this.detailsOwnerChange = find(rootView, R.id.details_owner_change);
    this.checkboxOwnerChange = find(rootView, R.id.checkbox_owner_change);
    this.layoutNewOwnerDetails = find(rootView, R.id.layout_new_owner_details);
    this.ownerChangeTitle = find(rootView, R.id.owner_change_title);
    this.ownerChangeName = find(rootView, R.id.owner_change_name);
    this.ownerChangeCurrentMobile = find(rootView, R.id.owner_change_current_mobile);
    this.ownerChangeMobileNumber = find(rootView, R.id.owner_change_mobile_number);
    this.buttonVerifyPhone = find(rootView, R.id.button_verify_phone);
    this.iconPhoneVerified = find(rootView, R.id.icon_phone_verified);
    this.ownerChangeCurrentEmail = find(rootView, R.id.owner_change_current_email);
    this.ownerChangeEmail = find(rootView, R.id.owner_change_email);
    this.buttonVerifyEmail = find(rootView, R.id.button_verify_email);
    this.iconEmailVerified = find(rootView, R.id.icon_email_verified);
    this.ownerChangeAddress1 = find(rootView, R.id.owner_change_address1);
    this.ownerChangeAddress2 = find(rootView, R.id.owner_change_address2);
    this.ownerChangeAddress3 = find(rootView, R.id.owner_change_address3);
    this.ownerChangePostalCode = find(rootView, R.id.owner_change_postal_code);
    this.ownerChangeCity = find(rootView, R.id.owner_change_city);
    this.ownerChangeState = find(rootView, R.id.owner_change_state);
    this.ownerChangeNomineeName = find(rootView, R.id.owner_change_nominee_name);
    this.ownerChangeNomineeAge = find(rootView, R.id.owner_change_nominee_age);
    this.ownerChangeNomineeRelation = find(rootView, R.id.owner_change_nominee_relation);
    this.checkboxRegistrationNumberChange = find(rootView, R.id.checkbox_registration_number_change);
    this.checkboxFinancer = find(rootView, R.id.checkbox_financer);
    this.layoutNewOwnerFinancer = find(rootView, R.id.layout_new_owner_financer);
    this.ownerChangeFinancerName = find(rootView, R.id.owner_change_financer_name);
    this.ownerChangeFinancerAddress = find(rootView, R.id.owner_change_financer_address);
    this.checkboxCpa = find(rootView, R.id.checkbox_cpa);
    // Last lookup. Because find throws at the first absent id, later ids are never checked, and
    // only one missing view is reported per attempt.
    this.textCpaNote = find(rootView, R.id.text_cpa_note);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot to a container.
   */
  @NonNull
  public static OwnerChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OwnerChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the section root, which the constructor searches
    // below, rather than the parent.
    View root = inflater.inflate(R.layout.include_owner_change, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the id of the first required view that is missing.
   */
  @NonNull
  public static OwnerChangeBinding bind(@NonNull View rootView) {
    // The cast runs before the constructor, so a root that is not a LinearLayout fails with
    // ClassCastException before any child is searched.
    return new OwnerChangeBinding((LinearLayout) rootView);
  }

  /**
   * The assignment target fixes T, and the unchecked result of findChildViewById is cast where the
   * caller assigns it, so a type mismatch surfaces at that field, not here.
   */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Builds the same message as the labeled-block bindings, using the full resource name of the
      // id that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
