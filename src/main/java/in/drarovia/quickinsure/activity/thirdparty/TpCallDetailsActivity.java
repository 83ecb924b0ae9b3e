/*
 * Shows the stored details of one third-party insurance call and lets the user edit it or share a
 * payment link. onCreate reads the call id, quotation id, status and the offline and renewal flags
 * from the intent. If the network is up, it observes the detail request from
 * ComprehensiveViewModel, whose response fills the customer, vehicle, insurance, document, reward
 * and commission sections. Rendering also stores carTypeName, categoryName, vendorName and
 * QUOTATION_ID, which the edit flow later hands to CreateTpForm. For lead or failed online calls,
 * a share button records the customer and car and connects through the WebSocketActivity base. The
 * overridden submit hooks then send the payment request, check the returned check id and open a
 * share chooser.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.CheckPolicyPaymentStatus;
import in.drarovia.quickinsure.base.WebSocketActivity;
import in.drarovia.quickinsure.custom.HorizontalListView;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.constants.SubCategory;
import in.drarovia.quickinsure.model.error.APIError;
import in.drarovia.quickinsure.model.tplist.Car;
import in.drarovia.quickinsure.model.tplist.CommissionDetail;
import in.drarovia.quickinsure.model.tplist.Customer;
import in.drarovia.quickinsure.model.tplist.Insurance;
import in.drarovia.quickinsure.model.tplist.RegistrationAddress;
import in.drarovia.quickinsure.v2.models.common.SubmitResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.Locale;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.NetworkChecker;
import app.util3.DateUtilsKt;

import app.adapters.AssetDocAdapter;

import app.binding.DetailLayoutBinding;
import app.binding.LabelBlockBinding;

import app.dialogs.IconAlertDialog;

import viewholders.CustomerDetailsHeaderViewHolder;

/**
 * Relies on the WebSocketActivity base for connectToWebSocket, the check id, the timer and the
 * dialog helpers used by the payment and share flow.
 */
public class TpCallDetailsActivity extends WebSocketActivity {

    /**
     * Both start empty, and onCreate overwrites them from the intent extras when a bundle exists.
     * callShowTpDetailRequest offers payment only when both are non-empty.
     */
    private String callId = "",
            status = "";

    /**
     * Inflated in onCreate before initializeWidgets runs, because initializeWidgets builds the
     * header view holder from binding.customerDetailsHeader.
     */
    DetailLayoutBinding binding;

    CustomerDetailsHeaderViewHolder customerDetailsHeaderViewHolder;

    /**
     * isOffline suppresses the payment and share controls; isRenewal is only forwarded to
     * CreateTpForm when editing.
     */
    private boolean isOffline, isRenewal;
    private ProgressBar progressBar;
    private TextView policyNumber, engineNumber, chassisNumber, total_premium_val, no_data_found;
    private TextView od_premium_val, basic_premium_val, service_val;
    private TextView registrationNo, registrationDate, cc, gcv, seatingCapacity, customerType, customerName, customerDob, phone, email, address, gstNumber, panCardNumber, aadharCardNumber, zone;
    private LinearLayout ccWrapper, gcvWrapper, customerDobWrapper, gstNumberWrapper, panCardNumberWrapper, aadharCardNumberWrapper, ll_document, ll_od_premium;
    private HorizontalListView imageListView;
    private TextView carCondition, subCategory, companyName, category, carMake, carModel, carSubModel, fuelType, rto, mfy, idv, commissionAmount, commissionStatus, text_document;

    private LinearLayout commissionDetailLayout, ll_parent, content;
    private ComprehensiveViewModel comprehensiveViewModel;
    /**
     * Set only when the share button is tapped. startShareChooser does nothing while either this
     * or customer is still null.
     */
    private Car car;
    private Customer customer;

    private TextView buttonEdit, buttonShare;

    /**
     * Filled during rendering by setVehicleFormData and setInsuranceFormData, then passed to the
     * edit form. They stay empty when no lookup entry matches.
     */
    private String carTypeName = "", categoryName = "", vendorName = "";

    /**
     * Starts as the intent extra and is replaced by the response quotation id when that is
     * non-null. It is used as the check id for payment responses and is passed to the edit form.
     */
    private String QUOTATION_ID;

