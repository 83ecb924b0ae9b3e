/*
 * Decides which vehicle-specific quotation input screen to open and prepares the data it needs. It
 * reads launch extras, then either loads an existing quotation from the server or builds a request
 * from edit data. It can optionally look up vehicle details by registration number, and it
 * resolves the RTO entry. The resolution order is server edit data or intent edit data, then the
 * optional vehicle lookup, then the RTO lookup, then continueToInput. That method forwards every
 * collected field as extras, starts the chosen screen and finishes this one. A local
 * "finishActivity" broadcast also closes it.
 */
package in.drarovia.quickinsure.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.comprehensive.GCVQuotationInfoActivity;
import in.drarovia.quickinsure.activity.comprehensive.MCVQuotationInfoActivity;
import in.drarovia.quickinsure.activity.comprehensive.PCVQuotationInfoActivity;
import in.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoOne;
import in.drarovia.quickinsure.activity.comprehensive.TwoWheelerQuotationInfoActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.RegVehicleDetail;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.RegAddressData;
import in.drarovia.quickinsure.model.nortadex.LeadDetails;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.RTOEntity;
import in.drarovia.quickinsure.model.ctw.ComprehensiveCar;
import in.drarovia.quickinsure.model.edit.EditDataResponse;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationProposal;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;
import in.drarovia.quickinsure.v2.viewmodels.RtoViewModel;

import java.util.ArrayList;
import java.util.StringTokenizer;

import app.util.NetworkChecker;

