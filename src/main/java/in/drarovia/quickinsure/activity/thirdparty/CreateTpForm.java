/*
 * Acts as a routing screen for creating or editing a third-party insurance quotation. It reads
 * launch extras, may rebuild a CreateTpFormRequest from a saved quotation and from an
 * EditDataResponse, and may look up vehicle details by registration number; it then starts
 * TpVehicleDetailActivity with everything as extras and finishes itself. onCreate chooses the
 * start: a non-empty quotation id goes through getEditQuotationInfo and handleEditQuotationResult
 * before switchToInputFragment, and otherwise switchToInputFragment runs at once.
 * switchToInputFragment either launches the next screen directly or, for edit calls with a
 * registration number, first runs populateTpCallData, handleVehicleDetailResult and
 * initFetchVehicleDetailsFlow. The request and the names carTypeName, categoryName and
 * customer_name are fields filled along this path, while RTO name, city, state and id live in the
 * GlobalData singleton, which this screen clears and refills.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.events.ResponseListener;
import resource.Resource;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NetworkChecker;

import com.google.gson.Gson;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.activity.WelcomeActivity;
import in.drarovia.quickinsure.base.BaseToolbarActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.RegVehicleDetail;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CreateTpFromData;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.SubCategory;
import in.drarovia.quickinsure.model.edit.EditDataResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.StringTokenizer;

/**
 * Implements ResponseListener so that an authorization outcome either sends the user to
 * WelcomeActivity or pops the fragment back stack, as handled in onResponse.
 */
public class CreateTpForm extends BaseActivity implements ResponseListener {

