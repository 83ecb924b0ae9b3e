/*
 * Drives a vehicle details form for a comprehensive motor quotation: the user picks make, model,
 * fuel type, sub model, RTO, registration date and manufacturing year, and the activity gathers
 * them into a CreateQuotationRequest before launching a second screen chosen by vehicle type.
 * Make, model, sub model and RTO are picked in list activities started for result, and the picks
 * come back through onActivityResult, while fuel types and vehicle details arrive as
 * ComprehensiveViewModel LiveData. When IS_FRESH is set, each pick opens the next picker after a
 * 310 ms delay. In renewal and redirect flows the form stays invisible, and once both the fuel
 * list and the vehicle details have loaded, proceedIfRenewal submits it without a tap. Form state
 * is kept in mutable fields, the bound views and the GlobalData singleton.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import app.binding.VehicleDetailsFormBinding
import app.util3.convertDateFormat
import app.dialogs.DatePickerDialogFragment
import app.dialogs.IconAlertDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.MainActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.model.constants.Value
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.vehicleinfo.AgewiseIdv
import `in`.drarovia.quickinsure.model.vehicleinfo.CarData
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.model.vehicleinfo.VendorCode
import `in`.drarovia.quickinsure.v2.GenericRTOCityStateListActivity
import `in`.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity
import `in`.drarovia.quickinsure.v2.models.common.Car
import `in`.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.FuelListResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.VehicleInfoResponse
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import app.util.AppUtils
import app.util.DateUtils
import app.util.AppUtils as KeyboardUtils
import app.util.Logger
import app.util.NetworkChecker
import app.util.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Abstract base whose open methods (list launchers, result handlers, setQuotationFormData,
 * switchToNextScreen, updateDate and others) can be overridden. All the steps share the binding
 * views and the fields below, so the order in which the handlers run changes what they read.
 */
abstract class InputComprehensiveQuotationInfo : BaseToolbarActivity() {
    /**
     * Pattern used to format today's date, or a picked date, before
     * DateUtils.convertDmyDashToMonthName turns it into the registration date label text.
     */
    private val DATE_FORMAT = "dd-MM-yyyy"
    /**
     * Pattern used to parse the registration date label in openDatePicker and
     * updateManufacturingYear, so the label text has to follow dd-MMM-yyyy.
     */
    private val DOB_FORMAT = "dd-MMM-yyyy"
    /**
     * Slash pattern used only in calculateAge, for both the registration date and today's date.
     */
    private val DATE_FORMAT_POLICY = "dd/MM/yyyy"
    protected lateinit var binding: VehicleDetailsFormBinding
    /**
     * Request codes for the make, model, sub model and RTO list screens. onActivityResult routes
     * results by these values, so they must differ from each other and from the request code 1
     * used in switchToNextScreen.
     */
    private var makeRequestCode: Int = 2325
    private var modelRequestCode: Int = 2326
    private var subModelRequestCode: Int = 2327
    private var rtoRequestCode: Int = 2328
    /**
     * An empty value means there is no existing quotation, and init then presets the new/used
     * radio buttons. It is replaced when a result with resultCode 2 brings back a non-blank id,
     * and it is forwarded to the next screen.
     */
    private var quotationId: String = ""
    /**
     * Set by the typeGroup listener (radio_yes makes it true, radio_no makes it false). It decides
     * whether an age is computed, whether the CNG kit row can appear and which key the date picker
     * gets. It stays true until that listener runs.
     */
    private var isUsed: Boolean = true
    private var isRenewalCall: Boolean = false
    private var renewalCallId: String = ""
    /**
     * Recomputed in setQuotationFormData, and only for used vehicles, from
     * comprehensiveViewModel.isSaodPolicy. While it is false, switchToNextScreen sets
     * insurance_type to 3.
     */
    private var isODRenewalCall: Boolean = false
    private var isRedirectFlow: Boolean = false
    /**
     * Read from the IS_FRESH extra. When true, the make, model, fuel, sub model and RTO handlers
     * open the next picker on their own.
     */
    private var isNewQuotation: Boolean = false
    private var isNewVehicleFlow: Boolean = false
    private var rtoId: String = ""
    private var vehicleTypeValue: String = ""
    protected var gvwRangeValue: String = ""
    var categoryValue: String = ""
    private var subCategoryValue: String = "public"
    private var quotationProposal: QuotationProposal? = null
    /**
     * Both flags must be true before proceedIfRenewal submits. They are set only in the success
     * branches of getFuelList and getVehicleDetailsRequest, and nothing in this class resets them.
     */
    private var fuelTypeSuccess: Boolean = false
    private var vehicleDetailsRequestSuccess: Boolean = false
    /**
     * Set when the model or sub model list is opened from its click listener and cleared once the
     * result is handled. Because of this, onModelSelected and onSubModelSelected ignore any result
     * that such a click did not start.
     */
    private var vehicleModelFlag: Boolean = false
    private var vehicleSubModelFlag: Boolean = false
    protected var createQuotationRequest: CreateQuotationRequest? = null
    /**
     * Holds the last date chosen in updateDate and gives the picker its starting date when the
     * label is empty.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Manufacturing year, where 0 means none has been chosen, and validateVehicleForm rejects 0.
     * updateManufacturingYear seeds it from the stored quotation and resets it to 0 when it is
     * later than the registration year.
     */
    private var mfy = 0
    private var agewiseIdv: ArrayList<AgewiseIdv>? = null
    private var vendorCodes: ArrayList<VendorCode>? = null
    private var rtoEntity: RTOEntity? = null
    /**
     * getVehicleDetailsRequest reads each entry as a GVW lower bound in text and an upper bound in
     * value. Nothing in this class adds entries to the list.
     */
    protected var gvwRangeListLocal: ArrayList<Value> = arrayListOf()
    private var lead: LeadDetails? = null
    private var isEditCallWithRegNo: Boolean = false
    /**
     * Shared by every network call here; each call observes its own LiveData returned by the view
     * model, bound to this activity's lifecycle.
     */
    protected val comprehensiveViewModel: ComprehensiveViewModel by viewModels()

    override fun initializeBinding() {
        binding = VehicleDetailsFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * handleIntentData runs first because the later steps read its flags and
     * createQuotationRequest. initClickListeners runs before the radio presets below, so the
     * typeGroup listener already reacts to them.
     */
    override fun init() {
        handleIntentData()
        initVehicleType()
        setVehicleTypeList(1)
        initClickListeners()

        setToolbarTitle(binding.vehicleTypeText.getText().toString())

        // Applies only when there is no quotation id. The new-vehicle flow checks radioYes and any
        // other flow checks radioNo. Checking a button fires the typeGroup listener whenever the
        // state changes, and that listener sets isUsed and the registration date label.
        if (quotationId.isEmpty()) {
            if (isNewVehicleFlow) {
                binding.radioNo.setChecked(false)
                binding.radioYes.setChecked(true)
            } else {
                binding.radioNo.setChecked(true)
                binding.radioYes.setChecked(false)
            }
        }
    }

    override fun finish() {
        // Whenever a lead was passed in, every finish sends a local broadcast with the lead id, a
        // finished flag and the current time, and this happens before the base class finishes.
        if (lead != null) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent("in.drarovia.quickinsure.MOTOR_QUOTATION_CREATED")
                    .putExtra("lead_id", lead?.id)
                    .putExtra("activity_finished", true)
                    .putExtra("timestamp", System.currentTimeMillis())
            )
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A resultCode of 1 from a later screen is passed up to this activity's caller and closes
        // this screen. The dispatch by request code below still runs afterwards.
        if (resultCode == 1) {
            setResult(1)
            finish()
        }
        // A resultCode of 2 brings back the quotation id, request and proposal edited on the next
        // screen. Each one replaces the local copy only if it is present, and the id must also be
        // non-blank.
        if (resultCode == 2 && data?.extras != null) {
            val quotationId = data.getStringExtra("quotationId")
            val createQuotationRequest = IntentCompat.getParcelableExtra(
                data,
                "createQuotationRequest",
                CreateQuotationRequest::class.java
            )
            val quotationProposal = IntentCompat.getParcelableExtra(
                data,
                "quotationProposal",
                QuotationProposal::class.java
            )

            if (quotationId != null && !quotationId.isBlank()) {
                this.quotationId = quotationId
            }
            if (createQuotationRequest != null) {
                this.createQuotationRequest = createQuotationRequest
            }
            if (quotationProposal != null) {
                this.quotationProposal = quotationProposal
            }
        }

        // Routes list picks by request code. A result without data is ignored, so backing out of a
        // list leaves the form unchanged.
        when (requestCode) {
            makeRequestCode -> {
                if (data != null) {
                    onMakeSelected(data)
                }
            }

            modelRequestCode -> {
                if (data != null) {
                    onModelSelected(data)
                }
            }

            subModelRequestCode -> {
                if (data != null) {
                    onSubModelSelected(data)
                }
            }

            rtoRequestCode -> {
                if (data != null) {
                    onRtoSelected(data)
                }
            }
        }
    }

