/*
 * Gives typed access to the inputs and layouts of activity_comprehensive_policy_details. inflate
 * builds the layout, and bind resolves fifty-five required children by id, top to bottom, then
 * passes them to the private constructor. The first id not found stops binding with a
 * NullPointerException that names it, so no partly filled binding is ever returned. The
 * constructor also copies five of those views into second fields, so two names refer to one object
 * and state set through either is seen through both.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import in.drarovia.quickinsure.R;

/**
 * Views of activity_comprehensive_policy_details: the motor quotation's second step (current and previous policy, covers, NCB, customer type). bind fails with the id of the first view that
 * is missing.
 */
public final class PolicyDetailsFormBinding {
  /**
   * Private root; getRoot returns it, while coordinatorLayout below is a separate descendant found
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root, not the root itself; it is looked up by id like every other view and is
   * the first one checked.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llCurrentPolicyType;

  /**
   * No ChipGroup is bound for chipOdTp and chipOdOnly, so their checked state is read from each
   * Chip directly.
   */
  @NonNull
  public final Chip chipOdTp;

  @NonNull
  public final Chip chipOdOnly;

  @NonNull
  public final LinearLayout llNonRenewalFields;

  @NonNull
  public final LinearLayout llPrevPolicyDetails;

  @NonNull
  public final LinearLayout llPrevPolicyType;

  /**
   * Like the current-policy chips, these two previous-policy chips have no group field here and
   * are read one by one.
   */
  @NonNull
  public final Chip chipPrevComprehensive;

  @NonNull
  public final Chip chipPrevThirdParty;

  @NonNull
  public final TextView tvPrevExpiryLabel;

  @NonNull
  public final TextView tvPrevPolicyExpiry;

  @NonNull
  public final LinearLayout llTpExpiryDate;

  @NonNull
  public final TextView tvCurrentExpiryLabel;

  @NonNull
  public final TextView tvTpExpiryDate;

  @NonNull
  public final TextView tvPrevInsurer;

  @NonNull
  public final LinearLayout llPrevTpInsurer;

  @NonNull
  public final TextView tvPrevTpInsurer;

  @NonNull
  public final LinearLayout llPrevIdv;

  /**
   * Typed as TextView despite its prefix, so the lookup accepts a TextView or any subclass, and
   * callers get only TextView methods.
   */
  @NonNull
  public final TextView etPrevIdv;

  @NonNull
  public final LinearLayout llInvoiceValue;

  /**
   * Typed as TextView like etPrevIdv, with the same limit on which methods callers can use.
   */
  @NonNull
  public final TextView etInvoiceValue;

  @NonNull
  public final CheckBox cbNoPreviousPolicy;

  @NonNull
  public final CheckBox cbOwnerChange;

  @NonNull
  public final LinearLayout llOwnerChangeInfo;

  @NonNull
  public final LinearLayout llPrevClaimNcb;

  /**
   * spinnerPrevClaim, spinnerPrevNcb and spinnerUsedFor are plain Spinners. This class sets no
   * adapter or selection, so callers must supply the items before reading a selection.
   */
  @NonNull
  public final Spinner spinnerPrevClaim;

  @NonNull
  public final LinearLayout llPrevNcb;

  @NonNull
  public final Spinner spinnerPrevNcb;

  /**
   * An ImageView with no listener set in this class; any click handling is attached by the caller.
   */
  @NonNull
  public final ImageView ivNcbVideo;

  @NonNull
  public final LinearLayout llCustomerType;

  /**
   * Bound as a ChipGroup, so a caller can ask it for its checked chip id as well as read
   * chipIndividual and chipCompany individually.
   */
  @NonNull
  public final ChipGroup chipGroupCustomerType;

  /**
   * Looked up under the id individual_cust_extpos, not an id matching this field's name, so a
   * missing-view message names individual_cust_extpos.
   */
  @NonNull
  public final Chip chipIndividual;

  /**
   * Looked up under the id corporate_extpos; a search for the field name in the layout will not
   * find it.
   */
  @NonNull
  public final Chip chipCompany;

  @NonNull
  public final LinearLayout llUsedFor;

  @NonNull
  public final Spinner spinnerUsedFor;

  @NonNull
  public final LinearLayout cpaParent;

