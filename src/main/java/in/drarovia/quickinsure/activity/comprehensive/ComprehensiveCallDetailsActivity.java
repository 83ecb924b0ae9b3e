/*
 * Shows one comprehensive motor-insurance proposal and lets the user act on it. onResume checks
 * connectivity and calls callShowTpDetailRequest, whose observer toggles the progress bar, content
 * and no-data views. On success it fills the customer, vehicle, insurance, image and
 * document-upload sections in that order. Intent extras fill callId, QUOTATION_ID, currentStatus
 * and isOffline, and these later decide which actions appear. The share action stores car and
 * customer and opens the inherited web socket; the payment-link reply reaches onSubmitResponse,
 * which checks it against the id set in sendPaymentRequest before startShareChooser uses the
 * stored fields.
 */
package in.drarovia.quickinsure.activity.comprehensive;

import app.adapters.AssetDocAdapter;
import app.adapters.TimelineAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.CheckPolicyPaymentStatus;
import in.drarovia.quickinsure.activity.CreateQuotationActivity;
import in.drarovia.quickinsure.base.WebSocketActivity;
import in.drarovia.quickinsure.custom.HorizontalListView;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.TimelineStatus;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.constants.SubCategory;
import in.drarovia.quickinsure.model.error.APIError;
import in.drarovia.quickinsure.model.tplist.Car;
import in.drarovia.quickinsure.model.tplist.CommissionDetail;
import in.drarovia.quickinsure.model.tplist.Customer;
import in.drarovia.quickinsure.model.tplist.Insurance;
import in.drarovia.quickinsure.model.tplist.RegistrationAddress;
import in.drarovia.quickinsure.model.tplist.TpListResponse;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import in.drarovia.quickinsure.v2.models.common.SubmitResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.util.NetworkChecker;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.AnalyticsEvents;
import app.util3.DateUtilsKt;

import app.binding.DetailScreenBinding2;
import app.binding.LabelBlockBinding;

import app.dialogs.IconAlertDialog;

import viewholders.CustomerDetailsHeaderViewHolder;

/**
 * The superclass chain supplies connectToWebSocket, the check-id and timer helpers, the spinner,
 * dialog and transition helpers, and finishActivityLauncher used below. callSubmitResponse,
 * onSubmitResponse, onSubmitResponseError and setToolBar are overridden hooks.
 */
public class ComprehensiveCallDetailsActivity extends WebSocketActivity {
    /**
     * Starts as an empty string so the TextUtils.isEmpty checks hold before onCreate reads
     * CALL_ID; isEmpty also treats a null from a missing extra as empty.
     */
    private String callId = "";
    /**
     * Quotation id from the intent. It is forwarded to the edit screen, set as the check id before
     * each payment request, and written into the crash report for a malformed socket reply.
     */
    private String QUOTATION_ID;
    private HorizontalListView imageListView;
    private LinearLayout commissionDetailLayout, imageListLayout, ccWrapper, gcvWrapper;
    /**
     * True when the caller opened an offline call. It enables the step timeline and suppresses the
     * payment-status and share buttons.
     */
    private boolean isOffline;
    private ComprehensiveViewModel comprehensiveViewModel;

    private LinearLayout content;
    private ProgressBar progressBar;

    //call-details
    private TextView customerType;
    private TextView customerName;
    private TextView phone;

    private TextView email;
    private TextView address;
    private TextView gstNumber;
    private TextView panCardNumber;
    private TextView aadharCardNumber;
    private LinearLayout llInspectionStatus, llInspectionId, llInspectionBtn;
    private LinearLayout gstNumberWrapper, panCardNumberWrapper, aadharCardNumberWrapper;
    private TextView carCondition;
    private TextView subCategory;
    private TextView category;
    private TextView carMake;
    private TextView carModel;
    private TextView buttonShare;
    private TextView carSubModel;
    private TextView registrationNo;
    private TextView registrationDate;
    private TextView fuelType;
    private TextView rto;
    private TextView cc;
    private TextView gcv;
    private TextView seatingCapacity;
    /**
     * Vehicle type from the loaded car, set at the start of setVehicleFormData. It stays null
     * until the first successful load, so getScreenName returns null and the edit intent gets a
     * null CALL_FOR before then.
     */
    private String carType;
    private TextView idv;
    private TextView zone;
    private TextView policyNumber;
    private TextView engineNumber;
    private TextView chassisNumber;
    private TextView buttonRequestInspection;
    private TextView shareLink;
    private TextView buttonEdit;

    private TextView basic_premium_val;
    private TextView od_premium_val;
    private TextView service_val;
    private TextView total_premium_val;

    private TextView upload_image_text;
    private LinearLayout ll_od_premium;
    private TextView commissionAmount;

    private TextView no_data_found;

    private LinearLayout ll_offline_progress;
    private RecyclerView timelineRecyclerView;

    DetailScreenBinding2 binding;

    CustomerDetailsHeaderViewHolder customerDetailsHeaderViewHolder;
    private TextView inspectionID, inspectionStatus;
    private TextView commissionStatus;

