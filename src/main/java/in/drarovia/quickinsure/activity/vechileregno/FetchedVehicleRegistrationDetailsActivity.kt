/*
 * Shows the registration details fetched for a used vehicle, lets the user confirm or change fuel
 * type, sub-model, public/private use and an external CNG kit, then builds a quotation request and
 * opens the quotation screen for the vehicle type. init reads the intent extras, then builds the
 * views at once or, for a renewal, first loads the earlier proposal and then builds and locks some
 * views. Make, model, fuel and sub-model go to getVehicleDetailsRequest, which fills cubic
 * capacity, seating capacity and gross weight from the server. setUpFormData reads those views
 * back when the action button passes its checks, and switchToNextScreen sends the result through
 * nextScreenLauncher.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.binding.FetchedVehicleDetailsBinding
import resource.Resource
import app.util.AnalyticsEvents
import app.util.AppUtils
import app.util.DateUtils
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.comprehensive.GCVQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.MCVQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.PCVQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.PrivateCarQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.activity.comprehensive.TwoWheelerQuotationInfoTwoActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.RegVehicleDetail
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.ctw.ComprehensiveCar
import `in`.drarovia.quickinsure.model.edit.EditDataResponse
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.model.vehicleinfo.CarData
import `in`.drarovia.quickinsure.model.vehicleinfo.DataRequest
import `in`.drarovia.quickinsure.v2.activities.GenericMakeModelListActivity
import `in`.drarovia.quickinsure.v2.models.common.Car
import `in`.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2
import `in`.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveProposalEditResponse
import `in`.drarovia.quickinsure.v2.models.comprehensive.VehicleInfoResponse
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import java.util.StringTokenizer

/**
 * Its state is filled by the intent, by the views and by server replies. setUpFormData and
 * switchToNextScreen read it all back when the action button is pressed. Subclasses read several
 * fields through protected getters, while the setters stay private to this class.
 */
open class FetchedVehicleRegistrationDetailsActivity : BaseToolbarActivity() {

    /**
     * Taken from the "leadId" extra. When it is present, the registration number is shown partly
     * masked, and init copies it into a newly created quotation.
     */
    private var leadId: String? = null
    /**
     * Set only in the renewal path, after the edit-data request succeeds. It supplies the CNG
     * fields in disableThingsForRenewal and is given to mapCallEditDataToQuotation.
     */
    protected var editDataResponse: EditDataResponse? = null
    /**
     * Assigned only from the "data" parcelable. If that extra is absent, init finishes the screen
     * before any view code reads this field.
     */
    protected lateinit var regVehicleDetail: RegVehicleDetail
    /**
     * Comes from the "quotationProposal" extra, or is created empty in init. switchToNextScreen
     * fills its customer, car and insurance parts and attaches it to the request.
     */
    private var quotationProposal: QuotationProposal? = null
    /**
     * Created with an empty QuotationData in init when no request exists yet. It can later be
     * replaced by the next screen's result (code 2) or by the renewal mapping.
     */
    protected var createQuotationRequest: CreateQuotationRequest? = null
        private set

    /**
     * Builds the analytics name from car_type. For example, "private_car" becomes "PRIVATE CAR RC
     * CHECK", with " TP" added when isTp is true. It returns null when the detail is not set or
     * car_type is blank.
     */
    private fun getScreenName(): String? {
        var screenName: String? = null
        if (::regVehicleDetail.isInitialized && regVehicleDetail.car_type?.isNotBlank() == true) {
            screenName = regVehicleDetail.car_type!!.replace("_", " ").uppercase()
            screenName += " RC CHECK"
            if (isTp()) screenName += " TP"
        }
        return screenName
    }

    /**
     * Set to true just before the sub-model list opens. onSubModelSelected acts only while it is
     * true and clears it, so each opening accepts one result.
     */
    private var vehicleSubModelFlag = false
    /**
     * Subclasses that return true switch the product type to "third_party" for the renewal check,
     * the edit-data request and prev_policy_type, and add " TP" to the screen name.
     */
    protected open fun isTp(): Boolean = false

    /**
     * Comes from the renewal edit data or from the CNG confirmation dialog. It decides whether the
     * kit value is validated and is written as is_prev_policy_cng.
     */
    private var isCngTaken = false
    /**
     * Stays empty unless updateGCVData copies gvw_range. It is sent with both the sub-model list
     * request and the vehicle-info request.
     */
    private var gvwRangeValue = ""

    /**
     * Passed to the next screen as the "vendorCodes" extra, and set to false whenever a new
     * sub-model is chosen.
     */
    protected var vendorCodes = false
        private set

    /**
     * Starts empty. It is filled by the next screen's code-2 result or by the renewal mapping
     * callback, then sent forward as the "quotationId" extra.
     */
    protected var quotationId: String = ""

    /**
     * Holds call_id only when the detail reports a renewal for this product type. Otherwise it
     * stays null and is sent forward as "".
     */
    protected var renewalCallId: String? = null
        private set
    protected var isRenewalCall = false
        private set
    /**
     * Computed from isSaodPolicy in setUpFormData before switchToNextScreen reads it. When it is
     * false, the quotation's insurance_type is forced to 3.
     */
    private var isODRenewalCall = false

