/*
 * Specializes the fetched-registration screen for third-party policies: after the base init it
 * adjusts the UI for PCV and GCV vehicles, makes sure a request object exists, and wires the
 * sub-model and Next buttons. On Next, setUpFormData checks three fields, copies registration data
 * and form input into vehicle, customer and insurance models, and writes source, campaign and city
 * values to GlobalData. Renewals with edit data then go to CreateTpForm; all other cases go to
 * TpInsuranceDetailsActivity with request code 2. A result of 1 closes this screen, while a result
 * of 2 can replace the stored request and quotation id, which a later Next reuses.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import android.content.Intent
import android.text.TextUtils
import app.util.DateUtils
import app.util3.convertDateFormat
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.activity.thirdparty.TpInsuranceDetailsActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.CreateTpFormRequest
import `in`.drarovia.quickinsure.model.add.CreateTpFromData
import `in`.drarovia.quickinsure.model.add.CustomerDetails
import `in`.drarovia.quickinsure.model.add.InsuranceDetails
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import java.util.StringTokenizer

class TPFetchedVehicleRegistrationDetailsActivity : FetchedVehicleRegistrationDetailsActivity() {
    private var carTypeName = ""
    private var categoryName = ""
    private val vendorName = ""
    /**
     * Computed on each read. A car_type of "gcv" in any case follows the sub-category field, so
     * "Public" gives "public" and any other text gives "private". A car_type of "pcv" always gives
     * "public". Any other type uses the vehicle master's sub_category, falling back to "private"
     * when nullIfBlank returns null.
     */
    val vehicleSubCategory: String
        get() {
            val carType = regVehicleDetail.car_type?.lowercase()
            return if (carType == "gcv") {
                if (binding.etSubCategory.text == "Public") "public" else "private"
            } else if (carType == "pcv") "public" else {
                val subCategory =
                    regVehicleDetail.vehicle_master?.sub_category?.nullIfBlank() ?: "private"
                subCategory
            }
        }
    /**
     * Created in handleRequestData only if nothing is stored yet, and replaced by a result with
     * code 2. Its tp_call is filled in place by setUpFormData and sent on to the next screen.
     */
    private lateinit var createTpFormRequest: CreateTpFormRequest

    override fun isTp():Boolean {
        return true
    }

    lateinit var tpQuotationProposal: QuotationProposal
    override fun getStatusBarColor() = 0

    /**
     * Each step after super.init reads regVehicleDetail or binding. handleRequestData runs before
     * the listeners, so Next always finds a request to fill.
     */
    override fun init() {
        super.init()
        handlePCVChanges()
        handleGcvChanges()
        handleRequestData()
        initClickListeners()
    }

    private fun handleRequestData() {
        // The guard keeps a request already restored in onActivityResult instead of overwriting it
        // with an empty one.
        if (!::createTpFormRequest.isInitialized) {
            createTpFormRequest =
                CreateTpFormRequest().also { it.tp_call = CreateTpFromData() }
        }
    }

    private fun handlePCVChanges() {
        // Both values are captured once here and later forwarded as extras in switchToNextScreen;
        // later UI changes do not refresh them.
        this.categoryName = regVehicleDetail.category ?: ""
        this.carTypeName = binding.tvCarType.text.toString()
        updateUIForPcv()
        updateUIDataForPcv()
    }

    private fun handleGcvChanges() {
        // This is a case-sensitive substring match, unlike vehicleSubCategory, which lowercases
        // car_type before comparing.
        if (regVehicleDetail.car_type.contains("gcv")) {
            updateGCVUI()
            updateGCVData()
        }
    }

    override fun getToolbarTitle(): String {
        return "Vehicle Details"
    }

    override fun initClickListeners() {
        binding.etSubModel.setOnClickListener(openSubModelListClick)
        binding.btnNext.setOnClickListener { setUpFormData() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 1 is passed on to this screen's caller and this screen closes. A result of 2
        // keeps the screen open and stores what came back.
        if (resultCode == 1) {
            setResult(1)
            finish()
        }
        if (resultCode == 2) {
            (data?.getParcelableExtra<CreateTpFormRequest>("data") as? CreateTpFormRequest)?.let {
                createTpFormRequest = it
            }
            // A missing extra or null data resets quotationId to an empty string, not to its
            // previous value.
            quotationId = data?.getStringExtra("quotationId") ?: ""
        }
    }

    /**
     * Launches the TP form and closes this screen, so back navigation does not return here.
     */
    override fun proceed() {
        (CreateTpForm.builder(this).launch(this))
        finish()
    }

    /**
     * requestData is the stored request's own tp_call object, so the assignments at the end change
     * createTpFormRequest directly, which switchToNextScreen then sends.
     */
    override fun setUpFormData() {
        val requestData =
            if (::createTpFormRequest.isInitialized) createTpFormRequest.tp_call else CreateTpFromData()
        // Each check stops before any shared state or GlobalData is touched; all three show the
        // same message.
        if (TextUtils.isEmpty(binding.etSubModel.text)) {
            showSnackBar(window.decorView.rootView, "Please select vehicle Sub Model")
            return
        }
        if (TextUtils.isEmpty(binding.etCubicCapacity.text)) {
            showSnackBar(window.decorView.rootView, "Please select vehicle Sub Model")
            return
        }
        if (TextUtils.isEmpty(binding.etSeatingCapacity.text)) {
            showSnackBar(window.decorView.rootView, "Please select vehicle Sub Model")
            return
        }
        val regDetails = regVehicleDetail
        val vehicleDetails = VehicleDetails()
        GlobalData.getInstance().source = regDetails.rto_name
        GlobalData.getInstance().campaign = regVehicleDetail.rto_state
        regVehicleDetail.corrsponding_address?.state = regVehicleDetail.rto_state
        regVehicleDetail.corrsponding_address?.state = regVehicleDetail.rto_state
        // With an empty RTO city the city comes from the source set just above. For example, a
        // source of "MH 01 Mumbai Central" splits into four tokens and index 2 gives "Mumbai".
        // With fewer than three tokens, the empty rto_city is used. A thrown exception is printed
        // and the addresses are left as they were.
        if (TextUtils.isEmpty(regVehicleDetail.rto_city)) {
            try {
                if (GlobalData.getInstance().source != null &&
                    !GlobalData.getInstance().source.equals("", true)
                ) {
                    // Without an RTO city, the third word of the stored source is used as the city
                    val tokenizer = StringTokenizer(GlobalData.getInstance().source, " ")
                    val array = arrayOfNulls<String>(tokenizer.countTokens())
                    var index = 0
                    while (tokenizer.hasMoreTokens()) {
                        array[index] = tokenizer.nextToken()
                        index++
                    }
                    regVehicleDetail.corrsponding_address?.city =
                        if (array.size >= 3) array[2] else regVehicleDetail.rto_city
                    regVehicleDetail.registration_address?.city =
                        if (array.size >= 3) array[2] else regVehicleDetail.rto_city
                    GlobalData.getInstance()
                        .setMedium(if (array.size >= 3) array[2] else regVehicleDetail.rto_city)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            regVehicleDetail.corrsponding_address?.city = regVehicleDetail.rto_city
            regVehicleDetail.registration_address?.city = regVehicleDetail.rto_city
            GlobalData.getInstance().medium = regVehicleDetail.rto_city
        }
        // Without a vehicle master, make, model, capacities, fuel and the registration, engine and
        // chassis numbers keep VehicleDetails' defaults.
        if (regDetails.vehicle_master != null) {
            vehicleDetails.car_make = binding.etCarMake.text.toString()
            vehicleDetails.car_model = binding.etCarModel.text.toString()
            vehicleDetails.car_submodel = binding.etSubModel.text.toString()
            vehicleDetails.carrying_capacity = 0
            vehicleDetails.seating_capacity = binding.etSeatingCapacity.text.toString()
            vehicleDetails.cubic_capacity = binding.etCubicCapacity.text.toString()
            vehicleDetails.fuel_type = binding.etFuelType.text.toString()
            vehicleDetails.registration_no = regDetails.registration_no
            vehicleDetails.engine_no = regDetails.engine_no
            vehicleDetails.chasis_no = regDetails.chassis_no
        }
        vehicleDetails.sub_category = vehicleSubCategory
        vehicleDetails.car_type = regDetails.car_type
        vehicleDetails.gross_vehicle_weight = binding.detailFive.text?.toString() ?: ""
        vehicleDetails.gvw_range = regDetails.gvw_range
        vehicleDetails.rto_id = regDetails.rto_id
        vehicleDetails.rto_name = regDetails.rto_name
        vehicleDetails.setIs_external_cng(binding.cbExternalCng.isChecked)
        vehicleDetails.category = regDetails.category ?: ""
        vehicleDetails.setIs_used_vehicle(true)
        // If manufactureYear is null, the year comes from the registration date, so "2019-04-10"
        // gives 2019.
        vehicleDetails.manufacture_year = regVehicleDetail.manufactureYear?.toString()
            ?: DateUtils.convertToInt(regDetails.registration_date, "yyyy-MM-dd", "yyyy")
                .toString()
        // Reformats the date, for example "2019-04-10" becomes "10-04-2019".
        vehicleDetails.registration_date =
            convertDateFormat(regDetails.registration_date, "yyyy-MM-dd", "dd-MM-yyyy")
        vehicleDetails.rto_id = regDetails.rto_id
        vehicleDetails.zone = regDetails.rto_zone
        val customerDetails = CustomerDetails()
        customerDetails.title = regDetails.title ?: ""
        customerDetails.first_name = regDetails.owner_name
        customerDetails.last_name = " "
        customerDetails.customer_type = "Individual"
        customerDetails.mobile = regDetails.owner_mobile ?: ""
        // Both customer addresses point to the same corresponding-address object, whose state and
        // city were set above.
        customerDetails.registration_address = regDetails.corrsponding_address
        customerDetails.corrsponding_address = regDetails.corrsponding_address
        tpQuotationProposal = QuotationProposal()
        tpQuotationProposal.customer = customerDetails
        tpQuotationProposal.car_detail = vehicleDetails
        val tpInsuranceDetails = InsuranceDetails()
        tpInsuranceDetails.previous_vendor_id = regVehicleDetail.previous_vendor_id ?: ""
        tpInsuranceDetails.vendor_name = regVehicleDetail.insurance_company ?: ""
        tpInsuranceDetails.previousVendorName = regVehicleDetail.insurance_company ?: ""
        tpInsuranceDetails.insurance_type = "third_party"
        tpInsuranceDetails.prev_policy_number = regDetails.policy_number
        tpInsuranceDetails.policy_expiry = regDetails.policy_expiry
        tpInsuranceDetails.isIs_external_cng = binding.cbExternalCng.isChecked
        tpInsuranceDetails.policy_status = ""
        tpInsuranceDetails.fitness_cert_expiry_date = regDetails.fitness_expiry
        // Runs after vehicleSubCategory, so it confirms "public" for PCV. It also replaces the
        // category with the raw value, which may be null, unlike the ?: "" default set above.
        if (regDetails.car_type.contains("pcv")) {
            vehicleDetails.sub_category = "public"
            vehicleDetails.category = regVehicleDetail.category
        }
        requestData.customer_attributes = customerDetails
        requestData.customer_attributes = customerDetails
        // One VehicleDetails instance is put in both car fields, so a change through either field
        // shows in both.
        requestData.car_attributes = vehicleDetails
        requestData.car_detail_attributes = vehicleDetails
        requestData.insurance_attributes = tpInsuranceDetails
        // The edit data is patched with the raw yyyy-MM-dd registration date, not the dd-MM-yyyy
        // form used in vehicleDetails.
        editDataResponse?.quotation?.apply { registration_date = regVehicleDetail.registration_date }
        editDataResponse?.car?.apply { registration_date = regVehicleDetail.registration_date }
        editDataResponse?.car?.apply {
            manufacture_year = regVehicleDetail.manufactureYear?.toString()
                ?: regVehicleDetail.registration_date?.let {
                    convertDateFormat(
                        it,
                        "yyyy-MM-dd",
                        "yyyy"
                    )
                }
        }
        // Copies the year set on car just above, so it has to run after that block.
        editDataResponse?.car_details?.apply { manufacture_year = editDataResponse?.car?.manufacture_year }
        editDataResponse?.car_details?.apply {
            registration_date = regVehicleDetail.registration_date
        }
        // A renewal without edit data falls through to the normal insurance-details screen.
        if (isRenewalCall && editDataResponse != null) {
            val intent = CreateTpForm.builder(this)
                .setEditData(editDataResponse)
                .setFreshQuotation(false)
                .setEditCallId(renewalCallId)
                .setRenewalCall(true)
                .setCarType(editDataResponse?.car?.car_type)
                .setCategoryName(editDataResponse?.car?.category)
                .setVendorName(editDataResponse?.insurance?.vendor_name)
                .create()
            finishActivityLauncher.launch(intent)
        } else {
            switchToNextScreen()
        }
    }

    /**
     * Request code 2 matches the branch in onActivityResult that takes back an updated request and
     * quotation id.
     */
    override fun switchToNextScreen() {
        val intent = Intent(this, TpInsuranceDetailsActivity::class.java)
        intent.putExtra("isRenewalCall", isRenewalCall)
        if (isRenewalCall) {
            intent.putExtra("editCallId", renewalCallId)
            intent.putExtra("renewalCallId", renewalCallId)
        } else {
            // For non-renewal calls the same key carries the boolean false instead of a call id.
            intent.putExtra("editCallId", false)
        }
        intent.putExtra("createTpFormRequest", createTpFormRequest)
        intent.putExtra("tpQuotationProposal", tpQuotationProposal)
        intent.putExtra("regNo", regVehicleDetail.registration_no)
        intent.putExtra("customerName", regVehicleDetail.owner_name ?: "")
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("shouldShowRegNo", false)
        intent.putExtra("carTypeName", carTypeName)
        intent.putExtra("categoryName", categoryName)
        // vendorName is a val initialised to an empty string, so this extra is always empty.
        intent.putExtra("vendorName", vendorName)
        intent.putExtra("vendorCodes", vendorCodes)
        startActivityForResult(intent, 2)
        startFwdAnimation(this)
    }
}
