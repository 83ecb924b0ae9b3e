/*
 * Collects the vehicle details for a third-party insurance quotation and writes them into a
 * CreateTpFormRequest that is handed on to TpInsuranceDetailsActivity. The flow runs top to
 * bottom: the vehicle type spinner, then the GVW range and category, then make, model, fuel and
 * sub model chosen on list screens, then the RTO, registration date and manufacture year. Results
 * from the list screens come back through onActivityResult, which routes them by request code to
 * the on*Selected handlers. Those handlers reset the fields that depend on the choice and may
 * start a vehicle info lookup. Saved values from an incoming request are restored after a short
 * delay. In renewal and redirect flows the form stays hidden and advances by itself once the fuel
 * list and the vehicle lookup have both succeeded.
 */
package in.drarovia.quickinsure.activity.thirdparty;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.result.ActivityResult;
import app.binding.SettingsFormBinding;
import app.dialogs.DatePickerDialogFragment;
import app.dialogs.ExitConfirmDialog;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.Logger;
import app.util.NetworkChecker;
import app.util.RemoteConfig;
import app.util.InsuranceStatusUtils;
import app.util3.DateUtilsKt;

import in.drarovia.quickinsure.R;
import in.drarovia.quickinsure.activity.BaseActivity;
import in.drarovia.quickinsure.activity.CategoryListActivity;
import in.drarovia.quickinsure.activity.GvwRangeListActivity;
import in.drarovia.quickinsure.global.GlobalData;
import in.drarovia.quickinsure.model.add.CreateTpFormRequest;
import in.drarovia.quickinsure.model.add.CreateTpFromData;
import in.drarovia.quickinsure.model.add.InsuranceDetails;
import in.drarovia.quickinsure.model.add.VehicleDetails;
import in.drarovia.quickinsure.model.constants.SubCategory;
import in.drarovia.quickinsure.model.constants.TpSubCategory;
import in.drarovia.quickinsure.model.constants.Value;
import in.drarovia.quickinsure.model.vehicleinfo.CarData;
import in.drarovia.quickinsure.model.vehicleinfo.DataRequest;
import in.drarovia.quickinsure.v2.GenericRTOCityStateListActivity;
import in.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity;
import in.drarovia.quickinsure.v2.models.common.Car;
import in.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2;
import in.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.StringTokenizer;

public class TpVehicleDetailActivity extends BaseActivity {

    /*************
     * objects
     *******************/

    private final int categoryRequestCode = 2323;
    protected LinearLayout llSubCategoryLayout, ll_parent;
    /**
     * Manufacture year currently chosen, with 0 meaning unknown. updateManufacturingYear loads it
     * lazily from the saved attributes and resets it to 0 when it lies after the registration
     * year.
     */
    int mfyValue;

    /**
     * isUsed follows the old/new radio group and is forced back to true whenever a non-trailer
     * type is picked. The CNG kit row appears only while it is true. isCngTaken mirrors the
     * external kit switch and is written to the request unless this is a renewal.
     */
    boolean isUsed = true, isCngTaken = false;
    private final int gvwRangeRequestCode = 2324;
    private final int makeRequestCode = 2325;
    private final int modelRequestCode = 2326;
    private final int subModelRequestCode = 2327;
    private final int rtoRequestCode = 2328;
    private TextView cubicCapacity, gvw, seatingCapacity, mfy, registrationDate, zone, rtoName;
    Spinner fuelTypeSpinner;

    LinearLayout ll_cc_and_seating;
    private RadioButton radio_private, radio_public, radio_old, radio_new;
    /**
     * Six inclusive GVW bands filled in onCreate. getVehicleDetailsRequest uses them to derive a
     * range string when a goods vehicle has none saved.
     */
    private final ArrayList<Value> gvwRangeListLocal = new ArrayList<>();
    private RadioGroup subCategoryRadioGroup;
    RadioGroup vehicle_age;
    private Spinner carTypeSpinner;
    private LinearLayout llFuelType,grossVehicleWeightWrapper, ccWrapper;
    TextView carMakeInput, carModelInput, carSubModelInput;
    private TextView gvwRangeInput, gvwRangeLabel, fuelTypeLabel, categoryInput, categoryLabel, subCategoryLabel;

    private View carSubModelLabel;
    protected LinearLayout llGvwRange, llCategory;
    /**
     * The request being built. onCreate replaces null with an empty request, and a result code 2
     * from another screen swaps in the returned copy. Every later step reads and writes this one
     * object.
     */
    private CreateTpFormRequest createTpFormRequest = null;
    private String quotationId = "";
    private String carTypeName = "", categoryName = "";
    private String customerName = "";
    private String regNo;
    private String renewalCallId;
    private String customerType;
    private String vendorName = "";
    private View rootView;
    protected boolean isRenewalCall;
    protected boolean isRedirectFlow;
    /**
     * When true, each choice opens the next picker by itself 310 ms later: make leads to model,
     * fuel to sub model, sub model to RTO, and RTO to the date picker. A trailer goes from the
     * fuel list straight to RTO.
     */
    private boolean isFreshQuotation;
    private Calendar calendar;
    private final ArrayList<String> fuelTypeList = new ArrayList<>();
    /**
     * Set true only by a vehicle info response that reports vendor codes. It is cleared whenever
     * make, model or sub model is picked again, and setSecondFormData moves on only while it is
     * true.
     */
    private boolean vendorCodes;
    /**
     * Machine values of the current selections, as opposed to the display names in carTypeName and
     * categoryName. An empty category_value blocks validateVehicleFormOne, while "NA" passes it.
     */
    String category_value = "", carTypeValue = "", gvwRangeValue = "";
    protected SwitchCompat checkbox_external_kit;
    protected LinearLayout llExternalCngKit;

    ComprehensiveViewModel comprehensiveViewModel;
    SettingsFormBinding binding;

    /**
     * The date picker reports a zero-based month, and updateDate passes it unchanged to
     * Calendar.set, which uses the same base.
     */
    private final DatePickerDialog.OnDateSetListener mDateListener = (view, year, monthOfYear, dayOfMonth) -> updateDate(year,monthOfYear,dayOfMonth);

    /**
     * isFuelListSuccess is one of the two flags proceedIfRenewal waits for. vehicleModelFlag is
     * raised when the model list is opened, and onModelSelected acts only while it is set.
     */
    private boolean isFuelListSuccess, vehicleModelFlag;
    boolean vehicleSubModelFlag;

    /**
     * The second flag proceedIfRenewal needs. It becomes true only when the lookup response
     * reports vendor codes.
     */
    boolean isVehicleDetailsSuccess;
    private String rtoId = "";

    /**
     * Loaded from the saved attributes in getFormData, replaced by a non-empty value from the
     * vehicle lookup, and written back in setSecondFormData.
     */
    private int carrying_capacity;

    /**
     * Starts as public. setSubCategory falls back to private for null input and may switch private
     * to public for goods vehicles.
     */
    private String sub_category_value = "public";

    /********************
     * methods
     *********************/

    @Override
    protected int getNavigationBarColor() {
        // On Android M and above the bar is transparent so the edge-to-edge layout shows through.
        // Older versions fall back to white.
        return isAndroidMOrAbove() ? android.R.color.transparent : R.color.white_color;
    }

    @Override
    protected int getStatusBarColor() {
        return isAndroidMOrAbove() ? android.R.color.transparent : R.color.white_color;
    }

    @Override
    protected boolean shouldUseLightStatusBar() {
        return true;
    }

    @Override
    public void onShowSnackbar() {
        // Makes the form visible whenever a snackbar is reported. Without this, a message raised
        // while the root is hidden in a renewal or redirect flow would appear over an invisible
        // screen.
        setRootVisibility(View.VISIBLE);
    }

    protected void setRootVisibility(int visibility) {
        // Dark status bar icons are used only while the form is visible, so the icons match
        // whatever is showing behind the transparent bar.
        binding.getRoot().setVisibility(visibility);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        insetsController.setAppearanceLightStatusBars(visibility == View.VISIBLE);
    }