    /**
     * Inflated lazily on first access. initializeBinding sets its root as the content view.
     */
    val binding: FetchedVehicleDetailsBinding by lazy{ FetchedVehicleDetailsBinding.inflate(layoutInflater) }
    val comprehensiveViewModel: ComprehensiveViewModel by viewModels()

    // result code 1 closes this screen, 2 returns an updated request from the next screen
    private val nextScreenLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                1 -> {
                    setResult(1)
                    finish()
                }
                2 -> {
                    // The request is replaced only when the returned "data" parcelable is a
                    // CreateQuotationRequest.
                    val intent = it.data
                    intent?.let { data ->
                        data.getParcelableExtra<Parcelable>("data")?.let { model ->
                            if (model is CreateQuotationRequest) {
                                createQuotationRequest = model
                            }
                        }
                        // This runs for every code-2 result, so a missing "quotationId" extra
                        // resets the id to "".
                        quotationId = data.getStringExtra("quotationId").orEmpty()
                    }
                }
            }
        }

    /**
     * Every result that carries data is forwarded, whatever its result code. Whether it is applied
     * depends on vehicleSubModelFlag.
     */
    private val subModelReceiver =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent = it.data
            intent?.let { data ->
                onSubModelSelected(data)
            }
        }
    override fun getToolbarTitle() = "VEHICLE DETAILS"

    /**
     * handleIntentData must run first, because it supplies leadId for the new quotation and the
     * regVehicleDetail checked below. The default request and proposal are created even when the
     * screen then finishes.
     */
    override fun init() {
        handleIntentData()
        if (createQuotationRequest == null) {
            createQuotationRequest = CreateQuotationRequest()
            createQuotationRequest!!.quotation = QuotationData()
            createQuotationRequest!!.quotation?.leadId = leadId
        }
        if (quotationProposal == null) {
            quotationProposal = QuotationProposal()
        }
        // Without the "data" extra there is nothing to show. Returning here keeps the view setup
        // from reading the uninitialised lateinit field.
        if (!::regVehicleDetail.isInitialized) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
            finish()
            return
        }
        // In a renewal the views are built only after the earlier proposal has loaded, inside
        // initRenewalChanges.
        if (isRenewalCall) {
            initRenewalChanges()
        } else {
            initViews()
        }
    }

    override fun onResume() {
        super.onResume()
        // The same name is logged twice, the second time with underscores for spaces, for example
        // "PRIVATE_CAR_RC_CHECK".
        AnalyticsEvents.logScreenView(
            firebaseAnalytics, getScreenName(), getScreenName()?.let {
                it.replace(
                    " ", "_"
                )
            })
    }

    /**
     * Reads leadId, the vehicle detail, the displayed registration number and an optional proposal
     * from the extras. A missing bundle leaves all of them untouched.
     */
    fun handleIntentData() {
        intent.extras?.let { bundle ->
            leadId = bundle.getString("leadId")
            bundle.getParcelable<RegVehicleDetail>("data")?.let {
                regVehicleDetail = it
                // The renewal check is made per product: "third_party" for TP subclasses and
                // "comprehensive" otherwise.
                isRenewalCall = regVehicleDetail.isRenewal(if (isTp()) "third_party" else "comprehensive")
                if (isRenewalCall) {
                    renewalCallId = regVehicleDetail.call_id
                }
            }
            val regsNo = bundle.getString("regsNo", "")
            if (leadId.isNullOrBlank()) {
                binding.detailSix.text = regsNo
            } else {
                // lead flows show the registration number partly masked
                binding.detailSix.text = regsNo!!.replaceRange(
                    regsNo.length - 4..regsNo.length - 3, "**"
                ).toString()
            }
            bundle.getParcelable<QuotationProposal>("quotationProposal")?.let {
                quotationProposal = it
            }
        }
    }

    /**
     * Opens the sub-model list only when the vehicle type label, make, model and fuel type are all
     * shown. If any of them is empty, the tap does nothing.
     */
    val openSubModelListClick = View.OnClickListener {
        if (
            !TextUtils.isEmpty(binding.detailEight.text) &&
            !TextUtils.isEmpty(binding.footerText.text) &&
            !TextUtils.isEmpty(binding.helperText.text) &&
            !TextUtils.isEmpty(binding.labelText.text)
        ) {
            // Must be set before the list opens, so that the returned selection is accepted by
            // onSubModelSelected.
            vehicleSubModelFlag = true
            if (TextUtils.isEmpty(binding.labelText.text)) {
                AlertDialog.Builder(this).apply {
                    setMessage(R.string.wrong_vehicle_no)
                    setCancelable(false)
                    setPositiveButton(
                        "OK"
                    ) { dialog, _ -> dialog.cancel() }
                }.create().show()
            } else {
                // A missing car_type falls back to "private_car", and a missing category falls
                // back to "".
                getCarSubModelList(
                    regVehicleDetail.car_type ?: "private_car",
                    gvwRangeValue,
                    regVehicleDetail.category ?: "",
                    binding.footerText.text.toString().trim(),
                    binding.helperText.text.toString().trim(),
                    binding.labelText.text.toString().trim()
                )
            }
        }
    }

    /**
     * Open so subclasses can add or replace listeners. The action button checks the fields in
     * order and stops at the first failure.
     */
    open fun initClickListeners() {
        binding.apply {
            // Turning the toggle off also clears the kit value, so setUpFormData then stores 0.0
            // for it.
            switchToggle.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    inputLayout.visibility = View.VISIBLE
                } else {
                    inputLayout.visibility = View.GONE
                    inputEdit.setText("")
                }
            }
            actionButton.setOnClickListener {
                // Sub-model, cubic capacity and seating capacity must all be non-empty. The
                // capacities are cleared whenever the sub-model, fuel or use type changes, which
                // forces a fresh lookup first.
                if (TextUtils.isEmpty(detailThree.text)) {
                    showSnackBar(
                        window.decorView.rootView, "Please select vehicle Sub Model"
                    )
                } else if (TextUtils.isEmpty(cubicCapacityText.text)) {
                    showSnackBar(
                        window.decorView.rootView, "Please select vehicle Sub Model"
                    )
                } else if (TextUtils.isEmpty(seatingCapacityText.text)) {
                    showSnackBar(
                        window.decorView.rootView, "Please select vehicle Sub Model"
                    )
                } else if (switchToggle.visibility == View.VISIBLE &&
                    switchToggle.isChecked() &&
                    isRenewalCall &&
                    !isCngTaken
                ) {
                    if (TextUtils.isEmpty(
                            inputEdit.text.toString().trim()
                        )
                    ) {
                        showSnackBar(
                            window.decorView.rootView,
                            "Please enter external cng kit value."
                        )
                    } else if (inputEdit.text.toString().toDouble() < 5000 ||
                        inputEdit.text.toString().toDouble() > 49000
                    ) {
                        showSnackBar(
                            window.decorView.rootView,
                            "Please enter value in between ₹5000 and ₹49000."
                        )
                    } else {
                        // Passing this check does not submit the form yet. The dialog records
                        // isCngTaken first, and either answer then calls setUpFormData.
                        optedCngKitOnDialog()
                    }
                } else {
                    setUpFormData()
                }
            }
            detailThree.setOnClickListener(openSubModelListClick)
        }
    }

    private fun initRenewalChanges() {
        if (isRenewalCall && !renewalCallId.isNullOrBlank()) {
            // The earlier proposal is requested under the "renewals" source for this product type.
            // Nothing is requested without a call id.
            comprehensiveViewModel.getComprehensiveEditDataList(
                renewalCallId!!, "renewals", if (isTp()) "third_party" else "comprehensive"
            ).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // A null or differently shaped payload leaves editDataResponse null, and
                        // initViews still runs.
                        editDataResponse = (it.data as ComprehensiveProposalEditResponse?)?.data
                        // initViews must come first, because disableThingsForRenewal removes the
                        // sub-model listener that initClickListeners sets.
                        initViews()
                        disableThingsForRenewal()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showAlertDialog(it.error.message, "", "OK")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * On a renewal the sub-model is fixed, and the CNG kit state is copied from the earlier
     * policy.
     */
    private fun disableThingsForRenewal() {
        with(binding) {
            detailThree.setCompoundDrawables(null, null, null, null)
            detailThree.setOnClickListener(null)
            // For cng kit
            isCngTaken = editDataResponse?.car_attributes?.is_external_cng ?: false
            // The toggle listener is already attached at this point, so this assignment also shows
            // or hides the input, and clears it when the toggle turns off.
            switchToggle.isChecked = isCngTaken
            if (isCngTaken) {
                inputLayout.visibility = View.VISIBLE
                inputEdit.setText(
                    editDataResponse?.car_attributes?.external_kit_value?.toString() ?: ""
                )
                // The earlier kit value is kept but cannot be edited. The action button then skips
                // the range check because isCngTaken is true.
                inputEdit.isEnabled = false
            }
        }
    }

    /*-------------------------- VALUES FOR VEHICLE CAPACITY VIEW ---------------*/

    private fun getVehicleDetailsRequest(
        carType: String,
        gvwRange: String,
        category: String,
        carMake: String,
        carModel: String,
        fuelType: String,
        carSubmodel: String,
        cubicCapacityView: TextView,
        seatingCapacityView: TextView
    ) {
        // Asks the server for capacities of the given make, model, fuel and sub-model, and writes
        // them into the two views passed in. Offline, only a snackbar is shown.
        binding.apply {
            if (NetworkChecker.isNetworkAvailable(this@FetchedVehicleRegistrationDetailsActivity)) {
                val vehicleInfoRequestV2 = VehicleInfoRequestV2()
                val car = Car()
                car.car_make = carMake
                car.car_model = carModel
                car.fuel_type = fuelType
                car.car_submodel = carSubmodel
                car.category = category
                car.gvw_range = gvwRange
                car.car_type = carType
                vehicleInfoRequestV2.car = car
                // rowFive is the PCV layout (detailOne) and rowFour is the GCV layout (valueText).
                // Text containing "Public" maps to "public" and anything else to "private". For
                // other layouts, the vehicle master's sub_category or "" is used.
                if (rowFive.visibility == View.VISIBLE) {
                    vehicleInfoRequestV2.car.sub_category =
                        if (detailOne.text.contains("Public"))
                            "public"
                        else
                            "private"
                } else if (rowFour.visibility == View.VISIBLE) {
                    vehicleInfoRequestV2.car.sub_category =
                        if (valueText.text.contains("Public"))
                            "public"
                        else
                            "private"
                } else {
                    vehicleInfoRequestV2.car.sub_category =
                        regVehicleDetail.vehicle_master?.sub_category ?: ""
                }
                comprehensiveViewModel.getVehicleInfo(vehicleInfoRequestV2).observe(this@FetchedVehicleRegistrationDetailsActivity)
                {
                    // The spinner is dismissed on every emission and shown again only for LOADING.
                    dismissActivitySpinner()
                    when (it.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            val vehicleInfoResponse = it.data as VehicleInfoResponse?
                            if (vehicleInfoResponse != null) {
                                // A null capacity in the reply leaves the view's text null, which
                                // the action button treats as empty. A null gvw becomes "".
                                cubicCapacityView.text =
                                    vehicleInfoResponse.data.cubicCapacity?.toString()
                                seatingCapacityView.text =
                                    vehicleInfoResponse.data.seatingCapacity?.toString()
                                detailFive.text = vehicleInfoResponse.data.gvw?.toString() ?: ""
                                // The age-wise IDV list is stored in the shared GlobalData for
                                // later screens.
                                GlobalData.getInstance().reportList =
                                    vehicleInfoResponse.data.agewiseIdv
                            }
                        }
                        Resource.ResourceStatus.ERROR -> {
                            // A 401 starts the authorisation failure handling, and the error
                            // message is still shown.
                            if (it.error.statusCode == 401) {
                                handleAuthorizationFailed()
                            }
                            showSnackBar(
                                window.decorView.rootView, it.error.message
                            )
                        }
                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }
                        else -> {}
                    }
                }
            } else {
                showSnackBar(
                    window.decorView.rootView,
                    getString(R.string.no_internet_connection)
                )
            }
        }
    }

    /*-------------------------- END VALUES FOR VEHICLE CAPACITY VIEW ---------------*/

    private fun initScreen() {
        // Fills make, model, fuel, sub-model and capacities from the RC vehicle master. It then
        // shows the registration date and refreshes the capacities from the server when make,
        // model and fuel are known.
        binding.apply {
            handleProductIcon()
            regVehicleDetail.vehicle_master?.let { vehicleMaster ->
                footerText.text = vehicleMaster.make ?: ""
                helperText.text = vehicleMaster.model ?: ""
                labelText.text = vehicleMaster.fuel_type ?: ""
                detailThree.text = vehicleMaster.submodel ?: ""
                // A missing capacity is shown as "0", so the action button accepts it until a
                // lookup replaces it.
                cubicCapacityText.text = (vehicleMaster.cubic_capacity ?: 0).toString()
                seatingCapacityText.text = (vehicleMaster.seating_capacity ?: 0).toString()

                // Both checks read labelText, so they must run after the fuel type is written.
                handleFuelTypeIfPetrol()
                handleFuelChange()
            }

            handleSaodChanges(
                regVehicleDetail.registration_date ?: "",
                regVehicleDetail.car_type,
                regVehicleDetail.manufactureYear
            )

            if (footerText.text.toString().trim().isNotEmpty() &&
                helperText.text.toString().trim().isNotEmpty() &&
                labelText.text.toString().trim().isNotEmpty()
            ) {
                // The sub-model may be "". The request still goes out whenever make, model and
                // fuel are present.
                getVehicleDetailsRequest(
                    regVehicleDetail.car_type ?: "private_car",
                    gvwRangeValue,
                    regVehicleDetail.category ?: "",
                    footerText.text.toString().trim(),
                    helperText.text.toString().trim(),
                    labelText.text.toString().trim(),
                    detailThree.text.toString().trim(),
                    cubicCapacityText,
                    seatingCapacityText
                )
            }
        }
    }

    /**
     * The counter text asks for a vehicle report. On success it calls proceed, which subclasses
     * may override.
     */
    private fun initReport() {
        binding.apply {
            counterText.setOnClickListener {
                // Spaces are removed, so "AB 12 CD 3456" is sent as "AB12CD3456". registration_no
                // must be non-null here.
                val regNo: String = regVehicleDetail.registration_no!!.replace(" ", "")
                if (!TextUtils.isEmpty(regNo)) {
                    comprehensiveViewModel.reportVehicleDetails(regNo).observe(this@FetchedVehicleRegistrationDetailsActivity)
                    {
                        when (it.status) {
                            Resource.ResourceStatus.LOADING -> showActivitySpinner()
                            Resource.ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                proceed()
                            }
                            Resource.ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                showAlertDialog(it.error.message, "", "OK")
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * The views are filled before the listeners are attached, and the report action is attached
     * last.
     */
    private fun initViews() {
        initScreen()
        initClickListeners()
        initReport()
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    /**
     * Converts the registration date with convertYmdToDmySlashOrNull and counts the years between
     * it and today, with both dates in "dd/MM/yyyy".
     */
    private fun calculateAge(date : String?) : Int {
        return  DateUtils.getYearsBetween(DateUtils.convertYmdToDmySlashOrNull(date), "dd/MM/yyyy", DateUtils.formatNow("dd/MM/yyyy"),"dd/MM/yyyy")
    }
    /**
     * By default this opens the quotation creation screen for a non-new vehicle and closes this
     * one.
     */
    open fun proceed() {
        val intent = Intent(this, CreateQuotationActivity::class.java)
        intent.putExtra("isNewVehicleFlow", false)
        startActivity(intent)
        finish()
    }

    /**
     * Copies the RC data and the on-screen choices into the quotation. Make, model, sub-model,
     * fuel and capacities come from the views, because the user may have changed them. It then
     * moves on to the next screen.
     */
    open fun setUpFormData() {
        // After init the request is never null here, so in practice the existing quotation is
        // updated in place.
        val data = if (createQuotationRequest != null) createQuotationRequest?.quotation else QuotationData()
        data?.setIs_used_vehicle(true)
        data?.car_type = regVehicleDetail.car_type
        data?.category = ""
        data?.car_make = binding.footerText.text.toString()
        data?.registration_no = regVehicleDetail.registration_no
        data?.car_model = binding.helperText.text.toString()
        data?.car_submodel = binding.detailThree.text.toString()
        data?.fuel_type = binding.labelText.text.toString()
        data?.policy_expiry = regVehicleDetail.policy_expiry
        data?.tp_end_date = regVehicleDetail.tp_policy_expiry ?: ""
        data?.previous_vendor_id = regVehicleDetail.previous_vendor_id
        data?.registration_date = regVehicleDetail.registration_date
        data?.manufactureYear = regVehicleDetail.manufactureYear
        // Must follow the registration_date assignment above, because the age is computed from it.
        data?.age = calculateAge(data?.registration_date)
        data?.gvw_range = regVehicleDetail.gvw_range
        data?.customerName = regVehicleDetail.owner_name
        data?.prev_vendor_name = regVehicleDetail.insurance_company ?: ""
        data?.rto_id = regVehicleDetail.rto_id

        // Reuses attributes left by an earlier pass or by a returned request, so fields not set
        // here are kept.
        val details = createQuotationRequest?.quotation?.car_detail_attributes ?: VehicleDetails()
        details.prev_policy_type = if (isTp()) "third_party" else null
        details.setIs_used_vehicle(data?.is_used_vehicle!!)
        details.cubic_capacity = binding.cubicCapacityText.text.toString()
        details.gross_vehicle_weight = binding.detailFive.text?.toString() ?: ""
        details.seating_capacity = binding.seatingCapacityText.text.toString()
        details.zone = regVehicleDetail.rto_zone
        // Computed here because switchToNextScreen reads it to decide the insurance type.
        isODRenewalCall = comprehensiveViewModel.isSaodPolicy(
            regVehicleDetail.registration_date ?: "", regVehicleDetail.car_type
        )
        details.isIs_prev_policy_cng = isCngTaken
        // for cng kit
        details.setIs_external_cng(binding.switchToggle.isChecked)
        // For example, with the toggle on and "12000" entered, the value is 12000.0. With the
        // toggle off or the field empty, it is 0.0.
        if (binding.switchToggle.isChecked && !TextUtils.isEmpty(binding.inputEdit.text.toString())) {
            details.external_kit_value = binding.inputEdit.text.toString().toDouble()
        } else {
            details.external_kit_value = 0.0
        }
        data?.car_detail_attributes = details
        // The trimmed RTO name is stored globally. switchToNextScreen splits it when no RTO city
        // is known.
        GlobalData.getInstance().source = regVehicleDetail.rto_name
            .toString().trim()
        createQuotationRequest?.quotation = data
        InsuranceStatusUtils.hideKeyboard(this)
        switchToNextScreen()
    }

    /**
     * Picks the quotation screen by car_type, with the private car screen for any other value. It
     * completes the request and proposal and launches the screen for a result.
     */
    protected open fun switchToNextScreen() {
        InsuranceStatusUtils.hideKeyboard(this)
        var intent = Intent(this, PrivateCarQuotationInfoTwoActivity::class.java)
        when (regVehicleDetail.car_type) {
            "private_car" -> intent = Intent(
                this,
                PrivateCarQuotationInfoTwoActivity::class.java
            )
            "two_wheeler" -> intent = Intent(
                this,
                TwoWheelerQuotationInfoTwoActivity::class.java
            )
            "pcv" -> intent = Intent(this, PCVQuotationInfoTwoActivity::class.java)
            "gcv" -> intent = Intent(this, GCVQuotationInfoTwoActivity::class.java)
            "mcv" -> intent = Intent(this, MCVQuotationInfoTwoActivity::class.java)
        }
        // Unless the policy qualifies as SAOD (see isSaodPolicy), the insurance type is set to 3.
        if (!isODRenewalCall) {
            createQuotationRequest!!.quotation.insurance_type = 3
        }
        regVehicleDetail.corrsponding_address?.state = regVehicleDetail.rto_state
        regVehicleDetail.corrsponding_address?.state = regVehicleDetail.rto_state
        GlobalData.getInstance().campaign = regVehicleDetail.rto_state
        // without an RTO city, take the third word of the stored RTO name
        if (TextUtils.isEmpty(regVehicleDetail.rto_city)) {
            try {
                if (GlobalData.getInstance().source != null && !GlobalData.getInstance().source.equals(
                        "", true
                    )
                ) {
                    // Splits the name on spaces and takes the third word. For example, "North Zone
                    // Office" gives "Office". With fewer than three words, rto_city (empty here)
                    // is used.
                    val tokens =
                        StringTokenizer(GlobalData.getInstance().source, " ")
                    val tokensLength = tokens.countTokens()
                    val tempStringArray = Array(tokensLength) { i -> "" }
                    var i = 0
                    while (tokens.hasMoreTokens()) {
                        tempStringArray[i] = tokens.nextToken()
                        i++
                    }
                    regVehicleDetail.corrsponding_address?.city =
                        if (tokensLength >= 3) tempStringArray[2] else regVehicleDetail.rto_city
                    regVehicleDetail.registration_address?.city =
                        if (tokensLength >= 3) tempStringArray[2] else regVehicleDetail.rto_city
                    GlobalData.getInstance().medium =
                        if (tokensLength >= 3) tempStringArray[2] else regVehicleDetail.rto_city
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } else {
            regVehicleDetail.corrsponding_address?.city = regVehicleDetail.rto_city
            regVehicleDetail.registration_address?.city = regVehicleDetail.rto_city
            GlobalData.getInstance().medium = regVehicleDetail.rto_city
        }
        // Create CustomerDetails Object
        val customerDetails = CustomerDetails()
        customerDetails.title = regVehicleDetail.title ?: ""
        customerDetails.corrsponding_address = regVehicleDetail.corrsponding_address
        // The full owner name becomes the first name, and the last name is a single space.
        regVehicleDetail.owner_name?.let {
            customerDetails.first_name = it
            customerDetails.last_name = " "
        }
        val comprehensiveCar = ComprehensiveCar()
        comprehensiveCar.manufacture_year = regVehicleDetail.manufactureYear
        comprehensiveCar.engine_no = regVehicleDetail.engine_no
        comprehensiveCar.chasis_no = regVehicleDetail.chassis_no
        comprehensiveCar.registration_no = regVehicleDetail.registration_no

        var gvw = 0
        // Text that is not an integer, such as "" or "7.5", leaves the weight at 0, while "7500"
        // gives 7500.
        try {
            gvw = binding.detailFive.text.toString().toInt()
        } catch (ignored: Exception) {
        }

        comprehensiveCar.gross_vehicle_weight = gvw

        val insuranceDetails = InsuranceDetails()
        insuranceDetails.tp_previous_vendor_id = regVehicleDetail.tp_previous_vendor_id ?: ""
        // The TP vendor id is stored both on the proposal's insurance details and on the
        // quotation.
        createQuotationRequest?.quotation?.previousTpVendorId =
            regVehicleDetail.tp_previous_vendor_id ?: ""
        insuranceDetails.tp_policy_no = regVehicleDetail.tp_policy_no ?: ""
        insuranceDetails.prev_policy_number = regVehicleDetail.policy_number
        insuranceDetails.fitness_cert_expiry_date = regVehicleDetail.fitness_expiry
        quotationProposal?.customer = customerDetails
        quotationProposal?.car = comprehensiveCar
        quotationProposal?.insurance = insuranceDetails
        createQuotationRequest?.proposal = quotationProposal
        // On a renewal the mapping may replace the whole request and update quotationId through
        // the callback. The RC dates and manufacture year are then written back, so they take
        // precedence over the earlier proposal.
        if (isRenewalCall) {
            createQuotationRequest = comprehensiveViewModel.mapCallEditDataToQuotation(
                editDataResponse,
                quotationId,
                true,
                createQuotationRequest
            ) { quotationId = it ?: "" }
            createQuotationRequest?.quotation?.registration_date = regVehicleDetail.registration_date
            createQuotationRequest?.quotation?.manufactureYear = regVehicleDetail.manufactureYear
            createQuotationRequest?.quotation?.car_detail?.registration_date = regVehicleDetail.registration_date
            createQuotationRequest?.proposal?.car?.manufacture_year = regVehicleDetail.manufactureYear
            createQuotationRequest?.proposal?.car_detail?.registration_date = regVehicleDetail.registration_date
        }
        intent.putExtra("isRenewalCall", isRenewalCall)
        intent.putExtra("renewalCallId", renewalCallId ?: "")
        intent.putExtra("isOdRenewal", isODRenewalCall)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("isUsedVehicle", true)
        intent.putExtra("createQuotationRequest", createQuotationRequest)
        intent.putExtra("shouldShowRegNo", false)
        intent.putExtra("quotationProposal", quotationProposal)
        intent.putExtra("hasPolicyExpiryDate", !TextUtils.isEmpty(regVehicleDetail.policy_expiry))
        intent.putExtra("vendorCodes", vendorCodes)
        // Result code 1 from this screen closes this one too, and code 2 brings back an updated
        // request.
        nextScreenLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Only updates labels. A non-zero manufacture year selects the label that includes the year
     * and appends it, for example " (2019)", after the converted registration date.
     */
    private fun handleSaodChanges(regsDate: String, carType: String?, manufactureYear: Int?) {
        var regsDateStr: String? = null
        regsDateStr = DateUtils.convertYmdToMonthNameOrNull(regsDate)
        if (manufactureYear != null && manufactureYear != 0) {
            binding.errorText.setText(R.string.existing_car_mfg_year)
            regsDateStr += " ($manufactureYear)"
        } else {
            binding.errorText.setText(R.string.existing_car_mfg_year_one)
        }
        binding.hintLabel.text = regsDateStr
    }

    /**
     * Sets the vehicle icon and the type label for each car_type, using the car icon for any other
     * value. Every branch fills detailEight, which the sub-model click needs to be non-empty.
     */
    private fun handleProductIcon() {
        binding.apply {
            when (regVehicleDetail.car_type) {
                "private_car" -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(R.drawable.ic_car_blue))
                    detailEight.text = getString(R.string.car)
                }
                "two_wheeler" -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(R.drawable.ic_scooter_data))
                    detailEight.text = getString(R.string.two_W)
                }
                "pcv" -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(R.drawable.ic_car_blue))
                    detailEight.text = getString(R.string.pcv_fetch)
                }
                "gcv" -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(R.drawable.ic_truck))
                    detailEight.text = getString(R.string.gcv)
                }
                "mcv" -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(2131231448))
                    detailEight.text = getString(R.string.mcv)
                }
                else -> {
                    iconImage.setBackgroundResource(0)
                    iconImage.setImageDrawable(getDrawableCompat(R.drawable.ic_car_blue))
                    detailEight.text = getString(R.string.car)
                }
            }
        }
    }

    /**
     * Builds a "submodel" search for the chosen make, model and fuel, and opens the generic list
     * screen. The selection comes back through subModelReceiver.
     */
    protected open fun getCarSubModelList(
        car_type: String,
        gvw_range: String,
        category: String,
        make: String,
        model: String,
        fuelType: String
    ) {
        val binding = binding
        val carData = CarData()
        carData.make = make
        carData.model = model
        carData.fuel_type = fuelType
        val dataRequest = DataRequest()
        dataRequest.search_for = "submodel"
        dataRequest.car = carData
        dataRequest.category = category
        dataRequest.gvw_range = gvw_range
        dataRequest.car_type = car_type

        // Uses the same public/private rule as the vehicle-info request, except that other layouts
        // send null instead of the master's sub_category.
        if (binding.rowFive.visibility == View.VISIBLE) {
            dataRequest.sub_category = if (
                binding.detailOne.text.contains("Public")
            ) "public" else "private"
        } else if (binding.rowFour.visibility == View.VISIBLE) {
            dataRequest.sub_category = if (
                binding.valueText.text.contains("Public")
            ) "public" else "private"
        } else {
            dataRequest.sub_category = null
        }

        val intent = Intent(this, GenericMakeModelListActivity::class.java)
        intent.putExtra("request", dataRequest)
        intent.putExtra("search_for", "subModel")
        subModelReceiver.launch(intent)
        AppUtils.applyReturnTransition(this)

    }

    /**
     * Shows the chosen sub-model and clears both capacities, so the action button is blocked until
     * the new lookup fills them again.
     */
    private fun onSubModelSelected(data: Intent) {
        val binding = binding

        try {
            if (vehicleSubModelFlag) {
                vendorCodes = false
                vehicleSubModelFlag = false
                binding.detailThree.text = data.getStringExtra("text")
                binding.cubicCapacityText.text = ""
                binding.seatingCapacityText.text = ""
                // The capacity lookup needs make, model and fuel. If any is blank, the capacities
                // stay empty.
                if (binding.footerText.text.toString().trim().isNotEmpty() &&
                    binding.helperText.text.toString().trim().isNotEmpty() &&
                    binding.labelText.text.toString().trim().isNotEmpty()
                ) {
                    getVehicleDetailsRequest(
                        regVehicleDetail.car_type ?: "private_car",
                        gvwRangeValue,
                        regVehicleDetail.category ?: "",
                        binding.footerText.text.toString().trim(),
                        binding.helperText.text.toString().trim(),
                        binding.labelText.text.toString().trim(),
                        binding.detailThree.text.toString().trim(),
                        binding.cubicCapacityText,
                        binding.seatingCapacityText
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Asks whether the CNG kit was part of the earlier policy. Either answer records isCngTaken
     * and submits the form.
     */
    private fun optedCngKitOnDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.layout_cng_dialog_v2)
        dialog.findViewById<TextView>(R.id.titleTextView).setText(R.string.cng_confirmation_label)
        val noButton = dialog.findViewById<TextView>(R.id.noButton)
        val yesButton = dialog.findViewById<TextView>(R.id.yesButton)
        yesButton.setOnClickListener { view: View? ->
            isCngTaken = true
            setUpFormData()
            dialog.dismiss()
        }
        noButton.setOnClickListener { view: View? ->
            isCngTaken = false
            setUpFormData()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fills the GCV category, gross weight and gvw_range, and attaches a public/private picker.
     * "Private" is offered only for the "pick_up_van" category, compared without case.
     */
    fun updateGCVData() {
        val binding = binding
        binding.detailFour.text = formatName(regVehicleDetail.category ?: "")
        gvwRangeValue = regVehicleDetail.gvw_range ?: ""
        binding.detailFive.text = regVehicleDetail.vehicle_master?.gvw ?: ""
        binding.valueText.text = getString(R.string.hint_public)
        binding.valueText.setOnClickListener {
            val popup = PopupMenu(this@FetchedVehicleRegistrationDetailsActivity,
                binding.valueText)
            popup.menu.add(String.format("Public"))
            if (regVehicleDetail.category?.isNotEmpty() == true && regVehicleDetail.category.equals(
                    "pick_up_van",
                    true
                )
            ) {
                // For PIC_UP / VAN we will show private option as well with public
                popup.menu.add(String.format("Private"))
            }
            popup.show()
            // Either choice clears the sub-model and capacities, because the sub-category sent
            // with both lookups changes.
            popup.setOnMenuItemClickListener {
                if (it.title == "Private") {
                    binding.valueText.text = getString(R.string.hint_private)
                    binding.detailThree.text = ""
                    binding.cubicCapacityText.text = ""
                    binding.seatingCapacityText.text = ""
                } else if (it.title == "Public") {
                    binding.valueText.text = getString(R.string.hint_public)
                    binding.detailThree.text = "";
                    binding.cubicCapacityText.text = "";
                    binding.seatingCapacityText.text = "";
                }
                true
            }
        }
    }

    /**
     * Shows rowFour, so both lookups take public/private from valueText. rowFive is hidden, so it
     * takes no part.
     */
    fun updateGCVUI() {
        with(binding) {
            rowFive.visibility = View.GONE
            rowOne.visibility = View.VISIBLE
            rowThree.visibility = View.VISIBLE
            rowFour.visibility = View.VISIBLE
        }

    }

    /**
     * For example, "pick_up_van" is shown as "Pick Up Van " (formatName keeps a trailing space).
     */
    fun updateUIDataForPcv() {
        binding.detailFour.text = formatName(regVehicleDetail.category ?: "")
    }

    /**
     * Shows rowFive with "public" preselected, so both lookups take public/private from detailOne.
     */
    fun updateUIForPcv() {
        with(binding) {
            rowOne.visibility = View.VISIBLE
            rowFive.visibility = View.VISIBLE
            detailOne.visibility = View.VISIBLE
            dividerView.visibility = View.INVISIBLE
            detailOne.text = getString(R.string.hint_public)
        }
    }

    /**
     * Capitalises each underscore-separated word and ends each with a space. For example,
     * "goods_carrier" becomes "Goods Carrier ", and an empty name gives "".
     */
    protected fun formatName(name: String): String {
        var formattedName = ""
        if (!TextUtils.isEmpty(name)) {
            val parts = name.split("_".toRegex()).toTypedArray()
            for (i in parts.indices) {
                formattedName += parts[i][0].uppercaseChar().toString() + parts[i].substring(1) + " "
            }
        }
        return formattedName
    }

    /**
     * The extra row is shown only for petrol and hidden for two-wheelers and for every other fuel.
     */
    private fun handleFuelTypeIfPetrol() {
        val binding = binding
        if (binding.labelText.text.toString().equals("PETROL", true)) {
            if (!regVehicleDetail.car_type.equals("two_wheeler", true)) {
                binding.rowTwo.visibility = View.VISIBLE
            } else {
                binding.rowTwo.visibility = View.GONE
            }
        } else {
            binding.rowTwo.visibility = View.GONE
        }
    }

    /**
     * Only when the RC allows a fuel change: the fuel label becomes a picker offering PETROL, CNG
     * and LPG.
     */
    private fun handleFuelChange() {
        val binding = binding
        if (regVehicleDetail.can_change_fuel_type == true) {
            binding.labelText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.ic_dropdown, 0
            )
            binding.labelText.setOnClickListener {
                val popup = PopupMenu(this@FetchedVehicleRegistrationDetailsActivity,
                    binding.labelText)
                popup.menu.add("PETROL")
                popup.menu.add("CNG")
                popup.menu.add("LPG")
                popup.show()
                popup.setOnMenuItemClickListener {
                    // A new fuel clears the sub-model and capacities, and shows or hides the
                    // petrol row again.
                    binding.labelText.text = it.title
                    binding.detailThree.text = ""
                    binding.cubicCapacityText.text = ""
                    binding.seatingCapacityText.text = ""
                    handleFuelTypeIfPetrol()
                    return@setOnMenuItemClickListener true
                }

            }

        }
    }

    override fun getStatusBarColor() = Color.TRANSPARENT
    override fun handleOnAuthTokenRefresh() {
    }
}
