/*
 * Exposes the comprehensive details screen as typed fields: nested bindings for the header and
 * reward-points block, eleven row containers, seventeen text views and the upload button. bind
 * looks up all 31 ids in declaration order and throws a NullPointerException naming the first
 * missing one. Only when every id is present does it wrap the header and reward-points views
 * through IncludedLayoutBinding and LabelBlockBinding and build the object. Many fields match
 * those of DetailLayoutBinding in role, but the value names drop the Text suffix and several ids
 * differ, such as ckyc_number_layout and reward_points_block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import in.drarovia.quickinsure.R;

/**
 * Binding for R.layout.detail_screen2, the comprehensive call details: the customer header, the
 * inspection type, company, birth-date, CKYC, bank, MICR, manufacture-year and previous / TP policy
 * rows with their values, the upload-documents row and button, the actions row and the
 * reward-points block.
 */
public final class DetailScreenBinding2 {
  /**
   * The view given to bind, cast to ScrollView; a layout root of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding built from customer_details_header, the same id DetailLayoutBinding uses for
   * its header.
   */
  @NonNull
  public final IncludedLayoutBinding customerDetailsHeader;

  /**
   * The same binding type as DetailLayoutBinding.includedFooter, but found under
   * reward_points_block. Code handling both screens must read each one by its own field name.
   */
  @NonNull
  public final LabelBlockBinding rewardPointsBlock;

  @NonNull
  public final LinearLayout inspectionTypeLayout;

  @NonNull
  public final LinearLayout companyNameLayout;

  @NonNull
  public final LinearLayout birthDateLayout;

  @NonNull
  public final LinearLayout ckycNumberLayout;

  @NonNull
  public final LinearLayout bankDetailsLayout;

  @NonNull
  public final LinearLayout micrNumberLayout;

  @NonNull
  public final LinearLayout manufactureYearLayout;

  @NonNull
  public final LinearLayout previousPolicyLayout;

  @NonNull
  public final LinearLayout tpPolicyNumberLayout;

  /**
   * Paired with uploadDocumentsButton, the only Button this binding holds. bind requires a Button
   * or a subclass under upload_documents_button.
   */
  @NonNull
  public final LinearLayout uploadDocumentsLayout;

  /**
   * Unlike most rows, no value field is named after this container; only the container itself is
   * exposed.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * The inspection-type, manufacture-year, upload-documents and actions rows exist only in this
   * binding, not in DetailLayoutBinding.
   */
  @NonNull
  public final TextView inspectionType;

  @NonNull
  public final TextView companyName;

  /**
   * It has the same id, birth_date_label, as in DetailLayoutBinding, while the value's id is
   * birth_date here and birth_date_text there.
   */
  @NonNull
  public final TextView birthDateLabel;

  @NonNull
  public final TextView birthDate;

  @NonNull
  public final TextView ckycNumber;

  @NonNull
  public final TextView accountHolderName;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView branch;

  @NonNull
  public final TextView bankCity;

  @NonNull
  public final TextView ifscCode;

  @NonNull
  public final TextView micrNumber;

  @NonNull
  public final TextView manufactureYear;

  /**
   * The caption beside previousPolicyNumber. DetailLayoutBinding holds previousPolicyNumberLabel,
   * with id previous_policy_number_label, in the matching position.
   */
  @NonNull
  public final TextView previousInsurerLabel;

  @NonNull
  public final TextView previousPolicyNumber;

  @NonNull
  public final TextView tpPolicyNumber;

  @NonNull
  public final Button uploadDocumentsButton;