import kotlin.Unit;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CreateQuotationActivity extends Hilt_CreateQuotationActivity {

    /**
     * Assigned only by initFetchVehicleDetailsFlow, so it reaches the next screen as null unless
     * the registration-number lookup succeeded.
     */
    private QuotationProposal quotationProposal;
    /**
     * Set either by mapCallEditDataToQuotation or from the server edit response in
     * getEditQuotationInfo; initFetchVehicleDetailsFlow expects its quotation to be non-null.
     */
    private CreateQuotationRequest createQuotationRequest;
    /**
     * Read from intent extras; isRenewalCall is overwritten by the server's renewal flag when an
     * existing quotation is loaded.
     */
    private boolean isRenewalCall, isRedirectFlow, isNewVehicleFlow, isNewQuotation;
    /**
     * getStringExtra can replace the empty default with null when the extra is absent.
     */
    private String callId = "", quotationId;
    private boolean isEditCallWithRegNo = false;
    private LeadDetails lead;
    private EditDataResponse editDataResponse;
    /**
     * Vehicle category key; continueToInput maps it to one of five input screens.
     */
    private String callFor;
    private RtoViewModel rtoViewModel;
    private ComprehensiveViewModel comprehensiveViewModel;
    /**
     * Filled only after a successful findRto lookup; stays null when no RTO code is available.
     */
    private RTOEntity rto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_CreateQuotationActivity);
        // View models must exist before the fetch methods below use them.
        initializeViewModel();
        loadDropdownData();
        // Cleared here because initFetchVehicleDetailsFlow later stores the RTO name and city in
        // source and medium.
        GlobalData.getInstance().setSource("");
        GlobalData.getInstance().setMedium("");
        GlobalData.getInstance().setCampaign("");
        setTransparentStatusBar();
        // Must run before the quotationId check, which depends on the extras it reads.
        handleIntentData();

        // With no quotation id, intent edit data is used directly; otherwise the quotation is
        // fetched from the server first.
        if (TextUtils.isEmpty(quotationId)) {
            fetchRtoAndPopulatePEditData();

        } else {
            getEditQuotationInfo();

        }

    }

    /**
     * Resolves the vehicle category, picks the matching input activity, copies all gathered state
     * into it as extras and closes this screen.
     */
    private void continueToInput() {
        Intent intent = new Intent();
        // Fallback order when no category came from the intent or server: the lead's car type, or
        // MainActivity.call_for when there is no lead. If that is empty, the MainActivityV2
        // companion value is used.
        if (callFor == null) callFor = lead == null ? MainActivity.call_for : lead.getCarType();
        if (TextUtils.isEmpty(callFor)) {
            callFor = MainActivityV2.Companion.getCall_for();

        }

        // Writes the resolved category back to both static holders so later screens read the same
        // value.
        MainActivity.call_for = callFor;

        MainActivityV2.Companion.setCall_for(callFor);
        // If callFor matches none of these keys, intent stays the bare Intent created above.
        switch (callFor) {
            case "private_car":
                intent = new Intent(CreateQuotationActivity.this, PrivateCarQuotationInfoOne.class);
                break;
            case "two_wheeler":
                intent = new Intent(CreateQuotationActivity.this, TwoWheelerQuotationInfoActivity.class);
                break;
            case "gcv":
                intent = new Intent(CreateQuotationActivity.this, GCVQuotationInfoActivity.class);
                break;
            case "pcv":
                intent = new Intent(CreateQuotationActivity.this, PCVQuotationInfoActivity.class);
                break;
            case "mcv":
                intent = new Intent(CreateQuotationActivity.this, MCVQuotationInfoActivity.class);
                break;
        }
        intent.putExtra("isRenewalCall", isRenewalCall);
        intent.putExtra("isRedirectFlow", isRedirectFlow);
        intent.putExtra("renewalCallId", callId);
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("createQuotationRequest", createQuotationRequest);
        intent.putExtra("quotationProposal", quotationProposal);
        intent.putExtra("isNewVehicleFlow", isNewVehicleFlow);
        intent.putExtra("IS_FRESH", isNewQuotation);
        intent.putExtra("isEditCallWithRegNo", isEditCallWithRegNo);
        intent.putExtra("rto", rto);
        intent.putExtra("lead", lead);
        dismissActivitySpinner();
        // Any exception from startActivity is caught and printed, and the code still sets the
        // result and finishes.
        try {
            startActivity(intent);
            // Renewal flows use the transparent transition; all others use the forward animation.
            if (isRenewalCall)
                animateForTransparent(this);
            else
                startFwdAnimation(this); // animation for forward
        } catch (Exception e) {
            e.printStackTrace();
        }

        // RESULT_OK plus finish removes this routing screen from the back stack once it has handed
        // off.
        setResult(RESULT_OK);

        finish();

    }

    /**
     * Builds or updates the quotation request from the edit data and resolves an RTO entity before
     * continuing. The view model callback may replace quotationId with the id it produces.
     */
    private void fetchRtoAndPopulatePEditData() {
        createQuotationRequest = comprehensiveViewModel
                .mapCallEditDataToQuotation(editDataResponse, quotationId, isRenewalCall, createQuotationRequest, id -> {
                    quotationId = id;
                    return Unit.INSTANCE;
                });

        // The RTO code comes first from the quotation request and then from the edit data's car.
        // Only if both are null does the flow skip the lookup.
        String rtoCode = null;
        if (createQuotationRequest != null)
            rtoCode = createQuotationRequest.getQuotation().getRto_name();
        if (rtoCode == null && editDataResponse != null)
            rtoCode = editDataResponse.getCar().getRto_name();

        if (rtoCode == null) {
            continueToInput();
        } else {
            // The observer can fire more than once; LOADING shows the spinner, SUCCESS stores the
            // RTO and navigates.
            rtoViewModel.findRto(rtoCode).observe(this, response -> {
                switch (response.getStatus()) {
                    case SUCCESS:
                        dismissActivitySpinner();
                        rto = response.getData();
                        continueToInput();
                        break;
                    // On failure the user only sees a toast, and this screen stays open without
                    // navigating.
                    case ERROR:
                        Toast.makeText(this, response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                        dismissActivitySpinner();
                        break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                }
            });
        }
    }

    /**
     * Copies launch extras into fields. With no extras at all it returns early, leaving every flag
     * false and quotationId null, so onCreate takes the edit-data path.
     */
    private void handleIntentData() {
        Intent intent = getIntent();
        if (intent.getExtras() == null) return;
        quotationId = intent.getStringExtra("QUOTATION_ID");
        editDataResponse = IntentCompat.getParcelableExtra(intent, "EditData", EditDataResponse.class);

        isRenewalCall = getIntent().getBooleanExtra("isRenewalCall", false);
        isRedirectFlow = getIntent().getBooleanExtra("isRedirectFlow", false);

        callId = getIntent().getStringExtra("renewalCallId");
        isNewVehicleFlow = getIntent().getBooleanExtra("isNewVehicleFlow", false);
        isEditCallWithRegNo = getIntent().getBooleanExtra("isEditCallWithRegNo", false);

        isNewQuotation = getIntent().getBooleanExtra("IS_FRESH", false);
        callFor = getIntent().getStringExtra("CALL_FOR");

        // Edit flows may pass the call id under "editCallId" instead of "renewalCallId".
        if (TextUtils.isEmpty(callId))
            callId = getIntent().getStringExtra("editCallId");
        lead = IntentCompat.getParcelableExtra(intent, "lead", LeadDetails.class);
    }

    /**
     * Loads an existing quotation by id, normalises its fields into a new request, and then routes
     * to either the registration-number lookup or straight to the RTO step.
     */
    private void getEditQuotationInfo() {
        comprehensiveViewModel.getQuotationEditData(quotationId).observe(this, response -> {
            switch (response.getStatus()) {
                case SUCCESS:
                    dismissActivitySpinner();
                    if (response.getData() != null) {
                        // This local shadows the field; it is assigned to
                        // this.createQuotationRequest once filled.
                        CreateQuotationRequest createQuotationRequest = new CreateQuotationRequest();
                        quotationId = response.getData().getData().getQuotation_id();
                        // Car details are copied into the attributes field, and the RTO id is
                        // moved from f_rto_id to rto_id. The previous vendor id and f_rto_id are
                        // then cleared before the quotation is reused.
                        response.getData().getData().setCar_detail_attributes(response.getData().getData().getCar_detail());
                        response.getData().getData().setF_previous_vendor_id(null);
                        response.getData().getData().setRto_id(response.getData().getData().getF_rto_id());
                        response.getData().getData().setF_rto_id(null);
                        createQuotationRequest.setQuotation(response.getData().getData());
                        // Server data overrides any category or renewal flag that came from the
                        // intent.
                        callFor = response.getData().getData().getCar_type();
                        this.createQuotationRequest = createQuotationRequest;
                        isRenewalCall = response.getData().getData().isIs_renewal_quotation();
                        // With isEditCallWithRegNo set, vehicle details are fetched by
                        // registration number before the RTO step.
                        if (isEditCallWithRegNo) {
                            populateProposal(this.createQuotationRequest, this.createQuotationRequest.getQuotation().getRegistration_no());
                        } else {
                            fetchRtoAndPopulatePEditData();
                        }
                    }
                    break;
                case ERROR:
                    Toast.makeText(this, response.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    dismissActivitySpinner();
                    break;
                case LOADING:
                    showActivitySpinner();
                    break;
            }
        });
    }

    /**
     * Turns fetched registration details into addresses, customer, car and insurance parts of a
     * new proposal. It also sets the customer name, year and GVW range on the existing request.
     */
    private void initFetchVehicleDetailsFlow(RegVehicleDetail data) {
        // Both addresses are created when missing so the setState and setCity calls below cannot
        // hit null.
        if (data.getCorrsponding_address() == null)
            data.setCorrsponding_address(new RegAddressData());

        if (data.getRegistration_address() == null) {
            data.setRegistration_address(new RegAddressData());
        }
        data.getCorrsponding_address().setState(data.getRto_state());
        GlobalData.getInstance().setSource(data.getRto_name());

        // With no RTO city, the third space-separated word of the RTO name is used. For example,
        // "AB 12 Town North" yields "Town". Fewer than three words fall back to the empty RTO
        // city.
        if (TextUtils.isEmpty(data.getRto_city())) {
            try {
                if (GlobalData.getInstance().getSource() != null && !GlobalData.getInstance().getSource().equalsIgnoreCase("")) {
                    String str = GlobalData.getInstance().getSource();
                    StringTokenizer tokenPlace = new StringTokenizer(str, " ");
                    ArrayList<String> arraPlace = new ArrayList<String>(tokenPlace.countTokens());
                    int p = 0;
                    while (tokenPlace.hasMoreTokens()) {
                        arraPlace.add(p, tokenPlace.nextToken());
                        p++;
                    }
                    data.getCorrsponding_address().setCity(arraPlace.size() >= 3 ? arraPlace.get(2) : data.getRto_city());
                    data.getRegistration_address().setCity(arraPlace.size() >= 3 ? arraPlace.get(2) : data.getRto_city());
                    GlobalData.getInstance().setMedium(arraPlace.size() >= 3 ? arraPlace.get(2) : data.getRto_city());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            data.getCorrsponding_address().setCity(data.getRto_city());
            data.getRegistration_address().setCity(data.getRto_city());
            GlobalData.getInstance().setMedium(data.getRto_city());
        }

        quotationProposal = new QuotationProposal();

        CustomerDetails customerDetails = new CustomerDetails();
        customerDetails.setRegistration_address(data.getRegistration_address());
        customerDetails.setCorrsponding_address(data.getCorrsponding_address());
        if (data.getOwner_name() != null) {
            customerDetails.setFirst_name(data.getOwner_name());
            // The whole owner name goes into first_name, and last_name gets a single space.
            customerDetails.setLast_name(" ");
            createQuotationRequest.getQuotation().setCustomerName(data.getOwner_name());
        }

        ComprehensiveCar car = new ComprehensiveCar();
        car.setEngine_no(data.getEngine_no());
        car.setChasis_no(data.getChassis_no());
        car.setRegistration_no(data.getRegistration_no());
        if (data.getManufactureYear() != null)
            car.setManufacture_year(data.getManufactureYear());

        InsuranceDetails insuranceDetails = new InsuranceDetails();
        insuranceDetails.setPrev_policy_number(data.getPolicy_number());
        insuranceDetails.setFitness_cert_expiry_date(data.getFitness_expiry());

        quotationProposal.setCustomer(customerDetails);
        quotationProposal.setCar(car);
        quotationProposal.setInsurance(insuranceDetails);
        createQuotationRequest.getQuotation().setManufactureYear(data.getManufactureYear());
        createQuotationRequest.getQuotation().setGvw_range(data.getGvw_range());
        createQuotationRequest.setProposal(quotationProposal);

    }

    /**
     * Reads cached dropdown constants saved as JSON in the "UserInfo" preferences. When present,
     * it copies four of them into GlobalData; nothing is set when the cache is empty.
     */
    private void loadDropdownData() {
        Gson gson = new Gson();
        SharedPreferences sharedPreference = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String droDownListData = sharedPreference.getString("droDownListData", "");
        if (!TextUtils.isEmpty(droDownListData)) {
            InsuranceConstantData insuranceConstantData = gson.fromJson(droDownListData, InsuranceConstantData.class);
            GlobalData.getInstance().setLatitude(insuranceConstantData.getServiceTax());
            GlobalData.getInstance().setLongitude(insuranceConstantData.getServiceTaxOffline());
            GlobalData.getInstance().setPremium(insuranceConstantData.getLower_idv_range());
            GlobalData.getInstance().setWalletAmount(insuranceConstantData.getUpper_idv_range());
        }
    }

    /**
     * Looks up vehicle details for a registration number and the quotation's car type. A usable
     * result feeds initFetchVehicleDetailsFlow before the RTO step. An empty car type or an error
     * falls back to the plain edit-data path.
     */
    private void populateProposal(CreateQuotationRequest createQuotationRequest, String regNumber) {
        // When offline, only a snackbar is shown and the flow stops here without navigating.
        if (NetworkChecker.isNetworkAvailable(this)) {
            comprehensiveViewModel.fetchVehicleDetails(regNumber, createQuotationRequest.getQuotation().getCar_type()).observe(this, response -> {
                switch (response.getStatus()) {
                    case SUCCESS:
                        dismissActivitySpinner();
                        // A response counts as usable only if it has data and a non-empty car
                        // type.
                        if (response.getData() != null && !TextUtils.isEmpty(response.getData().getData().getCar_type())) {
                            initFetchVehicleDetailsFlow(response.getData().getData());
                            fetchRtoAndPopulatePEditData();

                            break;

                        } else
                            onFetchRegNoFailure();
                        break;
                    case ERROR:
                        onFetchRegNoFailure();
                        dismissActivitySpinner();
                        break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                }
            });
        } else
            showSnackBar(findViewById(R.id.activity_create_call_main_view), getString(R.string.no_internet));

    }

    /**
     * Clears the registration flag so the next screen receives false, then continues without
     * vehicle details.
     */
    private void onFetchRegNoFailure() {
        isEditCallWithRegNo = false;
        fetchRtoAndPopulatePEditData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1, which equals RESULT_FIRST_USER, from a launched screen also closes this
        // one.
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * Closes this screen when a local broadcast with action "finishActivity" arrives.
     */
    private final BroadcastReceiver finishActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Unregistering first keeps repeated onStart calls from registering the receiver twice.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishActivity);
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(finishActivity, new IntentFilter("finishActivity"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(finishActivity);
        super.onDestroy();
    }

    public void initializeViewModel() {
        // The provider is scoped to this activity, so the same view model instances survive
        // configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        rtoViewModel = viewModelProvider.get(RtoViewModel.class);
        comprehensiveViewModel = viewModelProvider.get(ComprehensiveViewModel.class);
    }
}