    /**
     * Observes the detail LiveData and switches the screen between loading, content and message
     * states on each emission. On success it fills every section and decides which action buttons
     * appear.
     */
    private void callShowTpDetailRequest() {
        comprehensiveViewModel.getComprehensiveDetails(callId).observe(this, response -> {
            // Emissions can arrive after the user has left. Touching views then is skipped.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            switch (response.getStatus()) {
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    no_data_found.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    // LOADING already hid the content, so a null payload leaves only the no-data
                    // message visible.
                    if (response.getData() == null) {
                        no_data_found.setVisibility(View.VISIBLE);
                        break;
                    }
                    content.setVisibility(View.VISIBLE);
                    no_data_found.setVisibility(View.GONE);
                    // Online policies have no uploaded documents, so the document list and its
                    // heading are hidden. A missing insurance object counts as offline here.
                    if (response.getData().getData().getInsurance() != null && response.getData().getData().getInsurance().is_online_policy()) {
                        ll_document.setVisibility(View.GONE);
                        text_document.setVisibility(View.GONE);
                    } else {
                        ll_document.setVisibility(View.VISIBLE);
                        text_document.setVisibility(View.VISIBLE);
                    }
                    if (response.getData().getData().getH_status().equalsIgnoreCase("S") || checkOtherStatusValues(response.getData().getData().getH_status())) {
                        buttonEdit.setVisibility(View.GONE);
                    } else {
                        buttonEdit.setVisibility(View.VISIBLE);
                    }
                    if (response.getData().getData().isCan_edit()) {
                        buttonEdit.setVisibility(View.VISIBLE);
                    } else {
                        buttonEdit.setVisibility(View.GONE);
                    }
                    // Keeps the quotation id from the intent when the response carries none.
                    if (response.getData().getData().getQuotationId() != null) {
                        QUOTATION_ID = response.getData().getData().getQuotationId();
                    }
                    // setVehicleFormData and setInsuranceFormData fill carTypeName, categoryName
                    // and vendorName, which the edit flow reads later.
                    setupImageLists(response.getData().getData().getAssets());
                    setCustomerFormData(response.getData().getData().getCustomer());
                    setVehicleFormData(response.getData().getData().getCar(), response.getData().getData().getVehicleMaster(), response.getData().getData().getInsurance());
                    setInsuranceFormData(response.getData().getData().getInsurance());
                    // Payment and share are offered only for online calls with a call id whose
                    // status is lead or failed, ignoring case. For example, "FAILED" qualifies but
                    // "pending" does not.
                    if (!TextUtils.isEmpty(status) && !isOffline
                            && (status.equalsIgnoreCase("lead") || status.equalsIgnoreCase("failed"))
                            && !TextUtils.isEmpty(callId)) {
                        findViewById(R.id.ll_payment).setVisibility(View.VISIBLE);
                        // Reads the insurance id at click time. Any exception, such as a null
                        // insurance object, is caught and printed instead of closing the screen.
                        findViewById(R.id.ll_payment).setOnClickListener(view -> {
                            try {
                                Intent intent = new Intent(TpCallDetailsActivity.this, CheckPolicyPaymentStatus.class);
                                intent.putExtra("callId", response.getData().getData().getInsurance().getId());
                                intent.putExtra("policyType", "Insurance");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        buttonShare.setVisibility(View.VISIBLE);
                        buttonShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Captures the customer and car for the share text built in
                                // startShareChooser, then opens the socket. The payment link comes
                                // back through the submit overrides.
                                customer = response.getData().getData().getCustomer();
                                car = response.getData().getData().getCar();
                                connectToWebSocket();
                            }
                        });
                    } else {
                        findViewById(R.id.ll_payment).setVisibility(View.GONE);
                        buttonShare.setVisibility(View.GONE);
                    }

                    break;
                case ERROR:
                    // A 401 is handed to handleAuthorizationFailed, and the loading state is left
                    // as it is.
                    if (response.getError().getStatusCode() == 401) {
                        handleAuthorizationFailed();
                        break;
                    }
                    progressBar.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    no_data_found.setText(response.getError().getMessage());
                    break;
            }
        });
    }

    private boolean checkOtherStatusValues(String status) {
        return status.equalsIgnoreCase("V") || status.equalsIgnoreCase("I") || status.equalsIgnoreCase("W");
    }

    /**
     * Any status other than pending or failed, including null, asks for confirmation first,
     * because editing drops the current payment link. For example, "lead" shows the dialog while
     * "Pending" goes straight to confirmEditingCall.
     */
    private void getEditDataRequest() {
        if (!("pending".equalsIgnoreCase(status) || "failed".equalsIgnoreCase(status))) {
            new IconAlertDialog(this).setTitle("Warning")
                    .setMessage("You will have to re-submit this proposal if you edit it. Until then, you will loose the current payment link. Do you wish to continue?")
                    .setPositiveButton("Edit", (dialog, which) -> {
                        confirmEditingCall();
                    })
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .create().show();
            return;
        }
        confirmEditingCall();
    }

    /**
     * Fetches the editable data using the fixed "renewals" and "third_party" arguments and shows
     * the activity spinner while it loads.
     */
    private void confirmEditingCall() {
        comprehensiveViewModel.getComprehensiveEditDataList(callId, "renewals", "third_party").observe(this, response -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            switch (response.getStatus()) {
                case LOADING:
                    showActivitySpinner();
                    break;
                case SUCCESS:
                    dismissActivitySpinner();
                    // Builds the edit form from the fetched data plus the values stored during
                    // rendering. The registration number falls back to an empty string when the
                    // data, its payload or its car is null.
                    CreateTpForm.builder(this)
                            .setEditData(response.getData() == null ? null : response.getData().getData())
                            .setQuotationId(QUOTATION_ID)
                            .setEditCallId(callId)
                            .setCarType(carTypeName)
                            .setCategoryName(categoryName)
                            .setVendorName(vendorName)
                            .setRenewalCall(isRenewal)
                            .setRegistrationNo(response.getData() != null && response.getData().getData() != null
                                    && response.getData().getData().getCar() != null
                                    ? response.getData().getData().getCar().getRegistration_no() : "")
                            .launch(TpCallDetailsActivity.this);
                    // This screen finishes once the form is launched, so the form does not return
                    // here.
                    finish();
                    break;
                case ERROR:
                    if (response.getError().getStatusCode() == 401) {
                        handleAuthorizationFailed();
                        break;
                    }
                    showSnackBar(ll_parent, response.getError().getMessage());
                    break;
            }
        });
    }

    /**
     * Must run after setContentView, because it looks up views and reads binding. It only wires
     * views; data is filled later by the set...FormData methods.
     */
    private void initializeWidgets() {
        progressBar = findViewById(R.id.progressBar);
        no_data_found = findViewById(R.id.no_data_found);
        content = findViewById(R.id.content);
        ll_parent = findViewById(R.id.ll_parent);
        ll_od_premium = findViewById(R.id.ll_od_premium);
        ccWrapper = findViewById(R.id.layout_cc);
        gcvWrapper = findViewById(R.id.layout_gcv);
        customerDobWrapper = findViewById(R.id.layout_customer_dob);
        customerType = findViewById(R.id.textViewY);
        customerName = findViewById(R.id.textViewZ);
        customerDob = findViewById(R.id.textViewX);
        phone = findViewById(R.id.textViewP);
        email = findViewById(R.id.textXInView);
        address = findViewById(R.id.textViewR);
        gstNumber = findViewById(R.id.textViewOo);
        panCardNumber = findViewById(R.id.textView3C);
        aadharCardNumber = findViewById(R.id.textView5);
        gstNumberWrapper = findViewById(R.id.layout_gst_number);
        panCardNumberWrapper = findViewById(R.id.layout_pan);
        aadharCardNumberWrapper = findViewById(R.id.layout_aadhar);
        carCondition = findViewById(R.id.textViewV);
        subCategory = findViewById(R.id.textView59);
        category = findViewById(R.id.textViewCc);
        carMake = findViewById(R.id.textViewW);
        carModel = findViewById(R.id.textViewX0);
        carSubModel = findViewById(R.id.textViewY0);
        registrationNo = findViewById(R.id.textViewY1);
        registrationDate = findViewById(R.id.textViewY2);
        fuelType = findViewById(R.id.textViewO0);
        rto = findViewById(R.id.textView7);
        cc = findViewById(R.id.textViewU);
        gcv = findViewById(R.id.textView1b);
        seatingCapacity = findViewById(R.id.textView7a);
        idv = findViewById(R.id.textView1i);
        mfy = findViewById(R.id.textView5a);
        zone = findViewById(R.id.textViewX3);
        policyNumber = findViewById(R.id.textView_policy_number);
        engineNumber = findViewById(R.id.textView2j);
        chassisNumber = findViewById(R.id.textViewCb);
        od_premium_val = findViewById(R.id.textView6c);
        basic_premium_val = findViewById(R.id.textViewBb);
        service_val = findViewById(R.id.textViewA1b);
        total_premium_val = findViewById(R.id.textViewBigC0);
        text_document = findViewById(R.id.textViewB3);
        companyName = findViewById(R.id.textView5m);
        imageListView = findViewById(R.id.imageListView);
        commissionDetailLayout = findViewById(R.id.commission_detail_layout);
        ll_document = findViewById(R.id.ll_document);
        commissionAmount = findViewById(R.id.textView_commission_amt);
        commissionStatus = findViewById(R.id.textView_commission_status);
        buttonShare = findViewById(R.id.buttonShare);
        buttonEdit = findViewById(R.id.buttonEdit);
        // The edit request is skipped while the product list in GlobalData is not loaded, since
        // the vehicle lookups depend on it.
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalData.getInstance().getProductList() != null)
                    getEditDataRequest();
            }
        });


        customerDetailsHeaderViewHolder = new CustomerDetailsHeaderViewHolder(binding.customerDetailsHeader.getRoot(), this);
    }

    /**
     * A null or empty list leaves the list view without a new adapter.
     */
    private void setupImageLists(ArrayList<AssetAttributes> assetsList) {
        if (assetsList != null && assetsList.size() > 0) {
            AssetDocAdapter adapter = new AssetDocAdapter(this, assetsList);
            imageListView.setAdapter(adapter);
        }
    }

    /**
     * Does nothing for a null customer. Optional rows such as company, birth date, CKYC, GST, PAN,
     * Aadhaar and bank details are shown only when their value is non-empty.
     */
    private void setCustomerFormData(Customer customerDetails) {
        if (customerDetails != null) {
            customerDetailsHeaderViewHolder.bind(customerDetails);
            customerType.setText(customerDetails.getCustomerType());
            customerName.setText(customerDetails.getTitle() + ' ' + customerDetails.getFirst_name() + ' ' + customerDetails.getLast_name());

            phone.setText(customerDetails.getMobile());
            if (TextUtils.isEmpty(customerDetails.getCompanyName())) {
                binding.companyNameLayout.setVisibility(View.GONE);
            } else {
                binding.companyNameLayout.setVisibility(View.VISIBLE);
                binding.companyNameText.setText(customerDetails.getCompanyName());
            }


            if (TextUtils.isEmpty(customerDetails.getBirthDate())) {
                binding.birthDateLayout.setVisibility(View.GONE);
            } else {
                binding.birthDateLayout.setVisibility(View.VISIBLE);
                // Individuals get the date-of-birth label and other types get the
                // incorporation-date label. The date is converted from yyyy-MM-dd to dd-MMM-yyyy,
                // so 2001-03-09 becomes 09-Mar-2001.
                binding.birthDateLabel.setText("individual".equalsIgnoreCase(customerDetails.getCustomerType()) ? R.string.dob_text_no_star : R.string.inc_date_text_no_star);
                binding.birthDateText.setText(DateUtilsKt.convertDateFormat(customerDetails.getBirthDate(), "yyyy-MM-dd", "dd-MMM-yyyy"));
            }

            if (TextUtils.isEmpty(customerDetails.getCkycNumber())) {
                binding.ckycLayout.setVisibility(View.GONE);
            } else {
                binding.ckycLayout.setVisibility(View.VISIBLE);
                binding.ckycNumberText.setText(customerDetails.getCkycNumber());
            }

            // An empty email leaves the view's existing text unchanged instead of clearing it.
            if (!TextUtils.isEmpty(customerDetails.getEmail()))
                email.setText(customerDetails.getEmail());
            if (!TextUtils.isEmpty(customerDetails.getGst_number())) {
                gstNumber.setText(customerDetails.getGst_number());
                gstNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                gstNumberWrapper.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetails.getPancard_number())) {
                panCardNumber.setText(customerDetails.getPancard_number());
                panCardNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                panCardNumberWrapper.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(customerDetails.getAadhar_number())) {
                aadharCardNumber.setText(customerDetails.getAadhar_number());
                aadharCardNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                aadharCardNumberWrapper.setVisibility(View.GONE);
            }
            if (customerDetails.getCorrespondingAddress() != null) {
                RegistrationAddress registrationAddress = customerDetails.getCorrespondingAddress();
                // Joins address line, city, state and pincode with single spaces, in that order.
                address.setText(registrationAddress.getAddress1() + ' ' + registrationAddress.getCity() + ' ' + registrationAddress.getState() + ' ' + registrationAddress.getPincode());
            }
            // The account number gates the whole bank block. The MICR number gets its own row
            // inside the block, which is shown only when present.
            if (TextUtils.isEmpty(customerDetails.getAccountNumber())) {
                binding.bankDetailsLayout.setVisibility(View.GONE);
            } else {
                binding.bankDetailsLayout.setVisibility(View.VISIBLE);
                binding.accountNumberText.setText(customerDetails.getAccountNumber());
                binding.ifscCodeText.setText(customerDetails.getIFSCCode());
                binding.branchText.setText(customerDetails.getBranch());
                binding.bankNameText.setText(customerDetails.getBankName());
                binding.bankCityText.setText(customerDetails.getCity());
                binding.accountHolderNameText.setText(customerDetails.getAccountHolderName());
                binding.accountTypeText.setText(customerDetails.getAccountType());

                if (TextUtils.isEmpty(customerDetails.getMicrNumber())) {
                    binding.micrNumberLayout.setVisibility(View.GONE);
                } else {
                    binding.micrNumberLayout.setVisibility(View.VISIBLE);
                    binding.micrNumberText.setText(customerDetails.getMicrNumber());
                }
            }
        }
    }

    /**
     * Looks up display names in the product and secondary lists held by GlobalData, and fills the
     * vehicle rows from carDetails and vehicleMaster. vehicleMaster must be non-null whenever
     * carDetails is.
     */
    private void setVehicleFormData(Car carDetails, Car vehicleMaster, Insurance insuranceDetails) {
        if (insuranceDetails != null && carDetails != null
                && GlobalData.getInstance().getProductList() != null && GlobalData.getInstance().getProductList().size() > 0) {
            for (int i = 0; i < GlobalData.getInstance().getProductList().size(); i++) {
                // Matches the car type against product values, ignoring case. The first match sets
                // both the category text and carTypeName, and the loop stops there.
                if (carDetails.getCarType().equalsIgnoreCase(GlobalData.getInstance().getProductList().get(i).getValue())) {
                    category.setText(GlobalData.getInstance().getProductList().get(i).getText());
                    carTypeName = GlobalData.getInstance().getProductList().get(i).getText();
                    break;
                }
            }
        }

        if (carDetails != null) {
            carMake.setText(vehicleMaster.getCarMake());
            carModel.setText(vehicleMaster.getCarModel());
            carSubModel.setText(vehicleMaster.getCarSubmodel());

            if (carDetails.is_used_vehicle())
                carCondition.setText("Used");
            else
                carCondition.setText("New");

            // Finds the secondary entry for the car type, then the sub category whose value equals
            // the car's category. Its text becomes both the sub-category label and categoryName.
            if (GlobalData.getInstance().getSecondaryList() != null && GlobalData.getInstance().getSecondaryList().size() > 0) {

                for (int i = 0; i < GlobalData.getInstance().getSecondaryList().size(); i++) {
                    if (carDetails.getCarType().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(i).getValue())) {
                        ArrayList<SubCategory> subCategories = GlobalData.getInstance().getSecondaryList().get(i).getSubCategories();
                        for (int j = 0; j < subCategories.size(); j++) {
                            if (carDetails.getCategory().equalsIgnoreCase(subCategories.get(j).getValue())) {
                                subCategory.setText(subCategories.get(j).getText());
                                categoryName = subCategories.get(j).getText();
                                break;
                            }
                        }
                        break;
                    }
                }
                // Hides the sub-category row when the lookup found nothing and the text is still
                // empty.
                if (TextUtils.isEmpty(subCategory.getText())) {
                    findViewById(R.id.subCat).setVisibility(View.GONE);
                }
            }
            if (carDetails.getRegistrationNo() != null)
                registrationNo.setText(carDetails.getRegistrationNo());


            if (vehicleMaster.getCubicCapacity() != null)
                cc.setText(String.valueOf(vehicleMaster.getCubicCapacity()));

            if (vehicleMaster.getGrossVehicleWeight() != null)
                gcv.setText(vehicleMaster.getGrossVehicleWeight().toString());
            if (vehicleMaster.getSeatingCapacity() != null)
                seatingCapacity.setText(String.valueOf(vehicleMaster.getSeatingCapacity()));

            if (vehicleMaster.getManufactureYear() != null)
                mfy.setText(String.valueOf(vehicleMaster.getManufactureYear()));
            if (carDetails.getRegistrationDate() != null)
                registrationDate.setText(DateUtils.convertYmdToMonthName(carDetails.getRegistrationDate()));
            if (carDetails.getRtoName() != null) {
                rto.setText(carDetails.getRtoName());
                // Also stores the RTO name in GlobalData as the source, which is state shared
                // beyond this screen.
                GlobalData.getInstance().setSource(carDetails.getRtoName());
            }
            if (carDetails.getEngineNo() != null)
                engineNumber.setText(carDetails.getEngineNo().toString());
            if (carDetails.getChasisNo() != null)
                chassisNumber.setText(carDetails.getChasisNo().toString());
            zone.setText(carDetails.getZone());

            // A second pass matches the car's category against product values. On a match it
            // overwrites the category text from the first pass, and it can overwrite the
            // sub-category text using getSubCategory. carTypeName and categoryName are not updated
            // by this pass.
            if (GlobalData.getInstance().getProductList() != null) {
                for (int i = 0; i < GlobalData.getInstance().getProductList().size(); i++) {
                    if (carDetails.getCategory().equalsIgnoreCase(GlobalData.getInstance().getProductList().get(i).getValue())) {
                        category.setText(GlobalData.getInstance().getProductList().get(i).getText());

                        for (int j = 0; GlobalData.getInstance().getSecondaryList() != null && j < GlobalData.getInstance().getSecondaryList().size(); j++) {
                            if (carDetails.getCategory().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(j).getValue())) {
                                for (int k = 0; k < GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().size(); k++) {
                                    if (carDetails.getSubCategory().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().get(k).getValue())) {
                                        subCategory.setText(GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().get(k).getText());
                                        break;
                                    }
                                }
                            }
                        }

                        break;
                    }
                }
            }
            fuelType.setText(vehicleMaster.getFuelType());
            // For the "gcv" category, the gross vehicle weight row is shown instead of cubic
            // capacity; every other category shows cc.
            if (carDetails.getCategory().equalsIgnoreCase("gcv")) {
                ccWrapper.setVisibility(View.GONE);
                gcvWrapper.setVisibility(View.VISIBLE);
            } else {
                ccWrapper.setVisibility(View.VISIBLE);
                gcvWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An amount of zero or less returns early and leaves the commission layout in its existing
     * state.
     */
    private void setCommissionDetails(CommissionDetail commissionDetail) {
        if (commissionDetail.getFinal_commission_amount() <= 0f) {
            return;
        }
        commissionDetailLayout.setVisibility(View.VISIBLE);
        // The amount goes through AppUtils.formatDecimal after the rupee prefix string.
        commissionAmount.setText(getString(R.string.rpees_) + ' ' + AppUtils.INSTANCE.formatDecimal(String.valueOf(commissionDetail.getFinal_commission_amount())));
        commissionStatus.setText(commissionDetail.getStatus());
    }

    /**
     * Shows the footer only for positive points, formatted with two decimals in the English
     * locale, so 12.5 shows as "12.50".
     */
    private void setRewardPoints(double rewardPoints) {
        LabelBlockBinding footer = binding.includedFooter;
        if (rewardPoints > 0) {
            footer.container.setVisibility(View.VISIBLE);
            footer.valueText.setText(String.format(Locale.ENGLISH, "%.2f", rewardPoints));
        } else
            footer.container.setVisibility(View.GONE);
    }

    /**
     * Does nothing for null insurance. The final commission step returns early when there is no
     * commission object.
     */
    private void setInsuranceFormData(Insurance insuranceDetails) {
        if (insuranceDetails != null) {
            if (TextUtils.isEmpty(insuranceDetails.getPreviousPolicyNumber())) {
                binding.previousPolicyLayout.setVisibility(View.GONE);
            } else {
                binding.previousPolicyLayout.setVisibility(View.VISIBLE);

                // Without a TP policy number, the TP row is hidden and the previous policy is
                // labelled with the OD string. With one, the TP row is shown and the
                // previous-policy label switches to the TP string resource.
                if (TextUtils.isEmpty(insuranceDetails.getTpPolicyNumber())) {
                    binding.tpPolicyNumberLayout.setVisibility(View.GONE);

                    binding.previousPolicyNumberLabel.setText(R.string.od_policy_number);
                } else {
                    binding.tpPolicyNumberLayout.setVisibility(View.VISIBLE);

                    binding.previousPolicyNumberLabel.setText(R.string.tp_policy_no);
                    binding.tpPolicyNumberText.setText(insuranceDetails.getTpPolicyNumber());
                }

                binding.previousPolicyNumberText.setText(insuranceDetails.getPreviousPolicyNumber());
            }


            // The insurer name, logo, vendorName and IDV are updated only when a vendor name
            // exists. Glide shows a placeholder while loading and a fallback logo on error.
            if (insuranceDetails.getVendorName() != null) {
                ((TextView) findViewById(R.id.textViewSelectedInsurerName)).setText(insuranceDetails.getVendorName());
                Glide.with(this).load(insuranceDetails.getVendorLogo())
                        .placeholder(R.drawable.background_rect_curved_5px)
                        .error(R.drawable.logo_placeholder).into((ImageView) findViewById(R.id.imageViewSelectedInsurer));
                vendorName = insuranceDetails.getVendorName();
                if (insuranceDetails.getIdv() != null) {
                    idv.setText(getString(R.string.rpees_) + ' ' + insuranceDetails.getIdv());
                } else {
                    idv.setText("");
                }
            }
            if (insuranceDetails.getPolicyNumber() != null)
                policyNumber.setText(insuranceDetails.getPolicyNumber());
            else
                findViewById(R.id.ll_policy_number).setVisibility(View.GONE);

            // Premiums are rounded to whole rupees with Math.round, so 1234.5 becomes 1235 and
            // 1234.4 becomes 1234.
            total_premium_val.setText(getString(R.string.rpees_) + ' ' + (int) Math.round(insuranceDetails.getTotalPremium()));
            basic_premium_val.setText(getString(R.string.rpees_) + ' ' + (int) Math.round(insuranceDetails.getBasicPremium()));
            // A non-zero OD premium is first set rounded and without the rupee prefix. For
            // comprehensive policies, the branch below replaces it with the prefixed, unrounded
            // value.
            if (insuranceDetails.getOdPremium() != 0.0d) {
                od_premium_val.setText(String.valueOf((int) Math.round(insuranceDetails.getOdPremium())));
            }
            service_val.setText(getString(R.string.rpees_) + ' ' + (int) Math.round(insuranceDetails.getServiceTaxAmount()));

            // Only comprehensive policies, matched ignoring case, show the OD premium, IDV and
            // zone. Every other type, or a null type, hides them.
            if (insuranceDetails.getInsurance_type() != null && insuranceDetails.getInsurance_type().equalsIgnoreCase("comprehensive")) {
                od_premium_val.setText(getString(R.string.rpees_) + ' ' + insuranceDetails.getOdPremium());
                ll_od_premium.setVisibility(View.VISIBLE);
                idv.setVisibility(View.VISIBLE);
                zone.setVisibility(View.VISIBLE);
            } else {
                ll_od_premium.setVisibility(View.GONE);
                idv.setVisibility(View.GONE);
                zone.setVisibility(View.GONE);
            }

            // Null reward points are treated as 0, which hides the footer.
            setRewardPoints(insuranceDetails.getRewardPoints() != null ? insuranceDetails.getRewardPoints() : 0d);

            if (insuranceDetails.getCommission() == null) return;
            setCommissionDetails(insuranceDetails.getCommission());
        }

    }

    /**
     * Sets the base class check id to QUOTATION_ID before sending, so onSubmitResponse can compare
     * the returned pay check id against it. Only the ERROR status is acted on here; it cancels the
     * base timer and shows the message unless the status is 401.
     */
    private void sendPaymentRequest(int paymentType) {
        setCheckId(QUOTATION_ID);
        if (NetworkChecker.isNetworkAvailable(this)) {
            comprehensiveViewModel.sendPaymentRequestComprehensive(callId, paymentType)
                    .observe(this, response -> {
                        if (isDestroyed() || isFinishing()) return;
                        switch (response.getStatus()) {
                            case ERROR:
                                cancelTimer();
                                if (response.getError().getStatusCode() == 401) {
                                    handleAuthorizationFailed();
                                    break;
                                }
                                showAlertDialog(response.getError().getMessage());
                                break;
                        }
                    });
        } else {
            showSnackBar(ll_parent, getString(R.string.check_internet_connection_));
        }
    }

    /**
     * Overrides the base hook and forwards the payment type unchanged to sendPaymentRequest.
     */
    @Override
    public void callSubmitResponse(int paymentType) {
        sendPaymentRequest(paymentType);
    }

    /**
     * A missing response, payload or share link shows a toast and stops. Only the case of a
     * present response with a null payload is also recorded in Crashlytics, tagged with the call
     * id.
     */
    @Override
    public void onSubmitResponse(SubmitResponseV2 response) {
        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getShare_link())) {
            if (null != response && response.getData() == null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Improper submit response from Websocket for callId:" + callId));
            }
            Toast.makeText(this, "Payment Link not available", Toast.LENGTH_SHORT).show();
            return;
        }
        // A response whose pay check id does not match the stored check id is logged through
        // logIllegalAccess and never shared.
        if (!response.getData().checkResponseValidity(getCheckId())) {
            logIllegalAccess(response.getData().getPayCheckId(), getCheckId());
            return;
        }
        // With a warning present, the share chooser opens only after the user accepts the warning
        // dialog.
        if (TextUtils.isEmpty(response.getData().getWarning())) {
            startShareChooser(response);
        } else {
            IconAlertDialog.Companion.createWarningDialog(this, response.getData(), (dialog, which) -> {
                startShareChooser(response);
                dialog.dismiss();
            }).show();
        }
    }

    /**
     * Falls back to the generic error string when no error data is supplied.
     */
    @Override
    public void onSubmitResponseError(APIError errorData) {
        showAlertDialog(errorData != null ? errorData.getError() : getString(R.string.an_error_occurred));
    }

    /**
     * Builds plain text with the link, customer name and registration number from the fields
     * captured when share was tapped.
     */
    private void startShareChooser(SubmitResponseV2 response) {
        if (customer != null && car != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            String plane = "Payment Link - " + response.getData().getShare_link() + "\n\nCustomer Name: " + customer.getTitle() + ' ' + customer.getFirst_name() + ' ' + customer.getLast_name() +
                    "\nRegistration Number: " + car.getRegistrationNo() +
                    "\n\nYou will receive your policy on your email id once the payment is done.";
            shareIntent.putExtra(Intent.EXTRA_TEXT, plane);
            // The same text, passed through Html.fromHtml, is also used as the chooser title.
            startActivity(Intent.createChooser(shareIntent, Html.fromHtml(plane)));
        }
    }

    /**
     * Order matters: inflate the binding, set up the toolbar, wire the widgets, create the view
     * model, read the extras, and only then request the data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns binding and sets its root as the content view in one step, before any
        // findViewById call.
        setContentView((binding = DetailLayoutBinding.inflate(getLayoutInflater())).getRoot());

        Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("DETAILS");
        initializeWidgets();
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);
        // Without extras, callId and status stay empty, so no payment controls appear. Missing
        // keys yield null strings and false flags.
        if (getIntent().getExtras() != null) {
            callId = getIntent().getStringExtra("CALL_ID");
            QUOTATION_ID = getIntent().getExtras().getString("QUOTATION_ID");
            status = getIntent().getExtras().getString("CALL_STATUS");
            isOffline = getIntent().getExtras().getBoolean("IS_OFFLINE");
            isRenewal = getIntent().getBooleanExtra("isRenewalCall",false);
        }

        // Offline start shows the connection message in place of the content. The request is made
        // only here, so it is not retried automatically.
        if (NetworkChecker.isNetworkAvailable(this)) {
            callShowTpDetailRequest();
        } else {
            progressBar.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            no_data_found.setVisibility(View.VISIBLE);
            no_data_found.setText(getString(R.string.check_internet_connection_));
        }
    }

    //handle onclick event of toolbar back buttonnavigation


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes with the back animation. Every other item is also reported as
        // handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
            startBackAnimation(this);
            return true;
        }
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }
}