  /**
   * Stores each argument unchanged. Being private, it is reached only from bind, so every instance
   * holds the views bind found.
   */
  private DetailScreenBinding2(@NonNull ScrollView rootView, @NonNull IncludedLayoutBinding customerDetailsHeader, @NonNull LabelBlockBinding rewardPointsBlock, @NonNull LinearLayout inspectionTypeLayout, @NonNull LinearLayout companyNameLayout, @NonNull LinearLayout birthDateLayout, @NonNull LinearLayout ckycNumberLayout, @NonNull LinearLayout bankDetailsLayout, @NonNull LinearLayout micrNumberLayout, @NonNull LinearLayout manufactureYearLayout, @NonNull LinearLayout previousPolicyLayout, @NonNull LinearLayout tpPolicyNumberLayout, @NonNull LinearLayout uploadDocumentsLayout, @NonNull LinearLayout actionsLayout, @NonNull TextView inspectionType, @NonNull TextView companyName, @NonNull TextView birthDateLabel, @NonNull TextView birthDate, @NonNull TextView ckycNumber, @NonNull TextView accountHolderName, @NonNull TextView accountNumber, @NonNull TextView accountType, @NonNull TextView bankName, @NonNull TextView branch, @NonNull TextView bankCity, @NonNull TextView ifscCode, @NonNull TextView micrNumber, @NonNull TextView manufactureYear, @NonNull TextView previousInsurerLabel, @NonNull TextView previousPolicyNumber, @NonNull TextView tpPolicyNumber, @NonNull Button uploadDocumentsButton) {
    this.rootView = rootView;
    this.customerDetailsHeader = customerDetailsHeader;
    this.rewardPointsBlock = rewardPointsBlock;
    this.inspectionTypeLayout = inspectionTypeLayout;
    this.companyNameLayout = companyNameLayout;
    this.birthDateLayout = birthDateLayout;
    this.ckycNumberLayout = ckycNumberLayout;
    this.bankDetailsLayout = bankDetailsLayout;
    this.micrNumberLayout = micrNumberLayout;
    this.manufactureYearLayout = manufactureYearLayout;
    this.previousPolicyLayout = previousPolicyLayout;
    this.tpPolicyNumberLayout = tpPolicyNumberLayout;
    this.uploadDocumentsLayout = uploadDocumentsLayout;
    this.actionsLayout = actionsLayout;
    this.inspectionType = inspectionType;
    this.companyName = companyName;
    this.birthDateLabel = birthDateLabel;
    this.birthDate = birthDate;
    this.ckycNumber = ckycNumber;
    this.accountHolderName = accountHolderName;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.bankName = bankName;
    this.branch = branch;
    this.bankCity = bankCity;
    this.ifscCode = ifscCode;
    this.micrNumber = micrNumber;
    this.manufactureYear = manufactureYear;
    this.previousInsurerLabel = previousInsurerLabel;
    this.previousPolicyNumber = previousPolicyNumber;
    this.tpPolicyNumber = tpPolicyNumber;
    this.uploadDocumentsButton = uploadDocumentsButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then attaches with addView, so attachToParent true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.detail_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding2 bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before looking it up, so when the block is left by break, id names
    // the first absent view among the 31 checked.
    missingId: {
      id = R.id.customer_details_header;
      // Kept as a plain View; it is wrapped by IncludedLayoutBinding only in the return statement,
      // once every other lookup has succeeded.
      View customerDetailsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsHeaderView == null) {
        break missingId;
      }

      id = R.id.reward_points_block;
      View rewardPointsBlockView = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsBlockView == null) {
        break missingId;
      }