  /**
   * Referenced again by switchCpa, so listeners or checked state set through either field act on
   * this same CheckBox.
   */
  @NonNull
  public final CheckBox cbCpa;

  @NonNull
  public final TextView tvCpaNote;

  /**
   * Shared with switchPaidDriver, so both names point to the same object.
   */
  @NonNull
  public final CheckBox cbPaidDriver;

  @NonNull
  public final LinearLayout llPassengerCover;

  /**
   * The passenger-cover group is bound alongside four chips, so the selection can be read from the
   * group or from any single chip.
   */
  @NonNull
  public final ChipGroup chipGroupPassengerCover;

  @NonNull
  public final Chip chipPassengerCoverNone;

  @NonNull
  public final Chip chipPassengerCover50k;

  @NonNull
  public final Chip chipPassengerCover1Lakh;

  @NonNull
  public final Chip chipPassengerCover2Lakh;

  @NonNull
  public final CheckBox cbRoadsideAssistance;

  /**
   * Shared with switchImt23; cbImt34 has no such second name.
   */
  @NonNull
  public final CheckBox cbImt23;

  @NonNull
  public final CheckBox cbImt34;

  @NonNull
  public final CheckBox cbCleaner;

  @NonNull
  public final LinearLayout llCleanerCount;

  /**
   * This binding adds no input filter or parsing, so callers turn the typed text into a count
   * themselves and must handle empty or non-numeric text. The same object is also held as
   * etCleaners.
   */
  @NonNull
  public final EditText etCleanerCount;

  @NonNull
  public final CheckBox cbCoolie;

  @NonNull
  public final LinearLayout llCoolieCount;

  /**
   * Also held as etCoolies; like etCleanerCount it carries raw text only.
   */
  @NonNull
  public final EditText etCoolieCount;

  /**
   * Resolved last in bind, so finding it means every required view exists.
   */
  @NonNull
  public final Button btnGetQuotation;

  /**
   * The same view as cbCpa, under the name that the subclasses use.
   */
  @NonNull
  public final CheckBox switchCpa;

  /**
   * The same view as cbImt23, under the name that the subclasses use.
   */
  @NonNull
  public final CheckBox switchImt23;

  /**
   * The same view as cbPaidDriver, under the name that the subclasses use.
   */
  @NonNull
  public final CheckBox switchPaidDriver;

  /**
   * The same view as etCleanerCount, under the name that the subclasses use.
   */
  @NonNull
  public final EditText etCleaners;

  /**
   * The same view as etCoolieCount, under the name that the subclasses use.
   */
  @NonNull
  public final EditText etCoolies;

