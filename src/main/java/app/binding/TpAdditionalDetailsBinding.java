/*
 * Gives a form screen typed access to thirty child views, from section containers such as
 * kycDetailsLayout down to inputs, spinners, the payment radio buttons and btnSubmit. Both inflate
 * paths end in bind, which walks the ids in field order inside one labeled block. The constructor
 * takes its arguments by position. Adding a view therefore needs a field, a constructor parameter,
 * an assignment and a lookup, all in matching positions.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import in.drarovia.quickinsure.R;

/**
 * Views of activity_tp_additional_details: the third party proposal's additional details (KYC, vehicle numbers, previous policy, nominee, payment). bind fails with the id of the first view that
 * is missing.
 */
public final class TpAdditionalDetailsBinding {
  /**
   * Typed as LinearLayout, which bind enforces with a cast, so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Matched among the root's descendants only, so a root that itself carries parent_layout does
   * not satisfy this lookup.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Containers and the inputs named after them are separate lookups, so bind requires both; for
   * example, kyc_details_layout and cb_kyc_details must each be present.
   */
  @NonNull
  public final LinearLayout kycDetailsLayout;

  @NonNull
  public final CheckBox cbKycDetails;

  @NonNull
  public final EditText etCkycNumber;

  @NonNull
  public final EditText etPanNumber;

  @NonNull
  public final ProgressBar kycLoader;

  @NonNull
  public final TextView tvKycMessage;

  @NonNull
  public final LinearLayout bhLayout;

  @NonNull
  public final LinearLayout engineNoLayout;

  @NonNull
  public final EditText etEngineNo;

  @NonNull
  public final LinearLayout chassisNoLayout;

  @NonNull
  public final EditText etChassisNo;

  @NonNull
  public final LinearLayout fastTagLayout;

  @NonNull
  public final EditText etFastTagNumber;

  @NonNull
  public final LinearLayout vehicleBodyTypeLayout;

  @NonNull
  public final Spinner spVehicleBodyType;

  @NonNull
  public final TextView prevInsurerLabel;

  @NonNull
  public final TextView tvPrevInsurer;

  @NonNull
  public final LinearLayout prevPolicyNumberLayout;

  @NonNull
  public final EditText etPrevPolicyNumber;

  @NonNull
  public final TextView prevPolicyNote;

  @NonNull
  public final LinearLayout nomineeLayout;

  /**
   * Typed as TextView, so an EditText in the layout still passes the cast because EditText extends
   * TextView, but only TextView methods are visible without casting.
   */
  @NonNull
  public final TextView nomineeName;

  @NonNull
  public final TextView nomineeAge;

  @NonNull
  public final Spinner nomineeRelation;

  @NonNull
  public final LinearLayout paymentTypeLayout;

  @NonNull
  public final RadioGroup rgPaymentType;

  @NonNull
  public final RadioButton rbInternetBanking;

  @NonNull
  public final RadioButton rbCard;