    // draws edge to edge and pads the toolbar and the bottom bar by the system bar insets
    private void setSystemInsets() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), binding.getRoot());
        insetsController.setAppearanceLightNavigationBars(false);
        insetsController.setAppearanceLightStatusBars(true);
        // The listener returns CONSUMED, so child views never see the insets again. Only the
        // toolbar's top padding and the bottom bar's bottom padding absorb them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.toolbarLayout.getRoot().setPadding(0, insets.top, 0, 0);
            binding.bottomBar.setPadding(0, 0, 0, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Auto-advances only when both asynchronous results are in. Each of them calls this method on
     * success, so whichever arrives second triggers the click. After onBackPressResult clears
     * isRedirectFlow, only a renewal still advances this way.
     */
    protected void proceedIfRenewal() {
        if ((isRedirectFlow || isRenewalCall) && isFuelListSuccess && isVehicleDetailsSuccess) {
            buttonNextListener.onClick(findViewById(R.id.text_view_next_button));
        }
    }

    /**
     * Must run after setContentView and before any method that touches the widgets. onCreate calls
     * it before setCategoryList and before the delayed restore.
     */
    private void initializeWidgets() {

        calendar = Calendar.getInstance();

        ll_parent =  findViewById(R.id.ll_parent);
        llExternalCngKit = findViewById(R.id.ll_external_cng);
        llSubCategoryLayout = findViewById(R.id.sub_category_layout);
        llFuelType = findViewById(R.id.ll_fuel_type);

        vehicle_age = findViewById(R.id.vehicle_age);
        radio_old = findViewById(R.id.radio_old);
        radio_new = findViewById(R.id.radio_new);
        checkbox_external_kit = findViewById(R.id.checkbox_external_kit);

        carTypeSpinner =  findViewById(R.id.car_type_spinner);
        gvwRangeInput =  findViewById(R.id.tv_gvw_range_input);
        categoryInput =  findViewById(R.id.tv_category_input);
        carSubModelLabel =  findViewById(R.id.tv_car_sub_model_label);


        fuelTypeLabel =findViewById(R.id.fuel_type_label);
        TextView buttonNext =  findViewById(R.id.text_view_next_button);
        gvwRangeLabel = findViewById(R.id.tv_gvw_range_label);
        llGvwRange = findViewById(R.id.ll_gvw_range);
        categoryLabel = findViewById(R.id.tv_category_label);
        llCategory = findViewById(R.id.ll_category);
        subCategoryLabel = findViewById(R.id.sub_category_label);
        subCategoryRadioGroup = findViewById(R.id.sub_category_radio_group);
        radio_private = findViewById(R.id.radio_private);
        radio_public = findViewById(R.id.radio_public);

        buttonNext.setOnClickListener(buttonNextListener);

        // In a renewal the vehicle age and vehicle type cannot be changed, since they come from
        // the existing policy.
        if (isRenewalCall) {
            radio_old.setClickable(false);
            radio_new.setClickable(false);
            carTypeSpinner.setClickable(false);
            carTypeSpinner.setEnabled(false);
        }

        // Choosing old clears the date and restores the picker. Choosing new fills in today's date
        // and removes the click listener, so the date cannot be edited.
        vehicle_age.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_old) {
                isUsed = true;
                registrationDate.setText("");
                registrationDate.setOnClickListener(openDatePicker);
            }
            else if (checkedId == R.id.radio_new) {
                isUsed = false;
                registrationDate.setText("");
                // Today's date is formatted as dd-MM-yyyy and then converted by DateUtils.
                // openDatePicker parses the field as dd-MMM-yyyy, so both routes fill it in the
                // same month-name form.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String strDate = sdf.format(Calendar.getInstance().getTime());
                registrationDate.setText(DateUtils.convertDmyDashToMonthName(strDate));
                registrationDate.setOnClickListener(null);
            }
        });

        ll_cc_and_seating = findViewById(R.id.ll_cc_and_seating);
        ccWrapper = findViewById(R.id.ll_cc);
        grossVehicleWeightWrapper = findViewById(R.id.ll_gvw5);
        cubicCapacity = findViewById(R.id.tv_cc);
        gvw = findViewById(R.id.tv_gvw5);
        seatingCapacity = findViewById(R.id.tv_car_seating);
        mfy = findViewById(R.id.tv_manufacture_year);
        zone = findViewById(R.id.tv_car_zone);
        rtoName = findViewById(R.id.tv_rto);
        registrationDate = findViewById(R.id.tv_registration_date);
        carMakeInput = findViewById(R.id.tv_car_make_input);
        carModelInput = findViewById(R.id.tv_car_model_input);
        carSubModelInput = findViewById(R.id.tv_car_sub_model_input);
        fuelTypeSpinner = findViewById(R.id.fuel_type_spinner);

        carMakeInput.setOnClickListener(openMakeListClick);
        carModelInput.setOnClickListener(openModelListClick);
        // Only the boolean is tracked here. Hiding the row and unchecking the switch are done by
        // the fuel spinner listener.
        checkbox_external_kit.setOnCheckedChangeListener((buttonView, isChecked) -> isCngTaken = isChecked);

        rtoName.setOnClickListener(openRtoListClick);
        registrationDate.setOnClickListener(openDatePicker);
        gvwRangeInput.setOnClickListener(openGvwRangeClick);
        categoryInput.setOnClickListener(openCategoryListClick);
        carSubModelInput.setOnClickListener(openSubModelListClick);
        // Choosing private may be overridden by setSubCategory, which switches goods vehicles to
        // public unless the category is pick_up_van.
        subCategoryRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_private) {
                setSubCategory("private");
            }
            else if (checkedId == R.id.radio_public) {
                setSubCategory("public");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding supplies the root view and the toolbar and bottom bar used by
        // setSystemInsets. The other widgets are still looked up by id.
        binding = SettingsFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("VEHICLE DETAILS");
        }

        setSystemInsets();

        // Both flags feed proceedIfRenewal and switchToNextScreen. The form stays invisible while
        // either is set, until it auto-advances or an error or snackbar reveals it.
        isRenewalCall = getIntent().getBooleanExtra("isRenewalCall", false);
        isRedirectFlow = getIntent().getBooleanExtra("isRedirectFlow", false);
        rootView = findViewById(R.id.root_layout);

        if (isRenewalCall || isRedirectFlow) {
            setRootVisibility(View.INVISIBLE);
        }

        if (getIntent().getStringExtra("editCallId") != null) {
            renewalCallId = getIntent().getStringExtra("editCallId");
        }
        if (getIntent().getStringExtra("regNo") != null) {
            regNo = getIntent().getStringExtra("regNo");
        }

        if (getIntent().getStringExtra("customerType") != null) {
            customerType = getIntent().getStringExtra("customerType");
        }

        if (getIntent().getStringExtra("customerName") != null) {
            customerName = getIntent().getStringExtra("customerName");
        }

        // The incoming request carries the saved vehicle and insurance attributes that
        // getVehicleConditionData and getFormData write back into the widgets.
        if (getIntent().getExtras().get("createTpFormRequest") != null) {
            createTpFormRequest = (CreateTpFormRequest) getIntent().getExtras().get("createTpFormRequest");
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
            // Runs before initializeWidgets, which is why setCategory checks the radio buttons for
            // null. It also runs before the empty-request default below, so its own catch covers
            // the case of no request.
            setCategoryValue(true);
        }

        isFreshQuotation = getIntent().getBooleanExtra("IS_FRESH", false);
        comprehensiveViewModel = new ViewModelProvider(this).get(ComprehensiveViewModel.class);

        // A default request with an empty tp_call lets later code call getTp_call() without
        // checking for null.
        if (createTpFormRequest == null) {
            createTpFormRequest = new CreateTpFormRequest();
            CreateTpFromData createTpFromData = new CreateTpFromData();
            createTpFormRequest.setTp_call(createTpFromData);
        }

        // The bands cover 0 to 99999 with no gaps or overlaps, so any GVW in that span falls into
        // exactly one band. For example, 5000 falls only into the pair holding 3501 and 7500.
        gvwRangeListLocal.add(new Value("0", "3500"));
        gvwRangeListLocal.add(new Value("3501", "7500"));
        gvwRangeListLocal.add(new Value("7501", "12000"));
        gvwRangeListLocal.add(new Value("12001", "25000"));
        gvwRangeListLocal.add(new Value("25001", "40000"));
        gvwRangeListLocal.add(new Value("40001", "99999"));

        // Order matters: the widgets must exist before the type spinner is filled, and the spinner
        // must have its adapter before getTpCategoryTypeData selects the saved type.
        initializeWidgets();
        setCategoryList();
        getTpCategoryTypeData();

        // Spinner reports setSelection to its listener only after layout, and that listener clears
        // make, model and other fields. The 300 ms delay lets the reset happen first, so the
        // restored saved values are not wiped.
        new Handler().postDelayed(() -> {

            getVehicleConditionData();
            getFormData();
            // Applied last because getVehicleConditionData may have checked the public radio,
            // which a multi-purpose vehicle must not keep.
            if (carTypeValue.equalsIgnoreCase("mcv")) {
                radioButtonChangesForMCV();
            }

        }, 300);

        // The back button opens the same exit dialog as the toolbar up arrow instead of closing
        // the screen at once.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showBackPressedDialog();
            }
        });

    }//end of onCreate

    /********************
     * on back pressed
     *******************/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showBackPressedDialog();
        }
        // Returns true for every item, so no other menu handling happens for this screen.
        return true;
    }

    public void showBackPressedDialog() {
        // The dialog offers Cancel and Exit. It is shown through the platform fragment manager,
        // not the support one used for the date picker.
        ExitConfirmDialog exitConfirmDialog = ExitConfirmDialog
                                                                    .newInstance(getString(R.string.title_dialog_exit_journey),
                                                                                 getString(R.string.message_dialog_exit_journey),
                                                                                 "Cancel", "Exit");
        exitConfirmDialog.show(getFragmentManager(), "Vehicle Details");
    }

    /***************
     * on click listener
     ****************/
    View.OnClickListener buttonNextListener = view -> {
        // The first validation covers type, category and sub category. On failure the form is
        // revealed, so a renewal or redirect that auto-clicked this button stops with a visible
        // error.
        if (validateVehicleFormOne(carTypeValue,category_value, sub_category_value)) {
            setFirstFormData(isUsed, "third_party", gvwRangeValue, carTypeValue, category_value, sub_category_value);
        }
        else {
            setRootVisibility(View.VISIBLE);
        }
    };

    /**
     * Does nothing until a make is shown. The flag marks that the result coming back is a model
     * pick, and onModelSelected ignores results without it.
     */
    private final View.OnClickListener openModelListClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!carMakeInput.getText().toString().trim().isEmpty()) {
                vehicleModelFlag = true;
                getCarModelList(carTypeValue, gvwRangeValue, category_value, carMakeInput.getText().toString().trim());
            }
        }
    };

    private final View.OnClickListener openSubModelListClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Fuel position 0 is the blank entry getFuelList puts at the head of the list, so a
            // real fuel must be chosen before sub models are listed.
            if (!carMakeInput.getText().toString().trim().isEmpty() && !carModelInput.getText().toString().trim().isEmpty() && fuelTypeSpinner.getSelectedItemPosition() != 0) {

                vehicleSubModelFlag = true;
                if (fuelTypeSpinner.getSelectedItem() != null) {
                    getCarSubModelList(carTypeValue,gvwRangeValue,category_value,carMakeInput.getText().toString().trim(),
                                       carModelInput.getText().toString().trim(),fuelTypeSpinner.getSelectedItem().toString().trim());

                }
                else {
                    showAlertDialog(getString(R.string.msg_something_went_wrong), "", "OK");
                }

            }
        }
    };

    private final View.OnClickListener openRtoListClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The chosen RTO returns to onRtoSelected through rtoRequestCode.
            Intent intent = new Intent(TpVehicleDetailActivity.this, GenericRTOCityStateListActivity.class);
            intent.putExtra("screen_from", "QUOTATION");
            startActivityForResult(intent, rtoRequestCode);
            AppUtils.INSTANCE.applyReturnTransition(TpVehicleDetailActivity.this);
        }
    };

    private final View.OnClickListener openGvwRangeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only goods vehicles have GVW ranges, so the row does nothing for other types.
            if (!carTypeValue.trim().isEmpty() && carTypeValue.equalsIgnoreCase("gcv")) {

                Intent intent = new Intent(TpVehicleDetailActivity.this, GvwRangeListActivity.class);
                intent.putExtra("carTypeValue", carTypeValue);
                startActivityForResult(intent, gvwRangeRequestCode);

            }
        }
    };

    private final View.OnClickListener openCategoryListClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The category screen needs the vehicle type and, for goods vehicles, the GVW range to
            // list the matching categories.
            if (!carTypeValue.trim().isEmpty()) {

                Intent intent = new Intent(TpVehicleDetailActivity.this, CategoryListActivity.class);
                intent.putExtra("carTypeValue", carTypeValue);
                intent.putExtra("gvwRangeValue", gvwRangeValue);

                startActivityForResult(intent, categoryRequestCode);
            }
        }
    };

    private final View.OnClickListener openMakeListClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The make list opens once a vehicle type is set, or once a category is visible and
            // filled in.
            if (!carTypeValue.trim().isEmpty() || (llCategory.getVisibility() == View.VISIBLE && !categoryInput.getText().toString().isEmpty())) {
                getCarMakeList(carTypeValue, gvwRangeValue, category_value);
            }
        }
    };

    private final View.OnClickListener openDatePicker = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The tag passed to the picker depends on whether the vehicle is used or new.
            String dateType = isUsed ? "Vehicle_Registration_Date" : "NewVehicleFinal";
            if (!registrationDate.getText().toString().equalsIgnoreCase("")) {
                String regDate = registrationDate.getText().toString();

                // Reopens on the date already shown. The month is reduced by 1 because the picker,
                // like Calendar, counts months from 0: a text month parsed to 03 becomes 2.
                DatePickerDialogFragment fragment = new DatePickerDialogFragment(mDateListener,
                              DateUtils.convertToInt(regDate, "dd-MMM-yyyy", "yyyy"),
                              DateUtils.convertToInt(regDate, "dd-MMM-yyyy", "MM") - 1,
                              DateUtils.convertToInt(regDate, "dd-MMM-yyyy", "dd"), true, dateType);
                fragment.show(getSupportFragmentManager(), "datePicker");

            } else {

                // With no date shown, the picker starts from calendar, which holds the current
                // date at first and the last picked date after updateDate.
                DatePickerDialogFragment fragment = new DatePickerDialogFragment(mDateListener,
                                                                                 calendar.get(Calendar.YEAR),
                                                                                 calendar.get(Calendar.MONTH),
                                                                                 calendar.get(Calendar.DAY_OF_MONTH),
                                                                                 true, dateType);

                fragment.show(getSupportFragmentManager(), "datePicker");

            }

        }
    };


    /**
     * Stores the pick in calendar so the next opening starts there. The manufacture year popup is
     * then rebuilt, because its choices depend on the registration year.
     */
    public void updateDate(int year, int month, int day) {
        calendar.set(year, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String strDate = sdf.format(calendar.getTime());
        registrationDate.setText(DateUtils.convertDmyDashToMonthName(strDate));
        updateManufacturingYear();
    }


    /**
     * Offers a two-item popup, the registration year and the year before it. It also keeps
     * mfyValue consistent with that range and shows it in the field.
     */
    private void updateManufacturingYear() {

        String mfyDateValue = registrationDate.getText().toString();

        // A saved manufacture year is read only once, while mfyValue is still 0. A value that does
        // not parse leaves it at 0.
        if (mfyValue == 0) {
            if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null
                &&  createTpFormRequest.getTp_call().getCar_attributes() != null
                    && !TextUtils.isEmpty(createTpFormRequest.getTp_call().getCar_attributes().getManufacture_year())) {

                try {
                    mfyValue = Integer.parseInt(createTpFormRequest.getTp_call().getCar_attributes().getManufacture_year());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                mfyValue = 0;
            }
        }

        // With no registration date there is nothing to build the popup from. Any saved year is
        // still shown, and tapping the field prompts for the date first.
        if (TextUtils.isEmpty(mfyDateValue)) {
            mfy.setText((mfyValue > 0) ? String.valueOf(mfyValue) : "");
            mfy.setOnClickListener(view -> showSnackBar(binding.getRoot(), "Please select registration date first"));
            return;
        }

        // A registration text that cannot be converted or parsed leaves the year at 0 and is
        // handled like a missing date.
        String yearString = DateUtilsKt.convertDateFormat(mfyDateValue,"dd-MMM-yyyy", "yyyy");
        int mfyEndValue = 0;
        try {
            mfyEndValue = Integer.parseInt(yearString);
        } catch (Exception ignored) {
        }

        if (mfyEndValue == 0) {
            mfy.setOnClickListener(view -> showSnackBar(binding.getRoot(), "Please select registration date first"));
            mfy.setText((mfyValue > 0) ? String.valueOf(mfyValue) : "");
            return;
        }

        // A manufacture year later than the registration year cannot be right. For registration
        // year Y, a saved Y+1 is dropped and the field shows empty, while Y or Y-1 is kept.
        if (mfyEndValue < mfyValue) {
            mfyValue = 0;
        }

        // A new popup is built on every call. The click listener set below replaces the old one,
        // so only the latest popup opens.
        ListPopupWindow mfyPopup = new ListPopupWindow(this);
        mfyPopup.setAnchorView(mfy);

        final ArrayList<String> mfyList = new ArrayList<>();
        mfyList.add(String.valueOf(mfyEndValue));
        mfyEndValue = mfyEndValue - 1;
        mfyList.add(String.valueOf(mfyEndValue));

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_dropdown_item_1line, mfyList);

        mfyPopup.setAdapter(adapter);
        // Click and selection are handled the same way: show the picked year, store it in
        // mfyValue, and close the popup.
        mfyPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

                try {
                    mfy.setText(mfyList.get(position));
                    mfyValue = Integer.parseInt(mfyList.get(position));
                    Logger.info("MFY : " + mfyValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mfyPopup.dismiss();
            }
        });
        mfyPopup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    mfy.setText(mfyList.get(position));
                    mfyValue = Integer.parseInt(mfyList.get(position));
                    Logger.info("MFY : " + mfyValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mfyPopup.dismiss();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The field opens the popup on tap. The value set just below is the one setFirstFormData
        // later reads from the field.
        mfy.setOnClickListener(view -> mfyPopup.show());
        if (mfyValue > 0) {
            mfy.setText(String.valueOf(mfyValue));
        }
        else {
            mfy.setText("");
        }
    }


    /*******************
     * on API call
     **********************/

    private void getCarMakeList(String carTypeValue, String gvw5Value, String category) {

        // Only the vehicle type, GVW range and category narrow the make list. The pick returns
        // through makeRequestCode to onMakeSelected.
        DataRequest dataRequest = new DataRequest();
        dataRequest.setSearch_for("make");
        dataRequest.setCar_type(carTypeValue);
        dataRequest.setGvw_range(gvw5Value);
        dataRequest.setCategory(category);

        Intent intent = new Intent(TpVehicleDetailActivity.this, GenericMakeModelListActivity.class);
        intent.putExtra("request", dataRequest);
        intent.putExtra("search_for", "make");
        startActivityForResult(intent, makeRequestCode);
        AppUtils.INSTANCE.applyReturnTransition(TpVehicleDetailActivity.this);

    }

    /**
     * Adds the chosen make inside CarData, so the list screen returns only that make's models. The
     * result goes to onModelSelected.
     */
    private void getCarModelList(String carTypeValue, String gvw5Value, String category, String makeName) {
        DataRequest dataRequest = new DataRequest();
        CarData carData = new CarData();
        carData.setMake(makeName);
        dataRequest.setSearch_for("model");
        dataRequest.setCar(carData);
        dataRequest.setGvw_range(gvw5Value);
        dataRequest.setCategory(category);
        dataRequest.setCar_type(carTypeValue);

        Intent intent = new Intent(TpVehicleDetailActivity.this, GenericMakeModelListActivity.class);
        intent.putExtra("request", dataRequest);
        intent.putExtra("search_for", "model");
        startActivityForResult(intent, modelRequestCode);
        AppUtils.INSTANCE.applyReturnTransition(TpVehicleDetailActivity.this);

    }

    /**
     * Sends make, model and fuel together. The request field holds "submodel" while the separate
     * extra holds "subModel", and both strings are passed as they stand.
     */
    void getCarSubModelList(String carTypeValue, String gvw5Value, String category, String makeName, String modelName, String fuelType) {

        DataRequest dataRequest = new DataRequest();
        CarData carData = new CarData();
        carData.setMake(makeName);
        carData.setModel(modelName);
        carData.setFuel_type(fuelType);
        dataRequest.setSearch_for("submodel");
        dataRequest.setCar(carData);
        dataRequest.setGvw_range(gvw5Value);
        dataRequest.setCategory(category);
        dataRequest.setCar_type(carTypeValue);

        Intent intent = new Intent(TpVehicleDetailActivity.this, GenericMakeModelListActivity.class);
        intent.putExtra("request", dataRequest);
        intent.putExtra("search_for", "subModel");
        startActivityForResult(intent, subModelRequestCode);
        AppUtils.INSTANCE.applyReturnTransition(TpVehicleDetailActivity.this);
    }

    /**
     * Loads fuels for the saved or chosen make and model. The result is ignored once the activity
     * is finishing or destroyed.
     */
    private void getFuelList(String carMake, String carModel) {
        CarData carData = new CarData();
        carData.setMake(carMake);
        carData.setModel(carModel);
        carData.setCar_type(carTypeValue);

        comprehensiveViewModel.getFuelList(carData).observe(this, resource -> {
            if (isDestroyed() || isFinishing()) {
                return;
            }

            switch (resource.getStatus()) {
                case SUCCESS: {
                    dismissActivitySpinner();
                    fuelTypeList.clear();
                    // A blank first entry becomes position 0 of the spinner. The sub model checks
                    // treat position 0 as no fuel chosen, and getSelectedFuelType falls back to
                    // it.
                    fuelTypeList.add("");
                    fuelTypeList.addAll(resource.getData().getData());
                    setFuelTypeAdapter(fuelTypeList);
                    // The flag is set before proceedIfRenewal, so an auto-advance can fire here if
                    // the vehicle lookup has already succeeded.
                    isFuelListSuccess = true;
                    proceedIfRenewal();
                }
                break;
                case LOADING:
                    showActivitySpinner();
                    break;
                case ERROR:
                    // Reveals the hidden form, so an error during an automatic renewal is visible.
                    setRootVisibility(View.VISIBLE);
                    dismissActivitySpinner();
                    showSnackBar(ll_parent, resource.getError().getMessage());
                    break;
            }
        });
    }

    /**
     * Looks up capacity, GVW, seating, sub category and vendor codes for the chosen vehicle. With
     * no network it only shows a message and no flags change.
     */
    private void getVehicleDetailsRequest(String carTypeValue, String gvwRange, String category, String carMake, String carModel,
                                          String fuelType, String carSubModel) {
        if (NetworkChecker.isNetworkAvailable(this)) {

            VehicleInfoRequestV2 request = new VehicleInfoRequestV2();
            Car car = new Car();
            car.setCar_make(carMake);
            car.setCar_model(carModel);
            car.setFuel_type(fuelType);
            car.setCar_submodel(carSubModel);
            car.setGvw_range(gvwRange);
            car.setCategory(category);
            car.setCar_type(carTypeValue);

            request.setCar(car);

            // A hidden sub category radio group means the choice does not apply, and private is
            // sent. Otherwise the checked radio decides, and anything but private counts as
            // public.
            if (subCategoryRadioGroup.getVisibility() == View.VISIBLE) {
                if (subCategoryRadioGroup.getCheckedRadioButtonId() == R.id.radio_private) {
                    request.getCar().setSub_category("private");
                } else {
                    request.getCar().setSub_category("public");
                }
            } else {
                request.getCar().setSub_category("private");
            }

            comprehensiveViewModel.getVehicleInfo(request).observe(this, resource -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                switch (resource.getStatus()) {
                    case SUCCESS: {

                        dismissActivitySpinner();
                        if (resource.getData() != null) {

                            // A sub category from the server goes through setSubCategory, so the
                            // goods-vehicle rule still turns private into public unless the
                            // category is pick_up_van.
                            if (resource.getData().getData().getSubCategory() != null) {
                                setSubCategory(resource.getData().getData().getSubCategory());
                            }

                            cubicCapacity.setText(String.valueOf(resource.getData().getData().getCubicCapacity()));
                            gvw.setText(String.valueOf(resource.getData().getData().getGvw()));

                            // Only for goods vehicles called without a range. The reported GVW is
                            // matched against the local bands and written as "min-max", then the
                            // restore runs again so the range and category fields refill. For
                            // example, a GVW of 5000 gives "3501-7500".
                            if (this.carTypeValue.equalsIgnoreCase("gcv") && gvwRange.isEmpty()) {
                                for (int i = 0; i < gvwRangeListLocal.size(); i++) {

                                    int minGvw = Integer.parseInt(gvwRangeListLocal.get(i).getText());
                                    int maxGVw = Integer.parseInt(gvwRangeListLocal.get(i).getValue());


                                    if (resource.getData().getData().getGvw() >= minGvw && resource.getData().getData().getGvw() <= maxGVw) {
                                        if (createTpFormRequest.getTp_call().getCar_attributes() != null) {
                                            createTpFormRequest.getTp_call().getCar_attributes().setGvw_range(minGvw + "-" + maxGVw);
                                            getVehicleConditionData();
                                            getFormData();
                                        }
                                    }
                                }
                            }

                            seatingCapacity.setText(String.valueOf(resource.getData().getData().getSeatingCapacity()));

                            if (resource.getData().getData().getCarrying_capacity() != null && !resource.getData().getData().getCarrying_capacity().equalsIgnoreCase("")) {
                                carrying_capacity = Integer.parseInt(resource.getData().getData().getCarrying_capacity());
                            }

                            // Only a response with vendor codes set to true marks the lookup as
                            // successful and allows an auto-advance. A false or missing value
                            // shows the refusal alert instead.
                            if (resource.getData().getData().getVendorCodes() != null && resource.getData().getData().getVendorCodes()) {
                                vendorCodes = resource.getData().getData().getVendorCodes();
                                isVehicleDetailsSuccess = true;
                                proceedIfRenewal();
                            }
                            else {
                                showAlertDialog("We can’t insure this vehicle.");
                            }
                        }
                        else {
                            showAlertDialog("We can’t insure this vehicle.");
                        }
                    }
                    break;
                    case LOADING:
                        showActivitySpinner();
                        break;
                    case ERROR: {
                        setRootVisibility(View.VISIBLE);
                        dismissActivitySpinner();
                        // A 401 goes to the base class's authorization handling. Other errors
                        // appear as a snackbar.
                        if (resource.getError().getStatusCode() == 401) {
                            handleAuthorizationFailed();
                        } else {
                            showSnackBar(ll_parent, resource.getError().getMessage());
                        }
                    }
                    break;
                }
            });

        } else {
            showSnackBar(ll_parent, getString(R.string.msg_no_internet));
        }
    }


    /*******************
     * on further process
     ******************/

    void getFormData() {
        Logger.debug("Called getFormData for vehicle detail screen 2");
        if (createTpFormRequest != null && createTpFormRequest.getTp_call().getCar_attributes() != null) {

            VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
            getFuelList(vehicleDetails.getCar_make(), vehicleDetails.getCar_model());

            // Trailers have no capacity, seating, fuel or sub model fields, so those rows are
            // hidden.
            if (carTypeName.equalsIgnoreCase("Trailer")) {
                ll_cc_and_seating.setVisibility(View.GONE);
                fuelTypeLabel.setVisibility(View.GONE);
                carSubModelLabel.setVisibility(View.GONE);
                carSubModelInput.setVisibility(View.GONE);
                fuelTypeSpinner.setVisibility(View.GONE);
            } else {
                ll_cc_and_seating.setVisibility(View.VISIBLE);
                fuelTypeLabel.setVisibility(View.VISIBLE);
                carSubModelLabel.setVisibility(View.VISIBLE);
                carSubModelInput.setVisibility(View.VISIBLE);
                fuelTypeSpinner.setVisibility(View.VISIBLE);
            }

            if (vehicleDetails.getCar_make() != null) {
                carMakeInput.setText(vehicleDetails.getCar_make());
            }

            if (vehicleDetails.getCar_model() != null) {
                carModelInput.setText(vehicleDetails.getCar_model());
            }

            // A saved but empty sub model is shown as "Other". A null one leaves the field as it
            // is.
            if(vehicleDetails.getCar_submodel()!=null){
                if (vehicleDetails.getCar_submodel().isEmpty()){
                    carSubModelInput.setText("Other");
                }
                else{carSubModelInput.setText(vehicleDetails.getCar_submodel());}
            }

            if (vehicleDetails.getManufacture_year() != null) {
                mfy.setText(vehicleDetails.getManufacture_year());
            }

            if (vehicleDetails.getRegistration_date() != null) {
                registrationDate.setText(DateUtils.convertDmyDashToMonthName(vehicleDetails.getRegistration_date()));
            }

            // The saved RTO state fills the global campaign only when nothing has set it yet.
            // onRtoSelected always overwrites it.
            if (TextUtils.isEmpty(GlobalData.getInstance().getCampaign())) {
                if (!TextUtils.isEmpty(vehicleDetails.getRto_state())) {
                    GlobalData.getInstance().setCampaign(vehicleDetails.getRto_state());
                }
            }

            // The CNG switch is shown and checked only when the saved fuel is petrol and the
            // external kit flag was saved. Any other case hides and unchecks it.
            if (vehicleDetails.getFuel_type() != null && vehicleDetails.getFuel_type().equalsIgnoreCase("PETROL") && vehicleDetails.is_external_cng()) {
                llExternalCngKit.setVisibility(View.VISIBLE);
                checkbox_external_kit.setChecked(true);
            }
            else {
                checkbox_external_kit.setChecked(false);
                llExternalCngKit.setVisibility(View.GONE);
            }

            // The saved RTO id is kept only while the global data is not initialized. Otherwise it
            // is cleared and must be picked again.
            if (vehicleDetails.getRto_id() != null && !GlobalData.getInstance().isInitialized()) {
                rtoId = vehicleDetails.getRto_id();
            } else {
                rtoId = "";
            }

            carrying_capacity = vehicleDetails.getCarrying_capacity();

            if (GlobalData.getInstance().getSource() !=null && !GlobalData.getInstance().isInitialized()) {
                rtoName.setText(GlobalData.getInstance().getSource());
            } else {
                rtoName.setText("");
            }
            // This block overrides the one above. The field ends up showing the global source if
            // it is non-empty, or else the saved RTO name, which is also stored as the new source.
            if (GlobalData.getInstance().getSource() != null && !GlobalData.getInstance().getSource().equalsIgnoreCase("")) {
                rtoName.setText(GlobalData.getInstance().getSource());

            }
            else {
                rtoName.setText("");
                // With no saved RTO name the method returns here. The CNG, lock, zone and lookup
                // steps are skipped, and so is the closing updateManufacturingYear.
                if (vehicleDetails.getRto_name() == null) { return; }

                GlobalData.getInstance().setSource(vehicleDetails.getRto_name());
                rtoName.setText(GlobalData.getInstance().getSource());
            }

            RemoteConfig.loadDefaults();

            // When remote config disables the registration key, a filled RTO field is locked and
            // greyed out, but only if the request carries customer attributes.
            if (RemoteConfig.isRegistrationKeyDisabled() && !TextUtils.isEmpty(rtoName.getText())) {
                if (createTpFormRequest.getTp_call().getCustomer_attributes() != null) {
                    rtoName.setEnabled(false);
                    rtoName.setTextColor(Color.GRAY);
                }
            }

            // Goods vehicles show gross vehicle weight instead of cubic capacity. The car type is
            // read from the saved attributes, not from carTypeValue.
            if (createTpFormRequest.getTp_call().getCar_attributes().getCar_type().equalsIgnoreCase("gcv")) {
                ccWrapper.setVisibility(View.GONE);
                grossVehicleWeightWrapper.setVisibility(View.VISIBLE);
            } else {
                ccWrapper.setVisibility(View.VISIBLE);
                grossVehicleWeightWrapper.setVisibility(View.GONE);
            }

            if (vehicleDetails.getZone() != null) {
                zone.setText(vehicleDetails.getZone());
            }
            // A non-trailer vehicle is looked up only when make, model and a saved fuel type are
            // present. The saved fuel type is sent, not the spinner text, because the fuel list
            // may still be loading. A trailer needs only make and model and sends an empty fuel
            // type.
            if (!TextUtils.isEmpty(vehicleDetails.getFuel_type()) && !carTypeValue.equalsIgnoreCase("trailer")) {
                if (!carMakeInput.getText().toString().trim().isEmpty() && !carModelInput.getText().toString().trim().isEmpty()) {
                    showActivitySpinner();
                    getVehicleDetailsRequest(carTypeValue, gvwRangeValue, category_value, carMakeInput.getText().toString().trim(),
                            carModelInput.getText().toString().trim(), vehicleDetails.getFuel_type(), carSubModelInput.getText().toString().trim());
                }
            } else if (carTypeValue.equalsIgnoreCase("trailer")
                    && !TextUtils.isEmpty(carMakeInput.getText().toString().trim()) && !TextUtils.isEmpty(carModelInput.getText().toString().trim())) {
                showActivitySpinner();
                getVehicleDetailsRequest(carTypeValue, gvwRangeValue, category_value, carMakeInput.getText().toString().trim(),
                        carModelInput.getText().toString().trim(), "", carSubModelInput.getText().toString().trim());
            }
        }

        // Rebuilds the manufacture year popup from the restored registration date, and reached on
        // every path except the early return above.
        updateManufacturingYear();

    } // end of getFormData


    /**
     * A returned category invalidates the vehicle chosen so far, so make, model, sub model,
     * capacities and fuel are cleared. If the screen returns no intent, the first call throws and
     * the catch leaves the form unchanged.
     */
    protected void onCategorySelected(Intent data) {
        try {
            categoryInput.setText(data.getStringExtra("text"));
            setCategory(data.getStringExtra("value"));

            carMakeInput.setText("");
            carModelInput.setText("");
            carSubModelInput.setText("");
            cubicCapacity.setText("");
            gvw.setText("");
            seatingCapacity.setText("");
            fuelTypeSpinner.setSelection(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The range value is taken from the displayed text, so the text the range screen returns must
     * match the keys of the global data map. The category is cleared and its row revealed, because
     * categories depend on the range.
     */
    protected void onGvwRangeSelected(Intent data) {
        try {
            gvwRangeInput.setText(data.getStringExtra("text"));
            gvwRangeValue = gvwRangeInput.getText().toString();
            categoryInput.setText("");
            carMakeInput.setText("");
            carModelInput.setText("");
            carSubModelInput.setText("");
            cubicCapacity.setText("");
            gvw.setText("");
            seatingCapacity.setText("");
            fuelTypeSpinner.setSelection(0);
            categoryLabel.setVisibility(View.VISIBLE);
            llCategory.setVisibility(View.VISIBLE);
            categoryInput.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new make requires a new lookup, so vendorCodes is cleared along with the model and
     * everything derived from it.
     */
    protected void onMakeSelected(Intent data) {
        try {
            vendorCodes = false;
            String vehicleMake = data.getStringExtra("text");
            carMakeInput.setText(vehicleMake);
            carModelInput.setText("");
            carSubModelInput.setText("");
            cubicCapacity.setText("");
            gvw.setText("");
            seatingCapacity.setText("");
            if (isFreshQuotation) {
                carModelInput.postDelayed(() -> carModelInput.performClick(), 310);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when the model list was opened from this screen. A new model reloads the fuel
     * list. Trailers have no fuel or sub model, so they are looked up at once with an empty fuel
     * type.
     */
    protected void onModelSelected(Intent data) {
        try {

            if (vehicleModelFlag) {
                vehicleModelFlag = false;
                vendorCodes = false;
                carModelInput.setText(data.getStringExtra("text"));
                carSubModelInput.setText("");
                cubicCapacity.setText("");
                gvw.setText("");
                seatingCapacity.setText("");
                getFuelList(carMakeInput.getText().toString().trim(), carModelInput.getText().toString().trim());
                if (!carMakeInput.getText().toString().trim().isEmpty() && !carModelInput.getText().toString().trim().isEmpty() && carTypeValue.equalsIgnoreCase("trailer")) {
                    getVehicleDetailsRequest(carTypeValue, gvwRangeValue, category_value, carMakeInput.getText().toString().trim(),
                            carModelInput.getText().toString().trim(), "", carSubModelInput.getText().toString().trim());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the vehicle with the fuel shown in the spinner, but only when a real fuel, not the
     * blank entry, is chosen. In a fresh quotation the RTO picker opens next even when the flag
     * was not set.
     */
    protected void onSubModelSelected(Intent data) {
        try {
            if (vehicleSubModelFlag) {
                vendorCodes = false;
                vehicleSubModelFlag = false;
                carSubModelInput.setText(data.getStringExtra("text"));
                cubicCapacity.setText("");
                gvw.setText("");
                seatingCapacity.setText("");
                if (!carMakeInput.getText().toString().trim().isEmpty() && !carModelInput.getText().toString().trim().isEmpty() && fuelTypeSpinner.getSelectedItemPosition() != 0) {
                    getVehicleDetailsRequest(carTypeValue, gvwRangeValue, category_value, carMakeInput.getText().toString().trim(),
                            carModelInput.getText().toString().trim(), fuelTypeSpinner.getSelectedItem().toString().trim(), carSubModelInput.getText().toString().trim());
                }
            }
            if (isFreshQuotation) {
                rtoName.postDelayed(() -> rtoName.performClick(), 310);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Besides the RTO name and id, the returned city and state are stored globally as medium and
     * campaign, and the zone field is filled from the result.
     */
    protected void onRtoSelected(Intent data) {
        try {
            rtoName.setText(data.getStringExtra("rto_name"));
            rtoId = data.getStringExtra("rto_id");

            GlobalData.getInstance().setMedium(data.getStringExtra("rto_city_name"));
            Logger.debug("rto_city_name : " + GlobalData.getInstance().getMedium());

            GlobalData.getInstance().setCampaign(data.getStringExtra("rto_state_name"));
            Logger.debug("rto_state_name : " + GlobalData.getInstance().getCampaign());

            zone.setText(data.getStringExtra("rto_zone"));

            String rtoCode = data.getStringExtra("rto_name");
            StringTokenizer st = new StringTokenizer(rtoCode, " ");
            String[] name = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                name[i] = st.nextToken();
                i++;
            }

            if (isFreshQuotation) {
                registrationDate.postDelayed(() -> registrationDate.performClick(), 310);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 is passed up and closes this screen. Result 2 carries back an edited request
        // and quotation id and reveals the form. The request-code switch below still runs in both
        // cases.
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
        if (resultCode == 2) {
            createTpFormRequest = data.getParcelableExtra("data");
            quotationId = data.getStringExtra("quotationId");
            setRootVisibility(View.VISIBLE);
        }
        switch (requestCode) {
            case categoryRequestCode:
                onCategorySelected(data);
                break;
            case gvwRangeRequestCode:
                onGvwRangeSelected(data);
                break;
            case makeRequestCode:
                onMakeSelected(data);
                break;
            case modelRequestCode:
                onModelSelected(data);
                break;
            case subModelRequestCode:
                onSubModelSelected(data);
                break;
            case rtoRequestCode:
                onRtoSelected(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressResult(ActivityResult screenResult) {
        // Handles a result delivered through the base class. Code 2 restores the returned request
        // and clears isRedirectFlow, so returning to this screen no longer auto-advances unless
        // this is a renewal.
        super.onBackPressResult(screenResult);
        if (screenResult == null) {
            return;
        }

        int fromRequestCode = screenResult.getResultCode();
        Intent data = screenResult.getData();

        if (fromRequestCode == 2) {
            if (data != null) {
                createTpFormRequest = data.getParcelableExtra("data");
                quotationId = data.getStringExtra("quotationId");
            }
            setRootVisibility(View.VISIBLE);
            isRedirectFlow = false;
        }
    }



    /************************
     * set data
     *********************/

    public void setCategoryValue(boolean isIntent) {

        String categoryName = "";
        String categoryValue = "";

        try {

            final VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
            // Only the call from onCreate takes the car type from the saved attributes. Later
            // calls use the type chosen in the spinner.
            if (isIntent) {
                carTypeValue = vehicleDetails.getCar_type();
            }

            if ("gcv".equalsIgnoreCase(carTypeValue)) {
                final LinkedHashMap<String, ArrayList<SubCategory>> listMap = GlobalData.getInstance().getDataMap();
                if (listMap != null) {
                    gvwRangeValue = vehicleDetails.getGvw_range();
                    ArrayList<SubCategory> subCategories = listMap.get(gvwRangeValue);
                    if (subCategories != null) {
                        for (SubCategory category : subCategories) {
                            if (this.categoryName.equalsIgnoreCase(category.getText()) || this.categoryName.equalsIgnoreCase(category.getValue())) {
                                categoryName = category.getText();
                                categoryValue = category.getValue();
                                break;
                            }
                        }
                    }
                }

            } else {
                final ArrayList<Value> list = GlobalData.getInstance().getSecondaryList();
                // With no secondary list the method returns before touching the fields, so
                // category_value keeps its old value.
                if (list == null) { return; }

                for (Value category : list) {
                    if (carTypeValue.equalsIgnoreCase(category.getValue())) {
                        for (SubCategory subCategory : category.getSubCategories()) {
                            if (this.categoryName.equalsIgnoreCase(subCategory.getText()) || this.categoryName.equalsIgnoreCase(subCategory.getValue())) {
                                categoryName = subCategory.getText();
                                categoryValue = subCategory.getValue();
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // No match, or an exception such as a missing request, leaves both strings empty.
        // category_value then becomes "" and validateVehicleFormOne asks for a category.
        TpVehicleDetailActivity.this.categoryName = categoryName;
        setCategory(categoryValue);

        binding.secondValue.setText(TpVehicleDetailActivity.this.categoryName);

    }

    /**
     * Stores the category value, turning null into "". For goods vehicles only pick_up_van may be
     * private; any other category disables private and checks public.
     */
    public void setCategory(String category_value) {
        if (category_value == null) {
            TpVehicleDetailActivity.this.category_value = "";
        } else {
            TpVehicleDetailActivity.this.category_value = category_value;
            if ("gcv".equalsIgnoreCase(carTypeValue) && radio_private != null && radio_public != null) {
                if ("pick_up_van".equalsIgnoreCase(category_value)) {
                    radio_private.setEnabled(true);
                } else {
                    radio_private.setEnabled(false);
                    radio_public.setChecked(true);
                }
            }
        }
    }

    /**
     * Null becomes private. A goods vehicle whose category is not pick_up_van cannot stay private.
     * For example, category "NA" with private input stores public and checks the public radio,
     * provided the radios exist.
     */
    public void setSubCategory(String sub_category_value) {
        if (sub_category_value == null) {
            this.sub_category_value = "private";
        } else {
            this.sub_category_value = sub_category_value;
        }
        if ("gcv".equalsIgnoreCase(carTypeValue) && (this.sub_category_value.equalsIgnoreCase("private"))
                && !"pick_up_van".equalsIgnoreCase(category_value)) {
            if (radio_public != null && radio_private != null) {
                this.sub_category_value = "public";
                radio_private.setEnabled(false);
                radio_public.setChecked(true);
            }
        }
    }

    /**
     * Hides every category and sub category row until a type is chosen, then fills the type
     * spinner. Nothing is set up when the global product list is null.
     */
    private void setCategoryList() {
        llSubCategoryLayout.setVisibility(View.GONE);
        subCategoryLabel.setVisibility(View.GONE);
        categoryInput.setVisibility(View.GONE);
        subCategoryRadioGroup.setVisibility(View.GONE);
        categoryLabel.setVisibility(View.GONE);
        llCategory.setVisibility(View.GONE);
        categoryInput.setText("");
        final ArrayList<String> categoryList = new ArrayList<>();
        final ArrayList<String> categoryListKeys = new ArrayList<>();
        // Blank entries at index 0 keep both lists aligned. Spinner position p maps to product
        // list index p-1, which is why getTpCategoryTypeData selects i+1.
        categoryList.add("");
        categoryListKeys.add("");

        if (GlobalData.getInstance().getProductList() != null) {

            ArrayList<Value> testList = GlobalData.getInstance().getProductList();
            for (int i = 0; i < testList.size(); i++) {
                categoryList.add(testList.get(i).getText());
                categoryListKeys.add(testList.get(i).getValue());
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<> (TpVehicleDetailActivity.this, R.layout.simple_dropdown_item_1line, categoryList);
            carTypeSpinner.setAdapter(arrayAdapter);
            carTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Position 0 clears the type and category. Any real type refreshes the sub
                    // category rows first, because setSubCategoryList may set category_value,
                    // which the radio rules below read.
                    if (position != 0) {

                        carTypeValue = categoryListKeys.get(carTypeSpinner.getSelectedItemPosition());

                        setSubCategoryList(categoryListKeys.get(carTypeSpinner.getSelectedItemPosition()));

                        // Only trailers ask whether the vehicle is old or new. Every other type is
                        // forced to used with the age row hidden, and a changed type always clears
                        // the registration date.
                        if (carTypeValue.equalsIgnoreCase("Trailer")) {
                            ll_cc_and_seating.setVisibility(View.GONE);
                            fuelTypeLabel.setVisibility(View.GONE);
                            carSubModelLabel.setVisibility(View.GONE);
                            carSubModelInput.setVisibility(View.GONE);
                            llFuelType.setVisibility(View.GONE);
                            fuelTypeSpinner.setVisibility(View.GONE);
                            vehicle_age.setVisibility(View.VISIBLE);
                            llExternalCngKit.setVisibility(View.GONE);
                            registrationDate.setText("");
                        }
                        else {
                            if(vehicle_age!=null) {
                                vehicle_age.check(R.id.radio_old);
                            }
                            isUsed = true;
                            ll_cc_and_seating.setVisibility(View.VISIBLE);
                            vehicle_age.setVisibility(View.GONE);
                            llFuelType.setVisibility(View.VISIBLE);
                            fuelTypeLabel.setVisibility(View.VISIBLE);
                            carSubModelLabel.setVisibility(View.VISIBLE);
                            carSubModelInput.setVisibility(View.VISIBLE);
                            fuelTypeSpinner.setVisibility(View.VISIBLE);
                            registrationDate.setText("");
                        }


                        // Net effect of these three blocks: pcv ends with public checked and
                        // enabled and private disabled; gcv enables both and checks public; other
                        // types enable both.
                        if (carTypeValue.equalsIgnoreCase("pcv")) {
                            radio_private.setEnabled(false);
                            radio_public.setEnabled(false);
                        } else {
                            radio_private.setEnabled(true);
                            radio_public.setEnabled(true);
                        }

                        if (carTypeValue.equalsIgnoreCase("gcv")) {
                            radio_private.setEnabled(true);
                            radio_public.setEnabled(true);
                            radio_public.setChecked(true);
                            ccWrapper.setVisibility(View.GONE);
                            grossVehicleWeightWrapper.setVisibility(View.VISIBLE);
                        } else {
                            ccWrapper.setVisibility(View.VISIBLE);
                            grossVehicleWeightWrapper.setVisibility(View.GONE);
                        }

                        // The GVW range is reset on every type change and asked for only for goods
                        // vehicles.
                        gvwRangeInput.setText("");
                        gvwRangeValue = "";

                        if (carTypeValue.equalsIgnoreCase("gcv")) {
                            gvwRangeLabel.setVisibility(View.VISIBLE);
                            llGvwRange.setVisibility(View.VISIBLE);
                            gvwRangeInput.setVisibility(View.VISIBLE);
                        } else {
                            gvwRangeLabel.setVisibility(View.GONE);
                            llGvwRange.setVisibility(View.GONE);
                            gvwRangeInput.setVisibility(View.GONE);
                        }

                        if (carTypeValue.equalsIgnoreCase("pcv")) {
                            radio_public.setChecked(true);
                            radio_public.setEnabled(true);
                        }

                        if (carTypeValue.equalsIgnoreCase("mcv")) {
                            radioButtonChangesForMCV();
                        }

                    }
                    else {
                        ll_cc_and_seating.setVisibility(View.VISIBLE);
                        fuelTypeLabel.setVisibility(View.VISIBLE);
                        carSubModelLabel.setVisibility(View.VISIBLE);
                        carSubModelInput.setVisibility(View.VISIBLE);
                        fuelTypeSpinner.setVisibility(View.VISIBLE);
                        carTypeValue = "";
                        setCategory("");
                    }

                    // Runs for every selection, including the programmatic one from
                    // getTpCategoryTypeData. This is why the saved values are restored only after
                    // the delay in onCreate.
                    carMakeInput.setText("");
                    carModelInput.setText("");
                    carSubModelInput.setText("");
                    cubicCapacity.setText("");
                    gvw.setText("");
                    seatingCapacity.setText("");
                    fuelTypeSpinner.setSelection(0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /*********
     * third party form value
     ************/

    private void getTpCategoryTypeData() {

        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getCar_attributes() != null) {

            VehicleDetails vehicleDetailsTp = createTpFormRequest.getTp_call().getCar_attributes();
            try {
                if (vehicleDetailsTp.getCar_type() != null && !vehicleDetailsTp.getCar_type().trim().isEmpty()) {
                    for (int i = 0; i < GlobalData.getInstance().getProductList().size(); i++) {
                        if (vehicleDetailsTp.getCar_type().equalsIgnoreCase(GlobalData.getInstance().getProductList().get(i).getValue())) {
                            carTypeSpinner.setSelection(i + 1);
                            carTypeValue = vehicleDetailsTp.getCar_type();
                            if (carTypeValue.equalsIgnoreCase("mcv")) {
                                radioButtonChangesForMCV();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Case-insensitive lookup that returns 0, the blank entry, when the fuel is absent. For a list
     * "", "PETROL", "DIESEL" and a saved "diesel", it returns 2.
     */
    private int getSelectedFuelType(String fuelType, ArrayList<String> fuelTypeList) {
        int position = 0;
        for (int i = 0; i < fuelTypeList.size(); i++) {
            if (fuelType.equalsIgnoreCase(fuelTypeList.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Fills the fuel spinner, preselects the saved fuel, and installs the listener that reacts to
     * fuel changes. An empty or null list changes nothing.
     */
    private void setFuelTypeAdapter(ArrayList<String> fuelListData) {
        if (fuelListData != null && fuelListData.size() > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(TpVehicleDetailActivity.this, R.layout.simple_dropdown_item_1line, fuelListData);
            fuelTypeSpinner.setAdapter(dataAdapter);

            VehicleDetails vehicleDetails = null;
            if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null
                && createTpFormRequest.getTp_call().getCar_attributes() != null) {
                vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
            }

            if (vehicleDetails != null && !TextUtils.isEmpty(vehicleDetails.getFuel_type())) {
                fuelTypeSpinner.setSelection(getSelectedFuelType(vehicleDetails.getFuel_type(), fuelListData));
            }

            fuelTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if(createTpFormRequest != null && createTpFormRequest.getTp_call() != null
                       && createTpFormRequest.getTp_call().getCar_attributes() != null) {
                        VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();

                        // A fuel other than the saved one invalidates the sub model and derived
                        // capacities. When the saved fuel is null, no selection equals it, so the
                        // fields are always cleared.
                        if (!fuelTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(vehicleDetails.getFuel_type())) {
                            carSubModelInput.setText("");
                            cubicCapacity.setText("");
                            gvw.setText("");
                            seatingCapacity.setText("");
                        }
                    }
                    else {
                        carSubModelInput.setText("");
                        cubicCapacity.setText("");
                        gvw.setText("");
                        seatingCapacity.setText("");
                    }
                    // While the fuel row is visible, the CNG kit row shows only for petrol on a
                    // used vehicle that is not a two-wheeler. Otherwise the switch is unchecked
                    // and the flag cleared.
                    if(llFuelType.getVisibility() == View.VISIBLE && fuelTypeSpinner.getSelectedItem()!=null){
                        if(fuelTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("petrol") && !carTypeValue.equalsIgnoreCase("two_wheeler") && isUsed){
                            llExternalCngKit.setVisibility(View.VISIBLE);
                        }
                        else{
                            isCngTaken = false;
                            checkbox_external_kit.setChecked(false);
                            llExternalCngKit.setVisibility(View.GONE);
                        }
                    }

                    if (isFreshQuotation) {
                        carSubModelInput.postDelayed(() -> carSubModelInput.performClick(), 310);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // A fresh quotation opens the fuel dropdown next, except for trailers, which have no
            // fuel and jump to the RTO picker.
            if (isFreshQuotation) {
                if(carTypeValue.toLowerCase(Locale.ROOT).equalsIgnoreCase("trailer")) {
                    rtoName.postDelayed(() -> rtoName.performClick(), 310);
                }
                else{
                    fuelTypeSpinner.postDelayed(() -> fuelTypeSpinner.performClick(), 310);
                }

            }

        }
    }


    /**
     * Lists the sub categories of the given type from the global secondary list. If there is at
     * least one, the category rows are shown and the saved name is resolved. Otherwise the rows
     * are hidden and the category is set to "NA" so validation passes. Nothing changes when the
     * list is null.
     */
    private void setSubCategoryList(String carTypeValue) {
        ArrayList<String> subCategoryList = new ArrayList<>();
        subCategoryList.add("");
        if (GlobalData.getInstance().getSecondaryList() != null) {
            ArrayList<Value> list = GlobalData.getInstance().getSecondaryList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getValue().equalsIgnoreCase(carTypeValue)) {
                    for (int j = 0; j < list.get(i).getSubCategories().size(); j++) {
                        subCategoryList.add(list.get(i).getSubCategories().get(j).getText());
                    }
                    break;
                }
            }

            if (subCategoryList.size() > 1) {
                categoryLabel.setVisibility(View.VISIBLE);
                llCategory.setVisibility(View.VISIBLE);
                categoryInput.setVisibility(View.VISIBLE);
                subCategoryRadioGroup.setVisibility(View.VISIBLE);
                subCategoryLabel.setVisibility(View.VISIBLE);
                llSubCategoryLayout.setVisibility(View.VISIBLE);
                setCategoryValue(false);
            } else {
                categoryLabel.setVisibility(View.GONE);
                llCategory.setVisibility(View.GONE);
                categoryInput.setVisibility(View.GONE);
                subCategoryRadioGroup.setVisibility(View.GONE);
                subCategoryLabel.setVisibility(View.GONE);
                llSubCategoryLayout.setVisibility(View.GONE);
                setCategory("NA");
            }

        }


    }

    /**
     * Writes the first half of the form into the request and then hands the second half to
     * setSecondFormData. The insurance type comes in as "third_party" from the next button, and
     * the policy status is reset to empty.
     */
    private void setFirstFormData(boolean isUsed, String source, String gvwRange, String carTypeValue, String category, String sub_category) {
        InsuranceDetails insuranceDetails;
        if (createTpFormRequest != null && createTpFormRequest.getTp_call().getInsurance_attributes() != null) {
            insuranceDetails = createTpFormRequest.getTp_call().getInsurance_attributes();
        } else {
            insuranceDetails = new InsuranceDetails();
        }
        insuranceDetails.setInsurance_type(source);
        insuranceDetails.setPolicy_status("");
        createTpFormRequest.getTp_call().setInsurance_attributes(insuranceDetails);

        VehicleDetails vehicleDetails;
        if (createTpFormRequest.getTp_call().getCar_attributes() != null) {
            vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
        } else {
            vehicleDetails = new VehicleDetails();
        }
        vehicleDetails.setIs_used_vehicle(isUsed);
        vehicleDetails.setCar_type(carTypeValue);
        vehicleDetails.setGvw_range(gvwRange);
        vehicleDetails.setCategory(category);

        // A hidden sub category group stores private, the same default getVehicleDetailsRequest
        // sends.
        if (subCategoryRadioGroup.getVisibility() == View.VISIBLE) {
            vehicleDetails.setSub_category(sub_category);
        } else {
            vehicleDetails.setSub_category("private");
        }

        // The same VehicleDetails object is stored as both car attributes and car detail
        // attributes, so a later change to one shows in both.
        createTpFormRequest.getTp_call().setCar_attributes(vehicleDetails);
        createTpFormRequest.getTp_call().setCar_detail_attributes(vehicleDetails);
        InsuranceStatusUtils.hideKeyboard(TpVehicleDetailActivity.this);

        // Nothing is submitted while the type spinner has no selected item. The display names
        // captured here go on to the next screen, with "NA" when no category row is shown.
        if (carTypeSpinner.getSelectedItem() != null) {
            carTypeName = carTypeSpinner.getSelectedItem().toString();
            if(llCategory.getVisibility()==View.VISIBLE && !categoryInput.getText().toString().isEmpty()) {
                categoryName = categoryInput.getText().toString();
            }
            else{
                categoryName = "NA";
            }
            // A null fuel item, for example before any fuel list has loaded, stops the flow with a
            // generic alert.
            if (fuelTypeSpinner.getSelectedItem() == null) {
                showAlertDialog(getString(R.string.msg_something_went_wrong), "", "OK");
                return;
            }


                setSecondFormData(carMakeInput.getText().toString().trim(),
                        carModelInput.getText().toString().trim(),
                        fuelTypeSpinner.getSelectedItem().toString(),
                        carSubModelInput.getText().toString().trim(),
                        cubicCapacity.getText().toString().trim(),
                        gvw.getText().toString().trim(),
                        seatingCapacity.getText().toString().trim(), mfy.getText().toString().trim(),
                        registrationDate.getText().toString().trim(),
                        rtoId,
                        zone.getText().toString().trim());



        }
    }


    /**
     * Validates and stores the vehicle fields, the RTO and the zone, then moves on only when the
     * vehicle lookup reported vendor codes.
     */
    private void setSecondFormData(String carMake, String carModel, String fuelType, String carSubModel,
                                   String cc, String gvw5, String noOfSeats, String mfy, String pRegDate,
                                   String rtoId, String zone) {

        Logger.debug("carrying_capacity : " + carrying_capacity);
        if (validateVehicleForm(carMake, carModel, fuelType, carSubModel, cc, gvw5, noOfSeats, mfy, pRegDate, rtoId, zone)) {

            VehicleDetails vehicleDetails;
            if (createTpFormRequest.getTp_call().getCar_attributes() != null) {
                vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();
            } else {
                vehicleDetails = new VehicleDetails();
            }
            vehicleDetails.setCar_make(carMake);
            vehicleDetails.setCar_model(carModel);
            vehicleDetails.setFuel_type(fuelType);
            vehicleDetails.setCar_submodel(carSubModel);
            vehicleDetails.setCubic_capacity(cc);
            vehicleDetails.setGross_vehicle_weight(gvw5);
            vehicleDetails.setSeating_capacity(noOfSeats);
            vehicleDetails.setManufacture_year(mfy);


            // The month-name date is converted back to dd-MM-yyyy for storage. With no manufacture
            // year chosen, the year of the registration date is used instead.
            if(!TextUtils.isEmpty(pRegDate)) {
                vehicleDetails.setRegistration_date(DateUtils.convertMonthNameToDmyDash(pRegDate));
                if(TextUtils.isEmpty(mfy)){
                    vehicleDetails.setManufacture_year(String.valueOf(DateUtils.convertToInt(DateUtils.convertMonthNameToDmyDash(pRegDate), "dd-MM-yyyy", "yyyy")));
                }
                else{
                    vehicleDetails.setManufacture_year(mfy);
                }
            }

            vehicleDetails.setRto_id(rtoId);
            vehicleDetails.setZone(zone);
            vehicleDetails.setCarrying_capacity(carrying_capacity);

            // A renewal keeps the saved external CNG flag. If reading it throws, the switch state
            // is used instead.
            if(isRenewalCall) {
                try {
                    vehicleDetails.setIs_external_cng(createTpFormRequest.getTp_call().getCar_attributes().is_external_cng());
                }
                catch (Exception e) {
                    vehicleDetails.setIs_external_cng(isCngTaken);
                }
            }
            else{
                vehicleDetails.setIs_external_cng(isCngTaken);
            }

            String source = rtoName.getText().toString().trim();

            // The RTO text shown becomes the global source, which getFormData shows again if this
            // screen is restored.
            GlobalData.getInstance().setSource(source);
            createTpFormRequest.getTp_call().setCar_attributes(vehicleDetails);
            createTpFormRequest.getTp_call().setCar_detail_attributes(vehicleDetails);

            InsuranceStatusUtils.hideKeyboard(TpVehicleDetailActivity.this);

            if (vendorCodes) {
                switchToNextScreen();
            }
            else {
                showAlertDialog("We can’t insure this vehicle.");
            }

        }
    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. A trailer
     * returns true as soon as capacity or seating is empty, skipping the manufacture year check.
     * The all-empty message appears only when all seven listed fields are empty.
     */
    private boolean validateVehicleForm(String carMake, String carModel, String fuelType, String carSubModel,
                                        String cc, String gvw5, String noOfSeats, String mfy, String pRegDate, String rto, String zone) {

        if (carMake.isEmpty() && carModel.isEmpty() && fuelType.isEmpty() && carSubModel.isEmpty() && noOfSeats.isEmpty()
                && pRegDate.isEmpty() && rto.isEmpty()) {
            showSnackBar(ll_parent, getString(R.string.msg_enter_all_the_details));
            return false;
        } else if (carMake.isEmpty()) {
            showSnackBar(ll_parent, "Please select car make.");
            return false;
        } else if (carModel.isEmpty()) {
            showSnackBar(ll_parent, "Please select your car model.");
            return false;
        } else if (fuelType.equalsIgnoreCase("Please select fuel type.") && carTypeName.equalsIgnoreCase("trailer")) {

            return true;

        } else if (fuelType.equalsIgnoreCase("Please select fuel type.")) {

            showSnackBar(ll_parent, "fuelType");
            return false;
        } else if (pRegDate.isEmpty()) {
            showSnackBar(ll_parent, "Please enter your vehicle registration date");
            return false;
        } else if (rto.isEmpty()) {
            showSnackBar(ll_parent, "Please select RTO.");
            return false;
        } else if (cc.isEmpty() && carTypeName.equalsIgnoreCase("trailer")) {
            return true;
        } else if (noOfSeats.isEmpty() && carTypeName.equalsIgnoreCase("trailer")) {
            return true;
        } else if (TextUtils.isEmpty(noOfSeats)) {
            showAlertDialog(getString(R.string.msg_something_went_wrong), "", "OK");
            return false;
        } else if (TextUtils.isEmpty(mfy)) {
            showSnackBar(ll_parent, getString(R.string.msg_enter_manufacturing_year));
            return false;
        }


        return true;

    }

    /**
     * The type must be set and the category non-empty, where "NA" counts as set. The sub category
     * is checked only while its radio group is shown.
     */
    private boolean validateVehicleFormOne(String carTypeValue, String category_value, String sub_category_value) {
        if (carTypeValue.isEmpty()) {
            showSnackBar(ll_parent, "Please select vehicle type.");
            return false;
        } else if (category_value.isEmpty()) {
            showSnackBar(ll_parent, "Please select category.");
            return false;
        } else if (subCategoryRadioGroup.getVisibility() == View.VISIBLE && sub_category_value.isEmpty()) {
            showSnackBar(ll_parent, "Please select sub category.");
            return false;
        }

        return true;
    }


    // opens the insurance details screen with the collected form data
    private void switchToNextScreen() {
        Intent intent = new Intent(TpVehicleDetailActivity.this, TpInsuranceDetailsActivity.class);
        intent.putExtra("isRenewalCall", isRenewalCall);
        intent.putExtra("isRedirectFlow", isRedirectFlow);
        intent.putExtra("editCallId", renewalCallId);
        intent.putExtra("createTpFormRequest", createTpFormRequest);
        intent.putExtra("regNo", regNo);
        intent.putExtra("quotationId", quotationId);
        intent.putExtra("customerName", customerName);
        intent.putExtra("carTypeName", carTypeName);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("customerType", customerType);
        intent.putExtra("vendorName", vendorName);

        // Launched through the base class launcher, whose result comes back in onBackPressResult.
        // A renewal closes this screen right away. A redirect keeps it, so its result can reveal
        // the form again.
        finishActivityLauncher.launch(intent);
        if (!isRenewalCall && !isRedirectFlow) {
            startFwdAnimation(TpVehicleDetailActivity.this);
        } else {
            animateForTransparent(TpVehicleDetailActivity.this);
            if (isRenewalCall) {
                finish();
            }
        }

    }


    /**
     * Restores the vehicle age radios, the GVW range, the category and the sub category radios
     * from the saved request. It runs only when the request carries insurance attributes.
     */
    void getVehicleConditionData() {
        if (createTpFormRequest != null && createTpFormRequest.getTp_call() != null && createTpFormRequest.getTp_call().getInsurance_attributes() != null) {

            VehicleDetails vehicleDetails = createTpFormRequest.getTp_call().getCar_attributes();

            if (vehicleDetails.is_used_vehicle()) {
                radio_old.setChecked(true);
                radio_new.setChecked(false);
            } else {
                radio_old.setChecked(false);
                radio_new.setChecked(true);
            }

            // For goods vehicles the range is restored only when it is a key of the global data
            // map, and the category text is then looked up under that range. An unknown range
            // still stores the saved category value without filling its text.
            if (carTypeValue.equalsIgnoreCase("gcv")) {

                if (GlobalData.getInstance().getDataMap() == null) { return; }

                LinkedHashMap<String, ArrayList<SubCategory>> listMap = GlobalData.getInstance().getDataMap();
                if (listMap.containsKey(vehicleDetails.getGvw_range())) {

                    gvwRangeInput.setText(vehicleDetails.getGvw_range());
                    gvwRangeValue = vehicleDetails.getGvw_range();

                    ArrayList<SubCategory> subCategories = listMap.get(vehicleDetails.getGvw_range());
                    if (subCategories != null && subCategories.size() > 0 && vehicleDetails.getCategory()!=null && !vehicleDetails.getCategory().trim().isEmpty()) {
                        for (int i = 0; i < subCategories.size(); i++) {
                            if (vehicleDetails.getCategory().equalsIgnoreCase(subCategories.get(i).getValue())) {
                                categoryInput.setText(subCategories.get(i).getText());
                                setCategory(vehicleDetails.getCategory());
                                break;
                            }
                        }
                    }

                }
                else {
                    setCategory(vehicleDetails.getCategory());
                }
            } else {

                // For other types the category text is filled only when the saved category is in
                // the car type's sub categories and carTypeName matches the spinner's current
                // text.
                if (vehicleDetails.getCategory()!=null && !vehicleDetails.getCategory().trim().isEmpty()) {

                    for (int i = 0; i < GlobalData.getInstance().getSecondaryList().size(); i++) {
                        if (GlobalData.getInstance().getSecondaryList().get(i).getValue().equalsIgnoreCase(vehicleDetails.getCar_type())) {
                            for (int j = 0; j < GlobalData.getInstance().getSecondaryList().get(i).getSubCategories().size(); j++) {
                                if (vehicleDetails.getCategory().equalsIgnoreCase(GlobalData.getInstance().getSecondaryList().get(i).getSubCategories().get(j).getValue())
                                        && carTypeName.equalsIgnoreCase(carTypeSpinner.getSelectedItem() == null ? null : carTypeSpinner.getSelectedItem().toString())) {
                                    categoryInput.setText(GlobalData.getInstance().getSecondaryList().get(i).getSubCategories().get(j).getText());
                                    setCategory(vehicleDetails.getCategory());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }

            // The saved sub category checks the matching radio. Any value other than private or
            // public leaves the radios as they are.
            if (vehicleDetails.getSub_category()!=null && !vehicleDetails.getSub_category().trim().isEmpty() ) {
                if (vehicleDetails.getSub_category().equalsIgnoreCase("private")) {
                    radio_private.setChecked(true);
                    radio_public.setChecked(false);
                }
                else if (vehicleDetails.getSub_category().equalsIgnoreCase("public")) {
                    radio_private.setChecked(false);
                    radio_public.setChecked(true);
                }

            }

        }

    }

    /**
     * Multi-purpose vehicles are fixed to private: the sub category is stored, the private radio
     * is checked and public is disabled. It is called after type selection and after both restore
     * paths.
     */
    void radioButtonChangesForMCV() {
        setSubCategory("private");
        subCategoryRadioGroup.check(R.id.radio_private);
        radio_public.setEnabled(false);
    }

}//end of class
