/*
 * Gives the third-party details screen typed access to its content: two nested bindings for the
 * included header and footer, seven row containers and fifteen text views. Callers inflate the
 * screen or bind an existing root. bind walks all 24 ids in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only when all are present does it wrap
 * the header and footer views through IncludedLayoutBinding and LabelBlockBinding and construct
 * the object.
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
 * Binding for R.layout.detail_layout, the third-party call details: the customer header, the
 * company, birth-date, CKYC, bank, MICR and previous / TP policy rows with their values, and the
 * reward-points block at the foot.
 */
public final class DetailLayoutBinding {
  /**
   * The view given to bind, cast to ScrollView; bind throws ClassCastException if the layout's
   * root is another class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding built from the child with id customer_details_header. Its own views are
   * reached through it, not through fields of this class.
   */
  @NonNull
  public final IncludedLayoutBinding customerDetailsHeader;

  /**
   * Bound from included_footer. DetailScreenBinding2 keeps a binding of the same type under the
   * name rewardPointsBlock and finds it by a different id.
   */
  @NonNull
  public final LabelBlockBinding includedFooter;

  /**
   * Row containers are typed LinearLayout, and bind requires that class. The matching value is
   * held separately, here in companyNameText.
   */
  @NonNull
  public final LinearLayout companyNameLayout;

  @NonNull
  public final LinearLayout birthDateLayout;

  /**
   * Its id is ckyc_layout here but ckyc_number_layout in DetailScreenBinding2, so code shared
   * between the two screens cannot use one id for this row.
   */
  @NonNull
  public final LinearLayout ckycLayout;

  @NonNull
  public final LinearLayout bankDetailsLayout;

  @NonNull
  public final LinearLayout micrNumberLayout;

  @NonNull
  public final LinearLayout previousPolicyLayout;

  @NonNull
  public final LinearLayout tpPolicyNumberLayout;

  @NonNull
  public final TextView companyNameText;

  /**
   * One of two caption views held beside the value views; the other is previousPolicyNumberLabel.
   */
  @NonNull
  public final TextView birthDateLabel;

  @NonNull
  public final TextView birthDateText;

  @NonNull
  public final TextView ckycNumberText;

  @NonNull
  public final TextView accountHolderNameText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView accountTypeText;

  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final TextView branchText;

  @NonNull
  public final TextView bankCityText;

  @NonNull
  public final TextView ifscCodeText;

  @NonNull
  public final TextView micrNumberText;

  @NonNull
  public final TextView previousPolicyNumberLabel;

  @NonNull
  public final TextView previousPolicyNumberText;

  @NonNull
  public final TextView tpPolicyNumberText;