    /**
     * Forwarded to the next screen and also picks the transition: renewal calls use
     * animateForTransparent, and all others use startFwdAnimation.
     */
    private boolean isRenewalCall;
    /**
     * Owner or customer name forwarded as the customerName extra. It can stay null until a
     * quotation or vehicle lookup sets it, so every launch site substitutes an empty string.
     */
    private String customer_name;
    private boolean isRedirectFlow;
    /**
     * A non-empty value makes onCreate load the saved quotation before moving on. Null or empty
     * means no quotation fetch.
     */
    private String quotationId;
    /**
     * Edit data handed in through the launch intent. When present, switchToInputFragment rebuilds
     * the request from it, so it takes priority over quotation-derived details.
     */
    private EditDataResponse editDataResponse;
    /**
     * When true, switchToInputFragment fetches vehicle details for regNo before launching the next
     * screen, instead of launching straight away.
     */
    private boolean isEditCallWithRegNo;
    /**
     * Registration number from the intent, overwritten by the quotation's value when a quotation
     * is loaded.
     */
    private String regNo;
    /**
     * Set only from a loaded quotation and forwarded only by the direct launch in
     * switchToInputFragment.
     */
    private String customerType;
    /**
     * ViewModel used for the quotation lookup. populateTpCallData asks a new ViewModelProvider for
     * the same class, which returns this same instance for this activity.
     */
    ComprehensiveViewModel comprehensiveViewModel;
    /**
     * Request handed to TpVehicleDetailActivity. It stays null when neither a quotation nor edit
     * data was supplied, and it is rebuilt from scratch each time a quotation result or edit data
     * is mapped.
     */
    private CreateTpFormRequest createTpFormRequest;
    /**
     * Call id from the editCallId extra, forwarded under the same key.
     */
    private String renewalCallId;
    /**
     * The display names default to empty strings so they go out as non-null extras unless an
     * intent extra or the quotation lookup replaces them.
     */
    private String carTypeName = "";
    private String categoryName = "";
    private String vendorName = "";
    /**
     * Read from IS_FRESH and forwarded unchanged. The Builder sets it true by default and false
     * once a quotation id is set.
     */
    private boolean isNewQuotation;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with code 1 closes this screen as well; other codes leave it open.
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * Lets other screens close this one through a local broadcast. It is registered in onStart and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver finishActivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_tp_form);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);

        // Dropdown constants are loaded first, before any network result can arrive and read
        // GlobalData.
        loadDropdownData();

        setTransparentStatusBar();

        // RTO name, city and state in the shared GlobalData are reset so values from an earlier
        // quotation do not carry over. initFetchVehicleDetailsFlow refills them.
        GlobalData.getInstance().setRtoName("");
        GlobalData.getInstance().setRtoCity("");
        GlobalData.getInstance().setRtoState("");
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);

        // Extras are read only when the intent carries a bundle. Without one, every flag stays
        // false, the ids stay null and the names stay empty, so the fresh path in
        // switchToInputFragment runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            quotationId = getIntent().getExtras().getString("QUOTATION_ID");
            regNo = getIntent().getExtras().getString("regNo");
            editDataResponse = getIntent().getExtras().getParcelable("EditData");
            isRenewalCall = getIntent().getBooleanExtra("isRenewalCall", false);
            isEditCallWithRegNo = getIntent().getBooleanExtra("isEditCallWithRegNo", false);
            isRedirectFlow = getIntent().getBooleanExtra("isRedirectFlow", false);
            isNewQuotation = getIntent().getBooleanExtra("IS_FRESH", false);
            // String extras are copied only when present, so the empty-string defaults of the name
            // fields survive a missing extra.
            if (getIntent().getStringExtra("editCallId") != null) {
                renewalCallId = getIntent().getStringExtra("editCallId");
            }
            if (getIntent().getStringExtra("carTypeName") != null) {
                carTypeName = getIntent().getStringExtra("carTypeName");
            }

            if (getIntent().getStringExtra("categoryName") != null) {
                categoryName = getIntent().getStringExtra("categoryName");
            }
            if (getIntent().getStringExtra("vendorName") != null) {
                vendorName = getIntent().getStringExtra("vendorName");
            }
        }

        // TextUtils.isEmpty treats both a null id and an empty id as no quotation.
        if (!TextUtils.isEmpty(quotationId)) {
            getEditQuotationInfo();
        } else {

            switchToInputFragment();

        }
    }


    /**
     * Reports a transparent color to the base activity, matching the setTransparentStatusBar call
     * in onCreate.
     */
    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }


    /**
     * Builds the launch intent by writing each setting straight into one Intent. Calls chain, and
     * the last write to a key wins.
     */
    public static class Builder {
        private Intent mIntent;

        public Builder(Context context) {
            mIntent = new Intent(context, CreateTpForm.class);
            // A new builder starts as a fresh quotation, and setQuotationId flips IS_FRESH to
            // false. A later setFreshQuotation can set it again: setQuotationId(id) followed by
            // setFreshQuotation(true) yields IS_FRESH true.
            mIntent.putExtra("IS_FRESH", true);
        }

        public Builder setFreshQuotation(boolean freshQuotation) {
            mIntent.putExtra("IS_FRESH", freshQuotation);
            return this;
        }

        public Builder setEditCallId(String callId) {
            mIntent.putExtra("editCallId", callId);
            return this;
        }

        public Builder setQuotationId(String quotationId) {
            mIntent.putExtra("QUOTATION_ID", quotationId);
            mIntent.putExtra("IS_FRESH", false);
            return this;
        }

        public Builder setEditData(EditDataResponse editData) {
            mIntent.putExtra("EditData", editData);
            return this;
        }

        public Builder setRenewalCall(boolean renewalCall) {
            mIntent.putExtra("isRenewalCall", renewalCall);
            return this;
        }

        public Builder setEditCallWithRegNo(boolean editCallWithRegNo) {
            mIntent.putExtra("isEditCallWithRegNo", editCallWithRegNo);
            return this;
        }

        public Builder setRedirectFlow(boolean redirectFlow) {
            mIntent.putExtra("isRedirectFlow", redirectFlow);
            return this;
        }

        public Builder setRegistrationNo(String registrationNo) {
            mIntent.putExtra("regNo", registrationNo);
            return this;
        }

        public Builder setCarType(String carTypeName) {
            mIntent.putExtra("carTypeName", carTypeName);
            return this;
        }

        public Builder setCategoryName(String categoryName) {
            mIntent.putExtra("categoryName", categoryName);
            return this;
        }

        public Builder setVendorName(String vendorName) {
            mIntent.putExtra("vendorName", vendorName);
            return this;
        }

        /**
         * Returns the builder's own Intent field, so later setter calls still change it.
         */
        public Intent create() {
            return mIntent;
        }

        /**
         * Starts the screen only while the caller is still alive. If the caller is finishing or
         * destroyed, nothing is started and no transition is applied.
         */
        public void launch(Activity activity) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.startActivity(mIntent);
                BaseToolbarActivity.Companion.applyActivityTransition(activity);
            }
        }
    }


    public static Builder builder(Context context) {
        return new Builder(context);
    }


    /**
     * Observes the "third_party" quotation with this activity as lifecycle owner. Each emitted
     * Resource (loading, success or error) reaches handleEditQuotationResult while the screen is
     * active.
     */
    private void getEditQuotationInfo() {
        comprehensiveViewModel.getQuotationEditData(this.quotationId, "third_party").observe(CreateTpForm.this, result -> handleEditQuotationResult(result));

    }

    /**
     * Turns a quotation result into a fresh CreateTpFormRequest, fills the display names, and then
     * continues with switchToInputFragment. Loading shows the spinner.
     */
    private void handleEditQuotationResult(Resource<QuotationEditResponse> result) {

        // Results that arrive after the screen began finishing are ignored, so nothing is launched
        // from a closing activity.
        if (isDestroyed() || isFinishing()) return;

        switch (result.getStatus()) {
            case LOADING: {
                showActivitySpinner();
                break;
            }

            case SUCCESS: {
                dismissActivitySpinner();
                createTpFormRequest = new CreateTpFormRequest();
                CreateTpFromData createTpFromData = new CreateTpFromData();

                // A success with no body stops here after the spinner is hidden. The request is
                // left without tp_call and the screen does not navigate.
                if (result.getData() == null) return;

                customerType = result.getData().getData().getCustomer_type();
                // The response's own car_detail object is reused and filled in place with the
                // top-level quotation fields, so it carries both sets of values.
                VehicleDetails vehicleDetail = result.getData().getData().getCar_detail();


                // Manufacture year is taken only when positive: 2019 becomes the string "2019",
                // while null or 0 keeps whatever car_detail already held.
                if (result.getData().getData().getManufactureYear() != null && result.getData().getData().getManufactureYear() > 0) {
                    vehicleDetail.setManufacture_year(result.getData().getData().getManufactureYear().toString());
                }

                regNo = result.getData().getData().getRegistration_no();
                customer_name = result.getData().getData().getCustomerName();

                vehicleDetail.setRegistration_no(result.getData().getData().getRegistration_no());
                vehicleDetail.setCar_make(result.getData().getData().getCar_make());
                vehicleDetail.setIs_used_vehicle(result.getData().getData().is_used_vehicle());
                vehicleDetail.setCar_type(result.getData().getData().getCar_type());
                vehicleDetail.setGvw_range(result.getData().getData().getGvw_range());
                vehicleDetail.setCategory(result.getData().getData().getCategory());
                // A missing sub-category defaults to "private".
                if (result.getData().getData().getSub_category() != null) {
                    vehicleDetail.setSub_category(result.getData().getData().getSub_category());
                } else {
                    vehicleDetail.setSub_category("private");
                }

                /**
                 * Map QuotationEditResponse values with vehicle detail
                 * */

                vehicleDetail.setCar_make(result.getData().getData().getCar_make());
                vehicleDetail.setCar_model(result.getData().getData().getCar_model());
                vehicleDetail.setCar_submodel(result.getData().getData().getCar_submodel());
                vehicleDetail.setUsed_for(result.getData().getData().getUsed_for());
                vehicleDetail.setFuel_type(result.getData().getData().getFuel_type());
                vehicleDetail.setIs_external_cng(result.getData().getData().getCar_detail().is_external_cng());
                // Registration date is passed through DateUtils.convertYmdToDmyDash before it is
                // stored for the form.
                vehicleDetail.setRegistration_date(DateUtils.convertYmdToDmyDash(result.getData().getData().getRegistration_date()));
                vehicleDetail.setRto_id(result.getData().getData().getF_rto_id());
                vehicleDetail.setRto_name(result.getData().getData().getRto_name());
                vehicleDetail.setRto_state(result.getData().getData().getRto_state());
                vehicleDetail.setTppd(result.getData().getData().getCar_detail().getTppd());
                vehicleDetail.setNumber_of_coolies(result.getData().getData().getCar_detail().getNumber_of_coolies());
                vehicleDetail.setIs_owner_driver_applicable(result.getData().getData().getCar_detail().isIs_owner_driver_applicable());
                vehicleDetail.setNumber_of_cleaners(result.getData().getData().getCar_detail().getNumber_of_cleaners());
                vehicleDetail.setIs_paid_driver_applicable(result.getData().getData().getCar_detail().isIs_paid_driver_applicable());
                vehicleDetail.setPassenger_cover(result.getData().getData().getCar_detail().getPassenger_cover());

                // The same VehicleDetails is passed as both car attributes and car detail
                // attributes.
                createTpFromData.setCar_attributes(vehicleDetail);
                createTpFromData.setCar_detail_attributes(vehicleDetail);

                /**
                 * Map QuotationEditResponse values with insurance detail */

                InsuranceDetails insuranceDetails = new InsuranceDetails();
                // Previous vendor name is written to both vendor_name and previousVendorName.
                insuranceDetails.setIs_Policy_Expired(result.getData().getData().isIs_prev_policy_expired());
                insuranceDetails.setPrevious_vendor_id(result.getData().getData().getPrevious_vendor_id());
                insuranceDetails.setVendor_name(result.getData().getData().getPrev_vendor_name());
                insuranceDetails.setPreviousVendorName(result.getData().getData().getPrev_vendor_name());
                insuranceDetails.setPolicy_expiry(result.getData().getData().getPolicy_expiry());

                createTpFromData.setInsurance_attributes(insuranceDetails);


                /***
                 * If edit data is present then override this data with the edit data response
                 * ***/
                if (editDataResponse != null) {
                    // With edit data, the edit record's car attributes are refreshed from the
                    // quotation, and only cubic and seating capacity are kept from the edit
                    // record's car. Because switchToInputFragment later rebuilds the request from
                    // editDataResponse, these updates are what reach the next screen.
                    VehicleDetails vehicleDetails = editDataResponse.getCar_attributes();
                    vehicleDetails.setCar_make(result.getData().getData().getCar_make());
                    vehicleDetails.setIs_used_vehicle(result.getData().getData().is_used_vehicle());
                    vehicleDetails.setCar_type(result.getData().getData().getCar_type());
                    vehicleDetails.setCategory(result.getData().getData().getCategory());
                    if (result.getData().getData().getSub_category() != null) {
                        vehicleDetails.setSub_category(result.getData().getData().getSub_category());
                    } else {
                        vehicleDetails.setSub_category("private");
                    }
                    vehicleDetails.setCar_make(result.getData().getData().getCar_make());
                    vehicleDetails.setCar_model(result.getData().getData().getCar_model());
                    vehicleDetails.setCar_submodel(result.getData().getData().getCar_submodel());
                    vehicleDetails.setFuel_type(result.getData().getData().getFuel_type());
                    vehicleDetails.setRegistration_date(result.getData().getData().getRegistration_date());
                    vehicleDetails.setRto_id(result.getData().getData().getF_rto_id());
                    vehicleDetails.setRto_name(result.getData().getData().getRto_name());
                    vehicleDetails.setRto_state(result.getData().getData().getRto_state());
                    vehicleDetails.setIs_external_cng(result.getData().getData().getCar_detail().is_external_cng());
                    vehicleDetails.setTppd(result.getData().getData().getCar_detail().getTppd());
                    vehicleDetails.setNumber_of_coolies(result.getData().getData().getCar_detail().getNumber_of_coolies());
                    vehicleDetails.setIs_owner_driver_applicable(result.getData().getData().getCar_detail().isIs_owner_driver_applicable());
                    vehicleDetails.setNumber_of_cleaners(result.getData().getData().getCar_detail().getNumber_of_cleaners());
                    vehicleDetails.setIs_paid_driver_applicable(result.getData().getData().getCar_detail().isIs_paid_driver_applicable());
                    vehicleDetails.setPassenger_cover(result.getData().getData().getCar_detail().getPassenger_cover());
                    vehicleDetails.setCubic_capacity(editDataResponse.getCar().getCubic_capacity());
                    vehicleDetails.setSeating_capacity(editDataResponse.getCar().getSeating_capacity());

                    editDataResponse.setCar_attributes(vehicleDetails);


                    // The edit record's insurance attributes replace the quotation-derived ones.
                    // The previous policy number is filled only when previous_policy_detail
                    // exists.
                    InsuranceDetails editInsuranceDetails = editDataResponse.getInsurance_attributes();
                    if (editDataResponse.getPrevious_policy_detail() != null) {
                        editInsuranceDetails.setPrev_policy_number(editDataResponse.getPrevious_policy_detail().getPolicy_no());
                        editDataResponse.setInsurance_attributes(editInsuranceDetails);
                    }

                    createTpFromData.setInsurance_attributes(editInsuranceDetails);
                } else {

                    /***
                     * Map name of model with code for CAR_TYPE
                     * ***/
                    if (GlobalData.getInstance().getCarTypes() != null && GlobalData.getInstance().getCarTypes().size() > 0) {
                        // The first case-insensitive match of the quotation car_type against the
                        // GlobalData car-type values gives carTypeName its display text. With no
                        // list or no match, the intent value or the empty default stays.
                        for (int i = 0; i < GlobalData.getInstance().getCarTypes().size(); i++) {
                            if (result.getData().getData().getCar_type().equalsIgnoreCase(GlobalData.getInstance().getCarTypes().get(i).getValue())) {
                                carTypeName = GlobalData.getInstance().getCarTypes().get(i).getText();
                                break;
                            }
                        }
                    }

                    /***
                     * Map name of model with code for PCV CATEGORY
                     * ***/

                    if (GlobalData.getInstance().getTpSubCategories() != null && GlobalData.getInstance().getTpSubCategories().size() > 0) {
                        // Sub-categories are searched only under the first car type whose value
                        // matches. The outer loop breaks after that type even when no category
                        // matched, which leaves categoryName unchanged.
                        for (int i = 0; i < GlobalData.getInstance().getTpSubCategories().size(); i++) {
                            if (result.getData().getData().getCar_type().equalsIgnoreCase(GlobalData.getInstance().getTpSubCategories().get(i).getValue())) {
                                ArrayList<SubCategory> subCategories = GlobalData.getInstance().getTpSubCategories().get(i).getSubCategories();
                                for (int j = 0; j < subCategories.size(); j++) {
                                    if (result.getData().getData().getCategory().equalsIgnoreCase(subCategories.get(j).getValue())) {
                                        categoryName = subCategories.get(j).getText();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }

                }

                // Policy expiry and previous vendor id are written again after tp_call is set. In
                // the edit-data branch the insurance attributes came from editDataResponse, so
                // this makes both fields follow the quotation in either branch.
                createTpFormRequest.setTp_call(createTpFromData);
                createTpFormRequest.getTp_call().getInsurance_attributes().setPolicy_expiry(result.getData().getData().getPolicy_expiry());
                createTpFormRequest.getTp_call().getInsurance_attributes().setPrevious_vendor_id(result.getData().getData().getPrevious_vendor_id());

                switchToInputFragment();
                break;
            }

            case ERROR: {
                dismissActivitySpinner();
                // A 401 goes to handleAuthorizationFailed. Any other error only hides the spinner
                // and keeps the user on this screen.
                if (result.getError().getStatusCode() == 401) {
                    handleAuthorizationFailed();
                }
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onStart.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(finishActivity);
        super.onDestroy();
    }

    /**
     * Handles the vehicle lookup for regNo. Both success and error launch TpVehicleDetailActivity
     * with the same set of extras and finish this screen; they differ only in what was merged and
     * in the customer name.
     */
    private void handleVehicleDetailResult(String regNo, Resource<ComprehensiveVehicleDetailResponse> result) {
        switch (result.getStatus()) {
            case LOADING: {
                showActivitySpinner();
                break;
            }

            case SUCCESS: {
                dismissActivitySpinner();
                if (result.getData() == null) return;
                customer_name = result.getData().getData().getOwner_name();
                // A null owner name becomes an empty string, so the customerName extra is never
                // null.
                if (customer_name == null) {
                    customer_name = "";
                }
                Intent launch = null;

                if (result.getData() != null) {
                    // Merges the looked-up details into createTpFormRequest, which is then
                    // forwarded as the createTpFormRequest extra.
                    initFetchVehicleDetailsFlow(result.getData().getData());
                    launch = new Intent(CreateTpForm.this, TpVehicleDetailActivity.class);

                    launch.putExtra("isRenewalCall", isRenewalCall);
                    launch.putExtra("isRedirectFlow", isRedirectFlow);
                    launch.putExtra("EditData", editDataResponse);
                    launch.putExtra("regNo", regNo);
                    launch.putExtra("editCallId", renewalCallId);

                    launch.putExtra("createTpFormRequest", createTpFormRequest);
                    launch.putExtra("quotationId", quotationId);
                    launch.putExtra("carTypeName", carTypeName);
                    launch.putExtra("categoryName", categoryName);
                    launch.putExtra("customerName", customer_name);
                    launch.putExtra("vendorName", vendorName);
                    launch.putExtra("IS_FRESH", isNewQuotation);
                    // Uses the inherited finishActivityLauncher. This screen finishes right after,
                    // so it does not stay to receive a result.
                    finishActivityLauncher.launch(launch);

                    // The transition is requested right after launching and before finish. Renewal
                    // calls get the transparent variant.
                    if (isRenewalCall) {
                        animateForTransparent(this);
                    } else {
                        startFwdAnimation(this);
                    }
                    finish();
                }

                break;
            }

            case ERROR: {
                // The error message is shown, but navigation still proceeds as on success, only
                // with customerName empty and no lookup data merged into the request.
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_LONG).show();
                dismissActivitySpinner();
                Intent launch = null;
                launch = new Intent(CreateTpForm.this, TpVehicleDetailActivity.class);
                launch.putExtra("isRenewalCall", isRenewalCall);
                launch.putExtra("isRedirectFlow", isRedirectFlow);
                launch.putExtra("EditData", editDataResponse);
                launch.putExtra("regNo", regNo);
                launch.putExtra("editCallId", renewalCallId);

                launch.putExtra("createTpFormRequest", createTpFormRequest);
                launch.putExtra("quotationId", quotationId);
                launch.putExtra("carTypeName", carTypeName);
                launch.putExtra("categoryName", categoryName);
                launch.putExtra("customerName", "");
                launch.putExtra("vendorName", vendorName);
                launch.putExtra("IS_FRESH", isNewQuotation);
                finishActivityLauncher.launch(launch);

                if (isRenewalCall) {
                    animateForTransparent(this);
                } else {
                    startFwdAnimation(this);
                }
                finish();

                break;
            }
        }
    }

    /**
     * Copies looked-up registration data into createTpFormRequest and GlobalData: RTO name and
     * city go to GlobalData, the city also goes onto the addresses, and new customer and insurance
     * details replace those already in tp_call. It needs createTpFormRequest with tp_call and car
     * attributes already set.
     */
    private void initFetchVehicleDetailsFlow(RegVehicleDetail vehicleDetail) {

        // The correspondence address takes the RTO state as its state.
        if (vehicleDetail.getCorrsponding_address() != null) {
            vehicleDetail.getCorrsponding_address().setState(vehicleDetail.getRto_state());
        }
        GlobalData.getInstance().setRtoName(vehicleDetail.getRto_name());

        // An empty or null RTO city falls back to the third word of the GlobalData RTO location.
        if (TextUtils.isEmpty(vehicleDetail.getRto_city())) {
            try {
                // For example, a location "w1 w2 w3 w4" gives the city "w3". With fewer than three
                // words, such as "w1 w2", the fallback is getRto_city, which is empty or null in
                // this branch. A null or empty location leaves the address cities and the
                // GlobalData city untouched, so the GlobalData city stays as cleared in onCreate.
                if (GlobalData.getInstance().getRtoLocation() != null && !GlobalData.getInstance().getRtoLocation().equalsIgnoreCase("")) {
                    // The city is taken from the third space-separated word
                    StringTokenizer tokens = new StringTokenizer(GlobalData.getInstance().getRtoLocation(), " ");
                    // Tokens are appended in order, so index 2 is the third word. Consecutive
                    // spaces produce no empty tokens.
                    ArrayList<String> arrayList = new ArrayList<String>(tokens.countTokens());
                    int i = 0;
                    while (tokens.hasMoreTokens()) {
                        arrayList.add(i, tokens.nextToken());
                        i++;
                    }
                    if (vehicleDetail.getCorrsponding_address() != null) {
                        vehicleDetail.getCorrsponding_address().setCity(arrayList.size() >= 3 ? arrayList.get(2) : vehicleDetail.getRto_city());
                    }
                    if (vehicleDetail.getRegistration_address() != null) {
                        vehicleDetail.getRegistration_address().setCity(arrayList.size() >= 3 ? arrayList.get(2) : vehicleDetail.getRto_city());
                    }

                    GlobalData.getInstance().setRtoCity(arrayList.size() >= 3 ? arrayList.get(2) : vehicleDetail.getRto_city());
                }
            } catch (Exception e) {
                // Any failure here is only printed, and the flow continues with the cities
                // possibly unset.
                e.printStackTrace();
            }

        } else {
            // Otherwise the looked-up city is used for both addresses and for GlobalData.
            if (vehicleDetail.getCorrsponding_address() != null) {
                vehicleDetail.getCorrsponding_address().setCity(vehicleDetail.getRto_city());
            }
            if (vehicleDetail.getRegistration_address() != null) {
                vehicleDetail.getRegistration_address().setCity(vehicleDetail.getRto_city());
            }
            GlobalData.getInstance().setRtoCity(vehicleDetail.getRto_city());
        }

        CustomerDetails customerDetails = new CustomerDetails();
        customerDetails.setFirst_name(vehicleDetail.getOwner_name());
        // Last name is a single space rather than empty, and the customer type is always
        // Individual.
        customerDetails.setLast_name(" ");
        customerDetails.setCustomer_type("Individual");
        // Both customer addresses are set from the correspondence address. The lookup's
        // registration address only had its city updated above.
        customerDetails.setRegistration_address(vehicleDetail.getCorrsponding_address());
        customerDetails.setCorrsponding_address(vehicleDetail.getCorrsponding_address());


        // This new insurance object replaces any insurance attributes already in tp_call,
        // including those mapped from a quotation or from edit data. Policy status is set to an
        // empty string.
        InsuranceDetails insuranceDetails = new InsuranceDetails();
        insuranceDetails.setPrevious_vendor_id(vehicleDetail.getPrevious_vendor_id());
        insuranceDetails.setInsurance_type("third_party");
        insuranceDetails.setPrev_policy_number(vehicleDetail.getPolicy_number());
        insuranceDetails.setPolicy_expiry(vehicleDetail.getPolicy_expiry());
        insuranceDetails.setPolicy_status("");

        // Only a car type of exactly "pcv" (case-sensitive) forces sub-category "public" and
        // copies the looked-up category onto both car attribute objects.
        if ("pcv".equals(vehicleDetail.getCar_type())) {
            createTpFormRequest.getTp_call().getCar_attributes().setSub_category("public");
            createTpFormRequest.getTp_call().getCar_detail_attributes().setSub_category("public");
            createTpFormRequest.getTp_call().getCar_attributes().setCategory(vehicleDetail.getCategory());
            createTpFormRequest.getTp_call().getCar_detail_attributes().setCategory(vehicleDetail.getCategory());
        }

        // Engine, chassis and registration numbers are written only to car attributes, not to car
        // detail attributes.
        createTpFormRequest.getTp_call().getCar_attributes().setEngine_no(vehicleDetail.getEngine_no());
        createTpFormRequest.getTp_call().getCar_attributes().setChasis_no(vehicleDetail.getChassis_no());
        createTpFormRequest.getTp_call().getCar_attributes().setRegistration_no(vehicleDetail.getRegistration_no());
        createTpFormRequest.getTp_call().setCustomer_attributes(customerDetails);
        createTpFormRequest.getTp_call().setInsurance_attributes(insuranceDetails);

    }

    /**
     * Restores dropdown constants cached as JSON under the UserInfo preference key
     * droDownListData, but only head options and service tax go into GlobalData. An empty or
     * absent entry leaves GlobalData unchanged.
     */
    private void loadDropdownData() {
        Gson gson = new Gson();
        SharedPreferences preferences = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String JsonData = preferences.getString("droDownListData", "");
        if (!TextUtils.isEmpty(JsonData)) {
            InsuranceConstantData jsonObject = gson.fromJson(JsonData, InsuranceConstantData.class);
            GlobalData.getInstance().setHeadOptions(jsonObject.getHeadOptions());
            GlobalData.getInstance().setServiceTax(jsonObject.getServiceTax());
            Logger.debug("GST : " + GlobalData.getInstance().getServiceTax());
        }
    }


    /**
     * Without network, a snackbar is shown on the fragmentContent view and the screen stays open.
     * With network, the lookup uses regNo and the car type already in createTpFormRequest, so a
     * request with car attributes must exist by then.
     */
    private void populateTpCallData(String regNo) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            // ViewModelProvider returns the same ComprehensiveViewModel instance as the field, and
            // each emission goes to handleVehicleDetailResult.
            new ViewModelProvider(this).get(ComprehensiveViewModel.class)
                    .fetchVehicleDetails(regNo, createTpFormRequest.getTp_call().getCar_attributes().getCar_type())
                    .observe(this, result -> handleVehicleDetailResult(regNo, result));
        } else {
            showSnackBar(findViewById(R.id.fragmentContent), getString(R.string.no_internet));
        }
    }


    /**
     * Builds the request from editDataResponse when present, clears the GlobalData RTO name and id
     * for a fresh flow, and then either starts the vehicle lookup or launches
     * TpVehicleDetailActivity directly and finishes.
     */
    private void switchToInputFragment() {

        if (editDataResponse != null) {

            // A new request replaces any request built from a quotation, so edit data wins
            // whenever both exist.
            createTpFormRequest = new CreateTpFormRequest();
            CreateTpFromData createTpFromData = new CreateTpFromData();
            createTpFormRequest.setTp_call(createTpFromData);

            if (editDataResponse.getCustomer_attributes() != null) {
                createTpFromData.setCustomer_attributes(editDataResponse.getCustomer_attributes());
            }

            if (editDataResponse.getCar_attributes() != null) {
                // mapCarDetail first merges car_details into the car attributes. Vehicle master
                // values then override seating and cubic capacity, make, model, submodel and fuel
                // type before the object is used as both car and car detail attributes.
                editDataResponse.getCar_attributes().mapCarDetail(editDataResponse.getCar_details());
                editDataResponse.getCar_attributes().setSeating_capacity(editDataResponse.getVehicleMaster().getSeating_capacity());
                editDataResponse.getCar_attributes().setCubic_capacity(editDataResponse.getVehicleMaster().getCubic_capacity());
                editDataResponse.getCar_attributes().setCar_make(editDataResponse.getVehicleMaster().getCar_make());
                editDataResponse.getCar_attributes().setCar_model(editDataResponse.getVehicleMaster().getCar_model());
                editDataResponse.getCar_attributes().setCar_submodel(editDataResponse.getVehicleMaster().getCar_submodel());
                editDataResponse.getCar_attributes().setFuel_type(editDataResponse.getVehicleMaster().getFuel_type());

                createTpFromData.setCar_attributes(editDataResponse.getCar_attributes());
                createTpFromData.setCar_detail_attributes(editDataResponse.getCar_attributes());
                createTpFromData.getCar_attributes().setRegistration_date(DateUtils.convertYmdToDmyDash(editDataResponse.getCar_attributes().getRegistration_date()));
            }

            // Previous policy detail, when present, supplies expiry, vendor id, vendor name and
            // policy number to the insurance attributes.
            if (editDataResponse != null && editDataResponse.getInsurance_attributes() != null && editDataResponse.getPrevious_policy_detail() != null) {

                editDataResponse.getInsurance_attributes().setPolicy_expiry(editDataResponse.getPrevious_policy_detail().getPolicy_expiry());
                editDataResponse.getInsurance_attributes().setPrevious_vendor_id(editDataResponse.getPrevious_policy_detail().getPrevious_vendor_id());
                editDataResponse.getInsurance_attributes().setVendor_name(editDataResponse.getPrevious_policy_detail().getPrevious_vendor_name());
                editDataResponse.getInsurance_attributes().setPrev_policy_number(editDataResponse.getPrevious_policy_detail().getPolicy_no());
            }
            if (editDataResponse != null && editDataResponse.getInsurance_attributes() != null) {
                createTpFromData.setInsurance_attributes(editDataResponse.getInsurance_attributes());
            }
            // Assets are copied only when the list has at least one entry.
            if (editDataResponse != null && editDataResponse.getAssets() != null && editDataResponse.getAssets().size() > 0) {
                createTpFromData.setAssets(editDataResponse.getAssets());
            }
        }

        // Only a fresh flow, with neither edit data nor a quotation id, clears the RTO name and id
        // in GlobalData. Edit and quotation flows keep whatever is stored.
        if (editDataResponse != null ||
                (quotationId != null && !quotationId.equalsIgnoreCase(""))) {

        } else {
            GlobalData.getInstance().setRtoName("");
            GlobalData.getInstance().setRtoId("");
        }

        // Edit calls with a registration number go through the vehicle lookup, and
        // handleVehicleDetailResult then launches the next screen itself.
        if (isEditCallWithRegNo) {
            populateTpCallData(regNo);
        } else {
            Intent launch = new Intent(CreateTpForm.this, TpVehicleDetailActivity.class);
            launch.putExtra("isRenewalCall", isRenewalCall);
            launch.putExtra("isRedirectFlow", isRedirectFlow);
            launch.putExtra("EditData", editDataResponse);
            launch.putExtra("editCallId", renewalCallId);
            launch.putExtra("regNo", regNo);
            launch.putExtra("createTpFormRequest", createTpFormRequest);
            launch.putExtra("quotationId", quotationId);
            launch.putExtra("carTypeName", carTypeName);
            launch.putExtra("categoryName", categoryName);
            launch.putExtra("vendorName", vendorName);
            // Null customer names are forwarded as empty strings. customerType is forwarded only
            // on this direct path.
            launch.putExtra("customerName", customer_name != null ? customer_name : "");
            launch.putExtra("customerType", customerType);
            launch.putExtra("IS_FRESH", isNewQuotation);
            finishActivityLauncher.launch(launch);
            // Finishing right after the launch keeps this routing screen out of the back stack.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen with the back transition.
        if (item.getItemId() == android.R.id.home) {
            finish();
            startBackAnimation(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with the application context's LocalBroadcastManager; any broadcast with
        // action finishActivity closes this screen.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver((finishActivity),
                new IntentFilter("finishActivity")
        );
    }

    @Override
    public void onResponse(boolean isAuthorizationFailed) {
        if (isAuthorizationFailed) {
            startActivity(new Intent(CreateTpForm.this, WelcomeActivity.class));
            finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
