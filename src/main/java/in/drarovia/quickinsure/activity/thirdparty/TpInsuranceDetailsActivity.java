/*
 * Collects third-party motor insurance add-on choices for a vehicle passed in through a
 * CreateTpFormRequest extra, turns them into a CreateQuotationRequest, and asks
 * ComprehensiveViewModel to create or update a quotation before opening
 * TpShowQuotationOnlineActivity. onCreate reads the extras and binds the views through
 * initializeWidgets, then after a 300 ms delay runs getFormData to restore earlier answers and
 * updateUsingHeadOption to apply per-vehicle option rules. A calculate tap runs calculateRequest,
 * then setFormData, then showDialogForExpiryDate, then callCreateQuotationRequest or
 * callUpdateQuotationRequest, then switchToNextScreen. The createTpFormRequest object is changed
 * along the way and is sent back with result code 2 when the user leaves. In the redirect flow the
 * root view stays hidden while the screen submits itself.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import app.events.CpaDeselectListener;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CreateTpFromData;
import in.drarovia.quickinsure.model.add.CustomerDetails;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.constants.HeadOption;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.QuotationData;
import in.drarovia.quickinsure.model.quotation.QuotationProposal;
import in.drarovia.quickinsure.model.quotation.QuotationResponse;
import in.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.DateUtils;
import app.util.Logger;
import app.util.RemoteConfig;
import app.util.InsuranceStatusUtils;

import app.binding.SettingsBinding;

import app.dialogs.DatePickerDialogFragment;
import app.dialogs.ReasonDialog;

public class TpInsuranceDetailsActivity extends BaseActivity implements CpaDeselectListener {
    protected EditText edit_cleaner;
    protected EditText edit_coolie;
    /**
     * When true, the root view stays hidden and the action button is clicked by code once the form
     * has been restored. The root becomes visible again only on a validation error, a snackbar or
     * a returned result.
     */
    protected boolean isRedirectFlow;
    protected Spinner sumInsuredSpinner;
    protected LinearLayout sumInsuredSpinnerLayout;
    protected String value_ll_cleaner;
    protected String value_ll_coolie;
    private SwitchCompat checkbox_ll_cleaner;
    private SwitchCompat checkbox_ll_coolie;
    private SwitchCompat checkbox_owner_driver;
    private SwitchCompat checkbox_paid_driver;
    private SwitchCompat checkbox_passenger_covered;
    private SwitchCompat checkbox_tppd;
    private RadioButton radio_corporate;
    private RadioButton radio_individual;
    private LinearLayout layout_ll_cleaner;
    private LinearLayout layout_ll_coolie;
    private LinearLayout ll_parent;
    private LinearLayout ll_employee;
    private EditText employee_value;
    private Calendar calendar;
    private TextView prevPolicyExpiryDate;
    private LinearLayout llPrevPolicyExpiry;
    /**
     * Set just before the expiry date picker opens so that updateDate treats the picked date as
     * the previous policy expiry. updateDate resets it to false after handling it.
     */
    private boolean isPrevExpiryDate;
    /**
     * True when the previous policy expiry is strictly before today, as decided by
     * checkPolicyExpiryValidation with the 0-day threshold. It hides the previous-insurer row,
     * skips the previous-vendor check, and blanks the vendor fields sent for non-renewal quotes.
     */
    private boolean isPolicyExpired;
    private ComprehensiveViewModel comprehensiveViewModel;
    private CreateQuotationRequest createQuotationRequest;
    private QuotationProposal tpQuotationProposal;
    private Spinner vehicleUsedForSpinner;
    private LinearLayout layoutVehicleUsedFor;
    /**
     * Holds the TPPD switch state as 1 or 0. Only that switch's listener writes it.
     */
    private int value_tppd = 0;
    /**
     * Holds the employee-count switch state as 1 or 0. The same listener also clears the count
     * field when the switch is turned off.
     */
    private int value_employee = 0;
    /**
     * Starts as "Individual". getFormData normalises it to "Individual", "Company" or "" and the
     * radio group listener keeps it in step. Owner-driver visibility and the reason dialog both
     * depend on it.
     */
    private String customerType = "Individual";
    TextView prevInsurer;
    private TextView prevInsurerLabel;
    /**
     * Reason the user gave for declining owner-driver (CPA) cover. It is cleared when the switch
     * is turned back on. While it is non-empty, unchecking the switch does not open the reason
     * dialog, and setFormData sends it as owner_driver_not_opt_reason.
     */
    private String selectedCpaReason;
    private String regNo = "";
    private String customerName = "";
    /**
     * Vendor code of the previous insurer. It comes from the selectedPreInsurer broadcast or from
     * the stored insurance attributes. For a used vehicle whose policy has not expired,
     * setFormData refuses to continue while it is empty.
     */
    String prevVendorId = "";
    private String renewalCallId;
    /**
     * Fallback tp_call payload, installed in onCreate when the incoming request has none. Later
     * code calls getTp_call() without null checks.
     */
    private final CreateTpFromData createTpFormData = new CreateTpFromData();
    private CreateTpFormRequest createTpFormRequest = new CreateTpFormRequest();
    private boolean shouldShowRegNo = true;
    /**
     * Empty means the next submit creates a quotation; non-empty means it updates this id. It is
     * filled from the intent, from a successful create, or from a result with code 2 from the next
     * screen.
     */
    private String quotationId = "";
    private String carTypeName = "";
    private String categoryName = "";
    private String vendorName = "";
    protected boolean isRenewalCall;
    SettingsBinding binding;

    /**
     * The launcher is registered as a field initializer because AndroidX requires registration
     * before the activity is started. On result code 1 this screen passes code 1 up and closes. On
     * code 2 with data it keeps the returned quotationId, so a resubmit becomes an update, and
     * shows the root again, which matters if the redirect flow had hidden it.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 1) {
                    setResult(1);
                    finish();
                } else if (result.getResultCode() == 2 && result.getData() !=
                        null) {
                    quotationId = result.getData().getStringExtra("quotationId");
                    setRootVisibility(View.VISIBLE);
                }
            });

    @Override
    protected int getNavigationBarColor() {
        return isAndroidMOrAbove() ? android.R.color.transparent : R.color.colorPrimary;
    }

    @Override
    protected int getStatusBarColor() {
        return isAndroidMOrAbove() ? android.R.color.transparent : R.color.colorPrimary;
    }

    @Override
    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("INSURANCE DETAILS");
        // Must follow the binding assignment, because setSystemInsets reads binding.getRoot().
        setSystemInsets();

        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);

        isRedirectFlow = getIntent().getBooleanExtra("isRedirectFlow", false);
        isRenewalCall = getIntent().getBooleanExtra("isRenewalCall", false);
        // Each string extra is copied only when present, so the empty-string defaults survive.
        // Later checks use TextUtils.isEmpty on those defaults.
        if ((getIntent().getStringExtra("editCallId")) != null) {
            renewalCallId = getIntent().getStringExtra("editCallId");
        }

        if ((getIntent().getStringExtra("regNo")) != null) {
            regNo = getIntent().getStringExtra("regNo");
        }

        if ((getIntent().getStringExtra("customerName")) != null) {
            customerName = getIntent().getStringExtra("customerName");
        }

        if ((getIntent().getStringExtra("customerType")) != null) {
            customerType = getIntent().getStringExtra("customerType");
        }
        shouldShowRegNo = getIntent().getBooleanExtra("shouldShowRegNo", true);
        // getExtras() is dereferenced directly here, so this activity must be started with an
        // extras bundle.
        if (getIntent().getExtras().get("createTpFormRequest") != null) {
            createTpFormRequest = (CreateTpFormRequest) getIntent().getExtras().get
                    ("createTpFormRequest");
        }
        if (getIntent().getExtras().get("tpQuotationProposal") != null) {
            tpQuotationProposal = (QuotationProposal) getIntent().getExtras().get
                    ("tpQuotationProposal");
        }
        if (getIntent().getExtras().getString("quotationId") != null) {
            quotationId = getIntent().getExtras().getString("quotationId");
        }
        if (getIntent().getExtras().getString("vendorName") != null) {
            vendorName = getIntent().getExtras().getString("vendorName");
        }
        if (getIntent().getExtras().getString("carTypeName") != null) {
            carTypeName = getIntent().getExtras().getString("carTypeName");
        }
        if (getIntent().getExtras().getString("categoryName") != null) {
            categoryName = getIntent().getExtras().getString("categoryName");
        }
        // Guarantees a non-null tp_call. calculateRequest, setFormData, getFormData and
        // switchToNextScreen all call getTp_call() and use the result without a null check.
        if (createTpFormRequest.getTp_call() == null) {
            createTpFormRequest.setTp_call(createTpFormData);
        }

        // Must run before the delayed getFormData and before the vehicle-used-for block below,
        // because both use the views bound here.
        initializeWidgets();

        // Hides the whole form so the automatic submit of the redirect flow does not show the
        // screen. A validation failure or a returned result shows it again through
        // setRootVisibility.
        if (isRedirectFlow) {
            setRootVisibility(View.GONE);
        }

        // The Handler is tied to the main looper. Restoring answers, applying head options and, in
        // the redirect flow, the automatic click all run 300 ms later in that order. Head-option
        // rules therefore override the visibilities set by getFormData.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getFormData();
                updateUsingHeadOption();
                if (isRedirectFlow) {
                    // Fires whatever click listener the binding's action button has, so the
                    // redirect flow moves on without user input.
                    binding.actionButton.performClick();
                }
            }
        },
                300);

        //Show/Hide vehicle used for
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getCar_attributes() != null
                && !TextUtils.isEmpty(createTpFormRequest.getTp_call().getCar_attributes().getCategory())
                && createTpFormRequest.getTp_call().getCar_attributes().getCategory().equalsIgnoreCase("bus")) {
            // The vehicle-used-for choice is only offered for the "bus" category. For any other
            // category the spinner is reset to its placeholder at position 0 and hidden, so
            // setFormData never sends used_for, since it needs the layout visible and a position
            // above 0.
            layoutVehicleUsedFor.setVisibility(View.VISIBLE);
        } else {
            vehicleUsedForSpinner.setSelection(0);
            layoutVehicleUsedFor.setVisibility(View.GONE);
        }

        // Runs synchronously, before the delayed getFormData may put a stored insurer name into
        // prevInsurer.
        handlePreviousInsurer();

        //on device back pressed
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // System back goes through the same save path as the toolbar home button and
                // returns the edited request with result code 2.
                saveDataForBack();
            }
        });
    }


    /**
     * Makes the previous-insurer field tappable again while it has no text. This reverses the lock
     * that initializeWidgets applies for renewal calls.
     */
    private void handlePreviousInsurer() {
        if (prevInsurer != null && TextUtils.isEmpty(prevInsurer.getText())) {
            prevInsurer.setEnabled(true);
            prevInsurer.setClickable(true);
        }
    }

    /**
     * Opens the date picker for the previous policy expiry. Existing text in dd-MMM-yyyy form is
     * split into year, month and day. The month is reduced by one because DatePicker months count
     * from 0, so the MM part 03 becomes index 2. With no text, the picker starts at the shared
     * calendar, which holds today or the last picked date.
     */
    private final View.OnClickListener expiryDatePickerClick = v -> {
        isPrevExpiryDate = true;
        if (!prevPolicyExpiryDate.getText().toString().equalsIgnoreCase("")) {
            String date = prevPolicyExpiryDate.getText().toString();
            DatePickerDialogFragment datePickerDialogFragment = new
                    DatePickerDialogFragment(
                    this.mDateListener,
                    DateUtils.convertToInt(date, "dd-MMM-yyyy", "yyyy"),
                    DateUtils.convertToInt(date, "dd-MMM-yyyy", "MM") - 1,
                    DateUtils.convertToInt(date, "dd-MMM-yyyy", "dd"),
                    isPrevExpiryDate, "prev_policy_expiry");
            // Either way, the picker's minimum date is set to the vehicle's registration date when
            // that date parses.
            setStartTimeForRegisteredVehicle(datePickerDialogFragment);
            datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
        } else {
            DatePickerDialogFragment datePickerDialogFragment = new
                    DatePickerDialogFragment(
                    this.mDateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    isPrevExpiryDate, "prev_policy_expiry");
            setStartTimeForRegisteredVehicle(datePickerDialogFragment);
            datePickerDialogFragment.show(getSupportFragmentManager(), "datePicker");
        }
    };

    /**
     * Sends every date picked in the dialog to updateDate. The isPrevExpiryDate flag decides how
     * updateDate handles it.
     */
    private final DatePickerDialog.OnDateSetListener mDateListener =
            (view, year, month, dayOfMonth) -> updateDate(year, month, dayOfMonth);

    /**
     * Opens the insurer list without waiting for a result. The chosen insurer comes back through
     * the "selectedPreInsurer" local broadcast handled by selectedPreInsurer.
     */
    private final View.OnClickListener preInsurerListClick = v -> {
        Intent intent = new Intent(TpInsuranceDetailsActivity.this, GenericVehicleInsuranceCompanyListActivity.class);
        startActivity(intent);
    };

    /**
     * Fills the insurer name and vendor code from the broadcast extras. Any exception, for example
     * from an unbound view, is printed and ignored.
     */
    private final BroadcastReceiver selectedPreInsurer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                prevInsurer.setText(intent.getStringExtra("pre_insure_vendor"));
                prevVendorId = intent.getStringExtra("pre_insure_vendor_code");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed only in onDestroy, so the receiver still gets the
        // broadcast while the insurer list activity covers this one and this activity is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedPreInsurer, new IntentFilter("selectedPreInsurer"));
    }

    /**
     * Compares a dd/MM/yyyy date with today, both parsed at midnight in the default time zone.
     * diffInDays is today minus the given date, truncated toward zero. With isPreviousTermExpiry
     * false the result is true only for a past date: a date 3 days ago gives 3, so true, while
     * today gives 0 and a future date gives a negative number, both false. With the flag true more
     * than 90 days must have passed. Empty or unparsable input gives false.
     */
    private boolean checkPolicyExpiryValidation(String expiredDate, boolean isPreviousTermExpiry) {
        if (TextUtils.isEmpty(expiredDate)) {
            return false;
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        try {
            Date startDate = simpleDateFormat.parse(expiredDate);
            Date endDate = simpleDateFormat.parse(DateUtils.formatNow("dd/MM/yyyy"));
            long difference = endDate.getTime() - startDate.getTime();
            // The divisor is 86,400,000 ms per day, which fits in an int. The cast keeps whole
            // days only.
            int diffInDays = (int) (difference / (1000 * 60 * 60 * 24));
            Logger.debug("diffInDays : " + diffInDays);
            return isPreviousTermExpiry ? diffInDays > 90 : diffInDays > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes any open date picker before the activity pauses. The broad catch also covers a
     * fragment with the "datePicker" tag that is not a DatePickerDialogFragment.
     */
    @Override
    protected void onPause() {
        try {
            DatePickerDialogFragment prevFrag = (DatePickerDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("datePicker");
            if (prevFrag != null) {
                prevFrag.dismiss();
            }
        } catch (Exception e) {
            // ignored
        }
        super.onPause();
    }

    /**
     * Does nothing once the activity is finishing or destroyed, since showing a fragment then can
     * fail. The dialog cannot be cancelled, so the user must answer. The answer arrives in
     * getCPADeselectReasonSelection, and onResume looks the dialog up again by the same tag.
     */
    private void showUncheckReasonDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            DialogFragment dialog = new ReasonDialog().setListener(this);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "AlertDialogCPAUnchecked");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, applies the renewal locks and wires the listeners. Persisted values are not
     * filled in here; getFormData does that later.
     */
    private void initializeWidgets() {
        calendar = Calendar.getInstance();
        ll_parent = findViewById(R.id.ll_parent);
        ll_employee = findViewById(R.id.ll_employeecount);
        layoutVehicleUsedFor = findViewById(R.id.layoutVehicleUsedFor);
        vehicleUsedForSpinner = findViewById(R.id.vehicleUsedForSpinner);
        layout_ll_coolie = findViewById(R.id.layout_ll_coolie);
        layout_ll_cleaner = findViewById(R.id.layout_ll_cleaner);
        Button calculate = findViewById(R.id.button_calculate);
        employee_value = findViewById(R.id.edit_employeecount);
        edit_coolie = findViewById(R.id.edit_coolie);
        edit_cleaner = findViewById(R.id.edit_cleaner);
        RadioGroup radioGroup = findViewById(R.id.radio_customer_type);

        radio_individual = findViewById(R.id.radio_individual);
        radio_corporate = findViewById(R.id.radio_corporate);

        checkbox_passenger_covered = findViewById(R.id.checkbox_passenger_covered);
        checkbox_owner_driver = findViewById(R.id.checkbox_owner_driver);
        checkbox_paid_driver = findViewById(R.id.checkbox_paid_driver);
        SwitchCompat checkbox_employee = findViewById(R.id.checkbox_employeecount);
        checkbox_tppd = findViewById(R.id.checkbox_tppd);
        checkbox_ll_coolie = findViewById(R.id.checkbox_ll_coolie);
        checkbox_ll_cleaner = findViewById(R.id.checkbox_ll_cleaner);
        prevInsurerLabel = findViewById(R.id.preVendorLabel);
        prevInsurer = findViewById(R.id.preVendor);
        llPrevPolicyExpiry = findViewById(R.id.ll_pre_policy_expiry);
        prevPolicyExpiryDate = findViewById(R.id.pre_policy_expiry);
        sumInsuredSpinnerLayout = findViewById(R.id.spinnerSumInsured);
        sumInsuredSpinner = findViewById(R.id.selectSumInsured);

        prevPolicyExpiryDate.setOnClickListener(expiryDatePickerClick);
        prevInsurer.setOnClickListener(preInsurerListClick);

        // The previous-insurer row starts hidden. getFormData or updateDate shows it only for a
        // used vehicle whose previous policy has not expired.
        prevInsurer.setVisibility(View.GONE);
        prevInsurerLabel.setVisibility(View.GONE);

        // On renewal calls the customer type cannot be changed and the insurer picker is locked.
        // handlePreviousInsurer may unlock the picker again when it has no text.
        if (isRenewalCall) {
            radio_individual.setClickable(false);
            radio_corporate.setClickable(false);
            radioGroup.setVisibility(View.GONE);
            checkbox_owner_driver.setVisibility(View.GONE);
            prevInsurer.setClickable(false);
            prevInsurer.setEnabled(false);
        }

        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateRequest();
            }
        });

        checkbox_paid_driver.setOnCheckedChangeListener((compoundButton, b) -> {

        });

        // Turning the coolie switch on shows the count field with value_ll_coolie, which
        // getFormData fills from stored data. Turning it off writes "0", so setFormData sends zero
        // coolies and the seating-capacity check counts none.
        checkbox_ll_coolie.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                layout_ll_coolie.setVisibility(View.VISIBLE);
                edit_coolie.setText(value_ll_coolie);
            } else {
                layout_ll_coolie.setVisibility(View.GONE);
                edit_coolie.setText("0");
            }
        });

        // Same behaviour as the coolie switch, using value_ll_cleaner and the cleaner count field.
        checkbox_ll_cleaner.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                layout_ll_cleaner.setVisibility(View.VISIBLE);
                edit_cleaner.setText(value_ll_cleaner);
            } else {
                layout_ll_cleaner.setVisibility(View.GONE);
                edit_cleaner.setText("0");
            }
        });

        // Hiding the employee field also empties it, so no old count stays behind the hidden
        // layout.
        checkbox_employee.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                value_employee = 1;
                ll_employee.setVisibility(View.VISIBLE);
            } else {
                value_employee = 0;
                ll_employee.setVisibility(View.GONE);
                employee_value.setText("");
            }
        });

        checkbox_tppd.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                value_tppd = 1;
            } else {
                value_tppd = 0;
            }
        });

        // Checking the owner-driver switch drops any earlier decline reason. Unchecking it with no
        // stored reason opens the reason dialog only for individual customers; company customers
        // get no dialog. Code that unchecks the switch must set selectedCpaReason first if the
        // dialog should stay closed.
        checkbox_owner_driver.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedCpaReason = "";
            } else {
                try {
                    if (TextUtils.isEmpty(selectedCpaReason) && customerType.equalsIgnoreCase("company")) {
                        // nothing to do for company customers
                    } else if (TextUtils.isEmpty(selectedCpaReason) && customerType.equalsIgnoreCase("individual")) {
                        showUncheckReasonDialog();
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        // Runs after the renewal block, so for an Individual customer this makes the owner-driver
        // switch visible and checked again. Otherwise it is hidden and unchecked.
        if (customerType.equalsIgnoreCase("Individual")) {
            checkbox_owner_driver.setVisibility((View.VISIBLE));
            checkbox_owner_driver.setChecked((true));
        } else {
            checkbox_owner_driver.setVisibility((View.GONE));
            checkbox_owner_driver.setChecked((false));
        }

        // customerType is assigned before setChecked. When Company is chosen and the switch is
        // unchecked, the listener therefore sees "Company" and shows no reason dialog.
        radioGroup.setOnCheckedChangeListener((radioGroup1, radioId) -> {
            if (radioId == R.id.radio_individual) {
                customerType = "Individual";
                checkbox_owner_driver.setVisibility((View.VISIBLE));
                checkbox_owner_driver.setChecked((true));
            } else if (radioId == R.id.radio_corporate) {
                customerType = "Company";
                checkbox_owner_driver.setVisibility((View.GONE));
                checkbox_owner_driver.setChecked((false));
            }
        });
    }

    /**
     * Makes sure the form has customer, insurance and car attribute objects and writes the
     * selected customer type into them. It then applies the bus check and hands over to
     * setFormData. A new VehicleDetails made here is only used for the bus check and is not stored
     * in tp_call.
     */
    private void calculateRequest() {

        CustomerDetails customerDetail = null;
        if (createTpFormRequest.getTp_call() != null &&
                createTpFormRequest.getTp_call().getCustomer_attributes() != null) {
            customerDetail = createTpFormRequest.getTp_call().getCustomer_attributes();
        } else {
            customerDetail = new CustomerDetails();
        }
        customerDetail.setCustomer_type(customerType);
        createTpFormRequest.getTp_call().setCustomer_attributes(customerDetail);

        InsuranceDetails insurance_detail = null;
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null &&
                createTpFormRequest.getTp_call().getInsurance_attributes() != null) {
            insurance_detail = createTpFormRequest.getTp_call().getInsurance_attributes();
        } else {
            insurance_detail = new InsuranceDetails();
        }

        VehicleDetails carAttribute = null;
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null &&
                createTpFormRequest.getTp_call().getCar_attributes() != null) {
            carAttribute = createTpFormRequest.getTp_call().getCar_attributes();
        } else {
            carAttribute = new VehicleDetails();
        }
        // For the bus category a real vehicle-used-for choice is required, because position 0 is
        // the placeholder. The root is shown so the snackbar can be seen in the redirect flow, and
        // no request is built.
        if (carAttribute != null && !TextUtils.isEmpty(carAttribute.getCategory()) &&
                carAttribute.getCategory().equalsIgnoreCase("bus") && vehicleUsedForSpinner.getSelectedItemPosition() == 0) {
            showSnackBar(ll_parent, "Please select vehicle used for.");
            setRootVisibility(View.VISIBLE);
            return;
        }

        // Stored back so that setFormData can read non-null insurance attributes from tp_call.
        createTpFormRequest.getTp_call().setInsurance_attributes(insurance_detail);
        setFormData();
    }

    /**
     * Builds the quotation payload from the stored vehicle data and the current switches. When a
     * request already exists from an earlier submit, its QuotationData object is reused and
     * overwritten field by field. Each validation failure shows the root and a snackbar and
     * returns before any network call.
     */
    private void setFormData() {

        VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
        QuotationData quotationData = null;
        if (createQuotationRequest != null) {
            quotationData = createQuotationRequest.getQuotation();
        } else {
            quotationData = new QuotationData();
        }


        if (!TextUtils.isEmpty(regNo)) {
            quotationData.setRegistration_no(regNo);
        }

        if (vehicleDetails != null) {
            if (vehicleDetails.is_used_vehicle()) {
                // "Select" is treated the same as empty text, so a used vehicle cannot continue
                // without a previous expiry date.
                if (prevPolicyExpiryDate.getText().toString().trim().equalsIgnoreCase("Select") ||
                        prevPolicyExpiryDate.getText().toString().trim().equalsIgnoreCase("")) {
                    setRootVisibility(View.VISIBLE);
                    showSnackBar(ll_parent, getString(R.string.error_pre_policy_expiry));
                    return;
                }
                // A previous insurer is required only while the previous policy is still active.
                if (!isPolicyExpired) {
                    if (prevVendorId == null || prevVendorId.equalsIgnoreCase("")) {
                        setRootVisibility(View.VISIBLE);
                        showSnackBar(ll_parent, getString(R.string.error_pre_insurer));
                        return;
                    }
                }
            }

            // For gcv, mcv and pcv vehicles the coolie count plus the cleaner count must stay
            // below the seating capacity. A field that does not parse counts as 0. With capacity
            // 3, two coolies and one cleaner give 3, and 3 <= 3 is rejected; one of each gives 2
            // and passes. getSeating_capacity must hold a numeric string here.
            if (!TextUtils.isEmpty(vehicleDetails.getCar_type())) {
                String vehicleType = vehicleDetails.getCar_type().toLowerCase(Locale.ROOT);
                switch (vehicleType) {
                    case "gcv":
                    case "mcv":
                    case "pcv":
                        int totalCount = 0;
                        try {
                            totalCount = Integer.parseInt(edit_coolie.getText().toString());
                        } catch (Exception ignored) {

                        }
                        try {
                            totalCount += Integer.parseInt(edit_cleaner.getText().toString());
                        } catch (Exception ignored) {

                        }
                        if (Integer.parseInt(vehicleDetails.getSeating_capacity()) <= totalCount) {
                            setRootVisibility(View.VISIBLE);
                            showSnackBar(ll_parent, "Number of coolie/cleaner cannot exceed the seating capacity");
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        quotationData.setCustomer_type(customerType);
        if (vehicleDetails != null) {
            quotationData.setIs_used_vehicle(vehicleDetails.is_used_vehicle());
            quotationData.setCar_type(vehicleDetails.getCar_type());
            quotationData.setGvw_range(vehicleDetails.getGvw_range());
            quotationData.setCategory(vehicleDetails.getCategory());
            if (vehicleDetails.getSub_category() != null) {
                quotationData.setSub_category(vehicleDetails.getSub_category());
            } else {
                // A missing sub-category is sent as "private".
                quotationData.setSub_category("private");
            }
            quotationData.setCar_make(vehicleDetails.getCar_make());
            quotationData.setCar_model(vehicleDetails.getCar_model());
            quotationData.setCar_submodel(vehicleDetails.getCar_submodel());
            quotationData.setFuel_type(vehicleDetails.getFuel_type());
            quotationData.setRegistration_date(vehicleDetails.getRegistration_date());
            quotationData.setRto_id(vehicleDetails.getRto_id());

            // The manufacture year is sent only when it parses to a positive int. Parse failures
            // are printed and the field is left as it was.
            try {
                int manufactureYear = Integer.parseInt(vehicleDetails.getManufacture_year());
                if (manufactureYear > 0) {
                    quotationData.setManufactureYear(manufactureYear);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new object carries only the add-on choices and a few copied vehicle fields. Each
            // switch counts only while it is visible, so a checked but hidden switch sends false.
            VehicleDetails vehicleDetail = new VehicleDetails();
            vehicleDetail.setFuel_type(vehicleDetails.getFuel_type());
            vehicleDetail.setIs_external_cng(vehicleDetails.is_external_cng());
            vehicleDetail.setManufacture_year(vehicleDetails.getManufacture_year());

            if (checkbox_owner_driver.getVisibility() == View.VISIBLE) {
                vehicleDetail.setIs_owner_driver_applicable((checkbox_owner_driver.isChecked()));
            } else {
                vehicleDetail.setIs_owner_driver_applicable(false);
            }

            if (checkbox_paid_driver.getVisibility() == View.VISIBLE) {
                vehicleDetail.setIs_paid_driver_applicable((checkbox_paid_driver.isChecked()));
            } else {
                vehicleDetail.setIs_paid_driver_applicable(false);
            }
            if (!TextUtils.isEmpty(selectedCpaReason)) {
                vehicleDetail.setOwner_driver_not_opt_reason(selectedCpaReason);
            } else {
                vehicleDetail.setOwner_driver_not_opt_reason("");
            }

            // Position 0 of the sum-insured spinner is the placeholder. A real selection is parsed
            // as a double from its label text, so those labels must be numeric.
            if (sumInsuredSpinnerLayout.getVisibility() == View.VISIBLE &&
                    sumInsuredSpinner.getSelectedItemPosition() > 0) {
                vehicleDetail.setPassenger_cover(Double.parseDouble(sumInsuredSpinner.getSelectedItem().toString()));
            } else {
                vehicleDetail.setPassenger_cover(0.0);
            }

            // Blank count fields are sent as "0" rather than as empty strings.
            if (!TextUtils.isEmpty(edit_cleaner.getText().toString())) {
                vehicleDetail.setNumber_of_cleaners(edit_cleaner.getText().toString());
            } else {
                vehicleDetail.setNumber_of_cleaners("0");
            }

            if (!TextUtils.isEmpty(edit_coolie.getText().toString())) {
                vehicleDetail.setNumber_of_coolies(edit_coolie.getText().toString());
            } else {
                vehicleDetail.setNumber_of_coolies("0");
            }

            if (checkbox_tppd.getVisibility() == View.VISIBLE) {
                vehicleDetail.setTppd((checkbox_tppd.isChecked()));
            } else {
                vehicleDetail.setTppd(false);
            }
            quotationData.setCar_detail_attributes(vehicleDetail);
        }

        // Only used vehicles send expiry and previous-vendor data. The expiry is turned from the
        // displayed month-name form into ymd. An expired non-renewal policy sends empty vendor
        // fields, while a renewal keeps the vendor even after expiry. New vehicles send all three
        // fields empty.
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getCar_attributes() != null && createTpFormRequest.getTp_call().getCar_attributes().is_used_vehicle()) {
            quotationData.setPolicy_expiry(DateUtils.convertMonthNameToYmd(prevPolicyExpiryDate.getText().toString()));
            if (isPolicyExpired && !isRenewalCall) {
                quotationData.setPrevious_vendor_id("");
                quotationData.setPrev_vendor_name("");
            } else {
                quotationData.setPrevious_vendor_id(prevVendorId);
                quotationData.setPrev_vendor_name(prevInsurer.getText().toString());
            }
        } else {
            quotationData.setPolicy_expiry("");
            quotationData.setPrevious_vendor_id("");
            quotationData.setPrev_vendor_name("");
        }

        // used_for is sent only when the bus-only row is visible and a real option is selected.
        if (layoutVehicleUsedFor.getVisibility() == View.VISIBLE && vehicleUsedForSpinner.getSelectedItemPosition() > 0) {
            quotationData.setUsed_for(vehicleUsedForSpinner.getSelectedItem().toString());
        }

        quotationData.setIs_renewal_quotation(isRenewalCall);
        quotationData.setIs_prev_policy_expired(isPolicyExpired);

        if (!TextUtils.isEmpty(renewalCallId)) {
            quotationData.setCall_id(renewalCallId);
        }

        // rto_state is taken from GlobalData.getCampaign().
        quotationData.setRto_state(GlobalData.getInstance().getCampaign());

        // The final vendor id, expiry and expired flag are copied back into the form's insurance
        // attributes. The request returned on back or passed to the next screen then matches what
        // was quoted.
        InsuranceDetails insuranceDetail = createTpFormRequest.getTp_call().getInsurance_attributes();
        insuranceDetail.setPrevious_vendor_id(quotationData.getPrevious_vendor_id());
        insuranceDetail.setPolicy_expiry(quotationData.getPolicy_expiry());
        insuranceDetail.setIs_Policy_Expired(isPolicyExpired);
        // A new request wraps the same QuotationData object each time. The incoming TP proposal is
        // attached when one was supplied.
        createQuotationRequest = new CreateQuotationRequest();
        createQuotationRequest.setQuotation(quotationData);
        if (tpQuotationProposal != null) {
            createQuotationRequest.setProposal(tpQuotationProposal);
        }
        createTpFormRequest.getTp_call().setInsurance_attributes(insuranceDetail);

        // The network call starts from here, either at once or after the renewal confirmation, so
        // the radio lock below runs before any response arrives.
        showDialogForExpiryDate(prevPolicyExpiryDate.getText().toString());

        // When the insurance attributes mark the customer as not editable, the customer-type
        // radios are disabled. Any exception from this lookup is ignored.
        try {
            if (!createTpFormRequest.getTp_call().getInsurance_attributes().isCustomerEditable()) {
                findViewById(R.id.radio_customer_type).setEnabled(false);
                findViewById(R.id.radio_individual).setEnabled(false);
                findViewById(R.id.radio_corporate).setEnabled(false);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Makes the layout draw behind the system bars. The top inset becomes padding on the included
     * content and the bottom inset becomes padding on the container. Returning CONSUMED stops
     * child views from applying the same insets again.
     */
    private void setSystemInsets() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        windowInsetsController.setAppearanceLightNavigationBars(false);
        windowInsetsController.setAppearanceLightStatusBars(true);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, windowInsets) -> {
            Insets systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.contentInclude.getRoot().setPadding(0, systemInsets.top, 0, 0);
            binding.containerLayout.setPadding(0, 0, 0, systemInsets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * For renewal calls the user must confirm the chosen previous expiry date. Done closes the
     * dialog and then sends the request, while Cancel sends nothing. Other calls send at once. In
     * both paths a non-empty quotationId selects an update and an empty one selects a create.
     */
    private void showDialogForExpiryDate(String expiryDate) {
        if (isRenewalCall) {
            final Dialog dialog = new Dialog(this, R.style.FullScreenDialogTheme);
            dialog.setContentView(R.layout.dialog1);
            dialog.setCancelable(false);

            TextView text = (TextView) dialog.findViewById(R.id.tv_cpd_alert);
            text.setText("You have selected the previous year policy expiry date as " + expiryDate + "\n Are you sure you want to proceed?");

            TextView dialogButtonCancel = (TextView) dialog.findViewById(R.id.cancelBtn);
            ((TextView) dialog.findViewById(R.id.doneBtn)).setOnClickListener(v -> {
                dialog.cancel();
                if (!quotationId.equalsIgnoreCase("")) {
                    callUpdateQuotationRequest();
                } else {
                    callCreateQuotationRequest();
                }
            });

            dialogButtonCancel.setOnClickListener(v -> dialog.cancel());
            dialog.show();
        } else {

            if (!quotationId.equalsIgnoreCase("")) {
                callUpdateQuotationRequest();
            } else {
                callCreateQuotationRequest();
            }
        }
    }


    /**
     * Called by ReasonDialog. A non-empty reason is kept. An empty reason checks the owner-driver
     * switch again, and the switch listener then clears selectedCpaReason.
     */
    @Override
    public void getCPADeselectReasonSelection(String reason) {

        if (!TextUtils.isEmpty(reason)) {
            this.selectedCpaReason = reason;
        } else {
            checkbox_owner_driver.setChecked(true);
        }
    }

    /**
     * A positive vehicle age from the response is written into the form's car detail and car
     * attributes, and into the car details of the quotation and proposal when they exist.
     * getCar_detail_attributes must be non-null when the age is positive. The next screen is then
     * launched through resultLauncher so its result code can be handled.
     */
    private void switchToNextScreen(QuotationResponse data) {

        if (data.getAge() > 0) {
            createTpFormRequest.getTp_call().getCar_detail_attributes().setAge(data.getAge());
            createTpFormRequest.getTp_call().getCar_attributes().setAge(data.getAge());
            if (createQuotationRequest != null && createQuotationRequest.getQuotation() != null &&
                    createQuotationRequest.getQuotation().getCar_detail() != null) {
                createQuotationRequest.getQuotation().getCar_detail().setAge(data.getAge());
            }
            if (createQuotationRequest != null && createQuotationRequest.getProposal() != null &&
                    createQuotationRequest.getProposal().getCar_detail() != null) {
                createQuotationRequest.getProposal().getCar_detail().setAge(data.getAge());
            }
        }

        InsuranceStatusUtils.hideKeyboard(TpInsuranceDetailsActivity.this);
        RemoteConfig.loadDefaults();

        Intent intent = new Intent(this, TpShowQuotationOnlineActivity.class);
        intent.putExtra("QUOTATION_DATA", data);
        intent.putExtra("createTpFormRequest", createTpFormRequest);
        // The registration number is shown on the next screen only when the caller allowed it and
        // the vehicle is used.
        intent.putExtra("shouldShowRegNo", shouldShowRegNo && createTpFormRequest.getTp_call().getCar_attributes().is_used_vehicle());
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("carTypeName", carTypeName);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("vendorName", vendorName);
        intent.putExtra("createQuotationRequest", createQuotationRequest);
        resultLauncher.launch(intent);
        // The transparent transition matches the hidden root of the redirect flow; normal use gets
        // the forward animation.
        if (isRedirectFlow) {
            animateForTransparent(this);
        } else {
            startFwdAnimation(this);
        }
    }

    /**
     * createQuotationRequest must already be built by setFormData. Every quotation sent from this
     * screen is marked as "third_party" with insurance_type 4. Each call adds a new observer bound
     * to this activity's lifecycle. LOADING shows the spinner, a 401 error goes to
     * handleAuthorizationFailed, and other errors show their message.
     */
    protected void callCreateQuotationRequest() {
        if (!TextUtils.isEmpty(regNo)) {
            createQuotationRequest.getQuotation().setRegistration_no(regNo);
        }
        if (!TextUtils.isEmpty(customerName)) {
            createQuotationRequest.getQuotation().setCustomerName(customerName);
        }
        createQuotationRequest.getQuotation().setPolicyType("third_party");
        createQuotationRequest.getQuotation().setInsurance_type(4);
        comprehensiveViewModel.createQuotation(createQuotationRequest).observe(this, result -> {
            // Results that arrive after the activity has started closing are dropped, so no UI or
            // navigation work runs on a dying screen.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            switch (result.getStatus()) {
                case SUCCESS: {
                    dismissActivitySpinner();
                    // The new quotation id is stored in the field and in tp_call, so a later
                    // submit, for example after returning with result code 2, becomes an update. A
                    // success with no data only hides the spinner.
                    if (result.getData().getData() != null) {
                        quotationId = result.getData().getData().getQuotation_id();
                        createTpFormRequest.getTp_call().setQuotation_id(result.getData().getData().getQuotation_id());
                        switchToNextScreen(result.getData().getData());
                    }
                    break;
                }
                case LOADING: {
                    showActivitySpinner();
                    break;
                }
                case ERROR: {
                    dismissActivitySpinner();
                    if (result.getError().getStatusCode() == 401) {
                        handleAuthorizationFailed();
                        break;
                    }
                    showSnackBar(ll_parent, result.getError().getMessage());
                    break;
                }
            }
        });
    }

    /**
     * Same request preparation and result handling as the create call, but it sends the existing
     * quotationId. There is no finishing check, and the response data is passed on without a null
     * check.
     */
    protected void callUpdateQuotationRequest() {
        if (!TextUtils.isEmpty(regNo)) {
            createQuotationRequest.getQuotation().setRegistration_no(regNo);
        }
        if (!TextUtils.isEmpty(customerName)) {
            createQuotationRequest.getQuotation().setCustomerName(customerName);
        }
        createQuotationRequest.getQuotation().setPolicyType("third_party");
        createQuotationRequest.getQuotation().setInsurance_type(4);
        comprehensiveViewModel.updateQuotation(quotationId, createQuotationRequest).observe(this, result -> {
            switch (result.getStatus()) {
                case SUCCESS: {
                    dismissActivitySpinner();
                    createTpFormRequest.getTp_call().setQuotation_id(quotationId);
                    switchToNextScreen(result.getData().getData());
                    break;
                }
                case LOADING: {
                    showActivitySpinner();
                    break;
                }
                case ERROR: {
                    dismissActivitySpinner();
                    if (result.getError().getStatusCode() == 401) {
                        handleAuthorizationFailed();
                        break;
                    }
                    showSnackBar(ll_parent, result.getError().getMessage());
                    break;
                }
            }
        });
    }

    /**
     * Restores earlier answers into the widgets. It first normalises the intent's customer type,
     * then lets the stored customer attributes override it; getCustomer_type must be non-null
     * there. Checking a radio also fires the radio group listener, which updates customerType and
     * the owner-driver switch. An unrecognised type clears both radios and sets customerType to
     * "".
     */
    protected void getFormData() {

        if (!TextUtils.isEmpty(customerType)) {
            if (customerType.equalsIgnoreCase("individual")) {
                radio_individual.setChecked(true);
                this.customerType = "Individual";
            } else if (customerType.equalsIgnoreCase("company")) {
                radio_corporate.setChecked(true);
                this.customerType = "Company";
            } else {
                radio_individual.setChecked(false);
                radio_corporate.setChecked(false);
                this.customerType = "";
            }
        }


        if (createTpFormRequest.getTp_call() != null &&
                createTpFormRequest.getTp_call().getCustomer_attributes() != null) {

            CustomerDetails customerDetail = null;
            customerDetail = createTpFormRequest.getTp_call().getCustomer_attributes();

            if (customerDetail.getCustomer_type().equalsIgnoreCase("individual")) {
                radio_individual.setChecked(true);
                customerType = "Individual";
            } else if (customerDetail.getCustomer_type().equalsIgnoreCase("company")) {
                radio_corporate.setChecked(true);
                customerType = "Company";
            } else {
                radio_individual.setChecked(false);
                radio_corporate.setChecked(false);
                customerType = "";
            }
        }

        QuotationData quotationData = null;
        if (createQuotationRequest != null) {
            quotationData = createQuotationRequest.getQuotation();
        } else {
            quotationData = new QuotationData();
        }
        if (!TextUtils.isEmpty(regNo)) {
            quotationData.setRegistration_no(regNo);
        }

        if (!TextUtils.isEmpty(customerName)) {
            quotationData.setCustomerName(customerName);
        }
        // Selects the stored vehicle-used-for entry by a case-insensitive match, starting at index
        // 1 so the placeholder is never matched. getCar_attributes must be non-null here.
        if (!TextUtils.isEmpty(createTpFormRequest.getTp_call().getCar_attributes().getUsed_for())) {
            try {
                for (int i = 1; i < getResources().getStringArray(R.array.vehicle_used_for).length; i++) {
                    if (createTpFormRequest.getTp_call().getCar_attributes().getUsed_for().equalsIgnoreCase(getResources().getStringArray(R.array.vehicle_used_for)[i])) {
                        vehicleUsedForSpinner.setSelection(i);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (createTpFormRequest.getTp_call().getInsurance_attributes() !=
                null) {

            InsuranceDetails detail = null;
            detail = createTpFormRequest.getTp_call().getInsurance_attributes();
            // For a used vehicle the stored ymd expiry is turned into dd/MM/yyyy for the expired
            // test and into month-name form for display. The insurer name and id are restored only
            // when both are present. An expired policy keeps the insurer row hidden.
            if (createTpFormRequest.getTp_call().getCar_attributes().is_used_vehicle()) {
                llPrevPolicyExpiry.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detail.getPolicy_expiry())) {
                    isPolicyExpired = checkPolicyExpiryValidation(DateUtils.convertYmdToDmySlashOrNull(detail.getPolicy_expiry()), false);
                    if (!TextUtils.isEmpty(detail.getPolicy_expiry())) {
                        prevPolicyExpiryDate.setText(DateUtils.convertYmdToMonthNameOrNull(detail.getPolicy_expiry()));
                    }
                    if (!TextUtils.isEmpty(detail.getPrevious_vendor_id()) && !TextUtils.isEmpty(detail.getPreviousVendorName())) {
                        this.prevVendorId = detail.getPrevious_vendor_id();
                        prevInsurer.setText(detail.getPreviousVendorName());
                    }
                    if (isPolicyExpired) {
                        prevInsurer.setVisibility(View.GONE);
                        prevInsurerLabel.setVisibility(View.GONE);
                    } else {
                        prevInsurer.setVisibility(View.VISIBLE);
                        prevInsurerLabel.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                llPrevPolicyExpiry.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(detail.getPrevious_vendor_id())) {
                Gson gson = new Gson();
                SharedPreferences prefs = this.getSharedPreferences("UserInfo", MODE_PRIVATE);
                String json = prefs.getString("droDownListData", "");
                if (!TextUtils.isEmpty(json)) {
                    InsuranceConstantData insuranceLists = gson.fromJson(json, InsuranceConstantData.class);
                    if (insuranceLists.getInsuranceVendors() != null) {
                        new ArrayList<>(insuranceLists.getInsuranceVendors());
                    }
                } else {
                    Logger.debug("no bank data found.");
                }
            }
        }

        VehicleDetails vehicleDetails = null;
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null &&
                createTpFormRequest.getTp_call().getCar_attributes() != null) {
            vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
        } else {
            vehicleDetails = new VehicleDetails();
        }

        if (vehicleDetails != null && !TextUtils.isEmpty(vehicleDetails.getCar_type())) {

            // A pcv vehicle gets a passenger-covered switch that is forced on and cannot be
            // changed. TPPD is offered only for the two three-wheeler categories.
            if (vehicleDetails.getCar_type().equalsIgnoreCase(("pcv"))) {
                checkbox_paid_driver.setVisibility(View.VISIBLE);
                checkbox_passenger_covered.setVisibility(View.VISIBLE);
                checkbox_passenger_covered.setChecked(true);
                checkbox_passenger_covered.setFocusable(false);
                checkbox_passenger_covered.setFocusableInTouchMode(false);
                checkbox_passenger_covered.setClickable(false);
                if (!TextUtils.isEmpty(vehicleDetails.getCategory())) {
                    if (vehicleDetails.getCategory().equalsIgnoreCase("three_wheeler") ||
                            vehicleDetails.getCategory().equalsIgnoreCase("three_wheeler_6_seat")) {
                        checkbox_tppd.setVisibility(View.VISIBLE);
                    } else {
                        checkbox_tppd.setVisibility(View.GONE);
                    }
                }


            } else if (vehicleDetails.getCar_type().equalsIgnoreCase(("gcv"))) {
                checkbox_paid_driver.setVisibility(View.VISIBLE);
                checkbox_ll_coolie.setVisibility(View.VISIBLE);
                checkbox_ll_cleaner.setVisibility(View.VISIBLE);
                // The stored count is assigned before the switch is checked, because the switch
                // listener copies value_ll_coolie into the field as it becomes checked. No count,
                // or "0", leaves the switch off with a count of "0".
                if (!TextUtils.isEmpty(vehicleDetails.getNumber_of_coolies()) && !vehicleDetails.getNumber_of_coolies().equalsIgnoreCase("0")) {
                    value_ll_coolie = vehicleDetails.getNumber_of_coolies();
                    checkbox_ll_coolie.setChecked((true));
                } else {
                    checkbox_ll_coolie.setChecked((false));
                    value_ll_coolie = "0";
                }

                if (!TextUtils.isEmpty(vehicleDetails.getNumber_of_cleaners()) && !vehicleDetails.getNumber_of_cleaners().equalsIgnoreCase("0")) {
                    value_ll_cleaner = vehicleDetails.getNumber_of_cleaners();
                    checkbox_ll_cleaner.setChecked((true));
                } else {
                    checkbox_ll_cleaner.setChecked((false));
                    value_ll_cleaner = "0";
                }
            } else if (vehicleDetails.getCar_type().equalsIgnoreCase(("private_car"))) {
                checkbox_paid_driver.setVisibility(View.VISIBLE);
                checkbox_tppd.setVisibility(View.VISIBLE);
                sumInsuredSpinnerLayout.setVisibility(View.VISIBLE);
                // The stored passenger cover is matched against the sum_insured entries by value
                // to choose the spinner row. Zero selects the placeholder. handleHeadOption, which
                // runs next, may reset this selection.
                if (vehicleDetails.getPassenger_cover() != 0) {
                    for (int i = 0; i < getResources().getStringArray(R.array.sum_insured).length; i++) {
                        if (vehicleDetails.getPassenger_cover() == Double.parseDouble(getResources().getStringArray(R.array.sum_insured)[i])) {
                            sumInsuredSpinner.setSelection(i);
                            break;
                        }
                    }
                } else {
                    sumInsuredSpinner.setSelection(0);
                }
            } else if (vehicleDetails.getCar_type().equalsIgnoreCase(("mcv"))) {
                checkbox_paid_driver.setVisibility(View.VISIBLE);
            } else {
                checkbox_tppd.setVisibility(View.VISIBLE);
            }

            // The stored paid-driver and TPPD states are applied after the visibility changes
            // above, whatever the vehicle type.
            checkbox_paid_driver.setChecked((vehicleDetails.isIs_paid_driver_applicable()));
            checkbox_tppd.setChecked((vehicleDetails.getTppd()));
            if (vehicleDetails.getCar_type().equalsIgnoreCase(("trailer"))) {
                checkbox_owner_driver.setVisibility(View.GONE);
            }

            // The reason is stored before the switch is unchecked, so the switch listener finds it
            // non-empty and does not open the reason dialog.
            if (!TextUtils.isEmpty(vehicleDetails.getOwner_driver_not_opt_reason())) {
                selectedCpaReason = vehicleDetails.getOwner_driver_not_opt_reason();
                checkbox_owner_driver.setChecked((false));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A ReasonDialog restored by the fragment manager after the activity is recreated is
        // pointed at this activity instance again, so its answer still reaches
        // getCPADeselectReasonSelection.
        Fragment prevFrag = getSupportFragmentManager()
                .findFragmentByTag("AlertDialogCPAUnchecked");
        if (prevFrag instanceof ReasonDialog) {
            ((ReasonDialog) prevFrag).setListener(TpInsuranceDetailsActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so menu items other than home are consumed without any
        // action.
        if (item.getItemId() == android.R.id.home) {
            saveDataForBack();
        }
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            saveDataForBack();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns the edited form and the current quotationId with result code 2, so the earlier
     * screen can keep the changes and update rather than create. The back animation is started
     * after finish().
     */
    public void saveDataForBack() {
        Intent intent = new Intent();
        intent.putExtra("data", createTpFormRequest);
        intent.putExtra("quotationId", quotationId);
        setResult(2, intent);
        finish();
        startBackAnimation(TpInsuranceDetailsActivity.this);
    }

    /**
     * Shows the root so a snackbar is visible even when the redirect flow had hidden the form.
     */
    @Override
    public void onShowSnackbar() {
        super.onShowSnackbar();
        setRootVisibility(View.VISIBLE);
    }

    /**
     * Besides toggling the root, asks for a light status-bar appearance only while the form is
     * visible; when hidden, the status bar uses the other appearance.
     */
    protected void setRootVisibility(int isVisible) {
        binding.getRoot().setVisibility(isVisible);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        insetsController.setAppearanceLightStatusBars(isVisible == View.VISIBLE);
    }

    /**
     * With a real category (not empty and not "NA"), returns the first head option whose car type
     * and category both match exactly, case included. Otherwise returns the first option with the
     * same car type. For car type "gcv" and category "NA" the first gcv entry is returned,
     * whatever its category. Returns null when nothing matches. The head options list and each
     * entry's car type must be non-null.
     */
    HeadOption fetchHeadOption(String carType, String category) {
        if (!TextUtils.isEmpty(category) && !"NA".equals(category)) {
            for (HeadOption headOption : GlobalData.getInstance().getHeadOptions2()) {
                if (headOption.getCar_type().equals(carType) && headOption.getCategory() != null && headOption.getCategory().equals(category)) {
                    return headOption;
                }
            }
        } else {
            for (HeadOption headOption : GlobalData.getInstance().getHeadOptions2()) {
                if (headOption.getCar_type().equals(carType)) {
                    return headOption;
                }
            }
        }
        return null;
    }

    /**
     * Looks up the head option for the stored car type and category and applies it. Nothing
     * changes when there is no car data or no match.
     */
    void updateUsingHeadOption() {
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getCar_attributes() != null) {
            HeadOption selectedHeadOption = fetchHeadOption(createTpFormRequest.getTp_call().getCar_attributes().getCar_type(),
                    createTpFormRequest.getTp_call().getCar_attributes().getCategory());

            if (selectedHeadOption != null) {
                handleHeadOption(selectedHeadOption);
            }
        }
    }

    /**
     * For each option the code "O" or "Y" shows the control, "A" disables it without changing its
     * visibility, and any other value hides it. Owner-driver also needs an Individual customer; in
     * every other case that switch is unchecked, which can open the reason dialog for an
     * individual with no stored reason. The option strings must be non-null.
     */
    void handleHeadOption(HeadOption selectedHeadOption) {

        if (selectedHeadOption.getOptions().getPassengerCovered()
                .equalsIgnoreCase("O") || selectedHeadOption.getOptions()
                .getPassengerCovered().equalsIgnoreCase("Y")) {
            sumInsuredSpinnerLayout.setVisibility(View.VISIBLE);
            // Resets the sum-insured spinner to the placeholder, which discards any value that
            // getFormData just restored.
            sumInsuredSpinner.setSelection(0);
        } else if (selectedHeadOption.getOptions().getPassengerCovered()
                .equalsIgnoreCase("A")) {
            sumInsuredSpinnerLayout.setEnabled(false);
        } else {
            sumInsuredSpinnerLayout.setVisibility(View.GONE);
        }

        if ((selectedHeadOption.getOptions().getOwnerDriver().equalsIgnoreCase("O")
                || selectedHeadOption.getOptions().getOwnerDriver().equalsIgnoreCase("Y"))
                && customerType.equals("Individual")) {
            checkbox_owner_driver.setVisibility(View.VISIBLE);
        } else {
            if (selectedHeadOption.getOptions().getOwnerDriver().equalsIgnoreCase("A")) {
                checkbox_owner_driver.setEnabled(false);
            } else {
                checkbox_owner_driver.setVisibility(View.GONE);
            }
            checkbox_owner_driver.setChecked(false);
        }
        if (selectedHeadOption.getOptions().getPaidDriver().equalsIgnoreCase("O")
                || selectedHeadOption.getOptions().getPaidDriver().equalsIgnoreCase("Y")) {
            checkbox_paid_driver.setVisibility(View.VISIBLE);
        } else if (selectedHeadOption.getOptions().getPaidDriver().equalsIgnoreCase("A")) {
            checkbox_paid_driver.setEnabled(false);
        } else {
            checkbox_paid_driver.setVisibility(View.GONE);
        }
        if (selectedHeadOption.getOptions().getCoolie().equalsIgnoreCase("O")
                || selectedHeadOption.getOptions().getCoolie().equalsIgnoreCase("Y")) {
            checkbox_ll_coolie.setVisibility(View.VISIBLE);
        } else if (selectedHeadOption.getOptions().getCoolie().equalsIgnoreCase("A")) {
            checkbox_ll_coolie.setEnabled(false);
        } else {
            checkbox_ll_coolie.setVisibility(View.GONE);
        }

        if (selectedHeadOption.getOptions().getCleaner().equalsIgnoreCase("O")
                || selectedHeadOption.getOptions().getCleaner().equalsIgnoreCase("Y")) {
            checkbox_ll_cleaner.setVisibility(View.VISIBLE);
        } else if (selectedHeadOption.getOptions().getCleaner().equalsIgnoreCase("A")) {
            checkbox_ll_cleaner.setEnabled(false);
        } else {
            checkbox_ll_cleaner.setVisibility(View.GONE);
        }

        if (selectedHeadOption.getOptions().getTppd().equalsIgnoreCase("O")
                || selectedHeadOption.getOptions().getTppd().equalsIgnoreCase("Y")) {
            checkbox_tppd.setVisibility(View.VISIBLE);
        } else if (selectedHeadOption.getOptions().getTppd().equalsIgnoreCase("A")) {
            checkbox_tppd.setEnabled(false);
        } else {
            checkbox_tppd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedPreInsurer);
    }

    public void updateDate(int year, int month, int day) {
        // The shared calendar keeps the picked date, so the picker opens there next time the
        // expiry text is empty.
        calendar.set(year, month, day);
        String dateInString;
        if (isPrevExpiryDate) {
            dateInString = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(calendar.getTime());
        } else {
            dateInString = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime());
        }
        // The picked date is shown in month-name form. The expired test then reads it back through
        // ymd into dd/MM/yyyy. An expired policy hides the insurer row, and outside renewals it
        // also clears the name and id so no stale insurer is sent. A policy that has not expired
        // shows the row.
        if (isPrevExpiryDate) {
            isPrevExpiryDate = false;
            prevPolicyExpiryDate.setText(DateUtils.convertDmyDashToMonthName(dateInString));
            isPolicyExpired = checkPolicyExpiryValidation(DateUtils.convertYmdToDmySlashOrNull(DateUtils.convertMonthNameToYmd(prevPolicyExpiryDate.getText().toString())), false);
            if (isPolicyExpired) {
                prevInsurer.setVisibility(View.GONE);
                prevInsurerLabel.setVisibility(View.GONE);
                if (!isRenewalCall) {
                    prevInsurer.setText("");
                    prevVendorId = "";
                }
                return;
            }
            prevInsurer.setVisibility(View.VISIBLE);
            prevInsurerLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Limits the picker to dates on or after the registration date, read as dd-MM-yyyy. If the
     * date is missing or does not parse, the exception is printed and no minimum is set. The
     * fragment passed in is returned.
     */
    DatePickerDialogFragment setStartTimeForRegisteredVehicle(DatePickerDialogFragment datePickerDialogFragment) {
        try {
            String dateInString = createTpFormRequest.getTp_call().getCar_attributes().getRegistration_date();
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT);
            Date date = formatter.parse(dateInString);
            datePickerDialogFragment.setMinDateMillis(date == null ? 0L : date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datePickerDialogFragment;
    }
}