  /**
   * Last lookup in bind; reaching the constructor call means this id and every earlier one
   * resolved.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * The 31 arguments must follow the order of bind's constructor call. Many share a type, such as
   * the six EditTexts and ten LinearLayout children, so a swapped pair would compile and assign
   * views to the wrong fields.
   */
  private TpAdditionalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout,
      @NonNull LinearLayout kycDetailsLayout,
      @NonNull CheckBox cbKycDetails,
      @NonNull EditText etCkycNumber,
      @NonNull EditText etPanNumber,
      @NonNull ProgressBar kycLoader,
      @NonNull TextView tvKycMessage,
      @NonNull LinearLayout bhLayout,
      @NonNull LinearLayout engineNoLayout,
      @NonNull EditText etEngineNo,
      @NonNull LinearLayout chassisNoLayout,
      @NonNull EditText etChassisNo,
      @NonNull LinearLayout fastTagLayout,
      @NonNull EditText etFastTagNumber,
      @NonNull LinearLayout vehicleBodyTypeLayout,
      @NonNull Spinner spVehicleBodyType,
      @NonNull TextView prevInsurerLabel,
      @NonNull TextView tvPrevInsurer,
      @NonNull LinearLayout prevPolicyNumberLayout,
      @NonNull EditText etPrevPolicyNumber,
      @NonNull TextView prevPolicyNote,
      @NonNull LinearLayout nomineeLayout,
      @NonNull TextView nomineeName,
      @NonNull TextView nomineeAge,
      @NonNull Spinner nomineeRelation,
      @NonNull LinearLayout paymentTypeLayout,
      @NonNull RadioGroup rgPaymentType,
      @NonNull RadioButton rbInternetBanking,
      @NonNull RadioButton rbCard,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.kycDetailsLayout = kycDetailsLayout;
    this.cbKycDetails = cbKycDetails;
    this.etCkycNumber = etCkycNumber;
    this.etPanNumber = etPanNumber;
    this.kycLoader = kycLoader;
    this.tvKycMessage = tvKycMessage;
    this.bhLayout = bhLayout;
    this.engineNoLayout = engineNoLayout;
    this.etEngineNo = etEngineNo;
    this.chassisNoLayout = chassisNoLayout;
    this.etChassisNo = etChassisNo;
    this.fastTagLayout = fastTagLayout;
    this.etFastTagNumber = etFastTagNumber;
    this.vehicleBodyTypeLayout = vehicleBodyTypeLayout;
    this.spVehicleBodyType = spVehicleBodyType;
    this.prevInsurerLabel = prevInsurerLabel;
    this.tvPrevInsurer = tvPrevInsurer;
    this.prevPolicyNumberLayout = prevPolicyNumberLayout;
    this.etPrevPolicyNumber = etPrevPolicyNumber;
    this.prevPolicyNote = prevPolicyNote;
    this.nomineeLayout = nomineeLayout;
    this.nomineeName = nomineeName;
    this.nomineeAge = nomineeAge;
    this.nomineeRelation = nomineeRelation;
    this.paymentTypeLayout = paymentTypeLayout;
    this.rgPaymentType = rgPaymentType;
    this.rbInternetBanking = rbInternetBanking;
    this.rbCard = rbCard;
    this.btnSubmit = btnSubmit;
  }

  /**
   * Returns the root that was passed to bind, already typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes produce no LayoutParams until it is
   * added to some container.
   */
  @NonNull
  public static TpAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is fixed regardless of attachToParent, so inflate returns the new root rather than
    // parent; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tp_additional_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the root is already in parent as bind runs, so a missing view throws and
    // leaves it attached.
    return bind(root);
  }

  /**
   * Resolves all thirty children under the root and returns only when every one exists; there is
   * no partial result.
   */
  @NonNull
  public static TpAdditionalDetailsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and left as is by break. If et_pan_number is missing,
    // parent_layout through et_ckyc_number resolve and id stays R.id.et_pan_number for the
    // message.
    int id;
    missingId: {
      id = R.id.parent_layout;
      // Each result is cast to the declared type at assignment, so an id present with the wrong
      // view class throws ClassCastException instead of reaching the missing-id message.
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.kyc_details_layout;
      LinearLayout kycDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycDetailsLayout == null) {
        break missingId;
      }

      id = R.id.cb_kyc_details;
      CheckBox cbKycDetails = ViewBindings.findChildViewById(rootView, id);
      if (cbKycDetails == null) {
        break missingId;
      }

      id = R.id.et_ckyc_number;
      EditText etCkycNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCkycNumber == null) {
        break missingId;
      }

      id = R.id.et_pan_number;
      EditText etPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPanNumber == null) {
        break missingId;
      }

      id = R.id.kyc_loader;
      ProgressBar kycLoader = ViewBindings.findChildViewById(rootView, id);
      if (kycLoader == null) {
        break missingId;
      }

      id = R.id.tv_kyc_message;
      TextView tvKycMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvKycMessage == null) {
        break missingId;
      }

      id = R.id.bh_layout;
      LinearLayout bhLayout = ViewBindings.findChildViewById(rootView, id);
      if (bhLayout == null) {
        break missingId;
      }

      id = R.id.engine_no_layout;
      LinearLayout engineNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (engineNoLayout == null) {
        break missingId;
      }

      id = R.id.et_engine_no;
      EditText etEngineNo = ViewBindings.findChildViewById(rootView, id);
      if (etEngineNo == null) {
        break missingId;
      }

      id = R.id.chassis_no_layout;
      LinearLayout chassisNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chassisNoLayout == null) {
        break missingId;
      }

      id = R.id.et_chassis_no;
      EditText etChassisNo = ViewBindings.findChildViewById(rootView, id);
      if (etChassisNo == null) {
        break missingId;
      }

      id = R.id.fast_tag_layout;
      LinearLayout fastTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastTagLayout == null) {
        break missingId;
      }

      id = R.id.et_fast_tag_number;
      EditText etFastTagNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFastTagNumber == null) {
        break missingId;
      }

      id = R.id.vehicle_body_type_layout;
      LinearLayout vehicleBodyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBodyTypeLayout == null) {
        break missingId;
      }

      id = R.id.sp_vehicle_body_type;
      Spinner spVehicleBodyType = ViewBindings.findChildViewById(rootView, id);
      if (spVehicleBodyType == null) {
        break missingId;
      }

      id = R.id.prev_insurer_label;
      TextView prevInsurerLabel = ViewBindings.findChildViewById(rootView, id);
      if (prevInsurerLabel == null) {
        break missingId;
      }

      id = R.id.tv_prev_insurer;
      TextView tvPrevInsurer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevInsurer == null) {
        break missingId;
      }

      id = R.id.prev_policy_number_layout;
      LinearLayout prevPolicyNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevPolicyNumberLayout == null) {
        break missingId;
      }

      id = R.id.et_prev_policy_number;
      EditText etPrevPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPrevPolicyNumber == null) {
        break missingId;
      }

      id = R.id.prev_policy_note;
      TextView prevPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (prevPolicyNote == null) {
        break missingId;
      }

      id = R.id.nominee_layout;
      LinearLayout nomineeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nomineeLayout == null) {
        break missingId;
      }

      id = R.id.nominee_name;
      TextView nomineeName = ViewBindings.findChildViewById(rootView, id);
      if (nomineeName == null) {
        break missingId;
      }

      id = R.id.nominee_age;
      TextView nomineeAge = ViewBindings.findChildViewById(rootView, id);
      if (nomineeAge == null) {
        break missingId;
      }

      id = R.id.nominee_relation;
      Spinner nomineeRelation = ViewBindings.findChildViewById(rootView, id);
      if (nomineeRelation == null) {
        break missingId;
      }

      id = R.id.payment_type_layout;
      LinearLayout paymentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeLayout == null) {
        break missingId;
      }

      id = R.id.rg_payment_type;
      RadioGroup rgPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentType == null) {
        break missingId;
      }

      id = R.id.rb_internet_banking;
      // Looked up by its own id anywhere under the root, independent of where it sits relative to
      // rgPaymentType.
      RadioButton rbInternetBanking = ViewBindings.findChildViewById(rootView, id);
      if (rbInternetBanking == null) {
        break missingId;
      }

      id = R.id.rb_card;
      RadioButton rbCard = ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type passes all
      // lookups and then throws ClassCastException.
      return new TpAdditionalDetailsBinding((LinearLayout) rootView, parentLayout, kycDetailsLayout, cbKycDetails, etCkycNumber, etPanNumber, kycLoader, tvKycMessage, bhLayout, engineNoLayout, etEngineNo, chassisNoLayout, etChassisNo, fastTagLayout, etFastTagNumber, vehicleBodyTypeLayout, spVehicleBodyType, prevInsurerLabel, tvPrevInsurer, prevPolicyNumberLayout, etPrevPolicyNumber, prevPolicyNote, nomineeLayout, nomineeName, nomineeAge, nomineeRelation, paymentTypeLayout, rgPaymentType, rbInternetBanking, rbCard, btnSubmit);
    }
    // getResourceName yields the package:type/name form for the message, or throws
    // Resources.NotFoundException if the id is not in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