    /**
     * Status word that gates actions. It comes from the CALL_STATUS extra or, if that is empty, is
     * filled once by getStatus from the server code; comparisons use equalsIgnoreCase because the
     * extra is stored as given.
     */
    private String currentStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view, so the findViewById calls in
        // initializeWidgets and the binding fields address the same views.
        binding = DetailScreenBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar must be installed as the support action bar before setToolBar, which returns
        // early when getSupportActionBar is null.
        setSupportActionBar((Toolbar) findViewById(R.id.con_toolbar));
        setToolBar();
        // Scoped to this activity, so the view model survives configuration changes and every
        // request below goes through this one instance.
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);
        // Without extras every field keeps its default: callId empty, QUOTATION_ID null,
        // currentStatus empty and isOffline false. With extras present, a missing key yields null
        // or false instead.
        if (getIntent().getExtras() != null) {
            callId = getIntent().getStringExtra("CALL_ID");
            QUOTATION_ID = getIntent().getExtras().getString("QUOTATION_ID");
            currentStatus = getIntent().getExtras().getString("CALL_STATUS");
            isOffline = getIntent().getExtras().getBoolean("IS_OFFLINE");

        }
        // Widgets are looked up here, but data is loaded in onResume. That runs after onCreate on
        // each start, so the details are fetched again whenever the screen returns to the
        // foreground.
        initializeWidgets();
    }

    // Reloads the details when the payment status screen returns result code 1
    ActivityResultLauncher<Intent> checkPaymentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        // The launcher is registered as a field initializer because registerForActivityResult must
        // be called before the activity reaches STARTED. Only result code 1 triggers the call; any
        // other code leaves the refresh to onResume.
        if (result.getResultCode() == 1) {
            comprehensiveViewModel.getComprehensiveDetails(callId);
        }
    });
    /**
     * Captured when the share button is tapped and read by startShareChooser; while either is
     * null, no chooser is shown.
     */
    private Car car;
    private Customer customer;

    /**
     * Runs from onResume on every resume and observes the details for callId with this activity as
     * lifecycle owner; the status of each result decides which of progress, content or no-data is
     * shown.
     */
    private void callShowTpDetailRequest() {
        comprehensiveViewModel.updateCallIdForCallDetails(callId).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS:
                    // A success with no payload shows the no-data text and stops before any
                    // section is filled.
                    if (result.getData() == null) {
                        no_data_found.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A null h_status stops here as well, leaving the views as the LOADING branch
                    // set them.
                    if (result.getData().getData().getH_status() == null)
                        return;
                    progressBar.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    // The server's can_edit flag alone decides the edit button. The same flag is
                    // passed to setVehicleFormData as isEdit, where true keeps the re-inspection
                    // request hidden.
                    if (result.getData().getData().isCan_edit())
                        buttonEdit.setVisibility(View.VISIBLE);
                    else
                        buttonEdit.setVisibility(View.GONE);
                    // getStatus may set currentStatus from the server code, and the returned value
                    // gates the payment-status and share buttons below.
                    String status = getStatus(result.getData().getData().getH_status());

                    // The timeline appears only for offline calls with at least one step;
                    // otherwise ll_offline_progress keeps its current visibility.
                    if (isOffline && !result.getData().getData().getOffline_call_status_steps().isEmpty()) {
                        ll_offline_progress.setVisibility(View.VISIBLE);
                        setDataListItems(result.getData().getData().getOffline_call_status_steps());
                    }

                    // The order matters. setVehicleFormData sets carType and logs the screen, and
                    // setInsuranceFormData shows or hides the image block by policy type.
                    // setupImageLists runs after it, so an empty asset list hides that block
                    // whatever the policy type.
                    setCustomerFormData(result.getData().getData().getCustomer());
                    setVehicleFormData(result.getData().getData().getCar(), result.getData().getData().getVehicleMaster(), result.getData().getData().getInsurance(), result.getData().getData().isCan_edit());
                    setInsuranceFormData(result.getData().getData().getInsurance());
                    setupImageLists(result.getData().getData().getInsurance().getAssets());

                    try {
                        // The NCB rate goes through Double.valueOf and is truncated by intValue,
                        // so 20.0 shows as 20 and 35.9 as 35. A conversion failure is caught,
                        // leaving the row visible with whatever text it already had.
                        if (result.getData().getData().getCarDetail() != null) {
                            findViewById(R.id.ncb_value_layout).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.ncb_value)).setText("" + Double.valueOf(result.getData().getData().getCarDetail().getNo_claim_bonus_rate()).intValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Both buttons need all of these: a non-empty status of lead or failed, an
                    // online call, and a non-empty callId. For example, a pending status, or any
                    // offline call, hides both.
                    if (!TextUtils.isEmpty(status) && !isOffline && (status.equalsIgnoreCase("lead") || status.equalsIgnoreCase("failed")) && !TextUtils.isEmpty(callId)) {
                        findViewById(R.id.check_payment_status_home).setVisibility(View.VISIBLE);
                        findViewById(R.id.check_payment_status_home).setOnClickListener(v -> {
                            Intent intent = new Intent(this, CheckPolicyPaymentStatus.class);
                            try {
                                // The payment screen receives the insurance record's id under the
                                // callId key, not this screen's callId. Any failure while building
                                // or launching the intent is caught and only printed.
                                intent.putExtra("callId", result.getData().getData().getInsurance().getId());
                                intent.putExtra("policyType", "Insurance");
                                checkPaymentLauncher.launch(intent);
                                AppUtils.INSTANCE.applyOpenTransition(this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                        buttonShare.setVisibility(View.VISIBLE);
                        buttonShare.setOnClickListener(v -> {
                            // The customer and car from this result are stored at tap time for
                            // startShareChooser. connectToWebSocket is inherited, and the payment
                            // link later arrives in onSubmitResponse.
                            customer = result.getData().getData().getCustomer();
                            car = result.getData().getData().getCar();
                            connectToWebSocket();
                        });

                    } else {
                        findViewById(R.id.check_payment_status_home).setVisibility(View.GONE);
                        buttonShare.setVisibility(View.GONE);
                    }
                    // Runs last, so when documents are still required it can hide the actions
                    // layout after the other sections are filled.
                    setUploadDocumentButton(result.getData().getData());

                    break;
                // Loading hides the content and the no-data text, so only the progress bar shows.
                case LOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    no_data_found.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    break;
                case ERROR:
                    progressBar.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                    no_data_found.setVisibility(View.VISIBLE);
                    // The error's message replaces the no-data text; the offline branch in
                    // onResume writes its own message to the same view.
                    no_data_found.setText(result.getError().getMessage());
                    break;
            }
        });

    }


    /**
     * Fetches editable data for this call as a comprehensive product and opens
     * CreateQuotationActivity with it. The spinner covers the request from LOADING until SUCCESS
     * or ERROR.
     */
    private void confirmEditingCall() {

        comprehensiveViewModel.getComprehensiveEditDataList(callId, "", "comprehensive").observe(this, result -> {
            switch (result.getStatus()) {
                case LOADING:
                    showActivitySpinner();
                    break;
                case SUCCESS:
                    dismissActivitySpinner();
                    if (result.getData() == null)
                        return;
                    Intent intent = new Intent(ComprehensiveCallDetailsActivity.this, CreateQuotationActivity.class);
                    // Online policies and private cars are opened by quotation id, and other
                    // vehicle types start from an intent carrying editCallId. The extras added
                    // below are put on every path.
                    if (result.getData().getData().getInsurance().is_online_policy())
                        intent.putExtra("QUOTATION_ID", QUOTATION_ID);
                    else if (result.getData().getData().getCar() != null && result.getData().getData().getCar().getCar_type() != null && result.getData().getData().getCar().getCar_type().equalsIgnoreCase("private_car"))
                        intent.putExtra("QUOTATION_ID", QUOTATION_ID);
                    else {
                        intent = new Intent(ComprehensiveCallDetailsActivity.this, CreateQuotationActivity.class);
                        intent.putExtra("editCallId", callId);
                    }

                    // After the branching, a non-empty QUOTATION_ID is put again, and CALL_FOR,
                    // editCallId and EditData are added in every case. For example, a gcv policy
                    // that is not online, with an empty quotation id, ends with editCallId,
                    // CALL_FOR and EditData and no QUOTATION_ID.
                    if (!TextUtils.isEmpty(QUOTATION_ID))
                        intent.putExtra("QUOTATION_ID", QUOTATION_ID);

                    intent.putExtra("CALL_FOR", carType);

                    intent.putExtra("editCallId", callId);
                    intent.putExtra("EditData", result.getData().getData());
                    // Started through the inherited finishActivityLauncher, then the forward
                    // transition is applied.
                    finishActivityLauncher.launch(intent);
                    startFwdAnimation(this);
                    break;
                case ERROR:
                    dismissActivitySpinner();
                    showSnackBar(binding.getRoot(), result.getError().getMessage());
                    break;
            }
        });
    }


    /**
     * Pending and failed proposals open the editor directly. Any other status, including an empty
     * or null one, first shows a warning, and only its Edit button continues to
     * confirmEditingCall.
     */
    private void getEditDataRequest() {
        if ("pending".equalsIgnoreCase(currentStatus) || "failed".equalsIgnoreCase(currentStatus))
            confirmEditingCall();
        else
            new IconAlertDialog(this).setTitle("Warning").setMessage("You will have to re-submit this proposal if you edit it. Until then, you will loose the current payment link. Do you wish to continue?").setPositiveButton("Edit", (dialogInterface, i) -> confirmEditingCall()).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).create().show();
    }


    /**
     * Builds the analytics screen name from carType, so two_wheeler becomes TWO WHEELER PROPOSAL
     * DETAILS. A null or empty carType gives null, and logScreen then skips logging.
     */
    @Nullable
    private String getScreenName() {
        if (TextUtils.isEmpty(carType))
            return null;
        return carType
                .replace("_", " ")
                .toUpperCase() + " PROPOSAL DETAILS";
    }


    /**
     * Maps the server's one-letter h_status code only while currentStatus is still empty, so a
     * status passed in the intent always wins and the first mapped value sticks for later loads.
     * Case is ignored, so f becomes failed; a code other than P, F or L leaves currentStatus as it
     * was.
     */
    private String getStatus(String status) {
        if (TextUtils.isEmpty(currentStatus) && !TextUtils.isEmpty(status))
            switch (status.toUpperCase(Locale.ENGLISH)) {
                case "P":
                    currentStatus = "pending";
                    break;
                case "F":
                    currentStatus = "failed";
                    break;
                case "L":
                    currentStatus = "lead";
                    break;
            }
        return currentStatus;
    }

    /**
     * Caches view references from the inflated layout. It must run before the first load because
     * every setter below writes into these fields.
     */
    @SuppressLint("SetTextI18n")
    private void initializeWidgets() {
        progressBar = findViewById(R.id.progress_bar);
        no_data_found = findViewById(R.id.no_data_found);
        content = findViewById(R.id.content);
        buttonShare = findViewById(R.id.button_share);
        timelineRecyclerView = findViewById(R.id.timeline_recycler_view);
        ll_offline_progress = findViewById(R.id.ll_offline_progress);
        ll_od_premium = findViewById(R.id.ll_od_premium);
        imageListLayout = findViewById(R.id.image_list_layout);
        ccWrapper = findViewById(R.id.cc_wrapper);
        gcvWrapper = findViewById(R.id.gcv_wrapper);


        //call-details
        customerType = findViewById(R.id.customer_type);
        customerName = findViewById(R.id.customer_name);
        phone = findViewById(R.id.phone);

        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        gstNumber = findViewById(R.id.gst_number);
        panCardNumber = findViewById(R.id.pancard_number);
        aadharCardNumber = findViewById(R.id.aadhar_card_number);
        llInspectionStatus = findViewById(R.id.ll_inspection_status);
        llInspectionId = findViewById(R.id.ll_inspection_id);
        llInspectionBtn = findViewById(R.id.paytment_status_layout);
        gstNumberWrapper = findViewById(R.id.gst_number_wrapper);
        panCardNumberWrapper = findViewById(R.id.pancard_number_wrapper);
        aadharCardNumberWrapper = findViewById(R.id.aadhar_card_number_wrapper);
        carCondition = findViewById(R.id.car_condition);
        subCategory = findViewById(R.id.sub_category);
        category = findViewById(R.id.category);
        carMake = findViewById(R.id.car_make);
        carModel = findViewById(R.id.car_model);
        carSubModel = findViewById(R.id.car_sub_model);
        registrationNo = findViewById(R.id.registration_no);
        registrationDate = findViewById(R.id.registration_date);
        fuelType = findViewById(R.id.fuel_type);
        rto = findViewById(R.id.rto);
        cc = findViewById(R.id.cc);
        gcv = findViewById(R.id.gcv);
        seatingCapacity = findViewById(R.id.seating_capacity);
        idv = findViewById(R.id.idv);
        zone = findViewById(R.id.zone);
        policyNumber = findViewById(R.id.policy_number);
        engineNumber = findViewById(R.id.engine_number);
        chassisNumber = findViewById(R.id.chassis_number);

        od_premium_val = findViewById(R.id.od_premium_val);
        basic_premium_val = findViewById(R.id.basic_premium_val);
        service_val = findViewById(R.id.service_val);
        total_premium_val = findViewById(R.id.total_premium_val);
        upload_image_text = findViewById(R.id.upload_image_text);


        imageListView = findViewById(R.id.image_list);
        buttonEdit = findViewById(R.id.button_edit);
        commissionDetailLayout = findViewById(R.id.commission_details);
        commissionAmount = findViewById(R.id.commission_amount);
        commissionStatus = findViewById(R.id.commission_status);

        inspectionStatus = (TextView) findViewById(R.id.inspection_status);
        buttonRequestInspection = findViewById(R.id.button_request_inspection);
        shareLink = findViewById(R.id.share_link);
        inspectionID = findViewById(R.id.inspection_id);


        // The edit click does nothing until the global product list is available.
        buttonEdit.setOnClickListener(v -> {
            if (GlobalData.getInstance().getProductList() != null)
                getEditDataRequest();
        });

        // The header view holder is built on the binding's header root and is filled later by
        // setCustomerFormData.
        customerDetailsHeaderViewHolder = new CustomerDetailsHeaderViewHolder(binding.customerDetailsHeader.getRoot(), this);
    }


    /**
     * Asks for a re-inspection of this call. Without a network it shows a snackbar, and with an
     * empty callId it returns without any message.
     */
    private void inspectionStatusChangeApiCall() {
        if (NetworkChecker.isNetworkAvailable(this)) {

            if (TextUtils.isEmpty(callId))
                return;
            comprehensiveViewModel.getReInspectionRequest(callId).observe(this, result -> {
                switch (result.getStatus()) {
                    case LOADING:
                        showActivitySpinner();
                        break;
                    case SUCCESS:
                        dismissActivitySpinner();
                        // A success with no payload shows a default confirmation. Confirming the
                        // dialog closes this screen as well as the dialog.
                        new IconAlertDialog(this).setTitle("Inspection Request").setMessage(
                                result.getData() == null ? "Your Re-Inspection request is submitted successfully" : result.getData().getData().getMessage()).setPositiveButton("OK", (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            finish();
                        }).create().show();
                        break;
                    case ERROR:
                        dismissActivitySpinner();
                        Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                }
            });
        } else showSnackBar(binding.getRoot(), getString(R.string.no_con_default_message));
    }
    /**
     * Shares the given payment URL as plain text prefixed with Link through the system chooser,
     * which also uses that text as its title.
     */
    private void sendWhatsAppMsg(String paymentUrl){
        String text = "Link - " + paymentUrl;
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, Html.fromHtml(text)));
    }
    /**
     * A zero or negative commission returns before the block is made visible, so the layout keeps
     * its layout-file visibility.
     */
    @SuppressLint("SetTextI18n")
    private void setCommissionDetails(CommissionDetail commission) {
        if (commission.getFinal_commission_amount() <= 0)
            return;
        commissionDetailLayout.setVisibility(View.VISIBLE);
        // The amount is formatted by AppUtils.formatDecimal from its String form and prefixed with
        // the rupees string.
        commissionAmount.setText(getString(R.string.rupees) + " " + AppUtils.INSTANCE.formatDecimal(String.valueOf(commission.getFinal_commission_amount())));
        commissionStatus.setText(commission.getStatus());
    }

    /**
     * Logs a screen view named by getScreenName, with spaces turned to underscores for the third
     * argument, for example TWO_WHEELER_PROPOSAL_DETAILS. Nothing is logged without a screen name
     * or an analytics instance.
     */
    @SuppressLint("SetTextI18n")
    private void logScreen() {
        if (getScreenName() != null && getFirebaseAnalytics() != null) {
            AnalyticsEvents.logScreenView(getFirebaseAnalytics(), getScreenName(), getScreenName().replace(" ", "_"));
        }
    }

    /**
     * Fills the customer block. A null customer returns at once and leaves every field as it was.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void setCustomerFormData(final Customer customer) {
        if (customer == null)
            return;

        customerDetailsHeaderViewHolder.bind(customer);

        customerType.setText(customer.getCustomerType());
        // The name is title, first name and last name joined by single spaces.
        customerName.setText(customer.getTitle() + " " + customer.getFirst_name() + " " + customer.getLast_name());
        phone.setText(customer.getMobile());

        // The optional fields below follow one pattern: an empty value hides the row, and a
        // present one shows it and sets its text.
        if (TextUtils.isEmpty(customer.getCompanyName())) {
            binding.companyNameLayout.setVisibility(View.GONE);
        } else {
            binding.companyNameLayout.setVisibility(View.VISIBLE);
            binding.companyName.setText(customer.getCompanyName());
        }

        if (TextUtils.isEmpty(customer.getGst_number())) {
            gstNumberWrapper.setVisibility(View.GONE);
        } else {
            gstNumberWrapper.setVisibility(View.VISIBLE);
            gstNumber.setVisibility(View.VISIBLE);
            gstNumber.setText(customer.getGst_number());
        }

        if (TextUtils.isEmpty(customer.getBirthDate())) {
            binding.birthDateLayout.setVisibility(View.GONE);
        } else {
            binding.birthDateLayout.setVisibility(View.VISIBLE);
            // The label reads as a birth date only for individual customers; any other type is
            // shown as an incorporation date. The date is reformatted from yyyy-MM-dd to
            // dd-MMM-yyyy, so 2001-03-15 becomes 15-Mar-2001 in an English locale.
            binding.birthDateLabel.setText("individual".equalsIgnoreCase(customer.getCustomerType()) ? R.string.birthdate : R.string.incorporation_date);
            binding.birthDate.setText(DateUtilsKt.convertDateFormat(customer.getBirthDate(), "yyyy-MM-dd", "dd-MMM-yyyy"));
        }

        if (TextUtils.isEmpty(customer.getCkycNumber())) {
            binding.ckycNumberLayout.setVisibility(View.GONE);
        } else {
            binding.ckycNumberLayout.setVisibility(View.VISIBLE);
            binding.ckycNumber.setText(customer.getCkycNumber());
        }

        // Email is written only when present. An empty one leaves the view's existing text and its
        // row visible.
        if (customer.getEmail() != null && !customer.getEmail().equalsIgnoreCase(""))
            email.setText(customer.getEmail());

        if (customer.getPancard_number() == null || customer.getPancard_number().equalsIgnoreCase("")) {
            panCardNumberWrapper.setVisibility(View.GONE);
        } else {
            panCardNumber.setText(customer.getPancard_number());
            panCardNumberWrapper.setVisibility(View.VISIBLE);
        }

        if (customer.getAadhar_number() == null || customer.getAadhar_number().equalsIgnoreCase("")) {
            aadharCardNumberWrapper.setVisibility(View.GONE);
        } else {
            aadharCardNumber.setText(customer.getAadhar_number());
            aadharCardNumberWrapper.setVisibility(View.VISIBLE);
        }

        if (customer.getCorrespondingAddress() != null) {
            RegistrationAddress corr = customer.getCorrespondingAddress();
            address.setText(corr.getAddress1() + " " + corr.getAddress2() + " " + corr.getCity() + " " + corr.getState() + " " + corr.getPincode());
        }

        // The account number alone decides the bank block. IFSC, branch and the other fields are
        // shown even when empty, and MICR has its own row inside the block.
        if (TextUtils.isEmpty(customer.getAccountNumber()))
            binding.bankDetailsLayout.setVisibility(View.GONE);
        else {
            binding.bankDetailsLayout.setVisibility(View.VISIBLE);
            binding.accountNumber.setText(customer.getAccountNumber());
            binding.ifscCode.setText(customer.getIFSCCode());
            binding.branch.setText(customer.getBranch());
            binding.bankName.setText(customer.getBankName());
            binding.bankCity.setText(customer.getCity());
            binding.accountHolderName.setText(customer.getAccountHolderName());
            binding.accountType.setText(customer.getAccountType());

            if (TextUtils.isEmpty(customer.getMicrNumber()))
                binding.micrNumberLayout.setVisibility(View.GONE);
            else {
                binding.micrNumberLayout.setVisibility(View.VISIBLE);
                binding.micrNumber.setText(customer.getMicrNumber());
            }
        }
    }


    /**
     * Binds the offline timeline to a horizontal list and scrolls to the step whose status is
     * CURRENT. Each list element is a map whose single key names the step, so a key set printed as
     * [X] has its brackets stripped and X is looked up.
     */
    @SuppressLint("RestrictedApi")
    private void setDataListItems(ArrayList<HashMap<String, TimelineStatus.PosStates>> statesArrayList) {
        TimelineAdapter timelineAdapter = new TimelineAdapter(statesArrayList, this);
        timelineRecyclerView.setAdapter(timelineAdapter);
        timelineRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TimelineStatus.PosStates posStates;
        for (int i = 0; i < statesArrayList.size(); i++) {
            String statusKey = String.valueOf(statesArrayList.get(i).keySet()).replace("[", "").replace("]", "");
            posStates = statesArrayList.get(i).get(statusKey);
            // A map with two keys prints as [A, B], so looking up "A, B" yields null and the scan
            // stops there, just as it does for a null state.
            if (posStates == null) return;
            // The match is case-sensitive and every CURRENT step posts a scroll, so with several
            // the last one posted decides the position. The 100 ms delay gives the RecyclerView
            // time to lay out the new adapter first.
            if (posStates.getStatus().equals("CURRENT")) {
                int position = i;
                Handler handler = new Handler();
                handler.postDelayed(() -> timelineRecyclerView.smoothScrollToPosition(position), 100);
            }
        }
    }

    /**
     * Shows the asset images in the horizontal list. A null or empty list hides both the list and
     * its caption, overriding what setInsuranceFormData set just before.
     */
    private void setupImageLists(final ArrayList<AssetAttributes> assetAttributesList) {
        if (assetAttributesList != null && assetAttributesList.size() > 0) {
            AssetDocAdapter assetAdapter = new AssetDocAdapter(this, assetAttributesList);
            imageListView.setAdapter(assetAdapter);
        } else {
            imageListLayout.setVisibility(View.GONE);
            upload_image_text.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the policy, vendor, premium, reward and commission views. A null insurance returns
     * before anything changes.
     */
    @SuppressLint("SetTextI18n")
    private void setInsuranceFormData(Insurance insurance) {
        if (insurance == null)
            return;
        // Without a previous policy number the whole block is hidden. With one, the TP number row
        // shows only when that number exists, and the insurer label switches to match.
        if (TextUtils.isEmpty(insurance.getPreviousPolicyNumber()))
            binding.previousPolicyLayout.setVisibility(View.GONE);
        else {
            binding.previousPolicyLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(insurance.getTpPolicyNumber())) {
                binding.tpPolicyNumberLayout.setVisibility(View.GONE);
                binding.previousInsurerLabel.setText(R.string.tp_insurance_company_info);
            } else {
                binding.tpPolicyNumberLayout.setVisibility(View.VISIBLE);
                binding.previousInsurerLabel.setText(R.string.prev_insurance_company_info);
                binding.tpPolicyNumber.setText(insurance.getTpPolicyNumber());
            }

            binding.previousPolicyNumber.setText(insurance.getPreviousPolicyNumber());
        }

        // The vendor name and IDV are written only when the vendor name is present; in that case a
        // null IDV clears the IDV text.
        if (insurance.getVendorName() != null) {
            ((TextView) findViewById(R.id.vendor_name)).setText(insurance.getVendorName());

            if (insurance.getIdv() != null) {
                idv.setText(getString(R.string.rupees) + " " + insurance.getIdv());
            } else
                idv.setText("");
        }
        // Glide shows the app logo while loading and the vendor placeholder if loading the logo
        // fails.
        Glide.with(this)
                .load(insurance.getVendorLogo())
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.place_holder_vendor)
                .into((ImageView) findViewById(R.id.vendor_images));

        if (insurance.getPolicyNumber() != null) {
            policyNumber.setText(insurance.getPolicyNumber());
        } else {
            findViewById(R.id.ll_policy_number).setVisibility(View.GONE);
        }
        // Premiums are rounded half up by Math.round and cast to int, so 12345.5 shows as 12346
        // after the rupees string.
        total_premium_val.setText(getString(R.string.rupees) + " " + (int) Math.round(insurance.getTotalPremium()));
        basic_premium_val.setText(getString(R.string.rupees) + " " + (int) Math.round(insurance.getLiability_premium()));
        od_premium_val.setText(getString(R.string.rupees) + " " + (int) Math.round(insurance.getOdPremium()));
        service_val.setText(getString(R.string.rupees) + " " + (int) Math.round(insurance.getServiceTaxAmount()));

        // These three rows are made visible on every load, whatever their layout default.
        ll_od_premium.setVisibility(View.VISIBLE);
        idv.setVisibility(View.VISIBLE);
        zone.setVisibility(View.VISIBLE);

        // Online policies hide the uploaded-image block and others show it, though setupImageLists
        // may hide it again when there are no assets.
        if (insurance.is_online_policy()) {
            upload_image_text.setVisibility(View.GONE);
            imageListLayout.setVisibility(View.GONE);
        } else {
            upload_image_text.setVisibility(View.VISIBLE);
            imageListLayout.setVisibility(View.VISIBLE);
        }

        // A null reward value counts as zero, which hides the block.
        setRewardPoints(insurance.getRewardPoints() == null ? 0 : insurance.getRewardPoints().doubleValue());

        if (insurance.getCommission() != null)
            setCommissionDetails(insurance.getCommission());
    }

    /**
     * Shows the points with two decimals, so 12.5 becomes 12.50, using an English locale so the
     * separator is a dot. Zero or less hides the block.
     */
    private void setRewardPoints(double rewardPoints) {
        LabelBlockBinding labelBlockBinding = binding.rewardPointsBlock;

        if (rewardPoints > 0) {
            labelBlockBinding.contentLayout.setVisibility(View.VISIBLE);
            labelBlockBinding.labelText.setText(String.format(Locale.ENGLISH, "%.2f", rewardPoints));
        } else
            labelBlockBinding.contentLayout.setVisibility(View.GONE);
    }

    /**
     * When payment proof is required and at least one document is expected, the actions layout
     * gives way to an upload button. Otherwise only the upload layout is hidden and the actions
     * keep their state.
     */
    private void setUploadDocumentButton(TpListResponse item) {
        if (item == null)
            return;

        if (item.isPaymentProofRequired() && item.getExpectedDocuments() != null && !item.getExpectedDocuments().isEmpty()) {
            binding.actionsLayout.setVisibility(View.GONE);
            binding.uploadDocumentsLayout.setVisibility(View.VISIBLE);
            binding.uploadDocumentsButton.setOnClickListener(v -> {
                // On each tap, every expected document name becomes a Document with the same fixed
                // remaining arguments, collected in a fresh DocumentList.
                DocumentList documentList = new DocumentList(new ArrayList<>());
                for (String doc : item.getExpectedDocuments())
                    documentList.getDocuments().add(new Document(doc, "", "", false, true, "document"));

                // The upload screen gets the payment-flow flag, the document list, and the call
                // and quotation ids from the response. This screen then finishes, so it is no
                // longer on the back stack behind the upload screen.
                startActivity(
                        new Intent(this, DocumentsUploadActivity.class)
                                .putExtra("payment_flow", true)
                                .putExtra("documents", documentList)
                                .putExtra("callId", item.getCall_id())
                                .putExtra("quotationId", item.getQuotationId()));
                AppUtils.INSTANCE.applyOpenTransition(this);
                finish();
            });
        } else
            binding.uploadDocumentsLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the vehicle and inspection views from car, the vehicle master record and insurance;
     * isEdit is the server's can_edit flag. Callers must pass non-null car and vehicleMaster,
     * while insurance may be null and only gates its own parts.
     */
    @SuppressLint("SetTextI18n")
    private void setVehicleFormData(final Car car, final Car vehicleMaster, final Insurance insurance, boolean isEdit) {
        // carType must be set before logScreen, which derives the screen name from it.
        this.carType = car.getCarType();
        logScreen();

        // Category text is looked up in the product list and then in the dynamic list, so a
        // dynamic-list match overwrites a product-list one and also sets the global referrer. Both
        // passes need a non-null insurance and a non-empty dynamic list.
        if (insurance != null && GlobalData.getInstance().getDynamicList() != null && GlobalData.getInstance().getDynamicList().size() > 0) {
            int size = GlobalData.getInstance().getProductList() == null ? 0 : GlobalData.getInstance().getProductList().size();
            for (int i = 0; i < size; i++) {
                if (car.getCarType().equalsIgnoreCase(GlobalData.getInstance().getProductList().get(i).getValue())) {
                    category.setText(GlobalData.getInstance().getProductList().get(i).getText());
                }
            }

            for (int i = 0; i < GlobalData.getInstance().getDynamicList().size(); i++) {
                if (car.getCarType().equalsIgnoreCase(GlobalData.getInstance().getDynamicList().get(i).getValue())) {
                    category.setText(GlobalData.getInstance().getDynamicList().get(i).getText());
                    GlobalData.getInstance().setReferrer(GlobalData.getInstance().getDynamicList().get(i).getText());
                }
            }
        }

        carMake.setText(vehicleMaster.getCarMake());
        carModel.setText(vehicleMaster.getCarModel());
        carSubModel.setText(vehicleMaster.getCarSubmodel());

        // is_used_vehicle alone picks Used or New.
        if (car.is_used_vehicle())
            carCondition.setText("Used");
        else
            carCondition.setText("New");

        // A null or zero manufacture year hides its row.
        if (car.getManufactureYear() != null && car.getManufactureYear() != 0) {
            binding.manufactureYearLayout.setVisibility(View.VISIBLE);
            binding.manufactureYear.setText(String.valueOf(car.getManufactureYear()));
        } else
            binding.manufactureYearLayout.setVisibility(View.GONE);

        //Setting sub-category
        if (GlobalData.getInstance().getSecondaryList() != null && GlobalData.getInstance().getSecondaryList().size() > 0) {
            // Finds the secondary entry matching carType, then its sub-category matching
            // car.getCategory; both loops break on the first match. If nothing matched, the
            // sub-category row is hidden, and this method never shows it again.
            for (int i = 0; i < GlobalData.getInstance().getSecondaryList().size(); i++) {
                if (car.getCarType().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(i).getValue())) {
                    ArrayList<SubCategory> subCategoryList = GlobalData.getInstance().getSecondaryList().get(i).getSubCategories();
                    for (int j = 0; j < subCategoryList.size(); j++) {
                        if (car.getCategory().equalsIgnoreCase(subCategoryList.get(j).getValue())) {
                            subCategory.setText(subCategoryList.get(j).getText());
                            break;
                        }
                    }
                    break;
                }
            }

            if (TextUtils.isEmpty(subCategory.getText()))
                findViewById(R.id.li_sub_category).setVisibility(View.GONE);
        }


        // The registration number, cc, seating capacity and registration date are written only
        // when present; a null leaves the previous text.
        if (car.getRegistrationNo() != null) {
            registrationNo.setText(car.getRegistrationNo());
        }

        if (vehicleMaster.getCubicCapacity() != null) {
            cc.setText(String.valueOf(vehicleMaster.getCubicCapacity()));
        }

        if (vehicleMaster.getGrossVehicleWeight() != null) {
            try {
                // The gross weight is read as a Double and truncated, so 7490.8 shows as 7490. Any
                // exception is caught and printed, leaving the text unchanged.
                gcv.setText("" + ((Double) vehicleMaster.getGrossVehicleWeight()).intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (vehicleMaster.getSeatingCapacity() != null) {
            seatingCapacity.setText(String.valueOf(vehicleMaster.getSeatingCapacity()));
        }

        if (car.getRegistrationDate() != null) {
            registrationDate.setText(DateUtils.convertYmdToMonthName(car.getRegistrationDate()));
        }


        //handle visibility of car inspection cases

        if (insurance != null) {
            // Inspection details apply to every type except two_wheeler; a null carType also
            // counts as not a two-wheeler here.
            if (!"two_wheeler".equalsIgnoreCase(car.getCarType())) {
                if (!TextUtils.isEmpty(insurance.getInspectionType())) {
                    binding.inspectionTypeLayout.setVisibility(View.VISIBLE);
                    // The switch is case-sensitive. company, self and waiver map to string
                    // resources, and any other value is shown as given.
                    switch (insurance.getInspectionType()) {
                        case "company":
                            binding.inspectionType.setText(R.string.insurance_company);
                            break;
                        case "self":
                            binding.inspectionType.setText(R.string.self_inspection);
                            break;
                        case "waiver":
                            binding.inspectionType.setText(R.string.inspection_waiver);
                            break;
                        default:
                            binding.inspectionType.setText(insurance.getInspectionType());
                            break;
                    }
                } else
                    binding.inspectionTypeLayout.setVisibility(View.GONE);

                if (TextUtils.isEmpty(insurance.getInspection_id())) {
                    llInspectionId.setVisibility(View.GONE);
                } else {
                    llInspectionId.setVisibility(View.VISIBLE);
                    inspectionID.setText(insurance.getInspection_id());
                }

                if (TextUtils.isEmpty(insurance.getInspection_status())) {
                    llInspectionStatus.setVisibility(View.GONE);
                } else {
                    llInspectionStatus.setVisibility(View.VISIBLE);
                    // The status is upper-cased with the default locale before it is shown.
                    inspectionStatus.setText(insurance.getInspection_status().toUpperCase());
                }
            } else {
                llInspectionStatus.setVisibility(View.GONE);
                llInspectionId.setVisibility(View.GONE);
                binding.inspectionTypeLayout.setVisibility(View.GONE);
            }
        }

        if (insurance != null) {
            // The re-inspection button needs a non-empty type other than two_wheeler, an
            // inspection status of failed in any case, and can_edit false. For example, status
            // FAILED with can_edit true hides it.
            if (!TextUtils.isEmpty(car.getCarType()) && !car.getCarType().equalsIgnoreCase("two_wheeler")) {
                if (!TextUtils.isEmpty(insurance.getInspection_status()) && insurance.getInspection_status().equalsIgnoreCase("failed") && !isEdit) {
                    llInspectionBtn.setVisibility(View.VISIBLE);
                    buttonRequestInspection.setVisibility(View.VISIBLE);
                    buttonRequestInspection.setOnClickListener(v -> inspectionStatusChangeApiCall());
                } else {
                    llInspectionBtn.setVisibility(View.GONE);
                }
            } else {
                llInspectionBtn.setVisibility(View.GONE);
            }


            // The payment-link row appears only with a non-empty URL, and a tap passes that URL to
            // sendWhatsAppMsg.
            if (insurance.getPaymentUrl() != null && !insurance.getPaymentUrl().isEmpty()) {
               shareLink.setVisibility(View.VISIBLE);
                shareLink.setOnClickListener(v-> sendWhatsAppMsg(insurance.getPaymentUrl()));
            } else {
                shareLink.setVisibility(View.GONE);
            }

        }

        // The RTO name is also stored as the global source value.
        if (car.getRtoName() != null) {
            rto.setText(car.getRtoName());
            GlobalData.getInstance().setSource(car.getRtoName());
        }
        if (car.getEngineNo() != null) {
            engineNumber.setText(car.getEngineNo().toString());
        }
        if (car.getChasisNo() != null) {
            chassisNumber.setText(car.getChasisNo().toString());
        }
        // Zone is set without a check, so a null zone shows as empty text.
        zone.setText(car.getZone());

        // A second category pass matches car.getCategory against the product list and overwrites
        // the category text. Within it, the secondary entry with the same value supplies the
        // sub-category text for car.getSubCategory. The outer loop stops at the first product
        // match, which then decides the final category text.
        if (GlobalData.getInstance().getProductList() != null)
            for (int i = 0; i < GlobalData.getInstance().getProductList().size(); i++) {
                if (car.getCategory() != null && car.getCategory().equalsIgnoreCase(GlobalData.getInstance().getProductList().get(i).getValue())) {
                    category.setText(GlobalData.getInstance().getProductList().get(i).getText());
                    for (int j = 0; j < GlobalData.getInstance().getSecondaryList().size(); j++) {
                        if (car.getCategory().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(j).getValue())) {
                            for (int k = 0; k < GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().size(); k++) {
                                if (car.getSubCategory().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().get(k).getValue())) {
                                    subCategory.setText(GlobalData.getInstance().getSecondaryList().get(j).getSubCategories().get(k).getText());
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        // A gcv type shows the weight row instead of cubic capacity; every other type, and a null
        // one, shows cc.
        fuelType.setText(vehicleMaster.getFuelType());
        if (car.getCarType() != null && car.getCarType().equalsIgnoreCase("gcv")) {
            ccWrapper.setVisibility(View.GONE);
            gcvWrapper.setVisibility(View.VISIBLE);
        } else {
            ccWrapper.setVisibility(View.VISIBLE);
            gcvWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Home closes the screen with the back transition. Every item, home or not, is reported as
     * handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            startBackAnimation(this);
        }
        return true;
    }

    /**
     * Reloads on every resume, so changes made in the edit, payment or upload screens show on
     * return. When offline it shows the no-connection text instead and sends no request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkChecker.isNetworkAvailable(this)) {
            callShowTpDetailRequest();
        } else {
            progressBar.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            no_data_found.setVisibility(View.VISIBLE);
            no_data_found.setText(getString(R.string.no_con_default_message));
        }
    }


    @Override
    protected int getNavigationBarColor() {
        return R.color.app_bg;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    /**
     * Inherited hook that sends the payment-link request, passing version through unchanged.
     */
    @Override
    public void callSubmitResponse(int version) {
        sendPaymentRequest(version);
    }

    /**
     * Stores QUOTATION_ID as the check id before sending, so onSubmitResponse can match the reply
     * to this request. The link does not come through this observer: success does nothing, and
     * only an error cancels the inherited timer and shows the message.
     */
    private void sendPaymentRequest(int version) {
        setCheckId(QUOTATION_ID);
        if (NetworkChecker.isNetworkAvailable(ComprehensiveCallDetailsActivity.this)) {
            comprehensiveViewModel.sendPaymentRequestComprehensive(callId, version).observe(this, result -> {
                switch (result.getStatus()) {
                    case SUCCESS:
                        //do nothing
                        break;
                    case ERROR:
                        cancelTimer();
                        showAlertDialog(result.getError().getMessage());
                        break;
                }
            });

        } else {
            showAlertDialog("No internet connection");
        }
    }

    /**
     * Accepts a reply only when it has a non-empty share link and passes checkResponseValidity
     * against the stored check id. On a mismatch, logIllegalAccess is called and the reply is
     * dropped without any message.
     */
    @Override
    public void onSubmitResponse(SubmitResponseV2 item) {
        if (item != null && item.getData() != null && !TextUtils.isEmpty(item.getData().getShare_link())) {
            if (!item.getData().checkResponseValidity(getCheckId())) {
                logIllegalAccess(item.getData().getPayCheckId(), getCheckId());
                return;
            }

            // Without a warning the share sheet opens at once; with one, it opens only after the
            // warning dialog is confirmed.
            if (TextUtils.isEmpty(item.getData().getWarning()))
                startShareChooser(item);
            else
                IconAlertDialog.Companion.createWarningDialog(this, item.getData(), (dialog, which) -> {
                    startShareChooser(item);
                    dialog.dismiss();
                }).show();

        } else {
            // A reply whose data is null is recorded in Crashlytics with both ids and shown as the
            // generic error. A null reply, or one with an empty link, gets the short toast
            // instead.
            if (item != null && item.getData() == null) {
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Improper submit response from Websocket for callID: " + callId + " quotationID: " + QUOTATION_ID));
                onSubmitResponseError(null);
                return;
            }

            Toast.makeText(this, "Payment Link not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the share text from the link plus the stored customer name and registration number.
     * It does nothing unless the share button has stored both car and customer first.
     */
    private void startShareChooser(SubmitResponseV2 item) {
        if (car == null || customer == null)
            return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String text = "Payment Link - " + item.getData().getShare_link();
        text += "\n\nCustomer Name: " + customer.getTitle() + " " + customer.getFirst_name() + " " + customer.getLast_name() + "\n" + "Registration Number: " + car.getRegistrationNo()
                + "\n\nYou will receive the policy on your email id once the payment is done.";
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, Html.fromHtml(text)));
    }

    /**
     * A null error falls back to the default something-went-wrong string.
     */
    @Override
    public void onSubmitResponseError(APIError error) {
        showAlertDialog(error == null ? getString(R.string.something_went_wrong_default_message) : error.getError());
    }


    /**
     * Called from onCreate after the toolbar is installed. Without an action bar it returns before
     * enabling the up button or setting the DETAILS title; otherwise super.setToolBar runs last.
     */
    @Override
    public void setToolBar() {
        if (getSupportActionBar() == null)
            return;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("DETAILS");
        super.setToolBar();
    }

}
