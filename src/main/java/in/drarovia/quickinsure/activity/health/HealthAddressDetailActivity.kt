/*
 * Collects and validates a health insurance registration address, then passes the quotation on to
 * the summary screen. init reads the intent extras into the quotation request, wires the widgets,
 * then fills the fields from the request's address reference and any saved registration address.
 * State, city and area are each chosen in a separate list screen, and each result comes back as a
 * local broadcast. A receiver acts only when its flag was set by the tap that opened that list.
 * Picking a city starts a network area lookup that refills the spinner and areaList. A valid
 * submit writes the address into the request's health insurance object, which goes to the summary
 * screen with the quotation id and vendor quotation.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.ScrollFormBinding3
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.AreaListActivity
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.StateListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.RegistrationAddress
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import java.util.Locale

class HealthAddressDetailActivity : BaseToolbarActivity() {

    /**
     * Starts as an empty VendorQuotation and is replaced only when the intent carries
     * "quotation_data"; it is forwarded unchanged to the summary screen.
     */
    private var quotation: VendorQuotation = VendorQuotation()
    /**
     * Set when the state list is opened and cleared by selectedState, so a "selectedState"
     * broadcast that this screen did not ask for is ignored.
     */
    private var stateFlag: Boolean = false
    /**
     * Set when the city list is opened and cleared by selectedCity after it starts the area
     * lookup.
     */
    private var cityFlag: Boolean = false
    /**
     * Set when the area list is opened and cleared by selectedArea.
     */
    var areaFlag: Boolean = false
    lateinit var binding: ScrollFormBinding3
    /**
     * Read from the "quotation" extra; handleIntentData must run before initializeWidgets, which
     * reads it at once.
     */
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    lateinit var quotationId: String

    /**
     * Read from the intent, but switchToSummaryDetailScreen decides edit mode by whether
     * editCallId was initialized, not by this flag.
     */
    private var isEditCall = false
    lateinit var editCallId: String

    /**
     * Holds the area names exactly as the last area lookup returned them, not uppercased; this
     * list is what AreaListActivity receives.
     */
    private val areaList = ArrayList<String>()

    val healthViewModel: HealthViewModel by viewModels()
    /**
     * Refers to the same object as the request's health_insurance, so changing its
     * customer_attributes also changes the request that is forwarded.
     */
    private lateinit var healthInsurance: HealthInsurance

    /**
     * Fills the form from data that is already known; called last in init, after healthInsurance
     * has been set.
     */
    private fun formData() {
        val headerBinding = binding.headerSection

        val registrationAddress =
            healthInsurance.customer_attributes.registration_address
        if (registrationAddress != null) {
            // Saved address lines are restored only when the saved city equals the reference city,
            // with case counted; a saved "Pune" against a reference "PUNE" leaves the lines blank.
            if (registrationAddress.city == healthQuotationRequest.vendorData.address_ref?.city) {
                headerBinding.firstInput.setText(registrationAddress.address_1)
                headerBinding.secondInput.setText(registrationAddress.address_2)
                headerBinding.thirdInput.setText(registrationAddress.address_3)
            }
        }

        // valueThree holds the city, valueTwo the state and valueOne the pincode.
        healthQuotationRequest.vendorData.address_ref?.let {
            headerBinding.valueThree.setText(it.city)
            headerBinding.valueTwo.setText(it.state)
            headerBinding.valueOne.setText(it.pincode)
        }

        // If areas is null, the spinner and labelTwo keep their layout visibility; an empty list
        // hides both.
        healthQuotationRequest.vendorData.address_ref?.areas?.let { area ->
            if (area.isEmpty()) {
                headerBinding.categorySpinner.visibility = View.GONE
                headerBinding.labelTwo.visibility = View.GONE
            } else {
                headerBinding.categorySpinner.visibility = View.VISIBLE
                headerBinding.labelTwo.visibility = View.VISIBLE

                // Locale.ROOT gives the same uppercasing on every device locale. Only the spinner
                // gets these names; areaList is not filled here.
                val areas = ArrayList<String>(area.size)
                for (i in area) {
                    val item = i.uppercase(Locale.ROOT)
                    areas.add(item)
                }

                val adapter =
                    ArrayAdapter(this, R.layout.spinner_item, areas)
                headerBinding.categorySpinner.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing but show the offline message when there is no network. Each call adds a new
     * observer tied to this activity's lifecycle.
     */
    private fun getAreaDetails(city: String, pinCode: String, vendorId: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val getAreaBodyRequest = GetAreaBodyRequest()
            getAreaBodyRequest.city = city
            getAreaBodyRequest.pincode = pinCode
            getAreaBodyRequest.vendor_id = vendorId

            healthViewModel.getAreaList(getAreaBodyRequest).observe(this) { result ->
                when (result.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // A null or empty result is ignored, so the spinner and areaList keep the
                        // areas from the previous lookup.
                        result.data?.let {
                            if (it.isNotEmpty()) {
                                loadAreaData(it)
                            }
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        // Only a 401 is acted on; other errors and the loading state are dropped
                        // without a message.
                        if (result.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        }
                    }

                    else -> {}
                }
            }
        } else {
            showSnackBar(binding.itemsContainer, getString(R.string.offlineMsg))
        }
    }

    /**
     * The caller must supply a "quotation" extra; the non-null cast throws if it is absent, and
     * later code relies on healthQuotationRequest being set.
     */
    private fun handleIntentData() {
        val intent = intent

        when {
            intent != null -> {
                val bundle = intent.extras
                if (bundle != null) {
                    quotationId = bundle.getString("quotationId", "")
                    healthQuotationRequest =
                        bundle.get("quotation") as CreateHealthQuotationRequest
                    isEditCall = bundle.getBoolean("isEditCall")
                    if (isEditCall) {
                        // editCallId stays uninitialized unless isEditCall is true, and the
                        // summary screen's edit mode depends on that.
                        editCallId = bundle.getString("editCallId", "")
                    }
                    bundle.getParcelable<VendorQuotation>("quotation_data")?.let {
                        quotation = it
                    }
                }
            }
        }
    }

    /**
     * Must run after handleIntentData because it reads healthQuotationRequest to set
     * healthInsurance.
     */
    private fun initializeWidgets() {
        val headerBinding = binding.headerSection

        // The pincode field cannot be edited; its value comes only from formData.
        headerBinding.valueOne.isEnabled = false
        headerBinding.valueOne.isFocusable = false

        headerBinding.valueTwo.isFocusable = false
        headerBinding.valueTwo.isEnabled = false

        // Tapping the state field sets stateFlag before opening the list, so the broadcast that
        // comes back is accepted.
        headerBinding.valueTwo.setOnClickListener {
            stateFlag = true
            val intent = Intent(this@HealthAddressDetailActivity, StateListActivity::class.java)
            startActivity(intent)
        }

        headerBinding.valueThree.setOnClickListener {
            // The city list needs the chosen state, which is sent as a StateRequest under
            // "request".
            if (!TextUtils.isEmpty(headerBinding.valueTwo.text.toString())) {
                val request = StateRequest()
                request.state = headerBinding.valueTwo.text.toString()

                cityFlag = true
                val intent = Intent(this@HealthAddressDetailActivity, CityListActivity::class.java)
                intent.putExtra("request", request)
                startActivity(intent)
            } else {
                showSnackBar(binding.itemsContainer, "Please select state first.")
            }
        }

        // The area picker opens only once state and city are filled. With an empty areaList it
        // shows a notice but still opens the picker.
        headerBinding.labelOne.setOnClickListener {
            when {
                TextUtils.isEmpty(headerBinding.valueTwo.text.toString()) -> {
                    showSnackBar(binding.itemsContainer, "Please select state first.")
                }

                TextUtils.isEmpty(headerBinding.valueThree.text.toString()) -> {
                    showSnackBar(binding.itemsContainer, "Please select city first.")
                }

                else -> {
                    areaFlag = true
                    if (areaList.size == 0) {
                        showSnackBar(
                            binding.itemsContainer,
                            "No area found for this pincode."
                        )
                    }
                    val intent = Intent(this@HealthAddressDetailActivity, AreaListActivity::class.java)
                    intent.putExtra("areaList", areaList)
                    startActivity(intent)
                }
            }
        }

        // Sets the reference that formData and the submit handler both use.
        healthInsurance = healthQuotationRequest.healthProposalRequest.health_insurance

        binding.actionButton.setOnClickListener {
            val addressLine1 = headerBinding.firstInput.text.toString()
            val addressLine2 = headerBinding.secondInput.text.toString()
            val addressLine3 = headerBinding.thirdInput.text.toString()
            val city = headerBinding.valueThree.text.toString()
            val pincode = headerBinding.valueOne.text.toString()
            val state = headerBinding.valueTwo.text.toString()
            val area = when {
                // The area is read from the spinner or the area label, whichever is on screen;
                // otherwise an empty area is saved.
                headerBinding.categorySpinner.isShown -> {
                    headerBinding.categorySpinner.selectedItem.toString()
                }

                headerBinding.labelOne.isShown -> {
                    headerBinding.labelOne.text.toString()
                }

                else -> ""
            }

            val isValid = validateCustomerForm(
                addressLine1,
                addressLine2,
                addressLine3,
                city,
                state,
                pincode,
                area
            )

            // Each submit builds a new RegistrationAddress and replaces any saved one, including
            // its area.
            if (isValid) {
                val registrationAddress = RegistrationAddress()
                registrationAddress.address_1 = addressLine1
                registrationAddress.address_2 = addressLine2
                registrationAddress.address_3 = addressLine3
                registrationAddress.city = city
                registrationAddress.pincode = pincode
                registrationAddress.state = state
                registrationAddress.area = area

                healthInsurance.customer_attributes.registration_address = registrationAddress
                val healthProposalRequest =
                    healthQuotationRequest.healthProposalRequest
                healthProposalRequest.health_insurance = healthInsurance
                switchToSummaryDetailScreen()
            }
        }
    }

    /**
     * Shown callers pass only non-empty lists. areaList keeps the raw names while the spinner
     * shows uppercased copies, so the two differ in case.
     */
    private fun loadAreaData(areas: ArrayList<String>) {
        val headerBinding = binding.headerSection

        if (areas.size > 0) {
            areaList.clear()
            areaList.addAll(areas)
            headerBinding.categorySpinner.adapter = ArrayAdapter(
                this, R.layout.spinner_item, areas.map { it.uppercase(Locale.ROOT) }
            )

            // Both area labels are hidden here; the spinner's visibility is left unchanged.
            headerBinding.labelOne.visibility = View.GONE
            headerBinding.labelTwo.visibility = View.GONE

            if (healthInsurance.customer_attributes != null) {
                if (healthInsurance.customer_attributes.registration_address != null) {
                    // The saved area is matched against the raw names with case counted. On a
                    // match it is written to labelOne, even though labelOne was just hidden.
                    if (areaList.contains(healthInsurance.customer_attributes.registration_address.area)) {
                        headerBinding.labelOne.text =
                            healthInsurance.customer_attributes.registration_address.area
                    }
                }
            }
        } else {
            areaList.clear()
            headerBinding.labelOne.visibility = View.GONE
            headerBinding.labelTwo.visibility = View.GONE
        }
    }

    /**
     * The editCallId and isEditCall extras are written only as a pair when editCallId is set;
     * otherwise isEditCall is false.
     */
    private fun switchToSummaryDetailScreen() {
        InsuranceStatusUtils.hideKeyboard(this)

        val intent = Intent(this@HealthAddressDetailActivity, HealthFormSummaryActivity::class.java)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("quotation", healthQuotationRequest)
        intent.putExtra("quotation_data", quotation)

        if (::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }

        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    // Fields are trimmed of control characters and spaces before the emptiness checks.
    private fun validateCustomerForm(
        addressLine1: String,
        addressLine2: String,
        addressLine3: String,
        city: String,
        state: String,
        pinCode: String,
        area: String
    ): Boolean {
        // The checks run in order and stop at the first failure, so only one message shows at a
        // time.
        val headerBinding = binding.headerSection
        when {
            TextUtils.isEmpty(addressLine1.trim { it <= ' ' }) -> {
                showSnackBar(binding.itemsContainer, "Please enter address line 1.")
                return false
            }

            TextUtils.isEmpty(addressLine2.trim { it <= ' ' }) -> {
                showSnackBar(binding.itemsContainer, "Please enter address line 2.")
                return false
            }

            TextUtils.isEmpty(addressLine3.trim { it <= ' ' }) -> {
                showSnackBar(binding.itemsContainer, "Please enter address line 3.")
                return false
            }

            TextUtils.isEmpty(city.trim { it <= ' ' }) -> {
                showSnackBar(binding.itemsContainer, "Please enter city.")
                return false
            }

            TextUtils.isEmpty(state.trim { it <= ' ' }) -> {
                showSnackBar(binding.itemsContainer, "Please enter state.")
                return false
            }

            // The length check counts the untrimmed text: "411001" passes, while "41100" or
            // "4110011" fails.
            TextUtils.isEmpty(pinCode.trim { it <= ' ' }) || pinCode.length != 6 -> {
                showSnackBar(binding.itemsContainer, "Please enter valid postal code.")
                return false
            }
        }

        // The area is required only where its label or spinner is on screen. When neither is
        // shown, an empty area passes.
        if (headerBinding.labelOne.isShown) {
            if (TextUtils.isEmpty(area.trim { it <= ' ' })) {
                showSnackBar(binding.itemsContainer, "Please enter state.")
                return false
            }
        }

        if (headerBinding.categorySpinner.isShown) {
            if (TextUtils.isEmpty(headerBinding.categorySpinner.selectedItem.toString())) {
                showSnackBar(binding.itemsContainer, "Please select area.")
                return false
            }
        }
        return true
    }

    /**
     * Handles the chosen state. It clears the city because a city picked for the old state no
     * longer applies.
     */
    private val selectedState: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val headerBinding = binding.headerSection
            try {
                if (stateFlag) {

                    stateFlag = false
                    headerBinding.valueTwo.setText(intent.getStringExtra("state_name"))
                    headerBinding.valueThree.setText("")

                    // Compares the new state with the global campaign value, ignoring case.
                    // "MAHARASHTRA" against "Maharashtra" sets isInitialized to false, and any
                    // other state sets it to true.
                    if (!headerBinding.valueTwo.text.toString().equals(
                            GlobalData.getInstance().campaign,
                            ignoreCase = true
                        )
                    ) {
                        GlobalData.getInstance().isInitialized = true
                        Logger.debug(
                            "IsStateChanged : If state_spinner.getSelectedItem().toString() : " + headerBinding.valueTwo.text
                        )
                    } else {
                        GlobalData.getInstance().isInitialized = false
                        Logger.debug(
                            "IsStateChanged : Else state_spinner.getSelectedItem().toString() :" + headerBinding.valueTwo.text
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while handling the broadcast is printed and swallowed, and the form
                // is left as it was.
                e.printStackTrace()
            }
        }
    }

    /**
     * Handles the chosen city. A missing "city_name" makes the String cast throw, and the catch
     * below swallows it, so cityFlag stays set.
     */
    private val selectedCity: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val headerBinding = binding.headerSection
            try {
                if (cityFlag) {
                    val cityName = intent.getStringExtra("city_name") as String
                    // The lookup uses the pincode currently in valueOne and the vendor id from
                    // healthInsurance.
                    getAreaDetails(
                        cityName,
                        headerBinding.valueOne.text.toString(),
                        healthInsurance.insurance_vendor_id
                    )
                    cityFlag = false
                    headerBinding.valueThree.setText(cityName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Writes the chosen area name into labelOne, which the submit handler reads as the area when
     * that label is shown.
     */
    private val selectedArea: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val headerBinding = binding.headerSection
            try {
                if (areaFlag) {
                    areaFlag = false
                    headerBinding.labelOne.text = intent.getStringExtra("area_name")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initializeBinding() {
        binding = ScrollFormBinding3.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The order matters: intent data first, then widgets (which set healthInsurance), then
     * prefilling.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
        formData()
    }

    override fun getToolbarTitle(): String {
        return "ADDRESS DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Unregisters all three receivers, since onResume leaves them registered across pause.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            selectedState
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            selectedCity
        )
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            selectedArea
        )
        super.onDestroy()
    }

    /**
     * Returns true for every item, so no menu item reaches the base class handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps each receiver from being registered twice when the screen
        // resumes more than once. There is no unregister on pause, so the receivers still get the
        // broadcasts sent while a list screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedArea)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedState, IntentFilter("selectedState")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedCity, IntentFilter("selectedCity")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedArea, IntentFilter("selectedArea")
        )
    }
}
