/*
 * Collects a travel-insurance customer's registration address (two lines, pincode, state, city),
 * prefilled from the travel insurance state that the view model restores from the intent. It
 * validates the fields, writes a new address into that state and forwards everything to the
 * summary screen. Pincode comes back through an activity-result launcher, while state and city
 * come from picker screens that answer by local broadcast. Those broadcasts are accepted only
 * while a flag set on opening the matching picker is still on. On create it also refreshes cached
 * PA constants, sending the cached version.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.RelativeDialogBinding
import app.util.AppUtils
import app.util.Logger
import resource.Resource
import app.util3.getUserInfo
import app.util3.saveUserInfo
import `in`.drarovia.quickinsure.activity.CityListActivity
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.activity.StateListActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.travel.RegistrationAddress
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationAddressDetailsActivity : BaseToolbarActivity() {

    private lateinit var binding: RelativeDialogBinding

    /**
     * Set when the state picker is opened. selectedState ignores broadcasts while it is false and
     * clears it after handling one, so each opening applies at most one state.
     */
    private var stateFlag: Boolean = false
    /**
     * Same one-shot guard as stateFlag, for the city picker and selectedCity.
     */
    private var cityFlag: Boolean = false

    // The pincode picker answers with result code 101 and the chosen pincode, state and city
    private val pincodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 101) {
                val data = it.data
                // A null result intent leaves the fields untouched. A missing extra sets its field
                // to null, which a TextView shows as empty.
                data?.let {
                    binding.captionText.text = data.getStringExtra("pincode")
                    binding.footerText.text = data.getStringExtra("state")
                    binding.titleText.text = data.getStringExtra("city")
                }

            }
        }

    /**
     * Activity-scoped view model that holds the travelInsurance restored in init and passed on in
     * openNextActivity.
     */
    private val travelViewModel: TravelInsuranceViewModel by viewModels()


    override fun initializeBinding() {
        binding = RelativeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchPAConstants()

    }

    /**
     * Reads the cached PAConstantData, falling back to an empty version when none is stored, and
     * asks the view model for constants for that version.
     */
    private fun fetchPAConstants() {
        val paConstantData = getUserInfo(
            this,
            "PAConstantData",
            PAConstantData::class.java
        ) as PAConstantData?


        val mVersion = paConstantData?.version ?: ""
        // Observed with this activity as lifecycle owner, so LOADING shows the spinner and SUCCESS
        // or ERROR hides it.
        travelViewModel.fetchPAConstants(mVersion).observe(this, androidx.lifecycle.Observer {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val paConstantData = it.data
                    if (paConstantData != null) {
                        // The cache is overwritten only when the returned data carries a non-null
                        // version. Otherwise the stored copy stays as it was.
                        if (paConstantData.version != null) {
                            saveUserInfo(
                                this,
                                "PAConstantData",
                                paConstantData
                            )
                        }
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // Only a 401 triggers handleAuthorizationFailed. Any other error just hides
                    // the spinner.
                    if (it.error.statusCode == 401) {
                        handleAuthorizationFailed()
                    }
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
            }
        })
    }

    override fun getToolbarTitle(): String {
        return "ADDRESS DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun init() {
        // Must run before travelInsurance is read below, since the view model state comes from
        // these extras.
        travelViewModel.restoreState(intent.extras)
        val travelInsurance = travelViewModel.travelInsurance
        // A null travelInsurance or a blank plan_name makes this check false, so prefill is
        // skipped and the form starts empty.
        if (!travelInsurance?.plan_name.isNullOrEmpty()) {
            getMembersAttributes(travelViewModel.travelInsurance!!)
        }
        setUpViewListener()
    }

    private fun setUpViewListener() {
        // Raising stateFlag before opening the picker is what lets selectedState accept the reply.
        binding.footerText.setOnClickListener {
            stateFlag = true
            startActivity(Intent(this, StateListActivity::class.java))
        }

        binding.titleText.setOnClickListener {

            // A city list needs a state, so the current state text is sent in a StateRequest under
            // "request". With no state chosen, only a snackbar is shown.
            if (!binding.footerText.text.toString().equals("", ignoreCase = true)) {
                val stateRequest = StateRequest()
                stateRequest.state = binding.footerText.text.toString()
                cityFlag = true
                val intent = Intent(this, CityListActivity::class.java)
                intent.putExtra("request", stateRequest)
                startActivity(intent)
            } else {
                showSnackBar(binding.listPanel, "Please select state first.")
            }
        }

        binding.captionText.setOnClickListener {
            val intent = Intent(this, PincodeListActivity::class.java)
            intent.putExtra("Pincode", "postal")
            // Unlike state and city, the pincode result comes back through pincodeLauncher rather
            // than a broadcast.
            pincodeLauncher.launch(intent)
        }

        binding.saveButton.setOnClickListener {
            AppUtils.hideKeyboard(this)
            saveData()
        }
    }


    /**
     * Copies the saved registration address into the form. It also ticks the terms checkbox, so a
     * prefilled form passes the last check in saveData without the user ticking it again.
     */
    private fun getMembersAttributes(travel: TravelInsurance) {
        binding.firstInput.setText(travel.customerAttributes.registrationAddress.address_1)
        binding.secondInput.setText(travel.customerAttributes.registrationAddress.address_2)
        binding.captionText.setText(travel.customerAttributes.registrationAddress.pincode)
        binding.footerText.setText(travel.customerAttributes.registrationAddress.state)
        binding.titleText.setText(travel.customerAttributes.registrationAddress.city)
        binding.checkBox.setChecked(true)

    }

    /**
     * Each field is trimmed, then checked in order. The first failure shows a snackbar and
     * returns, so only one message shows at a time.
     */
    private fun saveData() {
        val address1 = binding.firstInput.text.toString().trim()
        val address2 = binding.secondInput.text.toString().trim()
        val pincode = binding.captionText.text.toString().trim()
        val state = binding.footerText.text.toString().trim()
        val city = binding.titleText.text.toString().trim()


        if (address1.isEmpty()) {
            showSnackBar(binding.firstInput, "Required address line 1")
            return
        }
        if (address2.isEmpty()) {
            showSnackBar(binding.secondInput, "Required address line 2")
            return
        }
        if (pincode.isEmpty()) {
            showSnackBar(binding.captionText, "Required pin code")
            return
        }
        // Only the length is checked. For example " 560001 " trims to six characters and passes,
        // while "56001" is rejected.
        if (pincode.length != 6) {
            showSnackBar(binding.captionText, "Invalid pin code")
            return
        }
        if (state.isEmpty()) {
            showSnackBar(binding.titleText, "Required state")
            return
        }
        if (city.isEmpty()) {
            showSnackBar(binding.footerText, "Required city")
            return
        }

        if (!binding.checkBox.isChecked) {
            showSnackBar(
                binding.checkBox,
                "You must agree to the above Terms and Conditions" + "\n"
            )
            return
        }

        // A fresh RegistrationAddress replaces the previous one as a whole instead of editing it
        // field by field.
        val registrationAddress = RegistrationAddress()
        registrationAddress.address_1 = address1
        registrationAddress.address_2 = address2
        registrationAddress.pincode = pincode
        registrationAddress.state = state
        registrationAddress.city = city

        // The safe calls skip the assignment if travelInsurance or customerAttributes is null, yet
        // navigation below still happens.
        travelViewModel.travelInsurance?.customerAttributes?.registrationAddress =
            registrationAddress
        openNextActivity()
    }

    private fun openNextActivity() {

        // putStateExtras carries the view model state forward, and the two flags mark this as the
        // quotation flow before payment.
        val intent = travelViewModel.putStateExtras(Intent(this, TravelQuotationFormSummary::class.java))
        intent.putExtra("isQuotationFlow", true)
        intent.putExtra("isSuccessPayment", false)

        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithBackAnimation()
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The receivers are added here and removed only in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedState,
            IntentFilter("selectedState")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            selectedCity,
            IntentFilter("selectedCity")
        )
    }

    /**
     * Shows the chosen state, clears the city (it belonged to the old state) and compares the
     * state with GlobalData's campaign. For example, with campaign "A", choosing "B" sets campaign
     * to "B", clears medium and sets initialized to true. Choosing "B" again then sets initialized
     * to false.
     */
    private val selectedState: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (stateFlag) {
                    stateFlag = false
                    binding.footerText.text = intent.getStringExtra("state_name")
                    binding.titleText.text = ""
                    // Remember the newly selected state and flag whether it changed
                    if (!binding.footerText.text.toString().equals(
                            GlobalData.getInstance().campaign,
                            ignoreCase = true
                        )
                    ) {
                        GlobalData.getInstance().setCampaign(binding.footerText.text.toString())
                        GlobalData.getInstance().setMedium("")
                        GlobalData.getInstance().setInitialized(true)
                        Logger.debug(
                            "IsStateChanged : If state_spinner.getSelectedItem().toString() : " + binding.footerText.text.toString()
                        )
                    } else {
                        GlobalData.getInstance().setInitialized(false)
                        Logger.debug(
                            "IsStateChanged : Else state_spinner.getSelectedItem().toString() :" + binding.footerText.text.toString()
                        )
                    }
                }
            } catch (e: Exception) {
                // Exceptions are printed and not rethrown, so a failure here cannot crash the
                // receiver.
                e.printStackTrace()
            }
        }
    }

    private val selectedCity: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (cityFlag) {
                    cityFlag = false
                    // A missing "city_name" extra shows an empty city, which saveData then
                    // rejects.
                    binding.titleText.text = intent.getStringExtra("city_name")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Both receivers are removed before super.onDestroy so neither touches the binding after
        // the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedState)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedCity)
        super.onDestroy()
    }

}