      // Typed lookups start here. A view found under one of these ids but of another class throws
      // ClassCastException instead of the missing-id error.
      id = R.id.inspection_type_layout;
      LinearLayout inspectionTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inspectionTypeLayout == null) {
        break missingId;
      }

      id = R.id.company_name_layout;
      LinearLayout companyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.birth_date_layout;
      LinearLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        break missingId;
      }

      id = R.id.ckyc_number_layout;
      LinearLayout ckycNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (ckycNumberLayout == null) {
        break missingId;
      }

      id = R.id.bank_details_layout;
      LinearLayout bankDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLayout == null) {
        break missingId;
      }

      id = R.id.micr_number_layout;
      LinearLayout micrNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (micrNumberLayout == null) {
        break missingId;
      }

      id = R.id.manufacture_year_layout;
      LinearLayout manufactureYearLayout = ViewBindings.findChildViewById(rootView, id);
      if (manufactureYearLayout == null) {
        break missingId;
      }

      id = R.id.previous_policy_layout;
      LinearLayout previousPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousPolicyLayout == null) {
        break missingId;
      }

      id = R.id.tp_policy_number_layout;
      LinearLayout tpPolicyNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (tpPolicyNumberLayout == null) {
        break missingId;
      }

      id = R.id.upload_documents_layout;
      LinearLayout uploadDocumentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocumentsLayout == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.inspection_type;
      TextView inspectionType = ViewBindings.findChildViewById(rootView, id);
      if (inspectionType == null) {
        break missingId;
      }

      // The value ids drop the _text suffix that DetailLayoutBinding uses, for example
      // company_name here against company_name_text there, while the container ids mostly match.
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.birth_date_label;
      TextView birthDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLabel == null) {
        break missingId;
      }

      id = R.id.birth_date;
      TextView birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.ckyc_number;
      TextView ckycNumber = ViewBindings.findChildViewById(rootView, id);
      if (ckycNumber == null) {
        break missingId;
      }

      id = R.id.account_holder_name;
      TextView accountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderName == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.branch;
      TextView branch = ViewBindings.findChildViewById(rootView, id);
      if (branch == null) {
        break missingId;
      }

      id = R.id.bank_city;
      TextView bankCity = ViewBindings.findChildViewById(rootView, id);
      if (bankCity == null) {
        break missingId;
      }

      id = R.id.ifsc_code;
      TextView ifscCode = ViewBindings.findChildViewById(rootView, id);
      if (ifscCode == null) {
        break missingId;
      }

      id = R.id.micr_number;
      TextView micrNumber = ViewBindings.findChildViewById(rootView, id);
      if (micrNumber == null) {
        break missingId;
      }

      id = R.id.manufacture_year;
      TextView manufactureYear = ViewBindings.findChildViewById(rootView, id);
      if (manufactureYear == null) {
        break missingId;
      }

      id = R.id.previous_insurer_label;
      TextView previousInsurerLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousInsurerLabel == null) {
        break missingId;
      }

      id = R.id.previous_policy_number;
      TextView previousPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (previousPolicyNumber == null) {
        break missingId;
      }

      id = R.id.tp_policy_number;
      TextView tpPolicyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tpPolicyNumber == null) {
        break missingId;
      }

      // The last lookup, so its absence is reported only when all 30 earlier ids were found.
      id = R.id.upload_documents_button;
      Button uploadDocumentsButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocumentsButton == null) {
        break missingId;
      }

      // IncludedLayoutBinding.bind runs before LabelBlockBinding.bind because arguments are
      // evaluated left to right. An error from either escapes unchanged and leaves no instance.
      // Seventeen TextView arguments share a type, so a swapped pair here would still compile.
      return new DetailScreenBinding2((ScrollView) rootView, IncludedLayoutBinding.bind(customerDetailsHeaderView), LabelBlockBinding.bind(rewardPointsBlockView), inspectionTypeLayout, companyNameLayout, birthDateLayout, ckycNumberLayout, bankDetailsLayout, micrNumberLayout, manufactureYearLayout, previousPolicyLayout, tpPolicyNumberLayout, uploadDocumentsLayout, actionsLayout, inspectionType, companyName, birthDateLabel, birthDate, ckycNumber, accountHolderName, accountNumber, accountType, bankName, branch, bankCity, ifscCode, micrNumber, manufactureYear, previousInsurerLabel, previousPolicyNumber, tpPolicyNumber, uploadDocumentsButton);
    }
    // If, say, inspection_type_layout were the first absent id, the message would end with its
    // full name, of the form package:id/inspection_type_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