  /**
   * Takes fifty-six views: the root plus the fifty-five children that bind resolves. The five
   * alias fields get no parameters of their own.
   */
  private PolicyDetailsFormBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout llCurrentPolicyType,
      @NonNull Chip chipOdTp,
      @NonNull Chip chipOdOnly,
      @NonNull LinearLayout llNonRenewalFields,
      @NonNull LinearLayout llPrevPolicyDetails,
      @NonNull LinearLayout llPrevPolicyType,
      @NonNull Chip chipPrevComprehensive,
      @NonNull Chip chipPrevThirdParty,
      @NonNull TextView tvPrevExpiryLabel,
      @NonNull TextView tvPrevPolicyExpiry,
      @NonNull LinearLayout llTpExpiryDate,
      @NonNull TextView tvCurrentExpiryLabel,
      @NonNull TextView tvTpExpiryDate,
      @NonNull TextView tvPrevInsurer,
      @NonNull LinearLayout llPrevTpInsurer,
      @NonNull TextView tvPrevTpInsurer,
      @NonNull LinearLayout llPrevIdv,
      @NonNull TextView etPrevIdv,
      @NonNull LinearLayout llInvoiceValue,
      @NonNull TextView etInvoiceValue,
      @NonNull CheckBox cbNoPreviousPolicy,
      @NonNull CheckBox cbOwnerChange,
      @NonNull LinearLayout llOwnerChangeInfo,
      @NonNull LinearLayout llPrevClaimNcb,
      @NonNull Spinner spinnerPrevClaim,
      @NonNull LinearLayout llPrevNcb,
      @NonNull Spinner spinnerPrevNcb,
      @NonNull ImageView ivNcbVideo,
      @NonNull LinearLayout llCustomerType,
      @NonNull ChipGroup chipGroupCustomerType,
      @NonNull Chip chipIndividual,
      @NonNull Chip chipCompany,
      @NonNull LinearLayout llUsedFor,
      @NonNull Spinner spinnerUsedFor,
      @NonNull LinearLayout cpaParent,
      @NonNull CheckBox cbCpa,
      @NonNull TextView tvCpaNote,
      @NonNull CheckBox cbPaidDriver,
      @NonNull LinearLayout llPassengerCover,
      @NonNull ChipGroup chipGroupPassengerCover,
      @NonNull Chip chipPassengerCoverNone,
      @NonNull Chip chipPassengerCover50k,
      @NonNull Chip chipPassengerCover1Lakh,
      @NonNull Chip chipPassengerCover2Lakh,
      @NonNull CheckBox cbRoadsideAssistance,
      @NonNull CheckBox cbImt23,
      @NonNull CheckBox cbImt34,
      @NonNull CheckBox cbCleaner,
      @NonNull LinearLayout llCleanerCount,
      @NonNull EditText etCleanerCount,
      @NonNull CheckBox cbCoolie,
      @NonNull LinearLayout llCoolieCount,
      @NonNull EditText etCoolieCount,
      @NonNull Button btnGetQuotation) {
    // Fields are assigned one to one from parameters of the same name; being final, they never
    // change after construction.
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.llCurrentPolicyType = llCurrentPolicyType;
    this.chipOdTp = chipOdTp;
    this.chipOdOnly = chipOdOnly;
    this.llNonRenewalFields = llNonRenewalFields;
    this.llPrevPolicyDetails = llPrevPolicyDetails;
    this.llPrevPolicyType = llPrevPolicyType;
    this.chipPrevComprehensive = chipPrevComprehensive;
    this.chipPrevThirdParty = chipPrevThirdParty;
    this.tvPrevExpiryLabel = tvPrevExpiryLabel;
    this.tvPrevPolicyExpiry = tvPrevPolicyExpiry;
    this.llTpExpiryDate = llTpExpiryDate;
    this.tvCurrentExpiryLabel = tvCurrentExpiryLabel;
    this.tvTpExpiryDate = tvTpExpiryDate;
    this.tvPrevInsurer = tvPrevInsurer;
    this.llPrevTpInsurer = llPrevTpInsurer;
    this.tvPrevTpInsurer = tvPrevTpInsurer;
    this.llPrevIdv = llPrevIdv;
    this.etPrevIdv = etPrevIdv;
    this.llInvoiceValue = llInvoiceValue;
    this.etInvoiceValue = etInvoiceValue;
    this.cbNoPreviousPolicy = cbNoPreviousPolicy;
    this.cbOwnerChange = cbOwnerChange;
    this.llOwnerChangeInfo = llOwnerChangeInfo;
    this.llPrevClaimNcb = llPrevClaimNcb;
    this.spinnerPrevClaim = spinnerPrevClaim;
    this.llPrevNcb = llPrevNcb;
    this.spinnerPrevNcb = spinnerPrevNcb;
    this.ivNcbVideo = ivNcbVideo;
    this.llCustomerType = llCustomerType;
    this.chipGroupCustomerType = chipGroupCustomerType;
    this.chipIndividual = chipIndividual;
    this.chipCompany = chipCompany;
    this.llUsedFor = llUsedFor;
    this.spinnerUsedFor = spinnerUsedFor;
    this.cpaParent = cpaParent;
    this.cbCpa = cbCpa;
    this.tvCpaNote = tvCpaNote;
    this.cbPaidDriver = cbPaidDriver;
    this.llPassengerCover = llPassengerCover;
    this.chipGroupPassengerCover = chipGroupPassengerCover;
    this.chipPassengerCoverNone = chipPassengerCoverNone;
    this.chipPassengerCover50k = chipPassengerCover50k;
    this.chipPassengerCover1Lakh = chipPassengerCover1Lakh;
    this.chipPassengerCover2Lakh = chipPassengerCover2Lakh;
    this.cbRoadsideAssistance = cbRoadsideAssistance;
    this.cbImt23 = cbImt23;
    this.cbImt34 = cbImt34;
    this.cbCleaner = cbCleaner;
    this.llCleanerCount = llCleanerCount;
    this.etCleanerCount = etCleanerCount;
    this.cbCoolie = cbCoolie;
    this.llCoolieCount = llCoolieCount;
    this.etCoolieCount = etCoolieCount;
    this.btnGetQuotation = btnGetQuotation;
    // The five alias fields take the same arguments as cbCpa, cbImt23, cbPaidDriver,
    // etCleanerCount and etCoolieCount. bind performs no extra lookups for them, so they can never
    // differ from their originals.
    this.switchCpa = cbCpa;
    this.switchImt23 = cbImt23;
    this.switchPaidDriver = cbPaidDriver;
    this.etCleaners = etCleanerCount;
    this.etCoolies = etCoolieCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the view it was given, which is what a screen
    // passes to setContentView or adds to a parent.
    return rootView;
  }

  @NonNull
  public static PolicyDetailsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDetailsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the call returns this layout's root. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_comprehensive_policy_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDetailsFormBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first id that was not found.
    int id;
    missingId: {
      // First lookup; if the coordinator is missing, no later child is checked and the message
      // names coordinator_layout.
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_current_policy_type;
      LinearLayout llCurrentPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPolicyType == null) {
        break missingId;
      }

      id = R.id.chip_od_tp;
      Chip chipOdTp = ViewBindings.findChildViewById(rootView, id);
      if (chipOdTp == null) {
        break missingId;
      }

      id = R.id.chip_od_only;
      Chip chipOdOnly = ViewBindings.findChildViewById(rootView, id);
      if (chipOdOnly == null) {
        break missingId;
      }

      id = R.id.ll_non_renewal_fields;
      LinearLayout llNonRenewalFields = ViewBindings.findChildViewById(rootView, id);
      if (llNonRenewalFields == null) {
        break missingId;
      }

      id = R.id.ll_prev_policy_details;
      LinearLayout llPrevPolicyDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPrevPolicyDetails == null) {
        break missingId;
      }

      id = R.id.ll_prev_policy_type;
      LinearLayout llPrevPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (llPrevPolicyType == null) {
        break missingId;
      }

      id = R.id.chip_prev_comprehensive;
      Chip chipPrevComprehensive = ViewBindings.findChildViewById(rootView, id);
      if (chipPrevComprehensive == null) {
        break missingId;
      }

      id = R.id.chip_prev_third_party;
      Chip chipPrevThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (chipPrevThirdParty == null) {
        break missingId;
      }

      id = R.id.tv_prev_expiry_label;
      TextView tvPrevExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tv_prev_policy_expiry;
      TextView tvPrevPolicyExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevPolicyExpiry == null) {
        break missingId;
      }

      id = R.id.ll_tp_expiry_date;
      LinearLayout llTpExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (llTpExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_current_expiry_label;
      TextView tvCurrentExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentExpiryLabel == null) {
        break missingId;
      }

      id = R.id.tv_tp_expiry_date;
      TextView tvTpExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTpExpiryDate == null) {
        break missingId;
      }

      id = R.id.tv_prev_insurer;
      TextView tvPrevInsurer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevInsurer == null) {
        break missingId;
      }

      id = R.id.ll_prev_tp_insurer;
      LinearLayout llPrevTpInsurer = ViewBindings.findChildViewById(rootView, id);
      if (llPrevTpInsurer == null) {
        break missingId;
      }

      id = R.id.tv_prev_tp_insurer;
      TextView tvPrevTpInsurer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevTpInsurer == null) {
        break missingId;
      }

      id = R.id.ll_prev_idv;
      LinearLayout llPrevIdv = ViewBindings.findChildViewById(rootView, id);
      if (llPrevIdv == null) {
        break missingId;
      }

      // Searched as a TextView, so the view under et_prev_idv may be a TextView or any subclass,
      // such as an EditText.
      id = R.id.et_prev_idv;
      TextView etPrevIdv = ViewBindings.findChildViewById(rootView, id);
      if (etPrevIdv == null) {
        break missingId;
      }

      id = R.id.ll_invoice_value;
      LinearLayout llInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (llInvoiceValue == null) {
        break missingId;
      }

      id = R.id.et_invoice_value;
      TextView etInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceValue == null) {
        break missingId;
      }

      id = R.id.cb_no_previous_policy;
      CheckBox cbNoPreviousPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPreviousPolicy == null) {
        break missingId;
      }

      id = R.id.cb_owner_change;
      CheckBox cbOwnerChange = ViewBindings.findChildViewById(rootView, id);
      if (cbOwnerChange == null) {
        break missingId;
      }

      id = R.id.ll_owner_change_info;
      LinearLayout llOwnerChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOwnerChangeInfo == null) {
        break missingId;
      }

      id = R.id.ll_prev_claim_ncb;
      LinearLayout llPrevClaimNcb = ViewBindings.findChildViewById(rootView, id);
      if (llPrevClaimNcb == null) {
        break missingId;
      }

      id = R.id.spinner_prev_claim;
      Spinner spinnerPrevClaim = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPrevClaim == null) {
        break missingId;
      }

      id = R.id.ll_prev_ncb;
      LinearLayout llPrevNcb = ViewBindings.findChildViewById(rootView, id);
      if (llPrevNcb == null) {
        break missingId;
      }

      id = R.id.spinner_prev_ncb;
      Spinner spinnerPrevNcb = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPrevNcb == null) {
        break missingId;
      }

      id = R.id.iv_ncb_video;
      ImageView ivNcbVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivNcbVideo == null) {
        break missingId;
      }

      id = R.id.ll_customer_type;
      LinearLayout llCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerType == null) {
        break missingId;
      }

      id = R.id.chip_group_customer_type;
      ChipGroup chipGroupCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCustomerType == null) {
        break missingId;
      }

      // The id here differs from the field name, so keep this id and the chipIndividual field
      // together when renaming either one.
      id = R.id.individual_cust_extpos;
      Chip chipIndividual = ViewBindings.findChildViewById(rootView, id);
      if (chipIndividual == null) {
        break missingId;
      }

      // Likewise corporate_extpos feeds chipCompany; the two names must be changed together.
      id = R.id.corporate_extpos;
      Chip chipCompany = ViewBindings.findChildViewById(rootView, id);
      if (chipCompany == null) {
        break missingId;
      }

      id = R.id.ll_used_for;
      LinearLayout llUsedFor = ViewBindings.findChildViewById(rootView, id);
      if (llUsedFor == null) {
        break missingId;
      }

      id = R.id.spinner_used_for;
      Spinner spinnerUsedFor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUsedFor == null) {
        break missingId;
      }

      id = R.id.cpa_parent;
      LinearLayout cpaParent = ViewBindings.findChildViewById(rootView, id);
      if (cpaParent == null) {
        break missingId;
      }

      // This single lookup supplies both cbCpa and switchCpa, so removing this view from the
      // layout breaks binding for both names.
      id = R.id.cb_cpa;
      CheckBox cbCpa = ViewBindings.findChildViewById(rootView, id);
      if (cbCpa == null) {
        break missingId;
      }

      id = R.id.tv_cpa_note;
      TextView tvCpaNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCpaNote == null) {
        break missingId;
      }

      id = R.id.cb_paid_driver;
      CheckBox cbPaidDriver = ViewBindings.findChildViewById(rootView, id);
      if (cbPaidDriver == null) {
        break missingId;
      }

      id = R.id.ll_passenger_cover;
      LinearLayout llPassengerCover = ViewBindings.findChildViewById(rootView, id);
      if (llPassengerCover == null) {
        break missingId;
      }

      id = R.id.chip_group_passenger_cover;
      ChipGroup chipGroupPassengerCover = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPassengerCover == null) {
        break missingId;
      }

      id = R.id.chip_passenger_cover_none;
      Chip chipPassengerCoverNone = ViewBindings.findChildViewById(rootView, id);
      if (chipPassengerCoverNone == null) {
        break missingId;
      }

      // The id entries drop the underscore before the amount (chip_passenger_cover50k,
      // chip_passenger_cover1_lakh), which matters when searching the layout for these ids.
      id = R.id.chip_passenger_cover50k;
      Chip chipPassengerCover50k = ViewBindings.findChildViewById(rootView, id);
      if (chipPassengerCover50k == null) {
        break missingId;
      }

      id = R.id.chip_passenger_cover1_lakh;
      Chip chipPassengerCover1Lakh = ViewBindings.findChildViewById(rootView, id);
      if (chipPassengerCover1Lakh == null) {
        break missingId;
      }

      id = R.id.chip_passenger_cover2_lakh;
      Chip chipPassengerCover2Lakh = ViewBindings.findChildViewById(rootView, id);
      if (chipPassengerCover2Lakh == null) {
        break missingId;
      }

      id = R.id.cb_roadside_assistance;
      CheckBox cbRoadsideAssistance = ViewBindings.findChildViewById(rootView, id);
      if (cbRoadsideAssistance == null) {
        break missingId;
      }

      id = R.id.cb_imt23;
      CheckBox cbImt23 = ViewBindings.findChildViewById(rootView, id);
      if (cbImt23 == null) {
        break missingId;
      }

      id = R.id.cb_imt34;
      CheckBox cbImt34 = ViewBindings.findChildViewById(rootView, id);
      if (cbImt34 == null) {
        break missingId;
      }

      id = R.id.cb_cleaner;
      CheckBox cbCleaner = ViewBindings.findChildViewById(rootView, id);
      if (cbCleaner == null) {
        break missingId;
      }

      id = R.id.ll_cleaner_count;
      LinearLayout llCleanerCount = ViewBindings.findChildViewById(rootView, id);
      if (llCleanerCount == null) {
        break missingId;
      }

      // One lookup serves etCleanerCount and etCleaners, so a missing et_cleaner_count stops
      // binding here for both.
      id = R.id.et_cleaner_count;
      EditText etCleanerCount = ViewBindings.findChildViewById(rootView, id);
      if (etCleanerCount == null) {
        break missingId;
      }

      id = R.id.cb_coolie;
      CheckBox cbCoolie = ViewBindings.findChildViewById(rootView, id);
      if (cbCoolie == null) {
        break missingId;
      }

      id = R.id.ll_coolie_count;
      LinearLayout llCoolieCount = ViewBindings.findChildViewById(rootView, id);
      if (llCoolieCount == null) {
        break missingId;
      }

      // One lookup serves etCoolieCount and etCoolies.
      id = R.id.et_coolie_count;
      EditText etCoolieCount = ViewBindings.findChildViewById(rootView, id);
      if (etCoolieCount == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all fifty-five views were found.
      id = R.id.btn_get_quotation;
      Button btnGetQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnGetQuotation == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many share a type
      // (Chip, CheckBox, LinearLayout, TextView), so a swapped pair would still compile yet bind
      // fields to the wrong views. The cast also requires the root to be a LinearLayout.
      return new PolicyDetailsFormBinding((LinearLayout) rootView, coordinatorLayout, llCurrentPolicyType, chipOdTp, chipOdOnly, llNonRenewalFields, llPrevPolicyDetails, llPrevPolicyType, chipPrevComprehensive, chipPrevThirdParty, tvPrevExpiryLabel, tvPrevPolicyExpiry, llTpExpiryDate, tvCurrentExpiryLabel, tvTpExpiryDate, tvPrevInsurer, llPrevTpInsurer, tvPrevTpInsurer, llPrevIdv, etPrevIdv, llInvoiceValue, etInvoiceValue, cbNoPreviousPolicy, cbOwnerChange, llOwnerChangeInfo, llPrevClaimNcb, spinnerPrevClaim, llPrevNcb, spinnerPrevNcb, ivNcbVideo, llCustomerType, chipGroupCustomerType, chipIndividual, chipCompany, llUsedFor, spinnerUsedFor, cpaParent, cbCpa, tvCpaNote, cbPaidDriver, llPassengerCover, chipGroupPassengerCover, chipPassengerCoverNone, chipPassengerCover50k, chipPassengerCover1Lakh, chipPassengerCover2Lakh, cbRoadsideAssistance, cbImt23, cbImt34, cbCleaner, llCleanerCount, etCleanerCount, cbCoolie, llCoolieCount, etCoolieCount, btnGetQuotation);
    }
    // Example: if every view up to cb_owner_change exists but ll_owner_change_info does not, the
    // block breaks with id equal to R.id.ll_owner_change_info. getResourceName then gives its
    // package:id/ll_owner_change_info name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
