/*
 * Collects and validates a customer's personal, contact, GST and address details, writes them into
 * the shared form request, and opens the next step of the flow. init reads the quotation data, the
 * form request and the id strings from the launching intent. It then builds the widgets, prefills
 * them from stored customer attributes or from GlobalData defaults, and refreshes state and city
 * for a stored pincode. Pincode picks return through pincodeLauncher, while state and city picks
 * arrive as local broadcasts; the two receivers act only while a matching flag is set. The Next
 * button runs validateCustomerForm, and validateNewAddress when the vehicle address differs,
 * before setFirstFormData stores the attributes and switchToNextScreen forwards every extra.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import java.util.regex.Pattern;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.CityListActivity;
import in.drarovia.quickinsure.activity.PincodeListActivity;
import in.drarovia.quickinsure.base.BaseToolbarActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.StateRequest;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CreateTpFromData;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.RegAddressData;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuoteListTpResponse;
import in.drarovia.quickinsure.model.signup.Details;
import in.drarovia.quickinsure.v2.viewmodels.comprehensive.CompanyViewModel;
import in.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.InsuranceStatusUtils;
import app.util.Logger;

import app.util3.DateUtilsKt;
import app.util3.ExtensionsKt;

import app.binding.FormBinding7;

/**
 * The form has two address blocks: the postal (corresponding) block uses editTextAddress,
 * editText3, editText4, textView12 or spinner3, textView1 and textView10, and the vehicle
 * registration block uses editText13, editText5, editText6, textView13 or spinner4, textView2 and
 * textView11. The fields below hold the state that lifecycle hooks, click handlers, receivers and
 * result callbacks share.
 */
public class TpCustomerDetailActivity extends BaseToolbarActivity {
    FormBinding7 binding;
    Calendar calendar;
    TextView dateOfBirth;
    private UtilsViewModel utilsViewModel;
    private CompanyViewModel viewModel;
    /**
     * Defaults to true, is replaced by the launching intent's extra when present, and is passed on
     * unchanged to the next screen.
     */
    private boolean shouldShowRegNo = true;
    private QuoteListTpResponse response;
    /**
     * Each receiver acts on a broadcast only while its flag is true and clears the flag first, so
     * one pick updates one field once; the city click handlers set cityFlag and cityVehicleFlag
     * just before opening the city list.
     */
    boolean cityFlag = false, stateFlag = false, stateVehicleFlag = false, cityVehicleFlag = false;
    /**
     * Mirrors the checkbox; when true the registration address is the same object as the postal
     * address, and the Next button skips validateNewAddress.
     */
    boolean vehicleAddressSameAsAbove = false;
    private EditText gstNumber;
    private String vendorName;

    private LinearLayout gstNumberWrapper;

    /**
     * A spinner reports its initial selection once after an adapter is set, so the first spinner3
     * callback skips the checkbox logic; the flag is never set back to true, so only the first
     * such callback is skipped.
     */
    boolean isStateSpinnerCalled = true;
    private CreateQuotationRequest createQuotationRequest;
    /**
     * Starts as an empty request, may be replaced from the intent in init, and is guarded there so
     * that tp_call exists before setFirstFormData writes into it.
     */
    CreateTpFormRequest createTpFormRequest = new CreateTpFormRequest();
    /**
     * These three id strings default to empty so that switchToNextScreen always forwards a
     * non-null value when the intent lacks them.
     */
    private String quotationId = "";
    private String carTypeName = "";
    private String categoryName = "";