    /**
     * Fills the RTO view and rtoId from the picker extras and stores the city and state names in
     * GlobalData medium and campaign. The zone text is forced to C for gcv and otherwise comes
     * from rto_zone. Any exception is printed and swallowed, and fields already set stay set.
     */
    protected open fun onRtoSelected(data: Intent) {
        try {
            binding.footnote.setText(data.getStringExtra("rto_name"))
            rtoId = (data.getStringExtra("rto_id") ?: "")
            rtoEntity = data.getParcelableExtra("rto")

            GlobalData.getInstance().setMedium(data.getStringExtra("rto_city_name"))
            GlobalData.getInstance().setCampaign(data.getStringExtra("rto_state_name"))

            Logger.debug("rto_city_name : " + GlobalData.getInstance().getMedium())
            Logger.debug("rto_state_name : " + GlobalData.getInstance().getCampaign())

            if (vehicleTypeValue.equals("gcv", ignoreCase = true)) {
                binding.submitText.setText("C")
            } else {
                binding.submitText.setText(data.getStringExtra("rto_zone"))
            }

            // For a fresh quotation, move on to the registration date
            if (isNewQuotation) {
                // Waits 310 ms on an IO coroutine, then clicks the registration date view on the
                // main thread. That click opens openDatePicker only if that listener is currently
                // attached, and it is removed for new vehicles.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(310)
                    withContext(Dispatchers.Main) {
                        binding.discountLabel.performClick()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles a sub model pick only when vehicleSubModelFlag is set. It clears vendorCodes and the
     * cc, gcv and seating fields, then fetches vehicle details again when make, model and fuel
     * type are all filled.
     */
    protected open fun onSubModelSelected(data: Intent) {
        try {
            if (vehicleSubModelFlag) {
                vendorCodes = null
                vehicleSubModelFlag = false

                binding.helpText.setText(data.getStringExtra("text"))
                binding.cc.setText("")
                binding.gcv.setText("")
                binding.seatingCapacity.setText("")

                val carMake = binding.titleText.getText().toString().trim { it <= ' ' }
                if (carMake.isNotEmpty()) {
                    val carModel = binding.subtitleText.getText().toString().trim { it <= ' ' }
                    if (carModel.isNotEmpty()) {
                        if (binding.fuelTypeSpinner.getText() != null && !binding.fuelTypeSpinner
                                .getText().isBlank()
                        ) {
                            getVehicleDetailsRequest(
                                vehicleTypeValue, gvwRangeValue, categoryValue,
                                carMake, carModel,
                                binding.fuelTypeSpinner.getText().toString(),
                                binding.helpText.getText().toString().trim { it <= ' ' },
                                binding.gcv,
                                binding.cc,
                                binding.seatingCapacity
                            )
                        }
                    }
                }

                // For a fresh quotation, move on to the RTO selection
                if (isNewQuotation) {
                    // Same 310 ms hand-off as the other auto-advance steps, this time opening the
                    // RTO list through the RTO view's click listener.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(310)
                        withContext(Dispatchers.Main) {
                            binding.footnote.performClick()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Handles a model pick only when vehicleModelFlag is set. It resets the sub model and the
     * derived fields, then loads the fuel list for the new make and model.
     */
    protected open fun onModelSelected(data: Intent) {
        try {
            if (vehicleModelFlag) {
                vehicleModelFlag = false
                vendorCodes = null
                binding.subtitleText.setText(data.getStringExtra("text"))
                binding.helpText.setText("")
                binding.cc.setText("")
                binding.gcv.setText("")
                binding.seatingCapacity.setText("")

                val make = binding.titleText.getText().toString().trim { it <= ' ' }
                val model = binding.subtitleText.getText().toString().trim { it <= ' ' }
                getFuelList(make, model)

                val carMake = binding.titleText.getText().toString().trim { it <= ' ' }
                if (carMake.isNotEmpty()) {
                    val carModel = binding.subtitleText.getText().toString().trim { it <= ' ' }
                    if (carModel.isNotEmpty()) {
                        // Trailers fetch vehicle details straight away. They pass the current fuel
                        // text and an empty sub model, because helpText was cleared just above.
                        if (vehicleTypeValue.equals("trailer", ignoreCase = true)) {
                            getVehicleDetailsRequest(
                                vehicleTypeValue, gvwRangeValue, categoryValue,
                                carMake, carModel,
                                binding.fuelTypeSpinner.getText().toString(),
                                binding.helpText.getText().toString().trim { it <= ' ' },
                                binding.gcv,
                                binding.cc,
                                binding.seatingCapacity
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * No flag guards this handler, so any make result clears the model, sub model, derived fields
     * and vendorCodes.
     */
    open fun onMakeSelected(data: Intent) {
        try {
            vendorCodes = null

            binding.titleText.setText(data.getStringExtra("text"))

            binding.subtitleText.setText("")
            binding.helpText.setText("")
            binding.cc.setText("")
            binding.gcv.setText("")
            binding.seatingCapacity.setText("")

            val carData = CarData()
            carData.setMake(binding.titleText.getText().toString().trim { it <= ' ' })

            // For a fresh quotation, move on to the model selection
            if (isNewQuotation) {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(310)
                    withContext(Dispatchers.Main) {
                        openModelListClick.onClick(binding.subtitleText)
                    }
                }
            }

            // Asks the view model for a model list using search_for "model". This class never
            // observes the result of that call.
            val dataRequest = DataRequest()
            dataRequest.setSearch_for("model")
            dataRequest.setCar(carData)
            dataRequest.setCategory(categoryValue)
            dataRequest.setCar_type(vehicleTypeValue)
            dataRequest.setGvw_range(this.gvwRangeValue)
            comprehensiveViewModel.getCarMakeList(dataRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onShowSnackbar() {
        // Makes the root visible so a snackbar can show even when the renewal or redirect flow hid
        // the form.
        binding.root.setVisibility(View.VISIBLE)
    }

    /**
     * Each call observes a new LiveData. On success, a non-empty list builds the fuel popup, and
     * fuelTypeSuccess is set even when the list is empty. A null payload returns before the flag
     * is set, so a renewal auto-submit then never fires.
     */
    private fun getFuelList(make: String, model: String) {
        val carData = CarData()
        carData.setMake(make)
        carData.setModel(model)
        carData.setCar_type(vehicleTypeValue)

        comprehensiveViewModel.getFuelList(carData).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    if (!isFinishing && !isDestroyed) {
                        dismissActivitySpinner()
                        val model: FuelListResponse = it.data ?: return@observe

                        if (model.data.isNotEmpty()) {
                            setFuelTypeAdapter(model.data)
                        }

                        fuelTypeSuccess = true
                        proceedIfRenewal()
                    }
                }

                // On error the root is made visible again, because renewal and redirect flows keep
                // it invisible until they finish.
                Resource.ResourceStatus.ERROR -> {
                    if (!isFinishing && !isDestroyed) {
                        binding.root.setVisibility(View.VISIBLE)
                        dismissActivitySpinner()
                        showSnackBar(
                            window.decorView.rootView,
                            it.error.message
                        )
                    }
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
            }
        }
    }

    /**
     * When offline, it only shows a no-network snackbar. Otherwise it sends make, model, fuel, sub
     * model, category, GVW range and vehicle type, and writes the result into the three TextViews
     * passed in.
     */
    protected open fun getVehicleDetailsRequest(
        car_type: String, gvw_range: String, category: String,
        make: String, model: String, fuelType: String, subModel: String,
        gcv: TextView, cc: TextView, seatingCapacity: TextView
    ) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val request = VehicleInfoRequestV2()
            val car = Car()
            car.car_make = make
            car.car_model = model
            car.fuel_type = fuelType
            car.car_submodel = subModel
            car.category = category
            car.gvw_range = gvw_range
            car.car_type = car_type
            request.car = car

            // sub_category is public only when the picker group is visible and first_radio is
            // checked. A hidden group always sends private.
            if (binding.pickerSection.radioGroup.getVisibility() == View.VISIBLE) {
                request.car.sub_category =
                    if ((binding.pickerSection.radioGroup.getCheckedRadioButtonId() == R.id.first_radio)) "public" else "private"
            } else {
                request.car.sub_category = "private"
            }

            comprehensiveViewModel.getVehicleInfo(request)
                .observe(this) { listResource ->
                    when (listResource.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            if (!this@InputComprehensiveQuotationInfo.isFinishing() && !this@InputComprehensiveQuotationInfo.isDestroyed()) {
                                this@InputComprehensiveQuotationInfo.dismissActivitySpinner()

                                // A missing response or data field ends the handler without
                                // setting vehicleDetailsRequestSuccess, so a renewal flow keeps
                                // waiting.
                                val list =
                                    listResource.data as VehicleInfoResponse?
                                if (list?.data == null) {
                                    return@observe
                                }

                                // Goods vehicles show the gross weight and hide cubic capacity.
                                // Every other type hides the gcv view and shows cubic capacity.
                                if (request.car.car_type.equals(
                                        "gcv",
                                        true
                                    )
                                ) {
                                    gcv.setVisibility(View.VISIBLE)
                                    cc.setVisibility(View.GONE)
                                    gcv.setText(
                                        (listResource.data as VehicleInfoResponse).data.gvw
                                            .toString()
                                    )
                                    // Infers the GVW range only when none was passed in and the
                                    // stored quotation has none. For example, bounds 7500 and
                                    // 12000 with a gvw of 9000 give "7500-12000". When ranges
                                    // overlap, the last matching entry wins, and a non-numeric
                                    // bound throws NumberFormatException.
                                    if (gvwRangeValue.isEmpty() && createQuotationRequest?.quotation != null) {
                                        if (createQuotationRequest!!.quotation.gvw_range == null) {
                                            // Pick the GVW range that contains the vehicle's gross weight
                                            for (i in gvwRangeListLocal.indices) {
                                                val gvwLowerBound = gvwRangeListLocal[i].text.toInt()
                                                val gvwUpperBound = gvwRangeListLocal[i].value.toInt()
                                                val gvw =
                                                    (listResource.data as VehicleInfoResponse).data.gvw.toInt()
                                                if (gvwLowerBound <= gvw && gvw <= gvwUpperBound) {
                                                    createQuotationRequest!!.quotation.setGvw_range(
                                                        "$gvwLowerBound-$gvwUpperBound"
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    gcv.setVisibility(View.GONE)
                                    cc.setText(
                                        (listResource.data as VehicleInfoResponse).data.cubicCapacity
                                            .toString()
                                    )
                                }

                                seatingCapacity.setText(
                                    (listResource.data as VehicleInfoResponse).data.seatingCapacity
                                        .toString()
                                )
                                // The age-wise IDV list is kept on this activity and also handed
                                // to GlobalData.setReportList.
                                this.agewiseIdv =
                                    (listResource.data as VehicleInfoResponse).data.agewiseIdv
                                GlobalData.getInstance().setReportList(this.agewiseIdv)
                                vehicleDetailsRequestSuccess = true
                                this@InputComprehensiveQuotationInfo.proceedIfRenewal()
                            }
                        }

                        Resource.ResourceStatus.ERROR -> {
                            if (!this@InputComprehensiveQuotationInfo.isFinishing() && !this@InputComprehensiveQuotationInfo.isDestroyed()) {
                                this@InputComprehensiveQuotationInfo.binding.root
                                    .setVisibility(View.VISIBLE)
                                this@InputComprehensiveQuotationInfo.dismissActivitySpinner()
                                // A 401 goes to handleAuthorizationFailed, and any other error
                                // shows its message in a snackbar.
                                if (listResource.error.statusCode == 401) {
                                    handleAuthorizationFailed()
                                } else {
                                    showSnackBar(
                                        this@InputComprehensiveQuotationInfo.window.decorView.rootView,
                                        listResource.error.message
                                    )
                                }
                            }
                        }

                        Resource.ResourceStatus.LOADING -> {
                            if (!this@InputComprehensiveQuotationInfo.isFinishing() && !this@InputComprehensiveQuotationInfo.isDestroyed()) {
                                this@InputComprehensiveQuotationInfo.showActivitySpinner()
                            }
                        }
                    }
                }
        } else {
            showSnackBar(this.window.decorView.rootView, this.getString(R.string.no_network))
        }
    }

    /**
     * Called from both success handlers, because the two requests can complete in either order.
     * Only the call that finds both flags true submits, through onNextClicked, and only in renewal
     * or redirect flows.
     */
    protected fun proceedIfRenewal() {
        if (fuelTypeSuccess && vehicleDetailsRequestSuccess && (isRenewalCall || isRedirectFlow)) {
            onNextClicked.onClick(binding.submitButton)
        }
    }

    /**
     * A blank fuel type stops here with an alert. Renewal calls submit the kit value and CNG flag
     * stored in the quotation, with defaults of 0.0 and false. Other flows send a visible,
     * switched-on CNG row through the dialog, and otherwise submit the typed kit value with the
     * flag false.
     */
    private val onNextClicked = View.OnClickListener { view ->
        if (binding.fuelTypeSpinner.getText() == null || binding.fuelTypeSpinner.getText()
                .isBlank()
        ) {
            showAlertDialog(
                getString(R.string.enter_vehicle_fuel_type),
                "",
                "OK"
            )
        } else {
            if (isRenewalCall) {
                setQuotationFormData(
                    binding.titleText.getText().toString().trim { it <= ' ' },
                    binding.subtitleText.getText().toString().trim { it <= ' ' },
                    binding.fuelTypeSpinner.getText().toString().trim(),
                    binding.helpText.getText().toString().trim { it <= ' ' },
                    binding.cc.getText().toString().trim { it <= ' ' },
                    binding.gcv.getText().toString().trim { it <= ' ' },
                    binding.seatingCapacity.getText().toString().trim { it <= ' ' },
                    binding.discountLabel.getText().toString().trim { it <= ' ' },
                    rtoId,
                    binding.submitText.getText().toString().trim { it <= ' ' },
                    createQuotationRequest?.quotation?.car_detail?.external_kit_value?.toString()
                        ?: "0.0",
                    createQuotationRequest?.quotation?.car_detail?.is_external_cng() ?: false
                )
            } else {
                // The CNG question is asked only when the kit row is visible and its switch is on.
                if (binding.llExternalCngKit
                        .getVisibility() == View.VISIBLE && binding.enableSwitch.isChecked()
                ) {
                    optedCngKitOnDialog()
                } else {
                    setQuotationFormData(
                        binding.titleText.getText().toString().trim { it <= ' ' },
                        binding.subtitleText.getText().toString().trim { it <= ' ' },
                        binding.fuelTypeSpinner.getText().toString(),
                        binding.helpText.getText().toString().trim { it <= ' ' },
                        binding.cc.getText().toString().trim { it <= ' ' },
                        binding.gcv.getText().toString().trim { it <= ' ' },
                        binding.seatingCapacity.getText().toString().trim { it <= ' ' },
                        binding.discountLabel.getText().toString().trim { it <= ' ' },
                        rtoId,
                        binding.submitText.getText().toString().trim { it <= ' ' },
                        binding.nameInput.getText().toString(),
                        false
                    )
                }
            }
        }
    }

    /**
     * With valid input it fills the quotation and its car detail attributes, stores them through
     * initQuotation and opens the next screen. With invalid input it only makes the root visible
     * again so the validation message can be seen. z becomes is_prev_policy_cng and, for renewal
     * calls, also is_external_cng.
     */
    protected open fun setQuotationFormData(
        carMake: String,
        carModel: String,
        fuelType: String,
        carSubModel: String,
        cc: String,
        gvw: String,
        seatingCapacity: String,
        registrationDate: String,
        rtoId: String,
        zone: String,
        externalKitValue: String,
        z: Boolean
    ) {
        if (validateVehicleForm(
                carMake, carModel, fuelType, carSubModel, cc, seatingCapacity,
                registrationDate, rtoId, externalKitValue
            )
        ) {
            // When a request exists, its quotation object is updated rather than replaced. The !!
            // means a request carrying a null quotation throws here.
            val quotation: QuotationData = if (createQuotationRequest != null) {
                createQuotationRequest!!.quotation!!
            } else {
                QuotationData()
            }
            quotation.setIs_used_vehicle(isUsed)
            quotation.setCar_type(vehicleTypeValue)
            quotation.setCategory(categoryValue)
            quotation.setGvw_range(gvwRangeValue)
            if (binding.pickerSection.radioGroup.getVisibility() == View.VISIBLE) {
                quotation.setSub_category(
                    if (binding.pickerSection.radioGroup.getCheckedRadioButtonId() == R.id.first_radio) "public" else "private"
                )
            } else {
                quotation.setSub_category("private")
            }
            quotation.setCar_make(carMake)
            quotation.setCar_model(carModel)
            quotation.setCar_submodel(carSubModel)
            quotation.setFuel_type(fuelType)
            quotation.setRegistration_date(DateUtils.convertMonthNameToYmd(registrationDate))
            // New vehicles get age 0, and used ones get the years from registration to now through
            // calculateAge.
            if (isUsed) {
                quotation.setAge(calculateAge(registrationDate))
            } else {
                quotation.setAge(0)
            }
            // mfy is at least non-zero here because validateVehicleForm rejects 0.
            quotation.setManufactureYear(mfy)
            quotation.setRto_id(rtoId)

            // The attributes come from the stored quotation when present and are created fresh
            // otherwise.
            val carDetails: VehicleDetails =
                createQuotationRequest?.quotation?.car_detail_attributes ?: VehicleDetails()
            carDetails.setIs_used_vehicle(quotation.is_used_vehicle())
            carDetails.setCubic_capacity(cc)
            carDetails.setGross_vehicle_weight(gvw)
            carDetails.setSeating_capacity(seatingCapacity)
            carDetails.setZone(zone)
            // isODRenewalCall changes only for used vehicles, and for new vehicles it keeps its
            // previous value. The !! throws if the label text cannot be converted.
            if (carDetails.is_used_vehicle()) {
                val date = DateUtils.convertMonthNameToYmd(registrationDate)
                isODRenewalCall = comprehensiveViewModel.isSaodPolicy(date!!, vehicleTypeValue)
            }
            carDetails.setIs_prev_policy_cng(z)
            // Outside renewal, the switch decides the external CNG flag, and a switched-off kit
            // forces 0.0. In renewal, the z and externalKitValue arguments are used as given.
            carDetails.setIs_external_cng(if (!isRenewalCall) binding.enableSwitch.isChecked() else z)
            if (!isRenewalCall && !binding.enableSwitch.isChecked()) {
                carDetails.setExternal_kit_value(0.0)
            } else {
                carDetails.setExternal_kit_value(externalKitValue.toDouble())
            }
            quotation.setCar_detail_attributes(carDetails)

            // The RTO text is stored as GlobalData source, and getFormData reads it back first
            // when the form is restored.
            GlobalData.getInstance()
                .setSource(binding.footnote.getText().toString().trim { it <= ' ' })

            val leadId = lead?.id
            // The lead id is attached only when it is non-blank.
            if (leadId != null && !leadId.isBlank()) {
                quotation.setLeadId(lead?.id)
            }
            // initQuotation must run before switchToNextScreen, because that method dereferences
            // createQuotationRequest with !!.
            initQuotation(quotation)
            KeyboardUtils.hideKeyboard(this)
            switchToNextScreen()
            return
        }
        binding.root.setVisibility(View.VISIBLE)
    }

    /**
     * Reads the launch extras. Missing strings default to empty and missing flags default to
     * false. The GVW range read here is what later requests and validation use.
     */
    private fun handleIntentData() {
        if (intent?.extras != null) {
            val bundle = intent.extras
            bundle?.let { extras ->
                quotationId = extras.getString("quotationId", "")
                renewalCallId = extras.getString("renewalCallId", "")
                createQuotationRequest = extras.get("createQuotationRequest") as CreateQuotationRequest?
                quotationProposal = extras.get("quotationProposal") as QuotationProposal?
                isNewVehicleFlow = extras.getBoolean("isNewVehicleFlow", false)
                isRenewalCall = extras.getBoolean("isRenewalCall", false)
                isRedirectFlow = extras.getBoolean("isRedirectFlow", false)
                isNewQuotation = extras.getBoolean("IS_FRESH", false)
                rtoEntity = extras.getParcelable("rto")
                isEditCallWithRegNo = extras.getBoolean("isEditCallWithRegNo", false)
                lead = BundleCompat.getParcelable(extras, "lead", LeadDetails::class.java)

                gvwRangeValue = extras.getString("gvwRangeValue", "")
            }
        }

        // Renewal and redirect flows keep the form invisible but still laid out while it fills and
        // submits itself. Error paths and onShowSnackbar make it visible again.
        if (isRenewalCall || isRedirectFlow) {
            binding.root.setVisibility(View.INVISIBLE)
        }

        // The lead summary card is shown only when a lead was passed in.
        if (lead != null) {
            binding.summaryCard.setVisibility(View.VISIBLE)
            showLeadDetails()
        } else {
            binding.summaryCard.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the lead summary from whichever lead fields are non-null. For example, make A and
     * model B with no sub model give "Vehicle Details from lead:  A B", with two spaces after the
     * colon, and a registration line is added only when present.
     */
    private fun showLeadDetails() {
        val summary = StringBuilder().apply {
            append("Vehicle Details from lead: ")
            lead?.make?.let { append(" $it") }
            lead?.model?.let { append(" $it") }
            lead?.subModel?.let { append(" $it") }

            lead?.registrationNo?.let {
                append('\n')
                append("Registration: $it")
            }
        }.toString()
        binding.summaryText.setText(summary)
    }

    /**
     * Opens the make list for result with the vehicle type, category and GVW range. The pick comes
     * back through makeRequestCode to onMakeSelected.
     */
    protected open fun getCarMakeList(car_type: String, gvw_range: String, category: String) {
        val request = DataRequest()
        request.setSearch_for("make")
        request.setCar_type(car_type)
        request.setCategory(category)
        request.setGvw_range(gvw_range)
        val intent = Intent(this, GenericMakeModelListActivity::class.java)
        intent.putExtra("request", request)
        intent.putExtra("search_for", "make")
        startActivityForResult(intent, makeRequestCode)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Opens the model list filtered by the chosen make. The pick comes back through
     * modelRequestCode to onModelSelected, which accepts it only if vehicleModelFlag was set.
     */
    protected open fun getCarModelList(
        car_type: String,
        gvw_range: String,
        category: String,
        make: String
    ) {
        val carData = CarData()
        carData.setMake(make)
        val dataRequest = DataRequest()
        dataRequest.setSearch_for("model")
        dataRequest.setCar(carData)
        dataRequest.setCategory(category)
        dataRequest.setCar_type(car_type)
        dataRequest.setGvw_range(gvw_range)

        val intent = Intent(this, GenericMakeModelListActivity::class.java)
        intent.putExtra("request", dataRequest)
        intent.putExtra("search_for", "model")
        startActivityForResult(intent, modelRequestCode)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Opens the sub model list filtered by make, model and fuel. sub_category is public or private
     * only when the picker group is visible, and null otherwise.
     */
    protected open fun getCarSubModelList(
        car_type: String,
        gvw_range: String,
        category: String,
        make: String,
        model: String,
        fuelType: String
    ) {
        val carData = CarData()
        carData.setMake(make)
        carData.setModel(model)
        carData.setFuel_type(fuelType)
        val dataRequest = DataRequest()
        dataRequest.setSearch_for("submodel")
        dataRequest.setCar(carData)
        dataRequest.setCategory(category)
        dataRequest.setGvw_range(gvw_range)
        dataRequest.setCar_type(car_type)
        if (binding.pickerSection.radioGroup.getVisibility() == View.VISIBLE) {
            dataRequest.setSub_category(if (binding.pickerSection.radioGroup
                    .getCheckedRadioButtonId() == R.id.first_radio
            ) "public" else "private")
        } else {
            dataRequest.setSub_category(null)
        }

        val intent = Intent(this, GenericMakeModelListActivity::class.java)
        intent.putExtra("request", dataRequest)
        intent.putExtra("search_for", "subModel")
        startActivityForResult(intent, subModelRequestCode)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Restores the form from createQuotationRequest when it has a quotation: sub category,
     * new/used state, make, model, fuel, sub model, registration date, manufacturing year, RTO and
     * zone. It also starts the fuel list and, when a fuel is set, the vehicle details request.
     */
    protected open fun getFormData() {
        Logger.debug("Called getFormData for InputComprehensiveQuotationInfoActivity.")

        if (createQuotationRequest?.quotation != null) {
            Logger.debug(" Form 1 Quotation ID : " + createQuotationRequest?.quotation)

            val data = createQuotationRequest!!.quotation

            if (!TextUtils.isEmpty(data.sub_category)) {
                val pickerSection = binding.pickerSection
                if (data.sub_category.equals("public", true)) {
                    subCategoryValue = "public"
                    pickerSection.firstRadio.setChecked(true)
                    pickerSection.secondRadio.setChecked(false)
                } else {
                    subCategoryValue = "private"
                    pickerSection.firstRadio.setChecked(false)
                    pickerSection.secondRadio.setChecked(true)
                }
            }

            if (data.is_used_vehicle()) {
                binding.radioYes.setChecked(false)
                binding.radioNo.setChecked(true)
                binding.discountLabel.setOnClickListener(openDatePicker)
            } else {
                binding.radioYes.setChecked(true)
                binding.radioNo.setChecked(false)
                binding.discountLabel.setOnClickListener(null)
            }

            // Renewal calls always end with radioNo checked and the date picker enabled, whatever
            // the stored vehicle state.
            if (isRenewalCall) {
                binding.radioYes.setChecked(false)
                binding.radioNo.setChecked(true)
                binding.discountLabel.setOnClickListener(openDatePicker)
            }

            val pickerSection = binding.pickerSection
            if (data.sub_category != null && data.sub_category.equals(
                    "public",
                    true
                )
            ) {
                pickerSection.secondRadio.setChecked(false)
                pickerSection.firstRadio.setChecked(true)
            } else {
                pickerSection.secondRadio.setChecked(true)
                pickerSection.firstRadio.setChecked(false)
            }

            if (!TextUtils.isEmpty(data.car_make)) {
                binding.titleText.setText(data.car_make)
            }
            if (!TextUtils.isEmpty(data.car_model)) {
                binding.subtitleText.setText(data.car_model)
            }
            // The fuel text is set here directly. Once the fuel list arrives, setFuelTypeAdapter
            // replaces it with the matching list entry, or clears it when no entry matches.
            binding.fuelTypeSpinner.setText(data.fuel_type)
            getFuelList(data.car_make, data.car_model)
            if (!TextUtils.isEmpty(data.car_submodel)) {
                binding.helpText.setText(data.car_submodel)
            }

            if (!TextUtils.isEmpty(data.fuel_type)) {
                val carMake = binding.titleText.getText().toString().trim { it <= ' ' }
                val carModel = binding.subtitleText.getText().toString().trim { it <= ' ' }
                val carSubModel = binding.helpText.getText().toString().trim { it <= ' ' }

                if (carMake.isNotEmpty() && carModel.isNotEmpty() && binding.fuelTypeSpinner
                        .getText() != null && !binding.fuelTypeSpinner.getText().isBlank()
                ) {
                    getVehicleDetailsRequest(
                        vehicleTypeValue,
                        gvwRangeValue,
                        categoryValue,
                        carMake,
                        carModel,
                        data.fuel_type,
                        carSubModel,
                        binding.gcv,
                        binding.cc,
                        binding.seatingCapacity
                    )
                }
            }

            // A used vehicle shows the stored date in month-name form. A new vehicle shows today's
            // date and has its picker disabled.
            if (!TextUtils.isEmpty(data.registration_date)) {
                if (data.is_used_vehicle()) {
                    binding.discountLabel
                        .setText(DateUtils.convertYmdToMonthNameOrNull(data.registration_date))
                } else {
                    val currentDate = SimpleDateFormat(
                        DATE_FORMAT,
                        Locale.getDefault()
                    ).format(Calendar.getInstance().time)
                    binding.discountLabel.setText(DateUtils.convertDmyDashToMonthName(currentDate))
                    binding.discountLabel.setOnClickListener(null)
                }
            }
            // Runs after the date label is set, because it derives the manufacturing year choices
            // from that label.
            updateManufacturingYear()

            rtoId = if (!TextUtils.isEmpty(data.rto_id)) data.rto_id else ""

            // The RTO text comes from GlobalData source first and from rto_name second. When both
            // are missing, the method returns here and skips the lock, campaign and zone steps
            // below.
            if (!TextUtils.isEmpty(GlobalData.getInstance().getSource())) {
                binding.footnote.setText(GlobalData.getInstance().getSource())
            } else {
                binding.footnote.setText("")
                if (data.rto_name == null) {
                    return
                }
                GlobalData.getInstance().setSource(data.rto_name)
                binding.footnote.setText(GlobalData.getInstance().getSource())
            }

            // The RTO view is greyed out and disabled only when remote config disables it, an RTO
            // is shown and the request carries a proposal.
            if (RemoteConfig.isRegistrationKeyDisabled() && !TextUtils.isEmpty(binding.footnote
                    .getText()) && createQuotationRequest?.proposal != null
            ) {
                binding.footnote.setEnabled(false)
                binding.footnote.setTextColor(Color.GRAY)
            }

            // Also returns early when neither GlobalData campaign nor rto_state is set, so the
            // zone is not restored in that case.
            if (TextUtils.isEmpty(GlobalData.getInstance().getCampaign())) {
                if (TextUtils.isEmpty(data.rto_state)) {
                    return
                }
                GlobalData.getInstance().setCampaign(data.rto_state)
            }

            if (data.car_detail_attributes != null) {
                if (!TextUtils.isEmpty(data.car_detail_attributes.zone)) {
                    binding.submitText.setText(data.car_detail_attributes.zone)
                }
            }
        }
    }

    private val openMakeListClick =
        View.OnClickListener { (getCarMakeList(vehicleTypeValue, gvwRangeValue, categoryValue)) }

    /**
     * Also invoked directly by onMakeSelected. It does nothing until both vehicle type and make
     * are filled, and it sets vehicleModelFlag so the result is accepted.
     */
    val openModelListClick = View.OnClickListener { view: View? ->
        if (!TextUtils.isEmpty(binding.vehicleTypeText.getText())) {
            if (!TextUtils.isEmpty(binding.titleText.getText())) {
                vehicleModelFlag = true
                getCarModelList(
                    vehicleTypeValue,
                    gvwRangeValue,
                    categoryValue,
                    binding.titleText.getText().toString().trim { it <= ' ' })
            }
        }
    }

    /**
     * Needs vehicle type, make, model and fuel type. If any of them is missing, not just the fuel,
     * the fuel type alert is shown.
     */
    private val openSubModelListClick = View.OnClickListener { view: View? ->
        if (!TextUtils.isEmpty(binding.vehicleTypeText.getText())) {
            if (!TextUtils.isEmpty(binding.titleText.getText())) {
                if (!TextUtils.isEmpty(binding.subtitleText.getText())) {
                    if (binding.fuelTypeSpinner.getText() != null && !binding.fuelTypeSpinner
                            .getText().isBlank()
                    ) {
                        vehicleSubModelFlag = true
                        getCarSubModelList(
                            vehicleTypeValue,
                            gvwRangeValue,
                            categoryValue,
                            binding.titleText.getText().toString().trim { it <= ' ' },
                            binding.subtitleText.getText().toString().trim { it <= ' ' },
                            binding.fuelTypeSpinner.getText().toString()
                        )
                        return@OnClickListener
                    }
                }
            }
        }
        showAlertDialog(
            getString(R.string.enter_vehicle_fuel_type),
            "",
            "OK"
        )
    }

    /**
     * The RTO list is opened with screen_from QUOTATION, and the pick comes back through
     * rtoRequestCode to onRtoSelected.
     */
    private val openRtoListClick = View.OnClickListener { view: View? ->
        val intent = Intent(this, GenericRTOCityStateListActivity::class.java)
        intent.putExtra("screen_from", "QUOTATION")
        startActivityForResult(intent, rtoRequestCode)
        AppUtils.applyReturnTransition(this)
    }

    /**
     * Starts from the date in the label when one is set. The month is lowered by one because
     * DatePickerDialog months start at 0, so a label in June gives 5. An empty label starts from
     * the shared calendar, and the key depends on isUsed.
     */
    private val openDatePicker: View.OnClickListener = View.OnClickListener { view: View? ->
        val formatted =
            (view as TextView).text.toString()
        val key = if (isUsed) "Vehicle_Registration_Date" else "NewVehicleFinal"
        if (!formatted.equals("", ignoreCase = true)) {
            val date = formatted
            DatePickerDialogFragment(
                mDateListener,
                DateUtils.convertToInt(date, DOB_FORMAT, "yyyy"),
                DateUtils.convertToInt(date, DOB_FORMAT, "MM") - 1,
                DateUtils.convertToInt(date, DOB_FORMAT, "dd"),
                true,
                key
            ).show(supportFragmentManager, "datePicker")
        } else {
            DatePickerDialogFragment(
                mDateListener,
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DATE],
                true,
                key
            ).show(supportFragmentManager, "datePicker")
        }
    }

    private val mDateListener =
        DatePickerDialog.OnDateSetListener { datePicker, year, month, day -> updateDate(year, month, day) }

    /**
     * Builds a new request from the current one, holding a QuotationData built from the given
     * data, and makes it the stored request.
     */
    private fun initQuotation(quotationData: QuotationData) {
        val request = CreateQuotationRequest(createQuotationRequest)
        request.setQuotation(QuotationData(quotationData))
        createQuotationRequest = request
    }

    /**
     * The month is the picker's zero-based value, which matches Calendar.set. The date is
     * formatted as dd-MM-yyyy, converted to the label's month-name form, and the manufacturing
     * year choices are rebuilt from it.
     */
    open fun updateDate(year: Int, month: Int, day: Int) {
        calendar.set(year, month, day)
        val date = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(calendar.time)
        binding.discountLabel.setText(DateUtils.convertDmyDashToMonthName(date))
        updateManufacturingYear()
    }

    /**
     * Hides the category widgets first, then returns null with nothing else changed if GlobalData
     * has no product list. With a vehicle type shown, it rebuilds the categories and shows
     * amountRow instead of categoryRow for gcv. With none shown, it clears the type and category
     * values.
     */
    protected open fun setVehicleTypeList(flagType: Int): Unit? {
        binding.headerSection.setVisibility(View.GONE)
        binding.categorySpinner.setVisibility(View.GONE)
        binding.pickerSection.radioGroup.setVisibility(View.GONE)
        binding.tagRowExtra.setVisibility(View.GONE)
        val spinner: Spinner = binding.categorySpinner
        spinner.setAdapter(null)
        val vehicleList: ArrayList<String> = ArrayList()
        val vehicleIdList: ArrayList<String> = ArrayList()
        vehicleList.add("")
        vehicleIdList.add("")
        val list = GlobalData.getInstance().getProductList() ?: return null
        if (flagType == 1) {
            for (i in list.indices) {
                vehicleList.add(list.get(i).text)
                vehicleIdList.add(list.get(i).value)
            }
        } else {
            var dynamicList: ArrayList<Value>? = GlobalData.getInstance().getDynamicList()
            if (dynamicList == null) {
                dynamicList = ArrayList<Value>()
            }
            for (i in 0..<dynamicList.size) {
                vehicleList.add(dynamicList.get(i).text)
                vehicleIdList.add(dynamicList.get(i).value)
            }
        }

        val vehicleType: CharSequence = binding.vehicleTypeText.getText()
        if (!TextUtils.isEmpty(vehicleType.trim())) {
            setCategoryList(vehicleTypeValue)
            if (vehicleTypeValue.equals("gcv", ignoreCase = true)) {
                binding.categoryRow.setVisibility(View.GONE)
                binding.amountRow.setVisibility(View.VISIBLE)
            } else {
                binding.categoryRow.setVisibility(View.VISIBLE)
                binding.amountRow.setVisibility(View.GONE)
            }
        } else {
            vehicleTypeValue = ""
            categoryValue = ""
        }
        return Unit
    }

    /**
     * Selects the stored quotation's category in the spinner by finding the entry whose value
     * matches car_type and then the sub category by value. It returns with no change if the
     * secondary list is missing or the category is empty.
     */
    protected open fun getCategoryList() {
        if (createQuotationRequest?.quotation != null) {
            val quotationData = createQuotationRequest!!.quotation
            val temp = GlobalData.getInstance().getSecondaryList()
            if (temp == null) {
                return
            }
            if (quotationData.category != null && !quotationData.category.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                for (i in temp.indices) {
                    if (quotationData.car_type.equals(temp[i].value, ignoreCase = true)) {
                        for (j in temp[i].subCategories.indices) {
                            if (quotationData.category.equals(temp[i].subCategories[j].value, true)) {
                                // The offset of one skips the blank placeholder at position 0, so
                                // the sub category at j = 2 becomes position 3. A make list
                                // request for that category follows.
                                binding.categorySpinner.setSelection(j + 1)
                                categoryValue = quotationData.category
                                val dataRequest = DataRequest()
                                dataRequest.setSearch_for("make")
                                dataRequest.setCar_type(vehicleTypeValue)
                                dataRequest.setCategory(categoryValue)
                                dataRequest.setGvw_range(gvwRangeValue)
                                comprehensiveViewModel.getCarMakeList(dataRequest)
                                break
                            }
                        }
                        break
                    }
                }
            }
        }
    }

    /**
     * Builds the category names for the given vehicle type behind a blank first entry. When there
     * is at least one real category (size above 1), the category widgets appear and the stored
     * category is restored. Otherwise they are hidden, and categoryValue is cleared in both cases.
     */
    protected open fun setCategoryList(vehicleType: String) {
        val binding = binding
        val categoryNames: ArrayList<String> = ArrayList()
        categoryNames.add("")
        val temp = GlobalData.getInstance().getSecondaryList() ?: return
        for (i in temp.indices) {
            if (temp[i].value.equals(vehicleType, ignoreCase = true)) {
                for (j in temp[i].subCategories.indices) {
                    categoryNames.add(temp[i].subCategories[j].text)
                }
                break
            }
        }
        if (categoryNames.size > 1) {
            binding.headerSection.setVisibility(View.VISIBLE)
            binding.categorySpinner.setVisibility(View.VISIBLE)
            binding.pickerSection.radioGroup.setVisibility(View.VISIBLE)
            binding.tagRowExtra.setVisibility(View.VISIBLE)
            val adapter = ArrayAdapter(this, R.layout.normal_spinner, categoryNames)
            binding.categorySpinner.setAdapter(adapter)
            categoryValue = ""
            getCategoryList()
        } else {
            binding.headerSection.setVisibility(View.GONE)
            binding.categorySpinner.setVisibility(View.GONE)
            binding.pickerSection.radioGroup.setVisibility(View.GONE)
            binding.tagRowExtra.setVisibility(View.GONE)
            categoryValue = ""
        }
        binding.categorySpinner
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // Position 0 is the empty placeholder entry
                    for (item in temp) {
                        if (item.value.equals(vehicleType, ignoreCase = true)) {
                            // Maps the spinner position back past the placeholder, so position 2
                            // gives subCategories[1].value and position 0 clears the category.
                            categoryValue = if (i > 0) item.subCategories[i - 1].value else ""
                            break
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            })
    }

    /**
     * Renewal and edit-with-registration calls hide the new/used choice and check radioNo. This
     * runs before initClickListeners, so the typeGroup listener does not react yet and isUsed
     * keeps its value.
     */
    private fun initVehicleType() {
        if (!isRenewalCall && !isEditCallWithRegNo) {
            binding.typeGroup.setVisibility(View.VISIBLE)
        } else {
            binding.typeGroup.setVisibility(View.GONE)
            binding.radioNo.setChecked(true)
        }

        // The product whose value matches MainActivity.call_for sets the vehicle type text and
        // value, then starts a make list request.
        if (GlobalData.getInstance().getProductList() != null) {
            val list = GlobalData.getInstance().getProductList()
            if (list.size > 0) {
                for (i in list.indices) {
                    val item = list.get(i)
                    if (item != null && item.value.equals(
                            MainActivity.call_for,
                            ignoreCase = true
                        )
                    ) {
                        binding.vehicleTypeText.setText(item.text)
                        vehicleTypeValue = item.value

                        val dataRequest = DataRequest()
                        dataRequest.setSearch_for("make")
                        dataRequest.setCar_type(vehicleTypeValue)
                        dataRequest.setCategory(categoryValue)
                        dataRequest.setGvw_range(gvwRangeValue)
                        comprehensiveViewModel.getCarMakeList(dataRequest)
                    }
                }
            }
        }
    }

    /**
     * Attaches the pickers to their views. The date listener is later removed or re-added as the
     * new/used choice changes.
     */
    private fun initClickListeners() {
        binding.titleText.setOnClickListener(openMakeListClick)
        binding.subtitleText.setOnClickListener(openModelListClick)
        binding.helpText.setOnClickListener(openSubModelListClick)
        binding.footnote.setOnClickListener(openRtoListClick)
        binding.discountLabel.setOnClickListener(openDatePicker)

        binding.typeGroup
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when (checkedId) {
                        // radio_no sets isUsed to false, hides the CNG row, fixes the date at
                        // today and disables the picker.
                        R.id.radio_no -> {
                            isUsed = false
                            binding.llExternalCngKit.setVisibility(View.GONE)
                            val currentDate =
                                SimpleDateFormat(
                                    DATE_FORMAT,
                                    Locale.getDefault()
                                ).format(
                                    Calendar.getInstance().time
                                )
                            binding.discountLabel.setText(DateUtils.convertDmyDashToMonthName(currentDate))
                            binding.discountLabel.setOnClickListener(null)
                            updateManufacturingYear()
                        }

                        // radio_yes clears the date so one must be picked. The CNG row appears
                        // only for a visible Petrol fuel on a vehicle that is not a two-wheeler.
                        R.id.radio_yes -> {
                            isUsed = true
                            binding.discountLabel.setText("")
                            binding.discountLabel.setOnClickListener(openDatePicker)
                            if (binding.fuelTypeSpinner.getVisibility() == View.VISIBLE && "Petrol".equals(
                                    binding.fuelTypeSpinner.getText().toString(),
                                    ignoreCase = true
                                ) && !vehicleTypeValue.equals(
                                    "two_wheeler",
                                    ignoreCase = true
                                )
                            ) {
                                binding.llExternalCngKit.setVisibility(View.VISIBLE)
                            }
                            updateManufacturingYear()
                        }
                    }
                }
            })

        binding.enableSwitch
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Turning the switch off also clears the kit value, so a stale amount is not
                    // submitted.
                    if (isChecked) {
                        binding.nameLayout.setVisibility(View.VISIBLE)
                    } else {
                        binding.nameLayout.setVisibility(View.GONE)
                        binding.nameInput.setText("")
                    }
                }
            })

        binding.submitButton.setOnClickListener(onNextClicked)

        binding.pickerSection
            .radioGroup
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                // Changing public or private clears the sub model and the derived fields, because
                // sub_category is part of the sub model and vehicle info requests.
                override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
                    binding.helpText.setText("")
                    binding.cc.setText("")
                    binding.gcv.setText("")
                    binding.seatingCapacity.setText("")
                }
            })
    }

    override fun getToolbarTitle(): String {
        return "VEHICLE DETAILS"
    }

    /**
     * Chooses the second screen by vehicle type, and any unlisted type falls back to the private
     * car screen. Before that screen opens, the quotation's insurance type may be set, and the
     * full form state is passed as extras.
     */
    protected open fun switchToNextScreen() {
        KeyboardUtils.hideKeyboard(this)
        var intent = Intent(this, PrivateCarQuotationInfoTwoActivity::class.java)
        when (vehicleTypeValue) {
            "gcv" -> intent = Intent(this, GCVQuotationInfoTwoActivity::class.java)
            "mcv" -> intent = Intent(this, MCVQuotationInfoTwoActivity::class.java)
            "pcv" -> intent = Intent(this, PCVQuotationInfoTwoActivity::class.java)
            "two_wheeler" -> intent = Intent(this, TwoWheelerQuotationInfoTwoActivity::class.java)
            "private_car" -> intent = Intent(this, PrivateCarQuotationInfoTwoActivity::class.java)
        }
        // Requires a non-null createQuotationRequest. insurance_type is set to 3 whenever
        // isODRenewalCall is false.
        if (!isODRenewalCall) {
            createQuotationRequest!!.quotation.setInsurance_type(3)
        }
        intent.putExtra("lead", lead)
        intent.putExtra("isRenewalCall", isRenewalCall)
        intent.putExtra("renewalCallId", renewalCallId)
        // isOdRenewal is true when isODRenewalCall is set, and otherwise comes from the
        // quotation's insurance_type being 2.
        val isOdRenewal = if (!isODRenewalCall) {
            val quotation = createQuotationRequest?.quotation
            quotation != null && 2 == quotation.insurance_type
        } else {
            true
        }
        intent.putExtra("isOdRenewal", isOdRenewal)
        intent.putExtra("isRedirectFlow", isRedirectFlow)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("isUsedVehicle", isUsed)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        intent.putExtra("quotationProposal", quotationProposal)
        intent.putExtra(
            "previous_policy_type",
            createQuotationRequest?.quotation?.car_detail?.prev_policy_type
        )
        intent.putParcelableArrayListExtra("vendorCodes", vendorCodes)
        intent.putExtra("rto", rtoEntity)
        // Started with request code 1, so resultCode 1 or 2 from that screen is handled in
        // onActivityResult.
        startActivityForResult(intent, 1)
        // Renewal and redirect flows finish this hidden screen right after the next one starts.
        if (!isRenewalCall && !isRedirectFlow) {
            startFwdAnimation(this)
        } else {
            animateForTransparent(this)
            finish()
        }
    }

    /**
     * Converts the month-name label through year-month-day into dd/MM/yyyy and asks
     * DateUtils.getYearsBetween for the span up to today's date in the same format.
     */
    protected open fun calculateAge(strDate: String): Int {
        return DateUtils.getYearsBetween(
            DateUtils.convertYmdToDmySlashOrNull(DateUtils.convertMonthNameToYmd(strDate)),
            DATE_FORMAT_POLICY,
            DateUtils.formatNow(DATE_FORMAT_POLICY),
            DATE_FORMAT_POLICY
        )
    }

    /**
     * Used vehicles are asked whether the CNG kit was fitted externally, and the answer is passed
     * on as the flag. New vehicles submit with false and no dialog.
     */
    private fun optedCngKitOnDialog() {
        if (isUsed) {
            IconAlertDialog(this)
                .setMessage(R.string.is_this_car_opted_CNG_kit_externally)
                .setPositiveButton("yes") { d, w ->
                    optedCNGKit(true)
                    d.dismiss()
                }
                .setNegativeButton("No") { d, w ->
                    optedCNGKit(false)
                    d.dismiss()
                }
                .create()
                .show()
        } else {
            optedCNGKit(false)
        }
    }

    /**
     * Submits the form with the typed kit value and the given CNG flag.
     */
    private fun optedCNGKit(flag: Boolean) {
        setQuotationFormData(
            binding.titleText.getText().toString().trim { it <= ' ' },
            binding.subtitleText.getText().toString().trim { it <= ' ' },
            binding.fuelTypeSpinner.getText().toString(),
            binding.helpText.getText().toString().trim { it <= ' ' },
            binding.cc.getText().toString().trim { it <= ' ' },
            binding.gcv.getText().toString().trim { it <= ' ' },
            binding.seatingCapacity.getText().toString().trim { it <= ' ' },
            binding.discountLabel.getText().toString().trim { it <= ' ' },
            rtoId,
            binding.submitText.getText().toString().trim { it <= ' ' },
            binding.nameInput.getText().toString(),
            flag
        )
    }


    /**
     * An empty list does nothing. Otherwise it builds a popup anchored to the fuel view, then
     * restores the stored quotation's fuel and CNG state. Without a stored quotation it opens the
     * popup at once.
     */
    fun setFuelTypeAdapter(list: ArrayList<String>) {
        if (list.size > 0) {
            val fuelType = ListPopupWindow(this)
            fuelType.setAdapter(ArrayAdapter(this, R.layout.normal_spinner, list))
            fuelType.setAnchorView(binding.fuelTypeSpinner)
            fuelType.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View,
                    i: Int,
                    l: Long
                ) {
                    val selectedFuelType = list.getOrNull(i)
                    binding.fuelTypeSpinner.setText(list.getOrNull(i))

                    // Shows the CNG row only for a visible Petrol choice on a used vehicle that is
                    // not a two-wheeler. Any other choice hides the row and resets its switch and
                    // value.
                    if (binding.fuelTypeSpinner.getVisibility() == View.VISIBLE && selectedFuelType != null) {
                        if (selectedFuelType.equals(
                                "Petrol",
                                ignoreCase = true
                            ) && !vehicleTypeValue.equals(
                                "two_wheeler",
                                ignoreCase = true
                            ) && isUsed
                        ) {
                            binding.llExternalCngKit.setVisibility(View.VISIBLE)
                        } else {
                            binding.llExternalCngKit.setVisibility(View.GONE)
                            binding.enableSwitch.setChecked(false)
                            binding.nameLayout.setVisibility(View.GONE)
                            binding.nameInput.setText("")
                        }
                    }

                    // The derived fields are cleared when the chosen fuel differs from the stored
                    // one, or whenever there is no stored quotation.
                    if (createQuotationRequest != null && createQuotationRequest!!.quotation != null) {
                        val quotationData = createQuotationRequest!!.quotation
                        if (!selectedFuelType.equals(quotationData.fuel_type, ignoreCase = true)) {
                            binding.helpText.setText("")
                            binding.cc.setText("")
                            binding.gcv.setText("")
                            binding.seatingCapacity.setText("")
                        }
                    } else {
                        binding.helpText.setText("")
                        binding.cc.setText("")
                        binding.gcv.setText("")
                        binding.seatingCapacity.setText("")
                    }

                    // In a fresh quotation, picking a fuel goes straight on to the sub model list.
                    if (isNewQuotation) {
                        openSubModelListClick.onClick(binding.helpText)
                    }
                    fuelType.dismiss()
                }
            })
            // This listener is attached before the performClick below, so that click opens the
            // popup.
            binding.fuelTypeSpinner.setOnClickListener { v -> fuelType.show() }

            if (createQuotationRequest?.quotation != null) {
                val quotationData = createQuotationRequest!!.quotation
                if (!TextUtils.isEmpty(quotationData.fuel_type)) {
                    binding.fuelTypeSpinner.setText(list.firstOrNull { listItem ->
                        listItem.equals(quotationData.fuel_type, true)
                    })
                }
                // The stored fuel is matched against PETROL without regard to case, and a used
                // non-two-wheeler also restores the switch and kit value when external CNG was
                // set.
                if (quotationData.fuel_type != null && quotationData.fuel_type.equals(
                        "PETROL",
                        ignoreCase = true
                    ) && !vehicleTypeValue.equals(
                        "two_wheeler",
                        ignoreCase = true
                    ) && isUsed
                ) {
                    binding.llExternalCngKit.setVisibility(View.VISIBLE)
                    val data: VehicleDetails? = quotationData.car_detail_attributes
                    if (data != null && data.is_external_cng()) {
                        binding.enableSwitch.setChecked(true)
                        binding.nameLayout.setVisibility(View.VISIBLE)
                        binding.nameInput
                            .setText(quotationData.car_detail_attributes.external_kit_value.toString())
                    }
                } else {
                    // With the row hidden, the kit value is set to "0".
                    binding.enableSwitch.setChecked(false)
                    binding.llExternalCngKit.setVisibility(View.GONE)
                    binding.nameLayout.setVisibility(View.GONE)
                    binding.nameInput.setText("0")
                }
            } else {
                binding.fuelTypeSpinner.performClick()
            }
        }
    }

    /**
     * Rebuilds the manufacturing year picker from the registration date label. With no date,
     * tapping the year view only shows a reminder snackbar.
     */
    private fun updateManufacturingYear() {
        val dateStr = binding.discountLabel.getText()

        if (mfy == 0) {
            mfy = (createQuotationRequest?.quotation?.manufactureYear ?: 0).toInt()
        }

        if (dateStr == null || dateStr.isBlank()) {
            binding.statusText.setOnClickListener { view: View? ->
                showSnackBar(
                    binding.root,
                    "Please select registration date first"
                )
            }
        } else {
            // Takes the year from the label, and a parse failure gives 0. A chosen year later than
            // the registration year is reset to 0.
            val selectedYear = convertDateFormat(dateStr.toString(), DOB_FORMAT, "yyyy")
            val regYear = selectedYear?.toIntOrNull() ?: 0

            if (mfy > regYear) {
                mfy = 0
            }

            if (mfy != 0) {
                binding.statusText.setText(mfy.toString())
            } else {
                binding.statusText.setText("")
            }

            if (regYear == 0) {
                binding.statusText.setOnClickListener { view: View? ->
                    showSnackBar(
                        binding.root,
                        "Please select registration date first"
                    )
                }
            } else {
                // The manufacturing year can be the registration year or the year before it
                val popup = ListPopupWindow(this)
                val list = listOf(regYear - 1, regYear).map { it.toString() }
                popup.setAnchorView(binding.statusText)
                popup.setAdapter(ArrayAdapter(this, R.layout.normal_spinner, list))
                popup.setOnItemClickListener { parent, view, position, id ->
                    binding.statusText.setText(list[position])
                    mfy = list[position].toIntOrNull() ?: 0
                    popup.dismiss()
                }
                binding.statusText.setOnClickListener { view ->
                    popup.show()
                }
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a message. The first
     * check fires only when every listed field is empty.
     */
    private fun validateVehicleForm(
        carMake: String,
        carModel: String,
        fuelType: String,
        carSubModel: String,
        cc: String,
        seatingCapacity: String,
        registrationDate: String,
        rtoId: String,
        externalKitValue: String
    ): Boolean {
        if (carMake.isEmpty() && carModel.isEmpty() && fuelType.isEmpty() &&
            carSubModel.isEmpty() && seatingCapacity.isEmpty() && registrationDate.isEmpty() &&
            rtoId.isEmpty()
        ) {
            showSnackBar(
                binding.ratingRow,
                getString(R.string.please_fill_all_details)
            )
            return false
        }

        if (TextUtils.isEmpty(binding.vehicleTypeText.getText())) {
            showSnackBar(
                binding.ratingRow,
                "Please select vehicle type."
            )
            return false
        }

        // A visible category spinner still on the blank placeholder at position 0 counts as no
        // category chosen.
        if (binding.categorySpinner
                .getVisibility() == View.VISIBLE && binding.categorySpinner
                .getSelectedItemPosition() == 0
        ) {
            showSnackBar(
                binding.ratingRow,
                "Please select category."
            )
            return false
        }

        if (TextUtils.isEmpty(carMake)) {
            showSnackBar(
                binding.ratingRow,
                "Please select vehicle make."
            )
            return false
        }

        if (TextUtils.isEmpty(carModel)) {
            showSnackBar(
                binding.ratingRow,
                "Please select your vehicle model."
            )
            return false
        }

        if (TextUtils.isEmpty(carSubModel)) {
            showSnackBar(
                binding.ratingRow,
                "Please select your vehicle sub model."
            )
            return false
        }

        if (TextUtils.isEmpty(fuelType)) {
            showSnackBar(binding.ratingRow, "Please select fuel type.")
            return false
        }

        if (TextUtils.isEmpty(rtoId)) {
            showSnackBar(binding.ratingRow, "Please select RTO.")
            return false
        }

        if (binding.enableSwitch.isChecked && externalKitValue.isEmpty()) {
            showSnackBar(
                binding.ratingRow,
                "Please enter external cng kit value."
            )
            return false
        }

        // The kit value must lie between 5000 and 49000 inclusive, so 5000 and 49000 pass and 4999
        // fails.
        if (binding.enableSwitch
                .isChecked && (externalKitValue.toDouble() < 5000 || externalKitValue.toDouble() > 49000)
        ) {
            showSnackBar(
                binding.ratingRow,
                "Please enter value in between \u20b95000 and \u20b949000."
            )
            return false
        }

        // An empty seating capacity shows the fuel type alert dialog instead of a snackbar.
        if (TextUtils.isEmpty(seatingCapacity)) {
            showAlertDialog(
                getString(R.string.enter_vehicle_fuel_type),
                "",
                "OK"
            )
            return false
        }

        if (TextUtils.isEmpty(registrationDate)) {
            showSnackBar(
                binding.ratingRow,
                "Please enter your vehicle registration date"
            )
            return false
        }

        // A manufacturing year of 0 is rejected, which includes a year that
        // updateManufacturingYear reset for being later than the registration year.
        if (mfy == 0) {
            showSnackBar(
                binding.ratingRow,
                "Please select manufacturing year"
            )
            return false
        }

        // Goods vehicles also need a GVW range, taken from the intent or set by the caller.
        if (vehicleTypeValue.equals(
                "gcv",
                true
            ) && gvwRangeValue.isBlank()
        ) {
            showSnackBar(
                binding.ratingRow,
                "Please select GVW range"
            )
            return false
        }

        return true
    }
}
