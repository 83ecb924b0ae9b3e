/*
 * Shows a read-only summary of a comprehensive vehicle insurance proposal and drives its
 * submission. The activity reads the quotation, request and proposal from the launching intent,
 * fills customer, vehicle, insurance and document sections from the request, and wires the proceed
 * button. That button opens a declaration dialog, then validates the proposal, may offer EMI
 * payment modes, and connects to the web socket. The proposal is pushed through the view model,
 * and the web socket reply routes the user to payment, inspection, status or share screens. The
 * fields buttonClick, isMudrasureFlow and quotationProposalRequest carry state from the earlier
 * steps into the reply handling, so the steps must run in that order.
 */
package in.drarovia.quickinsure.activity.comprehensive;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.todo.ui.PaymentModeListener;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.PaymentActivity;
import in.drarovia.quickinsure.activity.SummaryStatusActivity;
import in.drarovia.quickinsure.activity.travel.SubmitResponseOnSaveActivity;
import in.drarovia.quickinsure.base.WebSocketActivityV2;
import in.drarovia.quickinsure.custom.HorizontalListView;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.RegAddressData;
import in.drarovia.quickinsure.model.add.SubmitResponse;
import in.drarovia.quickinsure.model.add.VendorDeclaration;
import in.drarovia.quickinsure.model.ctw.ComprehensiveCar;
import in.drarovia.quickinsure.model.error.APIError;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;
import in.drarovia.quickinsure.model.quotation.QuotationProposal;
import in.drarovia.quickinsure.model.quotation.VendorQuotation;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import in.drarovia.quickinsure.v2.models.common.SubmitResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationPushViewModel;

import app.adapters.AssetDocAdapter;
import app.binding.ContentBinding;
import app.dialogs.AlertDialogFragment;
import app.dialogs.PaymentModeDialog;
import app.util.AnalyticsEvents;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util3.DateUtilsKt;
import declaration.DeclarationDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import androidx.core.os.BundleCompat;

/**
 * Implements PaymentModeListener so the EMI payment mode dialog can report the chosen mode back
 * through onPaymentModeSelected.
 */
public class ComprehensiveFormSummaryActivity extends WebSocketActivityV2 implements PaymentModeListener {

    /**
     * Created in initializeViewModel and holds the quotation id and request used for the validate
     * and update calls.
     */
    QuotationPushViewModel viewModel;

    private TextView phone, email, customerName, customerType, address;
    private TextView aadharCardNumber, panCardNumber, gstNumber;
    private LinearLayout gstNumberWrapper, panCardNumberWrapper, aadharCardNumberWrapper;
    private TextView carMake, carModel, carSubModel, registrationNo, registrationDate, fuelType, rto, cc, seatingCapacity, idv, mfy, zone, engineNumber, chassisNumber,
            upload_image_text, policyexpiry, ncb;
    private LinearLayout ll_document_image, categoryWrapper, subCategoryWrapper, ll_od_premium, ll_basic_premium, ll_net_premium, ll_cng_premium, ll_tppd_premium, ll_owner_driver, ll_paid_driver, ll_passenger_covered, ll_employee, ll_zero_dept, ccWrapper, carConditionWrapper, gcvWrapper;
    private TextView net_premium_value, service_val, total_premium_val;
    private HorizontalListView imageListView;


    /**
     * Vendor quotation taken from the intent extras; it is handed back unchanged to the caller
     * when the user navigates back.
     */
    protected VendorQuotation quotation;

    protected String quotationId;
    protected CreateQuotationRequest createQuotationRequest;
    protected QuotationProposal quotationProposal;

    /**
     * Starts empty, but handleIntentData replaces it with the extra, which is null when the extra
     * is absent.
     */
    protected String paymentType = "";
    TextView gcv;
    /**
     * Built by getRequestToPush in callQuotationProposalRequest; onSubmitResponse clears its
     * vendor quotation, so that method has to run before a reply is handled.
     */
    CreateQuotationRequest quotationProposalRequest;

    /**
     * Holds the button id the declaration dialog reported, compared later against "pay" and
     * "share"; it stays empty until the dialog callback fires.
     */
    String buttonClick = "";

    @Override
    public void init() {
        // Intent data must be read before the widgets are filled, because every set*FormData
        // method reads the fields this call assigns.
        handleIntentData();
        handleBackPress();
        initializeWidgets();

        // The test drive request view is hidden for any quotation not marked as a used vehicle.
        if (createQuotationRequest != null && !createQuotationRequest.getQuotation().is_used_vehicle()) {
            findViewById(R.id.id_tv_test_drive_request).setVisibility(View.GONE);
        }

    }

    /**
     * Registers an enabled callback so both hardware back and the toolbar home item return the
     * current state to the caller instead of a bare finish.
     */
    private void handleBackPress() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("QuotationData", quotation);
                returnIntent.putExtra("quotationId", quotationId);
                returnIntent.putExtra("createQuotationRequest", createQuotationRequest);
                returnIntent.putExtra("quotationProposal", quotationProposal);
                returnIntent.putExtra("paymentType", paymentType);

