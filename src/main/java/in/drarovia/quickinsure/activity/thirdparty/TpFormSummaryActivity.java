/*
 * Shows a read-only summary of a third-party motor proposal and then sends it for submission. The
 * proposal arrives as intent extras, is rendered into customer, vehicle, premium and document
 * sections, and stays in createTpFormRequest. Confirming opens a declaration dialog. The answers
 * are merged into the request, copied into createQuotationRequest and validated through the view
 * model, and a successful validation opens the web socket. Callbacks from the socket base class
 * then send the update (callSubmitResponse) and route the result (onSubmitResponse) to saving,
 * sharing or payment. That routing depends on buttonClick, which the dialog callback sets first.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.PaymentActivity;
import in.drarovia.quickinsure.base.WebSocketActivity;
import in.drarovia.quickinsure.custom.HorizontalListView;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.Document;
import in.drarovia.quickinsure.model.DocumentList;
import in.drarovia.quickinsure.model.add.AssetAttributes;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.RegAddressData;
import in.drarovia.quickinsure.model.add.SubmitResponse;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.add.VendorDeclaration;
import in.drarovia.quickinsure.model.ctw.ComprehensiveCar;
import in.drarovia.quickinsure.model.error.APIError;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationProposal;
import in.drarovia.quickinsure.model.quotation.QuotationVendorDetails;
import in.drarovia.quickinsure.model.quotation.QuoteListTpResponse;
import in.drarovia.quickinsure.v2.activities.DocumentsUploadActivity;
import in.drarovia.quickinsure.v2.models.common.SubmitResponseV2;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import app.adapters.AssetDocAdapter;
import app.binding.ScreenLayoutBinding;
import app.dialogs.AlertDialogFragment;
import resource.Resource;
import app.util.DateUtils;
import app.util.DebouncedClickListener;
import app.util.NetworkChecker;
import app.util3.CommonUtilsKt;
import app.util3.DateUtilsKt;

import declaration.DeclarationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/*
 * Summary page for the third-party proposal flow
 * */

public class TpFormSummaryActivity extends WebSocketActivity {
    /**
     * Values the declaration dialog reports for the pressed button. onSubmitResponse compares
     * buttonClick with CLICK_SAVE and CLICK_SHARE ignoring case, and any other value goes to
     * payment.
     */
    private final String CLICK_SAVE = "save", CLICK_SHARE = "share", CLICK_PAY = "pay";
    private final String paymentType = "";
    ScreenLayoutBinding binding;
    private TextView customerName, customerType, phone, email, gstNumber, panCardNumber, aadharCardNumber, address;
    /**
     * Starts as an empty request and is replaced in onCreate when the intent carries one. All
     * display code and all request building read from this object.
     */
    private CreateTpFormRequest createTpFormRequest = new CreateTpFormRequest();
    private TextView carCondition, registrationNo, subCategory, category, carMake, carModel, carSubModel, cc, gcv,
            seatingCapacity, registrationDate, rto, idv, mfy, zone, engineNumber, chassisNumber, fuelType;
    private LinearLayout ccWrapper, gcvWrapper, panCardNumberWrapper, gstNumberWrapper, aadharCardNumberWrapper;
    private LinearLayout ll_parent, ll_document_image, ll_net_premium, ll_basic_premium, ll_od_premium,
            ll_tppd_premium, ll_passenger_covered, ll_paid_driver, ll_employee, ll_owner_driver, ll_zero_dept, ll_ncb, ll_cng_premium;
    private HorizontalListView imageListView;
    private TextView upload_image_text;
    private TextView total_premium_val, basic_premium_val, net_premium_value, service_val;
    private AppCompatButton buttonConfirm;
    /**
     * Defaults to an empty string, so the view model calls and checkResponseValidity receive a
     * non-null id when the extra is absent.
     */
    private String quotationId = "";
    private String carTypeName = "";
    private String categoryName = "";
    /**
     * Empty until the declaration dialog returns. If a submit response arrived while it was empty,
     * neither the save nor the share comparison would match, so the payment branch would run.
     */
    private String buttonClick = "";
    /**
     * Null unless the intent supplies it. populateTPRequest replaces its proposal, and both
     * network calls send this object.
     */
    private CreateQuotationRequest createQuotationRequest;
    private String vendorName;
    private TextView companyName;
    /**
     * Copied from the first vendor quote in initializeWidgets. navigateToThankYouScreen reads it
     * to choose the status message.
     */
    private boolean isBreakIn;
    private ComprehensiveViewModel comprehensiveViewModel;