  /**
   * Stores each argument unchanged. The constructor is private, so every instance comes from bind
   * and holds only what bind found.
   */
  private DetailLayoutBinding(@NonNull ScrollView rootView, @NonNull IncludedLayoutBinding customerDetailsHeader, @NonNull LabelBlockBinding includedFooter, @NonNull LinearLayout companyNameLayout, @NonNull LinearLayout birthDateLayout, @NonNull LinearLayout ckycLayout, @NonNull LinearLayout bankDetailsLayout, @NonNull LinearLayout micrNumberLayout, @NonNull LinearLayout previousPolicyLayout, @NonNull LinearLayout tpPolicyNumberLayout, @NonNull TextView companyNameText, @NonNull TextView birthDateLabel, @NonNull TextView birthDateText, @NonNull TextView ckycNumberText, @NonNull TextView accountHolderNameText, @NonNull TextView accountNumberText, @NonNull TextView accountTypeText, @NonNull TextView bankNameText, @NonNull TextView branchText, @NonNull TextView bankCityText, @NonNull TextView ifscCodeText, @NonNull TextView micrNumberText, @NonNull TextView previousPolicyNumberLabel, @NonNull TextView previousPolicyNumberText, @NonNull TextView tpPolicyNumberText) {
    this.rootView = rootView;
    this.customerDetailsHeader = customerDetailsHeader;
    this.includedFooter = includedFooter;
    this.companyNameLayout = companyNameLayout;
    this.birthDateLayout = birthDateLayout;
    this.ckycLayout = ckycLayout;
    this.bankDetailsLayout = bankDetailsLayout;
    this.micrNumberLayout = micrNumberLayout;
    this.previousPolicyLayout = previousPolicyLayout;
    this.tpPolicyNumberLayout = tpPolicyNumberLayout;
    this.companyNameText = companyNameText;
    this.birthDateLabel = birthDateLabel;
    this.birthDateText = birthDateText;
    this.ckycNumberText = ckycNumberText;
    this.accountHolderNameText = accountHolderNameText;
    this.accountNumberText = accountNumberText;
    this.accountTypeText = accountTypeText;
    this.bankNameText = bankNameText;
    this.branchText = branchText;
    this.bankCityText = bankCityText;
    this.ifscCodeText = ifscCodeText;
    this.micrNumberText = micrNumberText;
    this.previousPolicyNumberLabel = previousPolicyNumberLabel;
    this.previousPolicyNumberText = previousPolicyNumberText;
    this.tpPolicyNumberText = tpPolicyNumberText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes layout params during inflation. Attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break keeps the id of the first missing view. With
    // 24 lookups, a view's position in this sequence decides whether it is the one reported.
    missingId: {
      id = R.id.customer_details_header;
      // The header and footer are taken as plain Views here and wrapped only in the return
      // statement, after all 24 ids have been found.
      View customerDetailsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (customerDetailsHeaderView == null) {
        break missingId;
      }

      id = R.id.included_footer;
      View includedFooterView = ViewBindings.findChildViewById(rootView, id);
      if (includedFooterView == null) {
        break missingId;
      }

      // From here on each lookup is typed by its variable. A view of a different class under one
      // of these ids therefore throws ClassCastException rather than reaching the missing-id path.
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

      id = R.id.ckyc_layout;
      LinearLayout ckycLayout = ViewBindings.findChildViewById(rootView, id);
      if (ckycLayout == null) {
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

      id = R.id.company_name_text;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.birth_date_label;
      TextView birthDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLabel == null) {
        break missingId;
      }

      id = R.id.birth_date_text;
      TextView birthDateText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateText == null) {
        break missingId;
      }

      id = R.id.ckyc_number_text;
      TextView ckycNumberText = ViewBindings.findChildViewById(rootView, id);
      if (ckycNumberText == null) {
        break missingId;
      }

      id = R.id.account_holder_name_text;
      TextView accountHolderNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderNameText == null) {
        break missingId;
      }

      id = R.id.account_number_text;
      TextView accountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberText == null) {
        break missingId;
      }

      id = R.id.account_type_text;
      TextView accountTypeText = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeText == null) {
        break missingId;
      }

      id = R.id.bank_name_text;
      TextView bankNameText = ViewBindings.findChildViewById(rootView, id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.branch_text;
      TextView branchText = ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = R.id.bank_city_text;
      TextView bankCityText = ViewBindings.findChildViewById(rootView, id);
      if (bankCityText == null) {
        break missingId;
      }

      id = R.id.ifsc_code_text;
      TextView ifscCodeText = ViewBindings.findChildViewById(rootView, id);
      if (ifscCodeText == null) {
        break missingId;
      }

      id = R.id.micr_number_text;
      TextView micrNumberText = ViewBindings.findChildViewById(rootView, id);
      if (micrNumberText == null) {
        break missingId;
      }

      id = R.id.previous_policy_number_label;
      TextView previousPolicyNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (previousPolicyNumberLabel == null) {
        break missingId;
      }

      id = R.id.previous_policy_number_text;
      TextView previousPolicyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (previousPolicyNumberText == null) {
        break missingId;
      }

      id = R.id.tp_policy_number_text;
      TextView tpPolicyNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tpPolicyNumberText == null) {
        break missingId;
      }

      // Arguments are evaluated left to right, so IncludedLayoutBinding.bind runs before
      // LabelBlockBinding.bind. An exception from either escapes unchanged and no
      // DetailLayoutBinding is built. Among the fifteen TextView arguments, a swapped pair would
      // still compile.
      return new DetailLayoutBinding((ScrollView) rootView, IncludedLayoutBinding.bind(customerDetailsHeaderView), LabelBlockBinding.bind(includedFooterView), companyNameLayout, birthDateLayout, ckycLayout, bankDetailsLayout, micrNumberLayout, previousPolicyLayout, tpPolicyNumberLayout, companyNameText, birthDateLabel, birthDateText, ckycNumberText, accountHolderNameText, accountNumberText, accountTypeText, bankNameText, branchText, bankCityText, ifscCodeText, micrNumberText, previousPolicyNumberLabel, previousPolicyNumberText, tpPolicyNumberText);
    }
    // If company_name_layout is the first absent id, for example, the message is the fixed prefix
    // followed by its full name, of the form package:id/company_name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