    /**
     * Handles state picks: with NEW_STATE false it fills the postal state, and with NEW_STATE true
     * it fills the vehicle registration state; each branch runs only while its flag is set.
     */
    private final BroadcastReceiver selectedState = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing NEW_STATE extra counts as false, so plain broadcasts go to the postal
                // block.
                if (!intent.getBooleanExtra("NEW_STATE", false)) {
                    if (stateFlag) {
                        stateFlag = false;
                        binding.textView12.setText(intent.getStringExtra("state_name"));
                        // Clearing the postal city forces a new city pick, since the old city may
                        // not belong to the new state.
                        binding.textView1.setText("");
                        // The campaign value from GlobalData is the state the vehicle registration
                        // must match. When the postal state differs from it, for example campaign
                        // X and picked state Y, the vehicle address cannot be the same as the
                        // postal one, so the checkbox is unchecked and locked and the vehicle
                        // block is reset to the campaign state with empty lines.
                        if (!binding.textView12.getText().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                            binding.checkBox.setChecked(false);
                            binding.checkBox.setEnabled(false);
                            setRegistrationAddressEnabled(true);
                            GlobalData.getInstance().setInitialized(true);
                            binding.textView13.setText(GlobalData.getInstance().getCampaign());
                            binding.textView2.setText("");
                            binding.textView11.setText("");
                            binding.editText13.setText("");
                            binding.editText5.setText("");
                            binding.editText6.setText("");
                            Logger.debug("IsStateChanged : If state_spinner.getSelectedItem().toString() : " +
                                    binding.textView12.getText().toString());
                        } else {
                            // When the postal state equals the campaign state, ignoring case, the
                            // checkbox is checked and usable again and the vehicle state text is
                            // cleared.
                            binding.checkBox.setChecked(true);
                            binding.checkBox.setEnabled(true);
                            GlobalData.getInstance().setInitialized(false);
                            binding.textView13.setText("");
                            Logger.debug("IsStateChanged : Else state_spinner.getSelectedItem().toString() :" +
                                    binding.textView12.getText().toString());
                        }
                    }
                } else {
                    if (stateVehicleFlag) {
                        stateVehicleFlag = false;
                        binding.textView13.setText(intent.getStringExtra("state_name"));
                        binding.textView2.setText("");

                        // The same campaign comparison sets GlobalData's initialized flag for the
                        // vehicle state: true when the states differ and false when they match.
                        if (!binding.textView13.getText().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                            GlobalData.getInstance().setInitialized(true);
                            Logger.debug("IsStateChanged : If state_spinner.getSelectedItem().toString() : " +
                                    binding.textView12.getText().toString());
                        } else {
                            GlobalData.getInstance().setInitialized(false);
                            Logger.debug("IsStateChanged : Else state_spinner.getSelectedItem().toString() :" +
                                    binding.textView12.getText().toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * DatePickerDialog delivers a zero-based month, which updateDate passes straight to
     * Calendar.set, where months are zero-based too.
     */
    protected final DatePickerDialog.OnDateSetListener mDateListener = (view, year, month, day) -> updateDate(year, month, day);

    /**
     * Handles city picks by the same NEW_STATE routing: false fills the postal city textView1, and
     * true fills the vehicle city textView2; the vehicle city click handler adds NEW_STATE=true to
     * its picker intent.
     */
    private final BroadcastReceiver selectedCity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!intent.getBooleanExtra("NEW_STATE", false)) {
                    if (cityFlag) {
                        cityFlag = false;
                        binding.textView1.setText(intent.getStringExtra("city_name"));
                    }
                } else {
                    if (cityVehicleFlag) {
                        cityVehicleFlag = false;
                        binding.textView2.setText(intent.getStringExtra("city_name"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected String getToolbarTitle() {
        return "CUSTOMER DETAILS";
    }

    /**
     * Order matters: extras are read first, and initializeWidgets reads createQuotationRequest,
     * createTpFormRequest and viewModel. The binding and view models must therefore exist before
     * init runs.
     */
    @Override
    public void init() {

        // QuotationData may stay null; later code checks response for null before each use.
        if (getIntent() != null && getIntent().getExtras() != null) {
            response = getIntent().getParcelableExtra("QuotationData");
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            vendorName = getIntent().getExtras().getString("vendorName");

        }
        // The current field value is the default, so a missing extra keeps true.
        shouldShowRegNo = getIntent().getBooleanExtra("shouldShowRegNo", shouldShowRegNo);
        // The form request comes back from the extras by cast; when absent, the request built at
        // field initialisation is kept.
        if (getIntent().getExtras().get("createTpFormRequest") != null)
            createTpFormRequest = (CreateTpFormRequest) getIntent().getExtras().get("createTpFormRequest");

        if (getIntent().getExtras().getString("quotationId") != null)
            quotationId = getIntent().getExtras().getString("quotationId");

        if (getIntent().getExtras().getString("carTypeName") != null)
            carTypeName = getIntent().getExtras().getString("carTypeName");

        if (getIntent().getExtras().getString("categoryName") != null)
            categoryName = getIntent().getExtras().getString("categoryName");

        if (getIntent().getExtras().get("createQuotationRequest") != null)
            createQuotationRequest = (CreateQuotationRequest) getIntent().getExtras().get("createQuotationRequest");

        // Loads the stored dropdown data into GlobalData before any widget is built.
        loadDropdownData();
        initializeWidgets();

        // This guard runs after initializeWidgets. The code that reads the request there tolerates
        // missing parts through a try block and null checks, and the guard ensures that tp_call
        // exists before setFirstFormData calls getTp_call().setCustomer_attributes.
        if (createTpFormRequest == null) {
            createTpFormRequest = new CreateTpFormRequest();
        }
        if (createTpFormRequest.getTp_call() == null) {
            CreateTpFromData tpCall = new CreateTpFromData();
            createTpFormRequest.setTp_call(tpCall);
        }

        // Values set on the view model earlier, such as by getFormData, are delivered once the
        // activity is started, since LiveData hands its latest value to each new active observer.
        initializeObservers();
    }

    @Override
    public void initializeBinding() {
        // Every binding access in this class depends on this inflation having run and the root
        // having been set as content.
        binding = FormBinding7.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
    }

    @Override
    public void initializeViewModel() {
        // ViewModelProvider(this) scopes both view models to this activity, so they survive
        // configuration changes.
        utilsViewModel = new ViewModelProvider(this).get(UtilsViewModel.class);
        viewModel = new ViewModelProvider(this).get(CompanyViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Receivers stay registered from onResume through onPause and are removed only here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            startBackAnimation(this);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering first means that repeated onResume calls never stack duplicate
        // registrations. Because onPause does not unregister, broadcasts sent while the city list
        // is in front still reach this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity);
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedState, new IntentFilter("selectedState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedCity, new IntentFilter("selectedCity"));

    }

    /**
     * Writes the picked date into the shared calendar and shows it as dd/MM/yyyy, the pattern that
     * validateCustomerForm parses and that setFirstFormData converts. Example: year 1990, month 4
     * and day 7 give "07/05/1990".
     */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        calendar.set(year, monthOfYear, dayOfMonth);
        String format;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        format = sdf.format(calendar.getTime());

        dateOfBirth.setText(format);
    }

    /**
     * Fills the vehicle registration block from stored data; empty values are skipped, so existing
     * text such as campaign defaults stays.
     */
    public void setRegistrationAddressData(RegAddressData response) {
        if (response == null) return;
        if (!TextUtils.isEmpty(response.getAddress_1())) {
            binding.editText13.setText(response.getAddress_1());
        }

        if (!TextUtils.isEmpty(response.getAddress_2())) {
            binding.editText5.setText(response.getAddress_2());
        }

        if (!TextUtils.isEmpty(response.getAddress_3())) {
            binding.editText6.setText(response.getAddress_3());
        }
        if (!TextUtils.isEmpty(response.getState())) {
            binding.textView13.setText(response.getState());
        }

        if (!TextUtils.isEmpty(response.getCity())) {
            binding.textView2.setText(response.getCity());
        }
        if (!TextUtils.isEmpty(response.getPincode())) {
            binding.textView11.setText(response.getPincode());
        }
    }

    /**
     * Fills the postal block in the same way, leaving a field unchanged when the stored value is
     * empty.
     */
    public void setCorrespondingAddressData(RegAddressData response) {
        if (response == null) return;
        if (!TextUtils.isEmpty(response.getAddress_1())) {
            binding.editTextAddress.setText(response.getAddress_1());
        }

        if (!TextUtils.isEmpty(response.getAddress_2())) {
            binding.editText3.setText(response.getAddress_2());
        }

        if (!TextUtils.isEmpty(response.getAddress_3())) {
            binding.editText4.setText(response.getAddress_3());
        }

        if (!TextUtils.isEmpty(response.getState())) {
            binding.textView12.setText(response.getState());
        }

        if (!TextUtils.isEmpty(response.getCity())) {
            binding.textView1.setText(response.getCity());
        }
        if (!TextUtils.isEmpty(response.getPincode())) {
            binding.textView10.setText(response.getPincode());
        }
    }

    /**
     * Reads cached JSON from the UserInfo preferences and, when it is present, parses it with Gson
     * and keeps only the head options in GlobalData; an empty or missing entry changes nothing.
     */
    private void loadDropdownData() {
        Gson gson = new Gson();
        SharedPreferences sharedPref = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        String json = sharedPref.getString("droDownListData", "");
        if (!TextUtils.isEmpty(json)) {
            InsuranceConstantData droDownListData = gson.fromJson(json, InsuranceConstantData.class);
            GlobalData.getInstance().setHeadOptions(droDownListData.getHeadOptions());
        }
    }

    private void initializeWidgets() {

        calendar = Calendar.getInstance();
        // Marital status spinner: setFirstFormData reads position 1 as married, and getFormData
        // selects 1 for married and 0 otherwise.
        binding.spinner2.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner_item,
                getResources().getStringArray(R.array.yes_no)));

        gstNumber = findViewById(R.id.edtGSTIN);
        // Each address line goes through the base class filter and a 30-character limit;
        // checkIsCustomerEditable removes these filters when the customer is locked.
        binding.editTextAddress.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        binding.editText3.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        binding.editText4.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        binding.editText13.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        binding.editText5.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        binding.editText6.setFilters(new InputFilter[]{getFilter(), new InputFilter.LengthFilter(30)});
        // The visibility of this wrapper decides whether the GSTIN is validated and sent.
        gstNumberWrapper = findViewById(R.id.linearLayout13);
        binding.checkBox.setChecked(false);
        // Programmatic setChecked calls in the receivers and in setCustomerAddressData also fire
        // this listener, which keeps vehicleAddressSameAsAbove in step. The initial unchecked
        // state means that the vehicle block is required until the box is checked.
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> vehicleAddressSameAsAbove = isChecked);
        TextView dob_label = findViewById(R.id.dob_label);
        dateOfBirth = findViewById(R.id.dateOfBirth);
        dateOfBirth.setVisibility(View.VISIBLE);
        dob_label.setVisibility(View.VISIBLE);
        dateOfBirth.setOnClickListener(DateOfBirthClick);

        // Position 0 is an empty entry meaning that no title is chosen; the spinner5 listener
        // ignores it, and validation rejects an empty title while the spinner is shown.
        List<String> salList = new ArrayList<String>();
        salList.add("");
        salList.add("Mr");
        salList.add("Mrs");
        salList.add("Ms");

        ArrayAdapter<String> titleAdapter = new ArrayAdapter(this,
                R.layout.layout_spinner_item,
                salList);
        binding.spinner5.setAdapter(titleAdapter);

        // Gender positions are 0 for empty, 1 for the male entry and 2 for the female entry; the
        // title listener below selects by these positions.
        List<String> genderList = new ArrayList<String>();
        genderList.add("");
        genderList.add("Male");
        genderList.add("FeMale");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter(this,
                R.layout.layout_spinner_item,
                genderList);
        binding.spinner1.setAdapter(dataAdapter);

        // The marital block is hidden for company customers, so setFirstFormData then sends
        // married as false.
        if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null &&
                createQuotationRequest.getQuotation().getCustomer_type() != null &&
                createQuotationRequest.getQuotation().getCustomer_type().equalsIgnoreCase("company"))
            binding.linearLayout7.setVisibility(View.GONE);
        else
            binding.linearLayout7.setVisibility(View.VISIBLE);

        // Watches the name field: the text size adapts to the length, and an exact match of "Q I",
        // ignoring case, fills the contact, address, date of birth, pincode, state and city fields
        // with preset values.
        binding.editText1.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The check runs through AppUtils.runTask and reads the field's current text
                // rather than the Editable that is passed in.
                AppUtils.INSTANCE.runTask(() -> {
                    if ("Q I".equalsIgnoreCase(binding.editText1.getText().toString())) {
                        binding.editText11.setText(R.string.mobile_no);
                        binding.editText8.setText(R.string.email);
                        binding.editTextAddress.setText(R.string.house_society);
                        binding.editText3.setText(R.string.business_workplace);
                        binding.editText4.setText(R.string.landmark);
                        dateOfBirth.setText("19/08/1975");
                        binding.textView10.setText(R.string.pin_code);
                        binding.textView12.setText(R.string.state);
                        binding.textView1.setText(R.string.city);
                    }
                });
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Shrinks the font as the name grows: 21 to 25 characters give 14sp, more than 25 give
            // 12sp, and anything shorter gives 16sp. Example: a 22-character name is shown at
            // 14sp.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() > 20 && s.length() <= 25) {
                    binding.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (s.length() > 25) {
                    binding.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    binding.editText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }
        });

        InsuranceStatusUtils.hideKeyboard(this);

        // Both pincode fields open the same list and tell it which block is asking; the results
        // come back through pincodeLauncher.
        binding.textView10.setOnClickListener((view) -> {
            Intent intent = new Intent(this, PincodeListActivity.class);
            intent.putExtra("Pincode", "postal");
            pincodeLauncher.launch(intent);
        });

        binding.textView11.setOnClickListener((view) -> {
            Intent intent = new Intent(this, PincodeListActivity.class);
            intent.putExtra("Pincode", "vehicle");
            pincodeLauncher.launch(intent);
        });

        // Opens the city list for the postal block only when a state exists, either as non-empty
        // text in textView12 or as a non-empty spinner3 selection.
        binding.textView1.setOnClickListener((view) -> {

            // The && checks short-circuit, so spinner3's selection is read only while spinner3 is
            // shown.
            if (((binding.textView12.isShown() && !binding.textView12.getText().toString().equalsIgnoreCase("")) ||
                    (binding.spinner3.isShown() && !TextUtils.isEmpty(binding.spinner3.getSelectedItem().toString())))) {
                StateRequest stateDetails = new StateRequest();
                if (binding.textView12.isShown()) {
                    stateDetails.setState(binding.textView12.getText().toString());
                    Intent intent = new Intent(this, CityListActivity.class);
                    intent.putExtra("request", stateDetails);
                    startActivity(intent);
                } else {
                    String s = binding.spinner3.getSelectedItem().toString();
                    stateDetails.setState(s);
                    // The spinner's "Select" placeholder counts as no state, so the list is not
                    // opened.
                    if (!s.equalsIgnoreCase("Select")) {
                        Intent intent = new Intent(this, CityListActivity.class);
                        intent.putExtra("request", stateDetails);
                        startActivity(intent);
                    } else {
                        showSnackBar(binding.linearLayout8, "Please select state first.");
                    }
                }
                // The flag is set whenever the outer state check passed, so the next selectedCity
                // broadcast without NEW_STATE fills textView1.
                cityFlag = true;
            } else {
                showSnackBar(binding.linearLayout8, "Please select state first.");
            }

        });

        // The same check for the vehicle block, based on textView13 or spinner4, with
        // NEW_STATE=true so that the receiver routes the result to textView2.
        binding.textView2.setOnClickListener((view) -> {

            if (((binding.textView13.isShown() && !binding.textView13.getText().toString().equalsIgnoreCase("")) ||
                    (binding.spinner4.isShown() && !TextUtils.isEmpty(binding.spinner4.getSelectedItem().toString())))) {
                StateRequest stateDetails = new StateRequest();
                if (binding.textView13.isShown()) {
                    stateDetails.setState(binding.textView13.getText().toString());
                    Intent intent = new Intent(this, CityListActivity.class);
                    intent.putExtra("request", stateDetails);
                    intent.putExtra("NEW_STATE", true);
                    startActivity(intent);
                } else {
                    String s = binding.spinner4.getSelectedItem().toString();
                    stateDetails.setState(s);
                    if (!s.equalsIgnoreCase("Select")) {
                        Intent intent = new Intent(this, CityListActivity.class);
                        intent.putExtra("request", stateDetails);
                        intent.putExtra("NEW_STATE", true);
                        startActivity(intent);
                    } else {
                        showSnackBar(binding.linearLayout8, "Please select state first.");
                    }
                }
                cityVehicleFlag = true;
            } else {
                showSnackBar(binding.linearLayout8, "Please select state first.");
            }
        });

        // The company type names are copied once from the view model when the popup is built; a
        // pick stores the name in the view model, and the observer in initializeObservers writes
        // it to textView4.
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        List<String> datArrayList = new ArrayList<>(viewModel.getCompanyTypeNames());
        ArrayAdapter<String> companyTypeAdapter = new ArrayAdapter(this, R.layout.layout_spinner_item, datArrayList);
        popupWindow.setAdapter(companyTypeAdapter);

        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            try {
                viewModel.setCompanyType(datArrayList.get(position));
                popupWindow.dismiss();
            } catch (Exception ignored) {
            }
        });

        popupWindow.setAnchorView(binding.textView4);
        binding.textView4.setOnClickListener((v) -> popupWindow.show());

        // Both branches validate the customer and postal fields with the same arguments; when the
        // vehicle address differs, validateNewAddress must pass as well before setFirstFormData
        // runs.
        Button btn = findViewById(R.id.next);
        btn.setOnClickListener((view) -> {
            String companyType = viewModel.getCompanyTypeValue();
            // The company type comes from the view model, so it reflects the popup pick or the
            // value restored by getFormData.
            if (vehicleAddressSameAsAbove) {
                if (validateCustomerForm(binding.spinner5.getSelectedItem().toString(), binding.editText1.getText().toString().trim(), dateOfBirth.getText().toString(),
                        binding.spinner1.getSelectedItem().toString().trim(), binding.editText11.getText().toString().trim(),
                        binding.editText8.getText().toString().trim(), gstNumber.getText().toString().trim(), binding.editTextAddress.getText().toString().trim(),
                        binding.textView1.getText().toString().trim(), binding.textView12.getText().toString().trim(),
                        binding.textView10.getText().toString().trim(), companyType,
                        binding.editText7.getText())) {
                    setFirstFormData(binding.spinner5.getSelectedItem().toString(), binding.editText1.getText().toString().trim(), dateOfBirth.getText().toString(),
                            binding.spinner1.getSelectedItem().toString(), binding.editText11.getText().toString()
                                    .trim(), binding.editText8.getText().toString().trim(),
                            gstNumber.getText().toString().trim(), binding.editTextAddress.getText().toString().trim(),
                            binding.editText3.getText().toString().trim(), binding.editText4.getText().toString().trim(), binding.textView1.getText().toString().trim(), binding.textView12.getText().toString().trim(),
                            binding.textView10.getText().toString().trim(), companyType,
                            binding.editText7.getText());
                }
            } else {
                if (validateCustomerForm(binding.spinner5.getSelectedItem().toString(), binding.editText1.getText().toString().trim(), dateOfBirth.getText().toString(),
                        binding.spinner1.getSelectedItem().toString(), binding.editText11.getText().toString().trim(), binding.editText8.getText().toString().trim(), gstNumber.getText().toString().trim(), binding.editTextAddress.getText().toString().trim(),
                        binding.textView1.getText().toString().trim(), binding.textView12.getText().toString().trim(),
                        binding.textView10.getText().toString().trim(), companyType,
                        binding.editText7.getText())) {
                    if (validateNewAddress()) {
                        setFirstFormData(binding.spinner5.getSelectedItem().toString(), binding.editText1.getText().toString().trim(), dateOfBirth.getText().toString(),
                                binding.spinner1.getSelectedItem().toString(), binding.editText11.getText().toString()
                                        .trim(), binding.editText8.getText().toString().trim(),
                                gstNumber.getText().toString().trim(), binding.editTextAddress.getText().toString().trim(),
                                binding.editText3.getText().toString().trim(), binding.editText4.getText().toString().trim(), binding.textView1.getText().toString().trim(), binding.textView12.getText().toString().trim(),
                                binding.textView10.getText().toString().trim(), companyType,
                                binding.editText7.getText());
                    }
                }
            }

        });

        // While the title spinner is in use (textView15 GONE), a title selects the matching
        // gender: Mr selects position 1, Mrs or Ms selects position 2, and any other title selects
        // 0. Example: picking Mrs selects position 2. Position 0 leaves the gender untouched.
        binding.spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                if (pos != 0 && binding.textView15.getVisibility() == View.GONE) {
                    if (binding.spinner5.getSelectedItem().toString().equalsIgnoreCase("mr")) {
                        binding.spinner1.setSelection(1);
                    } else if (binding.spinner5.getSelectedItem().toString().equalsIgnoreCase("mrs") ||
                            binding.spinner5.getSelectedItem().toString().equalsIgnoreCase("ms")) {
                        binding.spinner1.setSelection(2);

                    } else {
                        binding.spinner1.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Order matters: enabled states and filters are set first, getFormData then prefills the
        // fields, and handlePincodeChanges starts an asynchronous lookup whose result can later
        // overwrite the postal state and city.
        checkIsCustomerEditable();
        getFormData();
        handlePincodeChanges();
    }

    /**
     * Enables or locks the customer fields according to the stored insurance attributes.
     */
    private void checkIsCustomerEditable() {
        // Both defaults hold when any link in the request chain is missing, since the resulting
        // exception is caught and ignored: the fields stay editable and no company type is
        // assumed.
        boolean isEnable = true;
        String existingCompanyType = "";
        try {
            isEnable = this.createTpFormRequest.getTp_call().getInsurance_attributes().isCustomerEditable();
            existingCompanyType = this.createTpFormRequest.getTp_call().getCustomer_attributes().getCompanyType();
        } catch (Exception e) {

        }
        binding.textViewNotEditable.setVisibility(isEnable ? View.GONE : View.VISIBLE);

        binding.spinner5.setEnabled(isEnable);
        binding.editText4.setEnabled(isEnable);
        binding.editText3.setEnabled(isEnable);
        binding.editTextAddress.setEnabled(isEnable);
        binding.editText2.setEnabled(isEnable);
        binding.editText10.setEnabled(isEnable);
        binding.editText9.setEnabled(isEnable);
        binding.spinner1.setEnabled(isEnable);
        binding.textView5.setEnabled(isEnable);
        binding.spinner2.setEnabled(isEnable);
        binding.editText8.setEnabled(isEnable);
        binding.editText11.setEnabled(isEnable);
        binding.editText1.setEnabled(isEnable);
        binding.textView15.setEnabled(isEnable);
        binding.spinner5.setEnabled(isEnable);
        // The company type picker stays usable on a locked customer when no company type is
        // recorded yet, so that it can still be filled in.
        binding.textView4.setEnabled(isEnable || TextUtils.isEmpty(existingCompanyType));
        setRegistrationAddressEnabled(isEnable);

        // TextView applies InputFilters to setText as well, so removing them lets getFormData,
        // which runs next, show stored values without trimming them to 30 characters.
        if (!isEnable) {
            binding.editText1.setFilters(new InputFilter[]{});
            binding.editTextAddress.setFilters(new InputFilter[]{});
            binding.editText3.setFilters(new InputFilter[]{});
            binding.editText4.setFilters(new InputFilter[]{});
            binding.textView1.setFilters(new InputFilter[]{});
            binding.editText7.setFilters(new InputFilter[]{});
        }
    }

    /**
     * Shows a date picker whose range depends on the customer type.
     */
    private final View.OnClickListener DateOfBirthClick = new View.OnClickListener() {
        public void onClick(View arg0) {

            // Individual is assumed when the customer type cannot be read.
            boolean isIndividual = true;
            try {
                isIndividual = createTpFormRequest.getTp_call()
                        .getCustomer_attributes().getCustomer_type()
                        .equalsIgnoreCase("individual");

            } catch (Exception ignored) {
            }
            // For an individual, the range runs from 100 years ago to 18 years ago under the title
            // "Birth Date"; otherwise it runs from 300 years ago to today under "Date of
            // Incorporation". The current field text is passed in as the starting date.
            AppUtils.INSTANCE.showDatePicker(TpCustomerDetailActivity.this,
                    dateOfBirth.getText().toString(),
                    ExtensionsKt.minusYears(isIndividual ? 100 : 300, new GregorianCalendar()),
                    isIndividual ? ExtensionsKt.minusYears(18, new GregorianCalendar()) : new GregorianCalendar(),
                    "dd/MM/yyyy", false,
                    isIndividual ? "Birth Date" : "Date of Incorporation", mDateListener);

        }
    };

    /**
     * Writes the validated form into the customer attributes of tp_call, reusing the existing
     * attributes object so that fields not set here, such as the customer type, are kept.
     */
    private void setFirstFormData(String title, String name, String dob, String gender, String mobile_no, String email,
                                  String gstNumber, String address, String address1, String address2, String city, String state,
                                  String pin_code, String companyType, CharSequence companyName) {

        CustomerDetails customerAttributes;

        if (this.createTpFormRequest.getTp_call() != null && this.createTpFormRequest.getTp_call().getCustomer_attributes() != null) {
            customerAttributes = this.createTpFormRequest.getTp_call().getCustomer_attributes();
        } else {
            customerAttributes = new CustomerDetails();
        }

        // The company name is sent only while the view model reports the company name field as
        // visible; otherwise it is cleared.
        if (Boolean.TRUE.equals(viewModel.isCompanyNameVisible().getValue())) {

            customerAttributes.setCompanyName(companyName.toString());
        } else {
            customerAttributes.setCompanyName("");
        }


        if (binding.linearLayout7.getVisibility() == View.VISIBLE) {
            customerAttributes.setMarried(binding.spinner2.getSelectedItemPosition() == 1);
        } else {
            customerAttributes.setMarried(false);
        }

        // In company mode (textView15 shown), the title comes from textView15 and the GSTIN from
        // the field; in title-spinner mode, the spinner title is used and the GSTIN is cleared.
        if (binding.textView15.getVisibility() == View.GONE) {
            customerAttributes.setTitle(title);
            customerAttributes.setGst_number("");
        } else {
            customerAttributes.setTitle(binding.textView15.getText().toString());
            customerAttributes.setGst_number(this.gstNumber.getText().toString().trim());
        }

        // Splits at the first run of whitespace into at most two parts. Example: "A B C" gives
        // first name "A" and last name "B C"; a single word leaves both empty, although
        // validateCustomerForm already demands a space.
        String[] nameSplit = name.split("\\s+", 2);
        String firstName = "";
        String lastName = "";
        if (nameSplit.length >= 2) {
            firstName = nameSplit[0];
            lastName = nameSplit[1];
        }

        // The names are sent only while the name block linearLayout1 is visible.
        if (binding.linearLayout1.getVisibility() == View.VISIBLE) {
            customerAttributes.setFirst_name(firstName);
        } else {
            customerAttributes.setFirst_name("");
        }

        if (binding.linearLayout1.getVisibility() == View.VISIBLE) {
            customerAttributes.setLast_name(lastName);
        } else {
            customerAttributes.setLast_name("");
        }

        // This later write decides the GSTIN that is sent: the value from the Next button when the
        // wrapper is visible, and empty otherwise.
        if (gstNumberWrapper.getVisibility() == View.VISIBLE) {
            customerAttributes.setGst_number(gstNumber);
        } else {
            customerAttributes.setGst_number("");
        }

        customerAttributes.setGender(gender);
        customerAttributes.setMobile(mobile_no);
        customerAttributes.setPrimary_email(email);
        customerAttributes.setCompanyType(companyType);
        // The dd/MM/yyyy text is converted by DateUtils.convertDmySlashToYmd; getFormData applies
        // the reverse converter when the screen is reloaded.
        customerAttributes.setBirth_date(DateUtils.convertDmySlashToYmd(dob));
        Logger.debug("GENDER : " + customerAttributes.getGender());
        Logger.debug("TITLE : " + customerAttributes.getTitle());
        RegAddressData correspondingAddress = new RegAddressData();
        correspondingAddress.setAddress_1(address);
        correspondingAddress.setAddress_2(address1);
        correspondingAddress.setAddress_3(address2);
        correspondingAddress.setCity(city);
        // The state comes from the text view when a single state was resolved, and from the
        // spinner when the pincode matched several states.
        if (binding.textView12.isShown()) {
            correspondingAddress.setState(state);
        } else {
            correspondingAddress.setState(binding.spinner3.getSelectedItem().toString());
        }
        correspondingAddress.setPincode(pin_code);
        customerAttributes.setCorrsponding_address(correspondingAddress);

        RegAddressData addressRegInfo = new RegAddressData();
        // A separate vehicle address is read from its own block; otherwise the registration
        // address is the same object as the postal one.
        if (!vehicleAddressSameAsAbove) {
            addressRegInfo.setAddress_1(binding.editText13.getText().toString());
            addressRegInfo.setAddress_2(binding.editText5.getText().toString());
            addressRegInfo.setAddress_3(binding.editText6.getText().toString());
            addressRegInfo.setCity(binding.textView2.getText().toString());
            if (binding.textView13.isShown()) {
                addressRegInfo.setState(binding.textView13.getText().toString());
            } else {
                addressRegInfo.setState(binding.spinner4.getSelectedItem().toString());
            }
            addressRegInfo.setPincode(binding.textView11.getText().toString());
        } else {
            addressRegInfo = correspondingAddress;
        }
        customerAttributes.setRegistration_address(addressRegInfo);
        // This relies on init having ensured that tp_call is non-null.
        this.createTpFormRequest.getTp_call().setCustomer_attributes(customerAttributes);
        // The base class phone check receives switchToNextScreen as its callback, so navigation
        // happens only through that check.
        checkPhoneAndShowAlert(mobile_no, binding.editText11, view -> switchToNextScreen());
    }

    /**
     * Chooses the bank details screen when the quotation requires bank details, and the additional
     * details screen otherwise, passing along every extra this screen received plus the updated
     * form request.
     */
    private void switchToNextScreen() {
        InsuranceStatusUtils.hideKeyboard(this);
        Intent nextIntent;
        if (response != null && response.isBankDetailsRequired()) {
            nextIntent = new Intent(this, TpBankDetailsActivity.class);
        } else {
            nextIntent = new Intent(this, TpAdditionalDetailActivity.class);
        }
        nextIntent.putExtra("QuotationData", response);
        nextIntent.putExtra("vendorName", vendorName);
        nextIntent.putExtra("createTpFormRequest", createTpFormRequest);
        nextIntent.putExtra("shouldShowRegNo", shouldShowRegNo);
        nextIntent.putExtra("quotationId", quotationId);
        nextIntent.putExtra("carTypeName", carTypeName);
        nextIntent.putExtra("categoryName", categoryName);
        nextIntent.putExtra("createQuotationRequest", createQuotationRequest);
        finishActivityLauncher.launch(nextIntent);
        startFwdAnimation(this);
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows a snackbar and returns
     * false.
     */
    private boolean validateCustomerForm(String title, String name, String dob, String gender, String mobile_no, String email, String gstNumber,
                                         String address, String city, String state, String pin_code, String companyType, CharSequence charSequence) {
        // When every key field is empty at once, a single general message is shown instead of the
        // first field error.
        if (title.trim().isEmpty() && name.trim().isEmpty() && gender.trim().isEmpty() && mobile_no.trim().isEmpty() && address.trim()
                .isEmpty() && city.trim().isEmpty() && state.trim().isEmpty() && pin_code.trim().isEmpty()) {
            showSnackBar(binding.linearLayout8, getString(R.string.enter_customer_details));
            return false;
        } else if (Boolean.TRUE.equals(viewModel.isCompanyNameVisible().getValue()) && (TextUtils.isEmpty(charSequence))) {
            showSnackBar(binding.linearLayout8, "Please enter company name along with customer name.");
            return false;
        } else if (title.trim().isEmpty() && binding.textView15.getVisibility() == View.GONE) {
            showSnackBar(binding.linearLayout8, getString(R.string.enter_title));
            return false;
        } else if (name.trim().isEmpty() && binding.linearLayout1.getVisibility() == View.VISIBLE) {
            showSnackBar(binding.linearLayout8, "Please enter customer/company name.");
            return false;
        } else if (!name.trim().contains(" ")) {
            showSnackBar(binding.linearLayout8, "Please enter valid customer/company(first & last name).");
            return false;
        } else if (dateOfBirth.isShown() && dob.trim().isEmpty()) {//validation of dob
            showSnackBar(binding.linearLayout8, "Please enter date of birth");
            return false;
        } else {

            // The age check compares the parsed birth date with today minus 18 years. A positive
            // difference means younger than 18, which is rejected only for individuals while the
            // date field is shown. Example: a date 17 years ago lies after the cutoff, so it
            // fails. Any exception, such as a missing customer type or an unparsable date, skips
            // this check.
            try {    //validation of dob
                boolean isIndividual = createTpFormRequest.getTp_call()
                        .getCustomer_attributes().getCustomer_type()
                        .equalsIgnoreCase("individual");

                long entered_date = DateUtilsKt.
                        parseDate(dob, "dd/MM/yyyy").getTimeInMillis();

                long max_date = ExtensionsKt.minusYears(18, new GregorianCalendar())
                        .getTimeInMillis();

                long time_stamp = entered_date - max_date;
                if (dateOfBirth.isShown() && time_stamp > 0 && isIndividual) {
                    showSnackBar(binding.linearLayout8, "Please select valid date of birth");
                    return false;
                }
            } catch (Exception ignored) {

            }

            if (gender.trim().isEmpty() && binding.textView15.getVisibility() == View.GONE) {
                showSnackBar(binding.linearLayout8, getString(R.string.enter_gender));
                return false;
            } else if (mobile_no.trim().isEmpty()) {
                showSnackBar(binding.linearLayout8, getString(R.string.enter_mobile_number));
                return false;
            } else if (!mobile_no.trim().matches("^[6-9]\\d{9}$")) {
                showSnackBar(binding.linearLayout8, getString(R.string.enter_valid_mobile_number));
                return false;
            } else if (email.trim().isEmpty()) {
                showSnackBar(binding.linearLayout8, getString(R.string.enter_your_email));
                return false;
            } else if (!(email.trim().isEmpty()) && !(email.trim()
                    .matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$"))) {
                showSnackBar(binding.linearLayout8, getString(R.string.enter_valid_email));
                return false;
            }

            // An empty GSTIN fails only when the quotation marks GST as mandatory. A filled one
            // must be 2 digits, 5 capital letters, 4 digits, 1 capital letter and 3 capitals or
            // digits, for example 12ABCDE3456F7G8, and must agree with the postal state according
            // to the view model.
            if (gstNumberWrapper.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(gstNumber)) {
                    if (response != null && response.isGstMandatory()) {
                        showSnackBar(binding.linearLayout8, getString(R.string.enter_gstin_details));
                        return false;
                    }
                } else if (!Pattern.matches("^\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{3}$", gstNumber)) {
                    showSnackBar(binding.linearLayout8, getString(R.string.enter_valid_gstin_details));
                    return false;
                } else if (!viewModel.doesGSTNumberMatchState(gstNumber, state)) {
                    showSnackBar(binding.linearLayout8, "GST number does not match with selected state.");
                    return false;
                }
            }

            if (address.trim().isEmpty()) {
                showSnackBar(binding.linearLayout8, "Please enter street, address line 1.");
                return false;
            } else if (TextUtils.isEmpty(binding.editText3.getText().toString().trim())) {
                showSnackBar(binding.linearLayout8, "Please enter address line 2.");
                return false;
            } else if (TextUtils.isEmpty(binding.editText4.getText().toString().trim())) {
                showSnackBar(binding.linearLayout8, "Please enter address line 3.");
                return false;
            } else if (city.trim().isEmpty()) {
                showSnackBar(binding.linearLayout8, "Please enter city.");
                return false;
            } else if (binding.textView12.isShown() && state.trim().equalsIgnoreCase("")) {
                showSnackBar(binding.linearLayout8, "Please enter state.");
                return false;
            } else if (binding.spinner3.isShown() && (TextUtils.isEmpty(binding.spinner3.getSelectedItem().toString()) || binding.spinner3.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
                showSnackBar(binding.linearLayout8, "Please select state.");
                return false;
            } else if (pin_code.trim().isEmpty() || pin_code.length() != 6) {
                showSnackBar(binding.linearLayout8, "Please enter valid postal code.");
                return false;
            } else if (binding.textView13.isShown() && !TextUtils.isEmpty(GlobalData.getInstance().getCampaign()) &&
                    !binding.textView13.getText().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                showSnackBar(binding.linearLayout8, "Please select valid vehicle postal code");
                return false;
            } else if (binding.spinner4.isShown() && !TextUtils.isEmpty(GlobalData.getInstance().getCampaign()) &&
                    !binding.spinner4.getSelectedItem().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                showSnackBar(binding.linearLayout8, "Please select valid vehicle registration state");
                return false;
            } else if (binding.linearLayout5.getVisibility() == View.VISIBLE && TextUtils.isEmpty(companyType)) {
                showSnackBar(binding.linearLayout8, "Please select valid company type");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Checks the vehicle registration block in order and moves focus to the first empty text
     * field; the state checks show a message without moving focus.
     */
    private boolean validateNewAddress() {
        if (binding.editText13.getText().toString().trim().isEmpty()) {
            showSnackBar(binding.linearLayout8, "Please enter address line.");
            binding.editText13.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(binding.editText5.getText().toString().trim())) {
            showSnackBar(binding.linearLayout8, "Please enter address line 1");
            binding.editText5.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(binding.editText6.getText().toString().trim())) {
            showSnackBar(binding.linearLayout8, "Please enter address line 2");
            binding.editText6.requestFocus();
            return false;
        } else if (binding.textView13.isShown() && binding.textView13.getText().toString().trim().isEmpty()) {
            showSnackBar(binding.linearLayout8, "Please enter state.");
            return false;
        } else if (binding.spinner4.isShown() && (TextUtils.isEmpty(binding.spinner4.getSelectedItem().toString()) || binding.spinner4.getSelectedItem().toString().equalsIgnoreCase("Select"))) {
            showSnackBar(binding.linearLayout8, "Please select state.");
            return false;
        } else if (binding.textView2.getText().toString().trim().isEmpty()) {
            showSnackBar(binding.linearLayout8, "Please enter city.");
            binding.textView2.requestFocus();
            return false;
        } else if (binding.textView11.getText().toString().trim().isEmpty()) {
            showSnackBar(binding.linearLayout8, "Please enter postal code.");
            binding.textView11.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Affects only the three vehicle address lines; the state, city and pincode pickers stay as
     * they are.
     */
    protected void setRegistrationAddressEnabled(boolean flag) {
        binding.editText6.setEnabled(flag);
        binding.editText5.setEnabled(flag);
        binding.editText13.setEnabled(flag);
    }

    /**
     * Applies a vehicle pincode result: the pincode is shown, and the state list gets a "Select"
     * entry at position 0 followed by one entry per Details item.
     */
    private void setVehicleRegistrationAddressData(Intent data) {
        if (data == null) {
            return;
        }
        binding.textView11.setText(data.getStringExtra("pincode"));
        List<Details> stateList = data.getParcelableArrayListExtra("state_list");
        List<String> states = new ArrayList<>();
        states.add("Select");
        for (Details details : stateList) {
            states.add(details.getState().getName());
        }

        // A size above 2 means that the pincode matched more than one state, so a spinner replaces
        // the text view. Example: three Details give four entries, and picking position 2 takes
        // the city of stateList.get(1).
        if (states.size() > 2) {
            binding.textView13.setVisibility(View.GONE);
            binding.spinner4.setVisibility(View.VISIBLE);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(TpCustomerDetailActivity.this, R.layout.layout_spinner_item, states);
            binding.spinner4.setAdapter(dataAdapter);

            binding.spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                    if (binding.spinner4.getSelectedItemPosition() > 0) {
                        String city = stateList.get(binding.spinner4.getSelectedItemPosition() - 1).getCity().getName();
                        binding.textView2.setText(city);
                    } else {
                        // The placeholder position shows the select-city prompt in place of a
                        // city.
                        binding.textView2.setText(getString(R.string.select_city));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } else {
            // With one state or none, the single state and city extras are shown as plain text.
            binding.textView13.setVisibility(View.VISIBLE);
            binding.spinner4.setVisibility(View.GONE);
            binding.textView13.setText(data.getStringExtra("state"));
            binding.textView2.setText(data.getStringExtra("city"));
        }
    }

    /**
     * Applies a postal pincode result in the same way as the vehicle version, and also updates the
     * same-address checkbox from the resulting state; fetchStateCityForPinCode feeds it an intent
     * of the same shape.
     */
    private void setCustomerAddressData(Intent data) {
        if (data == null) {
            return;
        }

        binding.textView10.setText(data.getStringExtra("pincode"));
        List<Details> stateList = data.getParcelableArrayListExtra("state_list");
        List<String> states = new ArrayList<>();
        states.add("Select");
        for (Details details : stateList) {
            states.add(details.getState().getName());
        }
        if (states.size() > 2) {
            binding.textView12.setVisibility(View.GONE);
            binding.spinner3.setVisibility(View.VISIBLE);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter(TpCustomerDetailActivity.this, R.layout.layout_spinner_item, states);
            binding.spinner3.setAdapter(dataAdapter);

            binding.spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                    // After the first callback, a selection that differs from the campaign state
                    // unchecks and locks the checkbox and unlocks the vehicle lines, while a match
                    // checks and unlocks the checkbox.
                    if (!isStateSpinnerCalled) {
                        if (!binding.spinner3.getSelectedItem().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                            binding.checkBox.setChecked(false);
                            binding.checkBox.setEnabled(false);
                            setRegistrationAddressEnabled(true);
                        } else {
                            binding.checkBox.setChecked(true);
                            binding.checkBox.setEnabled(true);
                        }
                    }
                    isStateSpinnerCalled = false;

                    // Position p above 0 maps to stateList entry p - 1 because of the "Select"
                    // entry at position 0.
                    if (binding.spinner3.getSelectedItemPosition() > 0) {
                        String city = stateList.get(binding.spinner3.getSelectedItemPosition() - 1).getCity().getName();
                        binding.textView1.setText(city);
                    } else {
                        binding.textView1.setText(getString(R.string.select_city));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } else {
            binding.textView12.setVisibility(View.VISIBLE);
            binding.spinner3.setVisibility(View.GONE);
            binding.textView12.setText(data.getStringExtra("state"));
            binding.textView1.setText(data.getStringExtra("city"));
            // The single-state case applies the same campaign comparison directly, without the
            // first-callback skip.
            if (!binding.textView12.getText().toString().equalsIgnoreCase(GlobalData.getInstance().getCampaign())) {
                binding.checkBox.setChecked(false);
                binding.checkBox.setEnabled(false);
                setRegistrationAddressEnabled(true);
            } else {
                binding.checkBox.setChecked(true);
                binding.checkBox.setEnabled(true);
            }
        }
    }

    // Result code 101 carries the postal address, 201 the vehicle registration address
    private final ActivityResultLauncher<Intent> pincodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), activityResult -> {

                // A result that arrives while the activity is finishing or destroyed is dropped,
                // so no view is updated then.
                if (activityResult == null || isFinishing() ||
                        isDestroyed()) {
                    return;
                }

                switch (activityResult.getResultCode()) {
                    case 101:
                        setCustomerAddressData(activityResult.getData());
                        break;
                    case 201:
                        setVehicleRegistrationAddressData(activityResult.getData());
                        break;
                    default:
                        break;

                }
            });

    /**
     * Prefills the form from the stored customer attributes; without them it seeds both the postal
     * and vehicle city and state from GlobalData.
     */
    private void getFormData() {
        Logger.debug("Called getFormData for customer detail screen ");
        // The company name requirement comes only from the quotation response and is false when
        // there is none.
        viewModel.setCompanyNameRequired(response != null && response.isCompanyNameNeeded());
        if (this.createTpFormRequest != null && this.createTpFormRequest.getTp_call() != null && this.createTpFormRequest.getTp_call().getCustomer_attributes() != null) {
            CustomerDetails customerAttributes = this.createTpFormRequest.getTp_call().getCustomer_attributes();
            if (customerAttributes.isMarried()) {
                binding.spinner2.setSelection(1);
            } else {
                binding.spinner2.setSelection(0);
            }
            // An individual gets the title spinner and hides the company type block, and a stored
            // "M/S" title is cleared so that the title branch below treats the customer as a
            // person.
            if (customerAttributes.getCustomer_type()
                    .equalsIgnoreCase("individual")) {
                binding.textView15.setVisibility(View.GONE);
                binding.spinner5.setVisibility(View.VISIBLE);
                binding.spinner5.setSelection(0);
                binding.spinner1.setSelection(0);
                binding.linearLayout5.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.label)).setHint("Full Name");
                if (customerAttributes.getTitle() != null) {
                    if (customerAttributes.getTitle().equalsIgnoreCase("M/S")) {
                        customerAttributes.setTitle("");
                    }
                }
            } else if (customerAttributes.getCustomer_type()
                    .equalsIgnoreCase("company")) {
                binding.textView15.setVisibility(View.VISIBLE);
                binding.spinner5.setVisibility(View.GONE);
                binding.spinner5.setSelection(0);
                binding.spinner1.setSelection(1);
                binding.linearLayout5.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(customerAttributes.getCompanyType())) {
                    viewModel.setCompanyTypeValue(customerAttributes.getCompanyType());
                }

                if (!TextUtils.isEmpty(customerAttributes.getCompanyName())) {
                    binding.editText7.setText(customerAttributes.getCompanyName());
                }
                customerAttributes.setTitle("M/S");
                ((TextView) findViewById(R.id.label)).setHint("Company name");
                if (customerAttributes.getGst_number() != null && !customerAttributes.getGst_number().equalsIgnoreCase("")) {
                    gstNumber.setText(customerAttributes.getGst_number());
                }
            }
            // An "M/S" title shows the GSTIN field (labelled by R.string.pan). Any other title selects the matching
            // spinner entry and shows it (labelled by R.string.pan_gstin) only when response.isGstEnabled().
            if (customerAttributes.getTitle() != null && customerAttributes.getTitle().equalsIgnoreCase("M/S")) {
                binding.textView15.setVisibility(View.VISIBLE);
                binding.spinner5.setVisibility(View.GONE);
                binding.spinner5.setSelection(0);
                gstNumberWrapper.setVisibility(View.VISIBLE);
                binding.textView8.setText(R.string.pan);
            } else {
                binding.textView15.setVisibility(View.GONE);
                binding.spinner5.setVisibility(View.VISIBLE);
                String[] title = getResources().getStringArray(R.array.title);
                // Selects the index whose entry equals the stored title, ignoring case; when
                // nothing matches, the selection is left unchanged.
                for (int count = 0; count < title.length; count++) {
                    if (title[count].equalsIgnoreCase(customerAttributes.getTitle())) {
                        binding.spinner5.setSelection(count);
                    }
                }
                if (this.response != null && this.response.isGstEnabled()) {
                    gstNumberWrapper.setVisibility(View.VISIBLE);
                    binding.textView8.setText(R.string.pan_gstin);
                } else {
                    gstNumberWrapper.setVisibility(View.GONE);
                }
            }

            RegAddressData registration_address = customerAttributes.getRegistration_address();
            RegAddressData correspondingData = customerAttributes.getCorrsponding_address();
            String[] genders = getResources().getStringArray(R.array.gender);
            // Selects the gender by the same matching, which can override the gender set by the
            // customer type branch above.
            for (int count = 0; count < genders.length; count++) {
                if (genders[count].equalsIgnoreCase(customerAttributes.getGender())) {
                    binding.spinner1.setSelection(count);
                }
            }
            // The name is shown only when both parts exist, joined by one space to match the split
            // in setFirstFormData.
            if (!TextUtils.isEmpty(customerAttributes.getFirst_name()) && !TextUtils.isEmpty(customerAttributes.getLast_name())) {
                binding.editText1.setText(customerAttributes.getFirst_name().concat(" ").concat(customerAttributes.getLast_name()));

            }
            if (!TextUtils.isEmpty(customerAttributes.getMobile())) {
                binding.editText11.setText(customerAttributes.getMobile());
            }
            if (!TextUtils.isEmpty(customerAttributes.getBirth_date())) {
                dateOfBirth.setText(DateUtils.convertYmdToDmySlashOrNull(customerAttributes.getBirth_date()));
            }
            if (!TextUtils.isEmpty(customerAttributes.getPrimary_email())) {
                binding.editText8.setText(customerAttributes.getPrimary_email());
            }
            if (!TextUtils.isEmpty(customerAttributes.getGst_number())) {
                gstNumber.setText(customerAttributes.getGst_number());
            }
            // When both addresses exist, each fills its own block; a registration address alone
            // fills the postal block; a postal address alone fills the postal block; with neither,
            // nothing is filled.
            if (correspondingData != null && registration_address != null) {
                setCorrespondingAddressData(correspondingData);
                setRegistrationAddressData(registration_address);
            } else if (correspondingData == null && registration_address != null) {
                setCorrespondingAddressData(registration_address);
            } else if (correspondingData != null) {
                setCorrespondingAddressData(correspondingData);
            }
        } else {
            // With no stored attributes, the GlobalData medium and campaign are shown in upper
            // case as the default city and state of both blocks.
            String medium = GlobalData.getInstance().getMedium();
            if (!TextUtils.isEmpty(medium)) {
                binding.textView1.setText(medium.toUpperCase());
                binding.textView2.setText(medium.toUpperCase());
            }
            String campaign = GlobalData.getInstance().getCampaign();
            if (!TextUtils.isEmpty(campaign)) {
                binding.textView12.setText(campaign.toUpperCase());
                binding.textView13.setText(campaign.toUpperCase());
            }
        }
    }

    /**
     * Looks up state and city for a pincode and routes the answer through setCustomerAddressData,
     * the same path that a postal pincode pick takes.
     */
    public void fetchStateCityForPinCode(String pinId) {
        if (pinId == null) {
            return;
        }

        // Each call adds another observer tied to this activity's lifecycle.
        utilsViewModel.fetchDataForPincode(pinId).observe(this, resource ->
                {
                    // Every emission first hides the spinner, so it is shown again only for
                    // LOADING and stays hidden after SUCCESS or ERROR.
                    dismissActivitySpinner();
                    switch (resource.getStatus()) {
                        case LOADING:
                            showActivitySpinner();
                            break;
                        case SUCCESS:
                            if (resource.getData() != null) {
                                // The intent is built only to carry the same extras that the
                                // pincode list returns; it is passed directly and never sent.
                                Intent intent = new Intent("selectedPincode");
                                intent.putExtra("pincode", pinId);
                                intent.putExtra("state", resource.getData().getData().getState().getName());
                                intent.putExtra("city", resource.getData().getData().getCity().getName());
                                intent.putExtra("state_list", resource.getData().getData().getDetails());
                                setCustomerAddressData(intent);
                            }
                            break;
                        case ERROR:
                            // A failure is only logged, so the fields keep their prefilled values.
                            Log.d("TAG", "Response : Failure " + resource.getError().getMessage());
                            break;
                    }
                }
        );
    }

    /**
     * Prefers the pincode of the quotation request's proposal customer; otherwise it uses the form
     * request's postal pincode, and a null pincode is ignored by fetchStateCityForPinCode.
     */
    private void handlePincodeChanges() {
        if (createQuotationRequest != null &&
                createQuotationRequest.getProposal() != null &&
                createQuotationRequest.getProposal().getCustomer() != null &&
                createQuotationRequest.getProposal().getCustomer().getCorrsponding_address() != null &&
                createQuotationRequest.getProposal().getCustomer().getCorrsponding_address().getPincode() != null
        ) {
            fetchStateCityForPinCode(createQuotationRequest.getProposal().getCustomer().getCorrsponding_address().getPincode());
        } else if (this.createTpFormRequest != null &&
                this.createTpFormRequest.getTp_call() != null &&
                this.createTpFormRequest.getTp_call().getCustomer_attributes() != null) {
            RegAddressData correspondingAddress = this.createTpFormRequest.getTp_call().getCustomer_attributes().getCorrsponding_address();

            if (correspondingAddress != null) {
                fetchStateCityForPinCode(correspondingAddress.getPincode());
            }

        }
    }

    /**
     * Binds the view model's company type to textView4, and the company name flag to the
     * visibility of linearLayout3 and the section heading text.
     */
    private void initializeObservers() {
        viewModel.getCompanyType().observe(this, companyType -> binding.textView4.setText(companyType));

        viewModel.isCompanyNameVisible().observe(this, isVisible -> {
            binding.linearLayout3.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if (isVisible) {
                binding.textView7.setText(R.string.customer_detail);
            } else {
                binding.textView7.setText(R.string.customer_details);
            }
        });
    }
}