    /**
     * Called back by the socket base class. It sends the proposal update for the quotation id
     * stored inside the tp call, not the quotationId field, and passes responseType through
     * unchanged.
     */
    @Override
    public void callSubmitResponse(int responseType) {
        callUpdateRequest(createTpFormRequest.getTp_call().getQuotation_id(), responseType);
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view binding and the findViewById lookups below both resolve against this same
        // inflated root. Some sections are reached through the binding and others through the
        // fields.
        binding = ScreenLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar exists here because the toolbar was installed on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("PROPOSAL SUMMARY");

        // Each optional extra keeps its field default when absent. The typed requests come back
        // from get() as Object and are cast to their request types.
        if (getIntent() != null && getIntent().getExtras() != null) {
            vendorName = getIntent().getExtras().getString("vendorName");
        }
        if (getIntent().getExtras().get("createTpFormRequest") != null) {
            createTpFormRequest = (CreateTpFormRequest) getIntent().getExtras().get("createTpFormRequest");
        }
        if (getIntent().getExtras().getString("quotationId") != null) {
            quotationId = getIntent().getExtras().getString("quotationId");
        }
        if (getIntent().getExtras().getString("carTypeName") != null) {
            carTypeName = getIntent().getExtras().getString("carTypeName");
        }
        if (getIntent().getExtras().getString("categoryName") != null) {
            categoryName = getIntent().getExtras().getString("categoryName");
        }
        if (getIntent().getExtras().get("createQuotationRequest") != null) {
            createQuotationRequest = (CreateQuotationRequest) getIntent().getExtras().get("createQuotationRequest");
        }
        // The view model is scoped to this activity, so both the validate call and the update call
        // use the same instance.
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);
        // This must run after the extras are read, because it renders the requests that were just
        // assigned.
        initializeWidgets();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tick, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The tick action reports result 1 to the caller before closing. The home action closes
        // without setting a result and plays the back transition.
        if (id == R.id.tickAction) {
            setResult(1);
            finish();
        } else if (id == android.R.id.home) {
            finish();
            startBackAnimation(this);
        }
        return true;
    }

    /**
     * Looks up every view, fills the summary sections and builds the declaration list that the
     * confirm button will show.
     */
    private void initializeWidgets() {
        ll_parent = findViewById(R.id.ll_parent);
        ll_document_image = findViewById(R.id.ll_document_image);
        ll_od_premium = findViewById(R.id.ll_od_premium);
        ll_cng_premium = findViewById(R.id.ll_cng_premium);
        ll_passenger_covered = findViewById(R.id.ll_passenger_covered);
        ll_tppd_premium = findViewById(R.id.ll_tppd_premium);
        ll_paid_driver = findViewById(R.id.ll_paid_driver);
        ll_employee = findViewById(R.id.ll_employee);
        ll_zero_dept = findViewById(R.id.ll_zero_dept);
        ll_ncb = findViewById(R.id.ll_ncb);
        ll_owner_driver = findViewById(R.id.ll_owner_driver);
        ccWrapper = findViewById(R.id.ccWrapper);
        gcvWrapper = findViewById(R.id.gcvWrapper);
        customerType = findViewById(R.id.customerType);
        customerName = findViewById(R.id.customerName);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        address = findViewById(R.id.address);
        buttonConfirm = findViewById(R.id.buttonConfirm);
        gstNumber = findViewById(R.id.gstNumber);
        panCardNumber = findViewById(R.id.panCardNumber);
        aadharCardNumber = findViewById(R.id.aadharCardNumber);
        gstNumberWrapper = findViewById(R.id.gstNumberWrapper);
        panCardNumberWrapper = findViewById(R.id.panCardNumberWrapper);
        aadharCardNumberWrapper = findViewById(R.id.aadharCardNumberWrapper);
        carCondition = findViewById(R.id.carCondition);
        subCategory = findViewById(R.id.subCategory);
        category = findViewById(R.id.category);
        carMake = findViewById(R.id.carMake);
        carModel = findViewById(R.id.carModel);
        carSubModel = findViewById(R.id.carSubModel);
        registrationNo = findViewById(R.id.registrationNo);
        registrationDate = findViewById(R.id.registrationDate);
        fuelType = findViewById(R.id.fuelType);
        rto = findViewById(R.id.rto);
        cc = findViewById(R.id.cc);
        gcv = findViewById(R.id.gcv);
        seatingCapacity = findViewById(R.id.seatingCapacity);
        idv = findViewById(R.id.idv);
        mfy = findViewById(R.id.mfy);
        zone = findViewById(R.id.zone);
        engineNumber = findViewById(R.id.engineNumber);
        chassisNumber = findViewById(R.id.chassisNumber);
        upload_image_text = findViewById(R.id.upload_image_text);

        basic_premium_val = findViewById(R.id.basic_premium_val);
        net_premium_value = findViewById(R.id.net_premium_value);
        service_val = findViewById(R.id.service_val);
        total_premium_val = findViewById(R.id.total_premium_val);
        ll_net_premium = findViewById(R.id.ll_net_premium);
        ll_basic_premium = findViewById(R.id.ll_basic_premium);
        companyName = findViewById(R.id.companyName);

        imageListView = findViewById(R.id.lv_asset_list);
        // Order matters here. setupImageLists sets the document views' visibility from the assets,
        // but the last two lines of this method overwrite it from the offline flag. So the final
        // visibility follows isUploadOfflineDocuments, not whether any assets exist.
        setupImageLists();
        setCustomerFormData();
        setVehicleFormData();
        setInsuranceFormData();

        // Only the first vendor quote is used. get(0) needs a non-empty list, while a null element
        // is tolerated and leaves both flags false.
        QuoteListTpResponse data = createTpFormRequest.getTp_call().getVendor_details_attributes().get(0);
        boolean isEditEnabled = false;
        boolean isUploadOfflineDocuments = false;
        if (data != null) {
            isBreakIn = data.getBreakInQuote();
            // Editing is allowed only for an online quote that is not a break-in. For example,
            // is_offline false with breakInQuote true gives false.
            isEditEnabled = !data.isIs_offline() && !data.getBreakInQuote();
            isUploadOfflineDocuments = data.isIs_offline();
        }
        ArrayList<VendorDeclaration> mDataset = new ArrayList<>();
        if (data != null) {
            // The vendor's declarations are copied into a new list, so the index-0 inserts below
            // change only this list and not the quote's own list.
            mDataset = new ArrayList<>(data.getDeclarations());
        }
        // Both entries are inserted at index 0, so "main" ends up first, "puc" second, and the
        // vendor declarations follow. The "puc" key is the one onPucDeclarations later reads as
        // the donation flag.
        mDataset.add(0, new VendorDeclaration("puc", getString(R.string.relationship_skip_declaration_text), false));
        mDataset.add(0, new VendorDeclaration("main", "<Html><Body>I accept the <a href=\"https://policyportal.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid, and customer has a valid PUC certificate for this vehicle.</Body><Html>", true));

        // Effectively final copies, so the click lambda can capture values that were reassigned
        // above.
        final boolean isEditEnabledFinal = isEditEnabled;
        final ArrayList<VendorDeclaration> mDatasetFinal = mDataset;
        final QuoteListTpResponse dataFinal = data;

        // The debounced listener opens the declaration dialog. showDeclarationDialog returns Unit
        // because the Kotlin listener expects a function that returns Unit.
        DebouncedClickListener.Companion.setOnClickAction(buttonConfirm, view -> showDeclarationDialog(isEditEnabledFinal, mDatasetFinal, dataFinal, view));

        // The flag is converted to a view visibility for both the document strip and its caption.
        ll_document_image.setVisibility(CommonUtilsKt.booleanToVisibility(isUploadOfflineDocuments));
        upload_image_text.setVisibility(CommonUtilsKt.booleanToVisibility(isUploadOfflineDocuments));
    }

    /**
     * Shows the API error text under the pending title with "Upload Documents" and "Edit" buttons.
     * Closing does nothing, and the positive button opens document upload for the error's ticket.
     */
    private void showError(APIError apiError) {
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstanceWithHint(getString(R.string.pending), apiError.getError(), null, "Upload Documents", "Edit");
        alertDialogFragment.setCloseListener(v -> {

        });
        alertDialogFragment.setPositiveListener(v -> onShowErrorAction(apiError, v));
        alertDialogFragment.show(getSupportFragmentManager(), "ERROR");
    }

    private void onShowErrorAction(APIError apiError, View view) {
        requestDocuments(apiError.getTicketId(), apiError.getDocuments());
    }

    /**
     * Builds the upload list from the names the server asked for. A name containing "optional" in
     * any case is marked not required. For example, ["RC Copy", "Policy (Optional)"] gives one
     * required entry and one optional entry. A null or empty list becomes a single required
     * "Upload Document" entry. An optional entry of type "other" is always appended last. The
     * screen is launched through the base class launcher in ticket mode.
     */
    private void requestDocuments(String ticketId, List<String> documents) {
        Intent addDetailsIntent = new Intent(this, DocumentsUploadActivity.class);
        DocumentList documentList = new DocumentList(new ArrayList<>());
        if (documents != null && !documents.isEmpty()) {
            for (String name : documents) {
                boolean isRequired = !name.toLowerCase().contains("optional");
                Document document = new Document(name, "", "", false, isRequired, "document");
                documentList.getDocuments().add(document);
            }
        } else {
            Document document = new Document("Upload Document", "", "", false, true, "document");
            documentList.getDocuments().add(document);
        }
        Document other = new Document("Additional (Optional)", "", "", false, false, "other");
        documentList.getDocuments().add(other);
        addDetailsIntent.putExtra("documents", documentList);
        addDetailsIntent.putExtra("quotationId", quotationId);
        addDetailsIntent.putExtra("ticket_id", ticketId);
        addDetailsIntent.putExtra("createQuotationRequest", createQuotationRequest);
        addDetailsIntent.putExtra("isTicketFlow", true);
        finishActivityLauncher.launch(addDetailsIntent);
    }

    private Unit showDeclarationDialog(boolean isEditEnabled, ArrayList<VendorDeclaration> mDataset, QuoteListTpResponse data, View view) {
        // Passes the negation of isEditEnabled as the first argument. The total shown is 0.0 when
        // there is no quote. The declarations map is cast to a raw HashMap to fit the callback
        // signature.
        DeclarationDialog dialog = DeclarationDialog.create(!isEditEnabled, mDataset, data == null ? 0.0 : data.getTotal(),
                (buttonClicked, puc, declarations) -> onPucDeclarations(buttonClicked, puc, (HashMap) declarations));
        dialog.show(getSupportFragmentManager(), DeclarationDialog.class.getSimpleName());
        return Unit.INSTANCE;
    }

    /**
     * Runs when the dialog closes with a choice.
     */
    private void onPucDeclarations(String buttonClicked, boolean puc, HashMap<String, Boolean> declarations) {
        // buttonClick is stored before anything else, because onSubmitResponse reads it much later
        // to choose between save, share and pay.
        buttonClick = buttonClicked;
        // Nothing is sent unless the tp call already has a quotation id. With an empty id the
        // dialog result is dropped silently.
        if (!TextUtils.isEmpty(createTpFormRequest.getTp_call().getQuotation_id())) {
            // The PUC flag is set to true whatever the puc argument is.
            createTpFormRequest.getTp_call().getInsurance_attributes().setIs_puc_declared(true);

            // An absent or null "puc" entry counts as false. Checking for null first avoids an
            // unboxing NullPointerException when the Boolean is read.
            boolean donation = declarations.get("puc") != null && declarations.get("puc");
            createTpFormRequest.getTp_call().getInsurance_attributes().setDonate(donation);
            createTpFormRequest.getTp_call().getInsurance_attributes().setDeclarations(declarations);
            // populateTPRequest must run first, because validation sends createQuotationRequest,
            // and that proposal is rebuilt here from the updated insurance attributes.
            populateTPRequest();
            validateTpDetails();
        }
    }

    /**
     * Sends the rebuilt proposal for validation only when a network is available. Otherwise it
     * shows a snackbar and stops.
     */
    private void validateTpDetails() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Clears the transaction number and forces the policy type to "third_party" on the
            // freshly built proposal before sending it.
            createTpFormRequest.getTp_call().getInsurance_attributes().setTransaction_number("");
            createQuotationRequest.getProposal().getInsurance().setPolicy_type("third_party");
            comprehensiveViewModel.validateQuotationProposal(quotationId, createQuotationRequest)
                    .observe(this, this::onValidateResult);
        } else {
            showSnackBar(ll_parent, getString(R.string.checkInternetConnection_label));
        }
    }

    /**
     * Ignores results that arrive after the activity has started finishing or been destroyed,
     * because the dialogs and the socket need a live activity.
     */
    private void onValidateResult(Resource<?> data) {
        if (isDestroyed() || isFinishing()) {
            return; // Activity is not in a valid state
        }
        switch (data.getStatus()) {
            case LOADING:
                showActivitySpinner("Saving your form...");
                break;
            // Success leaves the spinner up and hands over to the web socket. The outcome then
            // arrives through onSubmitResponse or onSubmitResponseError.
            case SUCCESS:
                connectToWebSocket();
                break;
            case ERROR:
                dismissActivitySpinner();
                // A 401 status is routed to the shared authorization handler. Other errors show
                // the server's message.
                if (data.getError().getStatusCode() == 401) {
                    handleAuthorizationFailed();
                } else {
                    String alertBody = data.getError().getMessage();
                    showAlertDialog(alertBody, "", "Ok");
                }
                break;
        }
    }

    /**
     * Returns early when the request, the tp call or the customer attributes are missing, so the
     * customer views keep their layout text.
     */
    private void setCustomerFormData() {
        if (createTpFormRequest == null || createTpFormRequest.getTp_call() == null
                || createTpFormRequest.getTp_call().getCustomer_attributes() == null) {
            return;
        }
        CustomerDetails customerDetails = createTpFormRequest.getTp_call().getCustomer_attributes();
        customerType.setText(customerDetails.getCustomer_type());
        customerType.setAllCaps(true);
        customerName.setText(customerDetails.getTitle() + " " + customerDetails.getFirst_name() + " " + customerDetails.getLast_name());
        phone.setText(customerDetails.getMobile());
        // Each optional group below is hidden when its value is empty and shown with the value
        // otherwise.
        if (TextUtils.isEmpty(customerDetails.getCompanyName())) {
            binding.llCompanyName.setVisibility(View.GONE);
        } else {
            binding.llCompanyName.setVisibility(View.VISIBLE);
            binding.tvCompanyName.setText(customerDetails.getCompanyName());
        }
        if (customerDetails.getGst_number() != null && !customerDetails.getGst_number().equalsIgnoreCase("")) {
            gstNumber.setText(customerDetails.getGst_number());
            gstNumberWrapper.setVisibility(View.VISIBLE);
        } else {
            gstNumberWrapper.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(customerDetails.getBirth_date())) {
            binding.llBirthDate.setVisibility(View.GONE);
        } else {
            binding.llBirthDate.setVisibility(View.VISIBLE);
            // The same row serves as date of birth for individual customers and as date of
            // incorporation for every other customer type.
            binding.tvBirthDateLabel.setText("individual".equalsIgnoreCase(customerDetails.getCustomer_type()) ? R.string.date_of_birth : R.string.date_of_incorporation);
            // Reformats the stored date from yyyy-MM-dd to dd-MMM-yyyy. For example, 1990-05-17
            // becomes 17-May-1990.
            String birth_date = DateUtilsKt.convertDateFormat(customerDetails.getBirth_date(), "yyyy-MM-dd", "dd-MMM-yyyy");
            binding.tvBirthDate.setText(birth_date);
        }

        // The whole bank block appears only when an account number exists. The MICR row inside it
        // is optional on its own.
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
            if (TextUtils.isEmpty(customerDetails.getMicrNumber())) {
                binding.llMicrNumber.setVisibility(View.GONE);
            } else {
                binding.llMicrNumber.setVisibility(View.VISIBLE);
                binding.tvMicrNumber.setText(customerDetails.getMicrNumber());
            }
        }

        if (TextUtils.isEmpty(customerDetails.getCkycNumber())) {
            binding.llCkycNumber.setVisibility(View.GONE);
        } else {
            binding.llCkycNumber.setVisibility(View.VISIBLE);
            binding.tvCkycNumber.setText(customerDetails.getCkycNumber());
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

        // The correspondence address takes priority over the registration address. When both are
        // null, the address view keeps its layout text.
        if (customerDetails.getCorrsponding_address() != null) {
            RegAddressData corrsponding_address = customerDetails.getCorrsponding_address();
            address.setText(corrsponding_address.getAddress_1() + " " + corrsponding_address.getCity() + " " + corrsponding_address.getState() + " " + corrsponding_address.getPincode());
        } else if (customerDetails.getRegistration_address() != null) {
            RegAddressData Reg_address = customerDetails.getRegistration_address();
            address.setText(Reg_address.getAddress_1() + " " + Reg_address.getCity() + " " + Reg_address.getState() + " " + Reg_address.getPincode());
        }

        // An empty or null email leaves the email view unchanged.
        if (customerDetails.getPrimary_email() != null && !customerDetails.getPrimary_email().equalsIgnoreCase("")) {
            email.setText(customerDetails.getPrimary_email());
        }

    }

    /**
     * Runs only when insurance attributes exist, and fills the vendor header and the premium rows.
     */
    private void setInsuranceFormData() {
        if (createTpFormRequest.getTp_call().getInsurance_attributes() != null) {
            InsuranceDetails insuranceDetails = createTpFormRequest.getTp_call().getInsurance_attributes();
            QuoteListTpResponse firstQuote = createTpFormRequest.getTp_call().getVendor_details_attributes().get(0);
            // Loads the first quote's vendor logo. The placeholder shows while it loads and the
            // error drawable shows if the load fails. With no quote, the model passed to Glide is
            // null.
            RequestBuilder<Drawable> _start = Glide.with(this).load(firstQuote == null ? null : firstQuote
                            .getVendor_logo()).placeholder(R.drawable.ic_insurance_comman_logo)
                    .error(R.drawable.ic_logo_error);
            ImageView newImage = findViewById(R.id.vendor_logo);
            _start.into(newImage);

            ((TextView) findViewById(R.id.vendorName)).setText(vendorName);

            // The total is rounded to a whole rupee amount. For example, 7897.6 shows as 7898.
            total_premium_val.setText(getString(R.string.Rs) + " " + (int) Math.round(insuranceDetails.getTotal()));
            // The basic premium string is parsed as a float and rounded, and the same figure fills
            // both the basic and the net rows. For example, "3221.45" shows as 3221 in both. A
            // non-numeric string throws NumberFormatException.
            basic_premium_val.setText(getString(R.string.Rs) + " " + (Math.round(Float.parseFloat(insuranceDetails.getBasic_premium()))));
            net_premium_value.setText(getString(R.string.Rs) + " " + (Math.round(Float.parseFloat(insuranceDetails.getBasic_premium()))));
            service_val.setText(getString(R.string.Rs) + " " + (int) Math.round(insuranceDetails.getService_tax()));

            // Of the premium breakdown rows, only net premium is shown. The basic row and every
            // add-on row are hidden, so the basic value set above stays invisible.
            ll_net_premium.setVisibility(View.VISIBLE);
            ll_ncb.setVisibility(View.GONE);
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
    }

    /**
     * Runs only when car attributes exist.
     */
    private void setVehicleFormData() {
        if (createTpFormRequest.getTp_call().getCar_attributes() != null) {
            VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
            // A new vehicle has no registration number, so the word "New" stands in both the
            // condition field and the registration field.
            if (vehicleDetails.is_used_vehicle()) {
                carCondition.setText("Used");
                registrationNo.setText(vehicleDetails.getRegistration_no());
            } else {
                carCondition.setText("New");
                registrationNo.setText("New");
            }
            // The sub-category and category labels come from the intent extras, not from the
            // vehicle details.
            subCategory.setText(categoryName);
            category.setText(carTypeName);
            carMake.setText(vehicleDetails.getCar_make());
            carModel.setText(vehicleDetails.getCar_model());
            carSubModel.setText(vehicleDetails.getCar_submodel());
            cc.setText(vehicleDetails.getCubic_capacity());
            gcv.setText(vehicleDetails.getGross_vehicle_weight());
            seatingCapacity.setText(vehicleDetails.getSeating_capacity());
            String birth_date = DateUtils.convertDmyDashToMonthName(vehicleDetails.getRegistration_date());
            registrationDate.setText(birth_date);
            // The RTO text comes from the app-wide GlobalData singleton rather than from this
            // request.
            rto.setText(GlobalData.getInstance().getSource());
            idv.setVisibility(View.GONE);
            mfy.setVisibility(View.GONE);
            zone.setVisibility(View.GONE);
            engineNumber.setText(vehicleDetails.getEngine_no());
            chassisNumber.setText(vehicleDetails.getChasis_no());

            // The fuel type is shown only when it matches an entry in the fuelType array, ignoring
            // case. The vehicle's own spelling is displayed, so "petrol" matching "Petrol" shows
            // "petrol". With no match, the view keeps its layout text.
            for (int i = 0; i < getResources().getStringArray(R.array.fuelType).length; i++) {
                if (vehicleDetails.getFuel_type().equalsIgnoreCase(getResources().getStringArray(R.array.fuelType)[i])) {
                    fuelType.setText(vehicleDetails.getFuel_type());
                    break;
                }
            }
            // Goods vehicles show gross vehicle weight in place of cubic capacity.
            if (vehicleDetails.getCar_type().equalsIgnoreCase("gcv")) {
                ccWrapper.setVisibility(View.GONE);
                gcvWrapper.setVisibility(View.VISIBLE);
            } else {
                ccWrapper.setVisibility(View.VISIBLE);
                gcvWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The asset strip and its caption are shown only when the tp call has at least one asset. The
     * adapter receives the request's own asset list.
     */
    private void setupImageLists() {
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getAssets() != null && createTpFormRequest.getTp_call().getAssets().size() > 0) {
            ll_document_image.setVisibility(View.VISIBLE);
            upload_image_text.setVisibility(View.VISIBLE);
            ArrayList<AssetAttributes> mAssets = createTpFormRequest.getTp_call().getAssets();
            AssetDocAdapter adapter = new AssetDocAdapter(this, mAssets);
            imageListView.setAdapter(adapter);
        } else {
            ll_document_image.setVisibility(View.GONE);
            upload_image_text.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the update once the socket base class asks for it. The parameter shadows the
     * quotationId field.
     */
    private void callUpdateRequest(String quotationId, int responseType) {
        // Financer fields are blanked before sending. Any exception is swallowed, so a missing
        // proposal or car does not stop the update.
        try {
            createQuotationRequest.getProposal().getCar().setFinancer_name("");
            createQuotationRequest.getProposal().getCar().setFinancer_address("");
            createQuotationRequest.getProposal().getCar().setFinancer_code("");
        } catch (Exception e) {
        }
        if (NetworkChecker.isNetworkAvailable(this)) {
            createTpFormRequest.getTp_call().getInsurance_attributes().setTransaction_number("");
            createQuotationRequest.setResponseType(responseType);
            comprehensiveViewModel.updateQuotationProposal(quotationId, createQuotationRequest)
                    .observe(this, this::onUpdateResult);
        } else {
            // Without a network, the base class timer is cancelled so that it does not keep
            // waiting for a socket reply that will never come.
            cancelTimer();
            showSnackBar(ll_parent, getString(R.string.checkInternetConnection_label));
        }
    }

    private void onUpdateResult(Resource<?> data) {
        if (isDestroyed() || isFinishing()) {
            return; // Activity is not in a valid state
        }
        switch (data.getStatus()) {
            case LOADING:
                showActivitySpinner("Saving your form...");
                break;
            // Success needs no action here, because the final result is delivered through
            // onSubmitResponse.
            case SUCCESS:
                break;
            case ERROR:
                // The socket wait timer is cancelled before the error is reported.
                cancelTimer();
                if (data.getError().getStatusCode() == 401) {
                    handleAuthorizationFailed();
                } else {
                    String alertBody = data.getError().getMessage();
                    showAlertDialog(alertBody);
                }
                break;
        }
    }

    /**
     * Rebuilds the proposal from scratch on every call, so a second confirm does not carry over
     * values from the first.
     */
    private void populateTPRequest() {
        createQuotationRequest.setProposal(new QuotationProposal());
        createQuotationRequest.getProposal().setCustomer(createTpFormRequest.getTp_call().getCustomer_attributes());
        ComprehensiveCar car = new ComprehensiveCar();
        car.setCar_make(createTpFormRequest.getTp_call().getCar_attributes().getCar_make());
        car.setCar_model(createTpFormRequest.getTp_call().getCar_attributes().getCar_model());
        car.setCar_submodel(createTpFormRequest.getTp_call().getCar_attributes().getCar_submodel());
        // Cubic capacity and seating capacity must be numeric strings. Any other value throws
        // NumberFormatException here.
        car.setCubic_capacity(Integer.parseInt(createTpFormRequest.getTp_call().getCar_attributes().getCubic_capacity()));
        car.setSeating_capacity(Integer.parseInt(createTpFormRequest.getTp_call().getCar_attributes().getSeating_capacity()));
        car.setRegistration_no(createTpFormRequest.getTp_call().getCar_attributes().getRegistration_no());
        car.setRegistration_date(createTpFormRequest.getTp_call().getCar_attributes().getRegistration_date());
        // The manufacture year is taken from the quotation part of the incoming request, not from
        // the car attributes.
        car.setManufacture_year(createQuotationRequest.getQuotation().getManufactureYear());
        car.setEngine_no(createTpFormRequest.getTp_call().getCar_attributes().getEngine_no());
        car.setChasis_no(createTpFormRequest.getTp_call().getCar_attributes().getChasis_no());
        car.setCar_type(createTpFormRequest.getTp_call().getCar_attributes().getCar_type());
        car.setCategory(createTpFormRequest.getTp_call().getCar_attributes().getCategory());
        car.setSub_category(createTpFormRequest.getTp_call().getCar_attributes().getSub_category());
        car.setFuel_type(createTpFormRequest.getTp_call().getCar_attributes().getFuel_type());
        // Gross vehicle weight is skipped when it is null or the literal text "null". Otherwise it
        // must parse as an integer.
        if (createTpFormRequest.getTp_call().getCar_attributes().getGross_vehicle_weight() != null && !createTpFormRequest.getTp_call().getCar_attributes().getGross_vehicle_weight().equals("null")) {
            car.setGross_vehicle_weight(Integer.parseInt(createTpFormRequest.getTp_call().getCar_attributes().getGross_vehicle_weight()));
        }
        car.setRto_id(createTpFormRequest.getTp_call().getCar_attributes().getRto_id());
        car.setIs_used_vehicle(createTpFormRequest.getTp_call().getCar_attributes().is_used_vehicle());
        car.setFinancer_name(createTpFormRequest.getTp_call().getCar_attributes().getFinancer_name());
        car.setFinancer_code(createTpFormRequest.getTp_call().getCar_attributes().getFinancer_code());
        car.setFinancer_address(createTpFormRequest.getTp_call().getCar_attributes().getFinancer_address());
        car.setUsed_for(createTpFormRequest.getTp_call().getCar_attributes().getUsed_for());
        car.setIs_car_on_loan(createTpFormRequest.getTp_call().getCar_attributes().isIs_car_on_loan());
        car.setBody_type(createTpFormRequest.getTp_call().getCar_attributes().getBody_type());
        car.setFast_tag_number(createTpFormRequest.getTp_call().getCar_attributes().getFast_tag_number());

        QuoteListTpResponse data = createTpFormRequest.getTp_call().getVendor_details_attributes().get(0);
        if (data != null) {
            boolean isOffline = data.isIs_offline();
            boolean breakInQuote = data.getBreakInQuote();
            // The policy is online only when the quote is neither offline nor a break-in. The
            // break-in flag is stored separately.
            boolean onlinePolicy = !isOffline && !breakInQuote;
            createTpFormRequest.getTp_call().getInsurance_attributes().setIs_online_policy(onlinePolicy);
            createTpFormRequest.getTp_call().getInsurance_attributes().setIs_breakin_policy(breakInQuote);
            QuotationVendorDetails vendorDetail = new QuotationVendorDetails();
            vendorDetail.setEmployeeCoverPremium(data.getEmployeeCoverPremium());
            vendorDetail.setInsurance_vendor_id(data.getInsurance_vendor_id());
            vendorDetail.setReward_point(data.getReward_point());
            vendorDetail.setAdditional_premium(data.getAdditional_premium());
            vendorDetail.setCoolies_premium(data.getCoolies_premium());
            vendorDetail.setOwner_driver_premium(data.getOwner_driver_premium());
            vendorDetail.setIs_offline(data.isIs_offline());
            vendorDetail.setOwn_damage_premium(data.getOd_premium());
            vendorDetail.setPaid_driver_premium(data.getPaid_driver_premium());
            vendorDetail.setPassenger_cover_premium(data.getPassenger_cover_premium());
            vendorDetail.setService_tax(data.getService_tax());
            vendorDetail.setTotal(data.getTotal());
            vendorDetail.setTotal_premium(data.getTotal_premium());
            vendorDetail.setRef_no(data.getRef_no());
            vendorDetail.setQuote_no(data.getQuote_no());
            vendorDetail.setQuote_version(data.getQuote_version());
            vendorDetail.setInsurance_vendor_id(data.getInsurance_vendor_id());
            // When the quote has no insurance vendor id, the vendor reference id is used in its
            // place.
            if (TextUtils.isEmpty(data.getInsurance_vendor_id())) {
                vendorDetail.setInsurance_vendor_id(data.getVendor_ref_id());
            }
            vendorDetail.setBasic_liability_premium(createTpFormRequest.getTp_call().getInsurance_attributes().getBasicLiabilityPremium());
            vendorDetail.setLiability_premium(createTpFormRequest.getTp_call().getInsurance_attributes().getLiability_premium());
            vendorDetail.setBi_fuel_premium(data.getBi_fuel_premium());
            vendorDetail.setIs_quote_complete(true);
            vendorDetail.setTppdPremium(createTpFormRequest.getTp_call().getInsurance_attributes().getTppdPremium());
            // The quote's total premium is stored on the insurance attributes as a string.
            createTpFormRequest.getTp_call().getInsurance_attributes().setTotal_premium(String.valueOf(data.getTotal_premium()));

            // Car, insurance, vendor and asset data are attached only when a first quote exists.
            // Otherwise the proposal carries just the customer.
            createQuotationRequest.getProposal().setCar(car);
            createQuotationRequest.getProposal().setCar_detail(createTpFormRequest.getTp_call().getCar_detail_attributes());
            createQuotationRequest.getProposal().setInsurance(createTpFormRequest.getTp_call().getInsurance_attributes());
            createQuotationRequest.getProposal().setVendor_detail(vendorDetail);
            createQuotationRequest.getProposal().setAssets(createTpFormRequest.getTp_call().getAssets());
        }
    }


    /**
     * Handles the submit result delivered over the web socket.
     */
    @Override
    public void onSubmitResponse(SubmitResponseV2 response) {
        // Responses that arrive while the activity is finishing are dropped. A null response is
        // ignored.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (response != null) {
            if (response.getData() == null) {
                // A response with no data is recorded to Crashlytics together with the quotation
                // id, then reported through the generic error path.
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Improper submit response from Websocket for quotationId: " + quotationId));
                onSubmitResponseError(null);
            } else if (!response.getData().checkResponseValidity(quotationId)) {
                logIllegalAccess(response.getData().getPayCheckId(), getCheckId());
            } else if (buttonClick.equalsIgnoreCase(CLICK_SAVE)) {
                // Saving an offline or break-in policy shows a toast and opens the status screen.
                // Saving an online policy only closes this screen with result 1.
                if (!createTpFormRequest.getTp_call().getInsurance_attributes().is_online_policy()) {
                    Toast.makeText(this, "Successfully saved.", Toast.LENGTH_SHORT).show();
                    navigateToThankYouScreen();
                }
                setResult(1);
                finish();
            } else if (buttonClick.equalsIgnoreCase(CLICK_SHARE)) {
                // Sharing sends the returned share link, then closes with result 1.
                sendWhatsAppMsg(response.getData().getShare_link());
                setResult(1);
                finish();
            } else {
                // Any other button value, including pay, goes to the payment screen.
                navigateToPaymentGateway(response.getData());
            }
        }
    }

    /**
     * Handles a submit error delivered over the web socket.
     */
    @Override
    public void onSubmitResponseError(APIError error) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Expected errors get the dialog that offers document upload. A null error shows the
        // generic server error string.
        if (error != null && error.isExpected()) {
            showError(error);
        } else {
            showAlertDialog(error != null ? error.getError() : getString(R.string.server_error_message));
        }
    }

    /**
     * Builds a plain-text send intent limited to one app package. The text holds the link and a
     * note about email delivery, and the chooser title is that same text parsed as HTML.
     */
    private void sendWhatsAppMsg(String payment_link) {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        String linkText = "Payment Link - " + payment_link;
        String sharedText = linkText + "\n\nYou will receive your policy on your email id.";
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        startActivity(Intent.createChooser(sendIntent, Html.fromHtml(sharedText)));
    }

    /**
     * Hands the submit data to the payment screen and closes this one with result 1, so the caller
     * can close its form as well.
     */
    private void navigateToPaymentGateway(SubmitResponse submitData) {
        Intent proceedPayment = new Intent(this, PaymentActivity.class);
        proceedPayment.putExtra("paymentData", submitData);
        startActivity(proceedPayment);
        setResult(1);
        finish();
    }

    /**
     * Opens the status screen. It adds the dropped-quote message only for a break-in goods vehicle
     * whose sub-category is private, ignoring case.
     */
    private void navigateToThankYouScreen() {
        Intent intent = new Intent(this, TpSummaryStatusActivity.class);
        VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
        if (isBreakIn && vehicleDetails.getCar_type().equalsIgnoreCase("gcv") && vehicleDetails.getSub_category().equalsIgnoreCase("private")) {
            intent.putExtra("message", getString(R.string.dropped_quote_msg));
        }
        startActivity(intent);
        setResult(1);
        finish();
    }
}