                // Result code 2 tells the caller the user went back with data; the close action
                // and finished submissions use code 1 instead.
                setResult(2, returnIntent);
                finish();
                startBackAnimation(ComprehensiveFormSummaryActivity.this);
            }
        });
    }

    /**
     * Calls into viewModel, so the view model must already exist when init runs, or this throws.
     */
    private void handleIntentData() {

        Intent extras = getIntent();
        if (extras != null && extras.getExtras() != null) {
            Bundle bundle = extras.getExtras();
            // BundleCompat is used for typed parcelable reads, and each read yields null when its
            // key is missing.
            quotation = BundleCompat.getParcelable(bundle, "QuotationData", VendorQuotation.class);
            quotationId = bundle.getString("quotationId");
            createQuotationRequest = BundleCompat.getParcelable(bundle, "createQuotationRequest", CreateQuotationRequest.class);
            quotationProposal = BundleCompat.getParcelable(bundle, "quotationProposal", QuotationProposal.class);
            paymentType = bundle.getString("paymentType");

            // Seeds the view model with the same id and request the screen shows, so later
            // validate and push calls share one source.
            viewModel.setQuotationId(quotationId);
            viewModel.setCreateQuotationRequest(createQuotationRequest);
        }
    }


    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void initializeBinding() {
        binding = ContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this).get(QuotationPushViewModel.class);
    }


    /**
     * View binding for the content layout, used for the newer sections (company, bank, date of
     * birth, CKYC and so on) that are not looked up by id.
     */
    ContentBinding binding;

    private void initializeWidgets() {

        // The third party premium row is kept local because it is only touched once below, when it
        // is hidden for quotations that are not for used vehicles.
        LinearLayout ll_tp_premium = findViewById(R.id.ll_tp_premum);
        ll_document_image = findViewById(R.id.ll_doc_imgs);
        ll_od_premium = findViewById(R.id.ll_od_premium);
        gcv = findViewById(R.id.id_tv_summary_gcv);
        ll_cng_premium = findViewById(R.id.ll_cng_premium);
        ll_passenger_covered = findViewById(R.id.ll_passenger_covered);
        ll_tppd_premium = findViewById(R.id.ll_tppd_premium);
        ll_owner_driver = findViewById(R.id.ll_owner_driver);
        ll_paid_driver = findViewById(R.id.ll_paid_driver);
        ll_employee = findViewById(R.id.ll_employee);
        ll_zero_dept = findViewById(R.id.ll_zero_dept);
        ll_net_premium = findViewById(R.id.ll_net_premium);
        ll_basic_premium = findViewById(R.id.ll_basic_premium);
        ncb = findViewById(R.id.ncb_val);
        policyexpiry = findViewById(R.id.id_tv_policy_expiry);
        ccWrapper = findViewById(R.id.id_ll_cc_wrapper);
        gcvWrapper = findViewById(R.id.id_ll_gcv_wrapper);
        carConditionWrapper = findViewById(R.id.id_ll_car_condition_wrapper);
        categoryWrapper = findViewById(R.id.id_ll_summary_category_wrapper);
        subCategoryWrapper = findViewById(R.id.id_ll_summary_sub_category_wrapper);

        customerType = findViewById(R.id.id_tv_cutomer_type);
        customerName = findViewById(R.id.id_tv_customer_name);
        phone = findViewById(R.id.id_tv_phone);
        email = findViewById(R.id.id_tv_email);
        address = findViewById(R.id.id_tv_address);
        gstNumber = findViewById(R.id.id_tv_gst_number);
        panCardNumber = findViewById(R.id.id_tv_pan_card_number);
        aadharCardNumber = findViewById(R.id.id_tv_aadhar_card_number);
        gstNumberWrapper = findViewById(R.id.id_ll_gst_number_wrapper);
        panCardNumberWrapper = findViewById(R.id.id_ll_pan_card_number_wrapper);
        aadharCardNumberWrapper = findViewById(R.id.id_ll_aadhar_card_number_wrapper);

        carMake = findViewById(R.id.id_tv_summary_car_make);
        carModel = findViewById(R.id.id_tv_summary_car_model);
        carSubModel = findViewById(R.id.id_tv_summary_car_submodel);
        registrationNo = findViewById(R.id.id_tv_summary_registration_no);
        registrationDate = findViewById(R.id.id_tv_summary_registration_date);
        fuelType = findViewById(R.id.id_tv_summary_fuel_type);
        rto = findViewById(R.id.id_tv_summary_rto);
        cc = findViewById(R.id.id_tv_summary_cc);
        seatingCapacity = findViewById(R.id.id_tv_summary_seating_capacity);
        idv = findViewById(R.id.id_tv_summary_idv);
        mfy = findViewById(R.id.id_tv_summary_mfy);
        zone = findViewById(R.id.id_tv_summary_zone);
        engineNumber = findViewById(R.id.id_tv_summary_engine_number);
        chassisNumber = findViewById(R.id.id_tv_summary_chassis_number);
        upload_image_text = findViewById(R.id.id_tv_upload_image_text);
        net_premium_value = findViewById(R.id.id_tv_summary_net_premium_value);
        service_val = findViewById(R.id.id_tv_summary_gst_value);
        total_premium_val = findViewById(R.id.id_tv_summary_premium_value);
        imageListView = findViewById(R.id.id_hl_image_summary);

        // Fills the sections only after every view above has been looked up, since each filler
        // writes straight into these fields.
        setupImageLists();
        setCustomerFormData();
        setVehicleFormData();
        setInsuranceFormData();
        setOtherFormData();

        // The proceed button gets its listener only when both the request and the intent quotation
        // exist; otherwise tapping it does nothing.
        if (createQuotationRequest != null && quotation != null) {

            if (!createQuotationRequest.getQuotation().is_used_vehicle()) {
                ll_tp_premium.setVisibility(View.GONE);
            }

            // Picks the intent quotation and falls back to the vendor quotation inside the
            // request.
            VendorQuotation vendorQuotation = quotation == null ? createQuotationRequest.getVendorQuotation() : quotation;

            ArrayList<VendorDeclaration> vendorDeclarations;
            // Copies the vendor's declarations into a new list so the two entries appended next do
            // not change the vendor quotation's own list.
            if (vendorQuotation != null) vendorDeclarations = new ArrayList<>(vendorQuotation.getDeclarations());
            else vendorDeclarations = new ArrayList<>();

            // Appends a "main" terms entry flagged true and a "puc" entry flagged false after the
            // vendor's own declarations, so they come last in the dialog.
            vendorDeclarations.add(new VendorDeclaration("main", "<Html><Body>I accept the <a href=\"https://policyhub.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid, and customer has a valid PUC certificate for this vehicle.</Body><Html>", true));
            vendorDeclarations.add(new VendorDeclaration("puc", getString(R.string.declaration_puc), false));

            ArrayList<VendorDeclaration> declarations = vendorDeclarations;

            // The debounced listener ignores rapid repeat taps; the lambda returns Unit.INSTANCE
            // because the listener is declared in Kotlin.
            DebouncedClickListener.Companion.setDebouncedClickListener(binding.btnProceed, view -> {
                // The dialog is told the flow is offline when the view model says so or when the
                // vendor quotation is a break-in quote.
                boolean isOffline = viewModel.isOffline() || createQuotationRequest.getVendorQuotation().isBreakInQuote();
                // The dialog receives the request's insurance total for display and reports back
                // the button pressed, a declared flag and a map of accepted declaration keys.
                DeclarationDialog.create(isOffline, declarations, createQuotationRequest.getProposal().getInsurance().getTotal(), (buttonClick, is_declared, acceptedDeclarations) -> {
                    this.buttonClick = buttonClick;
                    // Whenever the dialog callback fires, the PUC declaration is marked true,
                    // whatever the map holds.
                    createQuotationRequest.getProposal().getInsurance().setIs_puc_declared(true);
                    // Donate is set true only when the map holds Boolean.TRUE under "puc"; a
                    // missing key or false gives false.
                    createQuotationRequest.getProposal().getInsurance().setDonate(acceptedDeclarations.get("puc") != null && Boolean.TRUE.equals(acceptedDeclarations.get("puc")));
                    createQuotationRequest.getProposal().getInsurance().setDeclarations((java.util.HashMap) acceptedDeclarations);

                    // Validation is chained here so the insurance flags and declarations above are
                    // already in the request when it is sent.
                    validateDetails(createQuotationRequest);
                }).show(getSupportFragmentManager(), "DeclarationDialog");
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The whole section is skipped when the request, proposal or customer is null, leaving the
     * layout defaults on screen.
     */
    private void setCustomerFormData() {
        if (createQuotationRequest != null && createQuotationRequest.getProposal() != null && createQuotationRequest.getProposal().getCustomer() != null) {
            CustomerDetails customerDetails = createQuotationRequest.getProposal().getCustomer();
            customerType.setText(customerDetails.getCustomer_type());
            customerType.setAllCaps(true);

            // Each optional block below follows the same rule: an empty or null value hides its
            // row, and any other value shows the row and fills it.
            if (TextUtils.isEmpty(customerDetails.getCompanyName())) {
                binding.llCompanyName.setVisibility(View.GONE);
            } else {
                binding.llCompanyName.setVisibility(View.VISIBLE);
                binding.tvCompanyName.setText(customerDetails.getCompanyName());
            }

            // The full name joins title, first and last name with single spaces.
            customerName.setText(customerDetails.getTitle() + " " + customerDetails.getFirst_name() + " " + customerDetails.getLast_name());

            phone.setText(customerDetails.getMobile());
            RegAddressData address_details = customerDetails.getCorrsponding_address();
            address.setText(address_details.getAddress_1() + " " + address_details.getCity() + " " + address_details.getState() + " " + address_details.getPincode());

            // The account number alone decides whether the whole bank block is shown; the other
            // bank fields are written even if some are empty.
            if (TextUtils.isEmpty(customerDetails.getAccountNumber())) {
                binding.llBankDetails.setVisibility(View.GONE);
            } else {
                binding.llBankDetails.setVisibility(View.VISIBLE);
                binding.tvAccountNumber.setText(customerDetails.getAccountNumber());
                binding.tvIfscCode.setText(customerDetails.getIFSCCode());
                binding.tvBranch.setText(customerDetails.getBranch());
                binding.tvBankName.setText(customerDetails.getBankName());
                binding.tvBankCity.setText(customerDetails.getCity());
                binding.tvAccountHolderName.setText(customerDetails.getAccountHolderName());
                binding.tvAccountType.setText(customerDetails.getAccountType());

                // The MICR row is controlled separately inside the bank block, so it can stay
                // hidden while the rest of the bank details show.
                if (TextUtils.isEmpty(customerDetails.getMicrNumber())) {
                    binding.llMicrNumber.setVisibility(View.GONE);
                } else {
                    binding.llMicrNumber.setVisibility(View.VISIBLE);
                    binding.tvMicrNumber.setText(customerDetails.getMicrNumber());
                }
            }

            if (TextUtils.isEmpty(customerDetails.getBirth_date())) {
                binding.llDateOfBirth.setVisibility(View.GONE);
            } else {
                binding.llDateOfBirth.setVisibility(View.VISIBLE);
                // The label reads date of birth when the customer type is "individual" (any case);
                // any other type gets the registration date label for the same field.
                binding.tvDateOfBirthLabel.setText("individual".equalsIgnoreCase(customerDetails.getCustomer_type()) ? R.string.date_of_birth : R.string.date_of_reg);

                // Converts the stored date from the yyyy-MM-dd pattern to the dd-MMM-yyyy pattern
                // for display.
                String birthdate = DateUtilsKt.convertDateFormat(customerDetails.getBirth_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
                binding.tvDateOfBirth.setText(birthdate);
            }

            if (TextUtils.isEmpty(customerDetails.getCkycNumber())) {
                binding.llCkycNumber.setVisibility(View.GONE);
            } else {
                binding.llCkycNumber.setVisibility(View.VISIBLE);
                binding.tvCkycNumber.setText(customerDetails.getCkycNumber());
            }

            // The GST, PAN and Aadhaar rows each appear only for a non-null, non-empty value;
            // otherwise their wrapper is hidden.
            if (customerDetails.getGst_number() != null && !customerDetails.getGst_number().equalsIgnoreCase("")) {
                gstNumber.setText(customerDetails.getGst_number());
                gstNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                gstNumberWrapper.setVisibility(View.GONE);
            }

            if (customerDetails.getPancard_number() != null && !customerDetails.getPancard_number().equalsIgnoreCase("")) {
                panCardNumber.setText(customerDetails.getPancard_number());
                panCardNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                panCardNumberWrapper.setVisibility(View.GONE);
            }

            if (customerDetails.getAadhar_number() != null && !customerDetails.getAadhar_number().equalsIgnoreCase("")) {
                aadharCardNumber.setText(customerDetails.getAadhar_number());
                aadharCardNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                aadharCardNumberWrapper.setVisibility(View.GONE);
            }

            // Email has no wrapper, so an empty address leaves the text view as the layout set it
            // rather than hiding it.
            if (customerDetails.getPrimary_email() != null && !customerDetails.getPrimary_email().equalsIgnoreCase("")) {
                email.setText(customerDetails.getPrimary_email());
            }
        }
    }

    /**
     * Two independent blocks: the first shows the vendor and hides every premium breakdown row,
     * and the second fills the net, tax and total amounts.
     */
    private void setInsuranceFormData() {
        if (createQuotationRequest != null && createQuotationRequest.getVendorQuotation() != null) {
            VendorQuotation vendorQuotation = createQuotationRequest.getVendorQuotation();

            ((TextView) findViewById(R.id.vendor_name)).setText(vendorQuotation.getVendorName());
            // Glide loads the vendor logo asynchronously, showing the placeholder drawable while
            // it loads.
            Glide.with(this).load(createQuotationRequest.getVendorQuotation().getVendor_logo()).placeholder(R.drawable.placeholder_logo).error(2131231466).into((ImageView) findViewById(R.id.vendor_icon));
            ll_net_premium.setVisibility(View.VISIBLE);

            // Only the net premium row stays visible, so the summary never shows OD, TP add-on,
            // driver, passenger, employee, zero depreciation or CNG lines.
            ll_od_premium.setVisibility(View.GONE);
            ll_basic_premium.setVisibility(View.GONE);
            ll_tppd_premium.setVisibility(View.GONE);
            ll_owner_driver.setVisibility(View.GONE);
            ll_paid_driver.setVisibility(View.GONE);
            ll_passenger_covered.setVisibility(View.GONE);
            ll_employee.setVisibility(View.GONE);
            ll_zero_dept.setVisibility(View.GONE);
            ll_cng_premium.setVisibility(View.GONE);
       }

        // The amounts are filled only when the proposal carries insurance details.
        if (createQuotationRequest != null && createQuotationRequest.getProposal() != null && createQuotationRequest.getProposal().getInsurance() != null) {
            InsuranceDetails insuranceDetails = createQuotationRequest.getProposal().getInsurance();

            String total_premium = "";

            // Drops the decimals by splitting on the dot, e.g. "1234.56" gives "1234" and "1234"
            // stays "1234"; if the split fails, the exception is reported to Crashlytics and the
            // text falls back to the rupee string alone.
            try {
                total_premium = insuranceDetails.getTotal_premium().split("\\.")[0];
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }

            // The rupees_symbol string prefixes each amount, followed by a space.
            net_premium_value.setText(getString(R.string.rupees_symbol) + " " + total_premium);

            // Tax and total are rounded to the nearest whole number before the int cast, e.g.
            // 1799.5 becomes 1800 and 1799.4 becomes 1799.
            service_val.setText(getString(R.string.rupees_symbol) + " " + (int) Math.round(insuranceDetails.getService_tax()));
            total_premium_val.setText(getString(R.string.rupees_symbol) + " " + (int) Math.round(insuranceDetails.getTotal()));
        }


    }

    /**
     * Shows the previous policy expiry and the NCB percentage from the request.
     */
    private void setOtherFormData() {

        // Policy expiry is converted from year-month-day to a month-name form.
        if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null && createQuotationRequest.getQuotation().getPolicy_expiry() != null) {
            policyexpiry.setText(DateUtils.convertYmdToMonthNameOrNull(createQuotationRequest.getQuotation().getPolicy_expiry()));
        }
        // NCB is shown as the premium detail's value followed by a percent sign, e.g. 20 shows as
        // "20%".
        if (createQuotationRequest.getVendorQuotation() != null && createQuotationRequest.getVendorQuotation().getPremiumDetail() != null) {
            ncb.setText(createQuotationRequest.getVendorQuotation().getPremiumDetail().getNcbValue() + "%");
        }
    }

    /**
     * Registration, engine and chassis numbers come from the proposal's car, while the other
     * vehicle details come from the quotation data.
     */
    private void setVehicleFormData() {
        if (createQuotationRequest != null && createQuotationRequest.getProposal() != null && createQuotationRequest.getProposal().getCar() != null) {
            ComprehensiveCar car = createQuotationRequest.getProposal().getCar();
            registrationNo.setText(car.getRegistration_no());
            engineNumber.setText(car.getEngine_no());
            chassisNumber.setText(car.getChasis_no());
        }

        // This local quotation is the request's QuotationData and hides the VendorQuotation field
        // of the same name inside this block.
        if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null) {
            QuotationData quotation = createQuotationRequest.getQuotation();
            carMake.setText(quotation.getCar_make());
            carModel.setText(quotation.getCar_model());
            carSubModel.setText(quotation.getCar_submodel());
            cc.setText(quotation.getCar_detail_attributes().getCubic_capacity());
            seatingCapacity.setText(quotation.getCar_detail_attributes().getSeating_capacity());

            mfy.setText(quotation.getCar_detail_attributes().getManufacture_year());
            // The separate manufacture year row appears only for a non-null, non-zero year.
            if (quotation.getManufactureYear() != null && quotation.getManufactureYear() != 0) {
                binding.llManufactureYear.setVisibility(View.VISIBLE);
                binding.tvManufactureYear.setText(String.valueOf(quotation.getManufactureYear()));
            } else {
                binding.llManufactureYear.setVisibility(View.GONE);
            }

            // The registration date gets the same year-month-day to month-name conversion as the
            // policy expiry.
            registrationDate.setText(DateUtils.convertYmdToMonthNameOrNull(quotation.getRegistration_date()));

            // The RTO text comes from the GlobalData singleton's source, not from the request.
            rto.setText(GlobalData.getInstance().getSource());
            // The IDV is cast to int, which drops any fraction with no rounding, e.g. 450000.9
            // shows as 450000.
            idv.setText(getString(R.string.rupees_symbol) + (int) quotation.getCar_detail_attributes().getIdv());
            zone.setText(quotation.getCar_detail_attributes().getZone());
            // Parsing to int and back strips leading zeros, e.g. "07500" shows as "7500"; a value
            // parseInt rejects, such as " 7500", is caught and leaves the text unchanged.
            if (quotation.getCar_detail_attributes().getGross_vehicle_weight() != null) {
                try {
                    gcv.setText(String.valueOf(Integer.parseInt(quotation.getCar_detail_attributes().getGross_vehicle_weight())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The fuel type is shown only when it matches an entry of array_fuel_type, ignoring
            // case; with no match the text view keeps its layout value.
            for (int i = 0; i < getResources().getStringArray(R.array.array_fuel_type).length; i++) {

                if (quotation.getFuel_type().equalsIgnoreCase(getResources().getStringArray(R.array.array_fuel_type)[i])) {
                    fuelType.setText(quotation.getFuel_type());
                    break;
                }
            }


            // Visibility is reset to the default set first, with car condition, category and
            // sub-category always hidden, before the car type decides between CC and gross weight.
            ccWrapper.setVisibility(View.VISIBLE);
            idv.setVisibility(View.VISIBLE);
            zone.setVisibility(View.VISIBLE);
            gcvWrapper.setVisibility(View.GONE);
            carConditionWrapper.setVisibility(View.GONE);
            categoryWrapper.setVisibility(View.GONE);
            subCategoryWrapper.setVisibility(View.GONE);


            // A "gcv" car type (any case) shows the gross weight row in place of the cubic
            // capacity row; every other type, including null, shows CC.
            if ((createQuotationRequest.getQuotation().getCar_type() != null) && createQuotationRequest.getQuotation().getCar_type().equalsIgnoreCase("gcv")) {
                ccWrapper.setVisibility(View.GONE);
                gcvWrapper.setVisibility(View.VISIBLE);
            } else {
                ccWrapper.setVisibility(View.VISIBLE);
                gcvWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The document strip and its caption appear only when the proposal has at least one asset; a
     * null or empty list hides both.
     */
    private void setupImageLists() {
        if (createQuotationRequest != null && createQuotationRequest.getProposal() != null  && createQuotationRequest.getProposal().getAssets() != null && createQuotationRequest.getProposal().getAssets().size() > 0) {
            ll_document_image.setVisibility(View.VISIBLE);
            upload_image_text.setVisibility(View.VISIBLE);
            ArrayList<AssetAttributes> carImages = createQuotationRequest.getProposal().getAssets();

            // The adapter is built over the proposal's own asset list.
            AssetDocAdapter adapter = new AssetDocAdapter(this, carImages);
            imageListView.setAdapter(adapter);
        } else {
            ll_document_image.setVisibility(View.GONE);
            upload_image_text.setVisibility(View.GONE);
        }
    }

    /**
     * Validation runs before any push; only its success leads on to the EMI choice or the web
     * socket connection.
     */
    void validateDetails(CreateQuotationRequest newProposalRequest) {
        newProposalRequest.setQuotation(newProposalRequest.getQuotation());
        // The electrical IDV is forced to 0 and the policy type to "comprehensive" on every
        // validation, so these values are sent no matter what the request held.
        newProposalRequest.getProposal().getCar_detail().setIdv_electrical(0);
        newProposalRequest.getProposal().getInsurance().setPolicy_type("comprehensive");

        // Each call adds a new observer bound to this activity's lifecycle, so it stops receiving
        // updates once the activity is destroyed.
        viewModel.validateQuotationProposal(quotationId, newProposalRequest).observe(this, resource -> {
            switch (resource.getStatus()) {
                case LOADING:
                    showActivitySpinner();
                    break;
                case SUCCESS:
                    // Success and error are ignored while finishing or destroyed, so no dialog or
                    // new screen is started from a dying activity.
                    if (!isFinishing() && !isDestroyed()) {
                        dismissActivitySpinner();

                        showEmiDialogOrProceed();
                    }
                    break;
                case ERROR:
                    if (!isFinishing() && !isDestroyed()) {
                        dismissActivitySpinner();

                        showAlertDialog(resource.getError().getMessage(), "", "ok");
                    }
                    break;
            }
        });
    }

    /**
     * Pushes the proposal; only failures are handled here, because the success reply arrives
     * through onSubmitResponse.
     */
    private void callQuotationProposalRequest(CreateQuotationRequest request) {
        // Keeps the exact request that was pushed in a field, so the reply handler can clear its
        // vendor quotation later.
        quotationProposalRequest = viewModel.getRequestToPush(request);
        viewModel.updateQuotationProposal(quotationId, quotationProposalRequest).observe(this, resource -> {

            switch (resource.getStatus()) {
                // On error the base class timer is cancelled before the alert, so no timeout fires
                // for a push that has already failed.
                case ERROR:
                    cancelTimer();
                    if (!isFinishing() && !isDestroyed()) {
                        showAlertDialog(resource.getError().getMessage());
                    }
                    break;
            }
        });
    }


    /**
     * Builds the analytics screen name from the car type, e.g. "private_car" gives "PRIVATE CAR
     * FORM SUMMARY"; a missing or empty car type gives null.
     */
    private String getScreenName() {
        if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null) {
            String carType = createQuotationRequest.getQuotation().getCar_type();
            if (TextUtils.isEmpty(carType)) return null;
            else return carType.replace("_", " ").toUpperCase() + " FORM SUMMARY";
        } else {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view only when a name exists, passing it both as shown and with spaces
        // turned to underscores.
        if (getScreenName() != null) {
            AnalyticsEvents.logScreenView(getFirebaseAnalytics(), getScreenName(), getScreenName().replace(" ", "_"));
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "PROPOSAL SUMMARY";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Close ends with result 1 and no extras, unlike back, which returns result 2 with the
        // quotation state.
        if (id == R.id.id_action_close) {
            setResult(1);
            finish();
            return true;
        } else if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the payment mode dialog with the vendor's EMI options and logo; the choice comes back
     * through onPaymentModeSelected.
     */
    void showEmiOptions() {
        if (createQuotationRequest == null) return;
        PaymentModeDialog.Companion.newInstance(this, createQuotationRequest.getVendorQuotation().getEmi_options(), createQuotationRequest.getVendorQuotation().getVendor_logo(), getSupportFragmentManager()).show(getSupportFragmentManager(), "s d");
    }

    /**
     * Any mode other than "direct" switches the insurance to EMI payment and records the mode as
     * its source; "direct" only clears the source and leaves the payment type unchanged.
     */
    @Override
    public void onPaymentModeSelected(final String mode) {
        if (createQuotationRequest == null) return;
        if (!mode.equals("direct")) {
            createQuotationRequest.getProposal().getInsurance().setPayment_type("emi");
            createQuotationRequest.getProposal().getInsurance().setEmiSource(mode);
            // Remembered so that a pay reply in the "mudrasure" mode shows a message instead of
            // opening the payment screen.
            isMudrasureFlow = mode.equalsIgnoreCase("mudrasure");
        } else {
            // Clearing the source means a mode chosen earlier is not carried into a direct
            // payment.
            createQuotationRequest.getProposal().getInsurance().setEmiSource(null);
        }

        // The connection is opened only after the mode is written into the request, so the pushed
        // request carries it.
        connectToWebSocket();
    }


    /**
     * Overrides the base class hook: stamps the response type on the request and pushes it.
     */
    @Override
    public void callSubmitResponse(int responseType) {
        if (createQuotationRequest == null) return;
        createQuotationRequest.setResponseType(responseType);

        callQuotationProposalRequest(createQuotationRequest);
    }

    /**
     * A "pay" click with a non-empty EMI option list stops at the mode dialog; every other click,
     * and any exception such as a null option list, goes straight to the web socket.
     */
    private void showEmiDialogOrProceed() {
        try {
            if (buttonClick.equals("pay")) {
                if (createQuotationRequest != null && !createQuotationRequest.getVendorQuotation().getEmi_options().isEmpty()) {
                    showEmiOptions();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        connectToWebSocket();
    }

    /**
     * Set only by onPaymentModeSelected; it stays false for direct payment and for flows that
     * never show the mode dialog.
     */
    private boolean isMudrasureFlow = false;

    /**
     * Routes the web socket reply; the guards run first so a reply for a dying activity, a null
     * reply or a reply for another quotation changes nothing.
     */
    @Override
    public void onSubmitResponse(SubmitResponseV2 response_v2) {
        if (isFinishing() || isDestroyed()) return;

        if (response_v2 == null) return;
        // A reply without data is reported to Crashlytics and handled as an error with a null
        // APIError, which shows the unknown error alert.
        if (response_v2.getData() == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Improper submit response from Websocket for quotationId:" + quotationId));
            onSubmitResponseError(null);
            return;
        }
        // A reply that fails the quotation id check is logged with both check ids and then
        // ignored.
        if (!response_v2.getData().checkResponseValidity(quotationId)) {
            logIllegalAccess(response_v2.getData().getPayCheckId(), getCheckId());
            return;
        }

        // A break-in quote that is online and inspected by an agency goes to the status screen,
        // ahead of every other branch.
        if (createQuotationRequest != null && createQuotationRequest.getVendorQuotation() != null && createQuotationRequest.getVendorQuotation().isBreakInQuote() && !createQuotationRequest.getQuotation().is_offline() && createQuotationRequest.getProposal().getInsurance().getInspection_mode() != null && createQuotationRequest.getProposal().getInsurance().getInspection_mode().equalsIgnoreCase("agency")) {
            showSummaryResultActivity(response_v2.getData());
            quotationProposalRequest.setVendorQuotation(null);
            return;
        }

        // Both paths clear the vendor quotation on the pushed request once the reply is handled.
        quotationProposalRequest.setVendorQuotation(null);

        // A non-empty inspection link message takes priority and opens the saved screen, whatever
        // button was clicked.
        if (!TextUtils.isEmpty(response_v2.getData().getInspection_link_message())) {
            showSummaryDetailOffline(response_v2.getData().getInspection_link_message());
            Toast.makeText(this, "Successfully saved.", Toast.LENGTH_SHORT).show();
        } else {
            // The mudrasure check comes before the plain pay branch, so a mudrasure payment never
            // opens the payment screen and the activity stays open.
            if (buttonClick.equalsIgnoreCase("pay") && isMudrasureFlow) {
                String message = response_v2.getData().getMessage();
                if (message == null) message = "";
                AlertDialogFragment.newInstance(getString(R.string.alert), message, "", "Ok").show(getSupportFragmentManager(), "Common alert.");
            } else if (buttonClick.equalsIgnoreCase("pay") && !createQuotationRequest.getQuotation().is_offline()) {
                // An online pay opens the payment screen with the reply data and finishes with
                // result 1; an offline pay skips payment and falls to the last branch.
                Intent intent = new Intent(ComprehensiveFormSummaryActivity.this, PaymentActivity.class);
                intent.putExtra("paymentData", response_v2.getData());
                startActivity(intent);
                setResult(1);
                finish();
            } else {
                // Share sends the link from the reply before finishing; any other button just
                // finishes with result 1.
                if (buttonClick.equalsIgnoreCase("share")) {
                    sendWhatsAppMsg(response_v2.getData().getShare_link());
                }
                setResult(1);
                finish();
            }
        }
    }

    /**
     * Errors are shown three ways: a null error gives the unknown error alert, an expected error
     * offers document upload, and any other error shows its message.
     */
    @Override
    public void onSubmitResponseError(APIError apiError) {
        if (isFinishing() || isDestroyed()) return;

        if (apiError == null) {
            showAlertDialog(getString(R.string.unknown_error));
        } else if (apiError.isExpected()) {
            showError(apiError);
        } else {
            showAlertDialog(apiError.getError());
        }
    }

    /**
     * A token refresh is reported with the unknown error snackbar on the root layout.
     */
    @Override
    protected void handleOnAuthTokenRefresh() {
        showSnackBar(binding.rootLayout, getString(R.string.unknown_error));
    }

    /**
     * The close listener does nothing, so the "Edit" button only dismisses the dialog; the
     * positive "Upload Documents" button opens the upload screen for the error's ticket.
     */
    private void showError(APIError apiError) {
        if (!isFinishing() && !isDestroyed()) {
            AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstanceWithHint(getString(R.string.alert), apiError.getError(), null, "Upload Documents", "Edit");
            alertDialogFragment.setCloseListener(v -> {
            });
            alertDialogFragment.setPositiveListener(v -> {
                requestDocuments(apiError.getTicketId(), apiError.getDocuments());
            });
            alertDialogFragment.show(getSupportFragmentManager(), "ERROR");

        }
    }

    /**
     * Shows the inspection link message on the saved screen, then finishes with result 1 and plays
     * the forward transition.
     */
    private void showSummaryDetailOffline(String message) {
        Intent intent = new Intent(this, SubmitResponseOnSaveActivity.class);
        intent.putExtra("statusDataOffline", message);
        startActivity(intent);
        setResult(1);
        finish();
        startFwdAnimation(this);
    }

    /**
     * Passes the full submit data to the status screen and finishes with result 1.
     */
    private void showSummaryResultActivity(SubmitResponse submitResponse) {
        Intent intent = new Intent(this, SummaryStatusActivity.class);
        intent.putExtra("statusData", submitResponse);
        startActivity(intent);
        setResult(1);
        finish();
    }

    /**
     * Builds the upload list from the error's document names and opens the upload screen in ticket
     * mode.
     */
    private void requestDocuments(String ticketId, List<String> documentList) {
        Intent intent = new Intent(this, DocumentsUploadActivity.class);
        DocumentList documentsList = new DocumentList(new ArrayList<>());

        if (documentList != null && !documentList.isEmpty()) {
            for (String document : documentList) {
                // Any name containing "optional", ignoring case, becomes non-mandatory, e.g. ["RC
                // Copy", "Invoice (Optional)"] gives RC mandatory and Invoice optional.
                boolean isMandatory = !document.toLowerCase().contains("optional");

                documentsList.getDocuments().add(new Document(document, "", "", false, isMandatory, "document"));
            }
        } else
            documentsList.getDocuments().add(new Document("Upload Document", "", "", false, true, "document"));

        // An optional "Additional (Optional)" slot of type "other" is always appended, after the
        // error's documents or after the single mandatory "Upload Document" slot used when the
        // list is null or empty.
        documentsList.getDocuments().add(new Document("Additional (Optional)", "", "", false, false, "other"));

        intent.putExtra("documents", documentsList);
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("ticket_id", ticketId);
        intent.putExtra("createQuotationRequest", createQuotationRequest);
        intent.putExtra("isTicketFlow", true);

        // Launched through finishActivityLauncher so the upload screen's result comes back through
        // that launcher.
        finishActivityLauncher.launch(intent);
    }

    /**
     * Shares the payment link as plain text, restricted to the com.whatsapp package, inside a
     * chooser.
     */
    private void sendWhatsAppMsg(String link) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The text reads "Payment Link - " plus the link, then a blank line and a note that the
        // policy will be emailed.
        String string = "Payment Link - " + link;
        String announce = string + "\n\nYou will receive your policy on your email id.";
        share.setPackage("com.whatsapp");
        // If building or starting the chooser throws, a short toast says WhatsApp was not found
        // instead of crashing.
        try {
            share.putExtra(Intent.EXTRA_TEXT, announce);
            startActivity(Intent.createChooser(share, Html.fromHtml(announce)));
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_SHORT).show();
        }

    }


}
