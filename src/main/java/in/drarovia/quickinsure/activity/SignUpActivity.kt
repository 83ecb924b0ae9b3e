/*
 * Runs a sign-up screen that gathers name, mobile, email, password, an optional referral code and
 * an address chosen through pincode, state and city dropdowns, then submits a registration. The
 * address arrives from PincodeListActivity through onActivityResult into
 * setVehicleRegistrationAddressData, which either fills the state and city lists from returned
 * details or loads states from a bundled asset. Picking a state fetches its cities from
 * userViewModel, and picking a city resolves its id from cityResponse. The fields cityId, stateId,
 * pincodeId and cityResponse are shared state, written by the dropdown listeners and the picker
 * result and read at submit. Submitting checks the network and Play Services, fetches an FCM
 * token, validates the fields, posts the sign-up, saves the returned user and opens the OTP
 * screen.
 */
package `in`.drarovia.quickinsure.activity

import app.adapters.StateSearchAdapter as DropDownAdapter

import app.binding.FormBinding9 as ActivitySignUpBinding

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.Task

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.StateNameList
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.signup.CitiesResponse
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.model.signup.Details
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.model.signup.State
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User

import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import resource.Resource.ResourceStatus as Status
import user.UserProvider
import app.util.AssetReader
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker

@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity() {
    private lateinit var binding: ActivitySignUpBinding
    /**
     * Empty until a city is resolved from cityResponse or taken from the pincode result; sent
     * as-is in the User at submit.
     */
    private var cityId = ""
    /**
     * Set from the picker result or by matching the chosen state's name in localStateList; stays
     * empty if nothing matches.
     */
    private var stateId = ""
    /**
     * Filled only from the "pincode_id" extra of the picker result.
     */
    private var pincodeId = ""

    /**
     * Assigned only when the picker result carries at most one address detail, and never read back
     * here.
     */
    lateinit var pincodeFetchDetailsResponse: PincodeFetchDetailsResponse

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Starts with no cities, so the city listener resolves no id until fetchUserCities or the
     * picker result fills this.
     */
    private var cityResponse = CitiesResponse(arrayListOf())

    private fun bindView() {
        // "Already a member?" is 17 characters and " Login" adds 6, so the span runs from 17 to 23
        // and colours " Login" together with its leading space.
        val spannableTitle = SpannableStringBuilder("Already a member?")
        spannableTitle.append(" Login")
        spannableTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)),
            spannableTitle.length - 6, spannableTitle.length, 0
        )
        binding.title.setText(spannableTitle, TextView.BufferType.SPANNABLE)
        // The toggle shows or hides row3, and validateForm requires a referral code only while it
        // is checked.
        binding.toggle.setOnClickListener {
            if (binding.toggle.isChecked) {
                binding.row3.visibility = View.VISIBLE
            } else {
                binding.row3.visibility = View.GONE
            }
        }

        (findViewById<View>(R.id.back_to_signin) as RelativeLayout).setOnClickListener(loginClick)
        binding.dropdown2.setOnClickListener {
            // Runs on the IO dispatcher inside the lifecycle scope, so the asset read and
            // preference write stay off the main thread and stop if the activity is destroyed.
            CoroutineScope(
                lifecycleScope.coroutineContext + Dispatchers.IO
            ).launch {
                savePinCodes()
                // Starting an activity must happen on the main thread, and savePinCodes has
                // already been called by this point.
                withContext(Dispatchers.Main) {
                    val intent =
                        Intent(this@SignUpActivity, PincodeListActivity::class.java)
                    intent.putExtra("Pincode", "vehicle")
                    // The reply is handled in onActivityResult, which acts on result code 201.
                    startActivityForResult(intent, 201)
                }
            }
        }

        binding.dropdown3.setOnItemClickListener { parent, _, position, id ->
            // An id of -1 marks a call made from code rather than a user pick
            if (id != -1L) {
                binding.dropdown3.setText(parent.getItemAtPosition(position) as String)
                binding.dropdown.setText("")
            }

            // localStateList is lateinit and is assigned only after a picker result that carries a
            // state list, so the check avoids an exception before then.
            if (this::localStateList.isInitialized) {
                for (ob in localStateList) {
                    // The match is case-sensitive and the loop does not stop, so the last detail
                    // whose state name equals the text sets stateId.
                    if (ob.state.name.equals(binding.dropdown3.text.toString())) {
                        stateId = ob.state.id
                    }
                }
            }
            // Runs for code-made calls too, so the preset state's cities load after a pincode with
            // one or no detail.
            fetchUserCities(binding.dropdown3.text.toString())
        }


        binding.dropdown.setOnItemClickListener { parent, _, position, _ ->
            val cityName: String = parent.getItemAtPosition(position) as String
            for (ob in cityResponse.data){
                // Matches ignoring case; if several cities share the name the last one's id wins,
                // and if none matches cityId keeps its old value.
                if (cityName.equals(ob.name,true)){
                    cityId = ob.id
                }
            }
            binding.dropdown.setText(cityName)
        }

        binding.button.setOnClickListener {
            // With no network the user only gets a snackbar and no token is requested.
            if (NetworkChecker.isNetworkAvailable(this)) {
                if (checkPlayServices()) {
                    // Shown before the token call; onFcmTokenFailure, the sign-up observer or a
                    // failed validation dismisses it.
                    showActivitySpinner()
                    Firebase.messaging.token
                        .addOnCompleteListener { task ->
                            if (!isFinishing && !isDestroyed) {
                                if (task.isSuccessful) {
                                    val gcmToken = task.result
                                    onNewFcmToken(gcmToken)
                                } else if (task.isCanceled) {
                                    onFcmTokenFailure()
                                }
                            }
                        }
                        .addOnFailureListener { _ ->
                            if (!isFinishing && !isDestroyed) {
                                onFcmTokenFailure()
                            }
                        }
                }
            } else {
                showSnackBar(binding.root, getString(R.string.no_network))
            }
        }

        binding.tagLayout.setOnClickListener {
            try {
                // Any exception while building or starting the privacy policy screen is only
                // printed, so the tap silently does nothing.
                val intent = WebviewActivity.createWebviewIntent(
                    this, "PRIVACY POLICY",
                    null, WebviewActivity.PRIVACY_POLICY
                )
                startActivity(intent)
                startFwdAnimation(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun decorateWindow() {
        try {
            // Draws the layout behind the system bars, so the insets listener below must pad the
            // form by hand.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The keyboard inset counts only while the keyboard is shown, otherwise it is 0.
                val imeInsetsBottom =
                    if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                        windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    } else {
                        0
                    }
                // Pad the content so it stays clear of the system bars and the keyboard.
                binding.form.setPadding(
                    insets.left,
                    insets.top,
                    insets.right,
                    max(insets.bottom, imeInsetsBottom)
                )
                // Consuming the insets stops them reaching child views, so the form's padding is
                // applied only once.
                return@setOnApplyWindowInsetsListener WindowInsetsCompat.CONSUMED
            }
            val windowInsetsController =
                WindowCompat.getInsetsController(window, binding.root)
            // False asks for light icons on both the status bar and the navigation bar.
            windowInsetsController.isAppearanceLightStatusBars = false
            windowInsetsController.isAppearanceLightNavigationBars = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the address details from the last picker result, without the "Select" placeholder row;
     * the state listener reads it to find stateId.
     */
    lateinit var localStateList: ArrayList<Details>


    /**
     * Sends the sign-up only if validateForm passes; the pincode and referral code come straight
     * from their fields and pincodeId from the activity field, not from the parameters.
     */
    private fun callSignUpRequest(
        firstName: String,
        lastName: String,
        mobile: String,
        email: String,
        state: String,
        city: String,
        password: String,
        confirmPassword: String,
        gcmToken: String?,
        deviceId: String,
        referralCode: String,
        cityId: String,
        stateId: String
    ) {
        if (validateForm(firstName, lastName, mobile, email, city, password, confirmPassword)) {
            val user = User(
                firstName,
                lastName,
                mobile,
                email,
                state,
                binding.dropdown2.text.toString(),
                city,
                password,
                gcmToken,
                deviceId,
                binding.editText.text.toString(),
                cityId,
                stateId,
                pincodeId
            )
            val data = Data(user = user)
            // A new observer is attached on each submit, and it reacts to every status the view
            // model emits for this request.
            userViewModel.signUpUser(data).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {

                        dismissActivitySpinner()
                        // The cast allows null, and whatever it yields, null included, is passed
                        // to userProvider.saveUser.
                        val loginResponse = it.data as LoginResponse?

                        userProvider.saveUser(loginResponse?.data)

                        // The mobile number goes to the OTP screen, and finish removes this screen
                        // from the back stack.
                        val intent = Intent(this, OtpVerificationScreen::class.java)
                        intent.putExtra("mobile_number", mobile)
                        startActivity(intent)
                        finish()
                    }
                    Status.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error.message)
                    }
                    Status.LOADING -> {
                        showActivitySpinner()
                    }
                }
            }
        } else {
            // validateForm has already shown its message, so only the spinner shown at submit
            // needs dismissing.
            dismissActivitySpinner()
        }
    }


    /**
     * Requests the cities of the named state and, on success, stores the response for the city
     * listener and fills the city dropdown with one name per city.
     */
    private fun fetchUserCities(state: String) {
        val stateRequest = StateRequest()
        stateRequest.state = state
        userViewModel.getCityList(stateRequest)
            .observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        dismissActivitySpinner()
                        val cityResponse = it.data as CitiesResponse?
                        cityResponse?.let { _cityResponse->
                            this.cityResponse = _cityResponse
                            val cityNames = arrayListOf<String>()
                            for (city in cityResponse.data){
                                // Adds the first component of each City, which is its first
                                // constructor property.
                                cityNames.add(city.component1())
                            }

                            // A threshold of 1 shows suggestions after one typed character.
                            binding.dropdown.threshold = 1
                            binding.dropdown.setAdapter(
                                DropDownAdapter(
                                    this,
                                    R.layout.drop_down_item,
                                    cityNames
                                )
                            )
                            binding.dropdown.isEnabled = true
                        }
                    }
                    Status.ERROR -> {
                        // On error the city dropdown keeps its earlier adapter and enabled state.
                        dismissActivitySpinner()
                    }
                    Status.LOADING -> {
                        showActivitySpinner()
                    }
                }
            }
    }

    /**
     * Used when the picker returns no state list: the bundled JSON is parsed into StateNameList
     * and all of its states fill the state dropdown.
     */
    private fun fetchUserStateList() {
        val stringJson = AssetReader.readAsset(
            "state_json_file.txt", this
        )
        val model = Gson().fromJson(stringJson, StateNameList::class.java)
        binding.dropdown3.threshold = 1
        binding.dropdown3.setAdapter(
            DropDownAdapter(
                this,
                R.layout.drop_down_item, model.stateList
            )
        )
        binding.dropdown3.isEnabled = true
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val credentialPickerRequestLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (!isFinishing && !isDestroyed) {
                try {
                    val phoneNumber =
                        Identity.getSignInClient(this).getPhoneNumberFromIntent(result.data)
                    // Drops the first three characters of the returned number; the rest goes in
                    // the mobile field and must still pass the ten-digit check in validateForm.
                    val finalMobileNumber = phoneNumber.substring(3)
                    binding.input5.setText(finalMobileNumber)
                } catch (e: Exception) {
                    Logger.errorWithThrowable(
                        "Error setting phone number",
                        e
                    )
                }
            }
        }

    /**
     * Called from onCreate; asks Play Services for a phone number hint and, if a picker intent
     * comes back, opens it through credentialPickerRequestLauncher.
     */
    private fun requestHint() {
        try {
            val hintRequest = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(this)
                .getPhoneNumberHintIntent(hintRequest).addOnCompleteListener { task: Task<PendingIntent> ->
                    if (task.isSuccessful) {
                        try {
                            val mIntentSender = task.result.intentSender
                            val request =
                                IntentSenderRequest.Builder(mIntentSender).build()
                            credentialPickerRequestLauncher.launch(
                                request
                            )
                        } catch (e: Exception) {
                            Logger.errorWithThrowable(
                                "Error getting phone number",
                                e
                            )
                        }
                    }
                }
                .addOnFailureListener { e: Exception ->
                    Logger.errorWithThrowable(
                        "Error getting phone number",
                        e
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the login screen and finishes this one, so Back does not return to sign-up.
     */
    private val loginClick = View.OnClickListener {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Stores the bundled pincode JSON under "PAConstantData" in the private "UserInfo"
     * preferences; apply writes to disk asynchronously, and the dropdown2 click calls this before
     * starting PincodeListActivity.
     */
    fun savePinCodes() {
        val stringJson = AssetReader.readAsset(
            "pincode_json.txt", this
        )
        val sharedPreferences =
            getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("PAConstantData", stringJson)
        editor.apply()
    }
    /**
     * Applies the picker result in one of three ways, by how many address details came back: none,
     * one, or two or more.
     */
    private fun setVehicleRegistrationAddressData(data: Intent?) {
        if (data == null) {
            return
        }
        val stateListData : ArrayList<Details>? = data.getParcelableArrayListExtra("state_list")
        // With no state list, only the pincode is kept, state and city are cleared, and every
        // state is loaded from the asset for a manual choice.
        if (stateListData == null) {
            binding.dropdown2.setText(data.getStringExtra("pincode"))
            binding.dropdown3.setText("")
            binding.dropdown.setText("")
            fetchUserStateList()

        } else {
            binding.dropdown2.setText(data.getStringExtra("pincode"))
            val list = ArrayList<Details>()
            // A "Select" placeholder takes index 0, so real entries start at index 1 in the lists
            // below.
            list.add(0, Details().apply {
                this.city = City("Select", "")
                this.state = State("Select", "")
            })
            localStateList = data.getParcelableArrayListExtra("state_list") ?: arrayListOf()
            if ((localStateList != null) && localStateList.size > 0) {
                list.addAll(localStateList)
            }


            // True only with at least two real details; for example two details give a list of 3
            // and the names ["Select", A, B].
            if (list.size > 2) {
                binding.dropdown3.isEnabled = true
                binding.dropdown.isEnabled = true
                val cityList = arrayListOf<String>()
                val stateList = arrayListOf<String>()
                for (ob in list) {
                    cityList.add(ob.city.name)
                }
                for (ob in list) {
                    stateList.add(ob.state.name)
                }
                binding.dropdown3.setText(data.getStringExtra("state"))
                // Index 0 of localStateList is the same entry as index 1 of list, so these ids
                // match the names shown from cityList[1] and stateList[1].
                this.cityId = localStateList[0].city.id
                this.stateId = localStateList[0].state.id
                this.pincodeId = data.getStringExtra("pincode_id") ?: ""
                // The city dropdown's listener looks the picked city's id up here
                this.cityResponse = CitiesResponse(ArrayList(localStateList.map { it.city }))
                binding.dropdown.setText(cityList[1])
                binding.dropdown3.setText(stateList[1])
                binding.dropdown.setAdapter(
                    DropDownAdapter(
                        this,
                        R.layout.drop_down_item,
                        cityList
                    )
                )
                binding.dropdown3.setAdapter(
                    DropDownAdapter(
                        this,
                        R.layout.drop_down_item,
                        stateList
                    )
                )
            } else {
                // With zero or one detail the state is fixed from the extras and cannot be
                // changed, while the city remains editable.
                binding.dropdown3.isEnabled = false
                binding.dropdown.isEnabled = true
                binding.dropdown3.setText(data.getStringExtra("state"))
                binding.dropdown.setText(data.getStringExtra("city"))
                this.cityId = data.getStringExtra("cityId") ?: ""
                this.stateId = data.getStringExtra("stateId") ?: ""
                this.pincodeId = data.getStringExtra("pincode_id") ?: ""
                this.pincodeFetchDetailsResponse =
                    data.getParcelableExtra<PincodeFetchDetailsResponse>("pincode_response")!!
                // Reuse the state listener to load the cities of the preset state
                binding.dropdown3.onItemClickListener.onItemClick(null, null, 0, -1L)
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own snackbar;
     * the state field is not checked here.
     */
    private fun validateForm(
        firstName: String,
        lastName: String,
        mobile: String,
        email: String,
        city: String,
        password: String,
        confirmPassword: String
    ): Boolean {

        if (binding.toggle.isChecked) {
            val code = binding.editText.text
            if (code.isEmpty()) {
                showSnackBar(binding.root, "Please enter referral code.")
                return false
            }
        } else {
            // With the toggle off, the referral field is cleared so the User built afterwards
            // carries no stale code.
            binding.editText.setText("")
        }
        if (firstName.isEmpty()) {
            showSnackBar(binding.root, "Please enter first name.")
            return false
        }

        if (lastName.isEmpty()) {
            showSnackBar(binding.root, "Please enter last name.")
            return false
        }

        if (mobile.isEmpty()) {
            showSnackBar(binding.root, "Please enter your mobile number.")
            return false
        }

        // Needs exactly ten digits starting with 6 to 9: "9876543210" passes, while "5876543210"
        // and "98765" fail.
        if (!mobile.matches("^[6-9]\\d{9}$".toRegex())) {
            showSnackBar(binding.root, "Incorrect mobile number.")
            return false
        }

        if (email.isEmpty()) {
            showSnackBar(binding.root, "Please enter your email id.")
            return false
        }

        if (!email.matches(
                ("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+" +
                        "(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})\$").toRegex()
            )
        ) {
            showSnackBar(binding.root, "Incorrect email id.")
            return false
        }

        if (city.isEmpty()) {
            showSnackBar(binding.root, "Please enter city.")
            return false
        }
        if (password.isEmpty()) {
            showSnackBar(binding.root, "Please enter password.")
            return false
        }
        // The comparison is case-sensitive, so "Secret123" and "secret123" do not match.
        if (password != confirmPassword) {
            showSnackBar(binding.root, "Password & confirm password should be same.")
            return false
        }

        // Runs on the trimmed text, so "  abc1234  " counts as 7 characters and fails.
        if (password.length < 8) {
            showSnackBar(
                binding.root,
                "Password is too short (minimum it should be 8 characters long)"
            )
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
         // The binding must exist before bindView, requestHint and decorateWindow, because all
         // three use it.
         binding = ActivitySignUpBinding.inflate(layoutInflater)
            setContentView(binding.root)
        bindView()
        requestHint()
        decorateWindow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button pops a back stack entry only when more than one exists, and
                // otherwise closes the screen.
                if (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStack()
                } else {
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both the status bar and the navigation bar use the same colour resource.
     */
    override fun getStatusBarColor() = R.color.telegram_color
    override fun getNavigationBarColor() = R.color.telegram_color

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is compared with 201, the number used to start the pincode picker.
        if(resultCode == 201){
            setVehicleRegistrationAddressData(data)
        }
    }

    /**
     * Runs after a successful token fetch; a blank token counts as a failure, otherwise every
     * field is read trimmed and handed to callSignUpRequest.
     */
    internal fun onNewFcmToken(gcmToken: String) {
        if (gcmToken.isBlank()) {
            // onFcmTokenFailure dismisses the spinner again, which is harmless, and then shows the
            // auth-failed message.
            dismissActivitySpinner()
            Logger.debug("Unable to get gcm token from server.")
            onFcmTokenFailure()
        } else {
            val firstName = binding.input3.text.toString().trim()
            val lastName = binding.input4.text.toString().trim()
            val mobile = binding.input5.text.toString().trim()
            val email = binding.input2.text.toString().trim()
            val state = binding.dropdown3.text.toString().trim()
            val city = binding.dropdown.text.toString().trim()
            val password = binding.input6.text.toString().trim()
            val confirmPassword = binding.input1.text.toString().trim()
            // The device identifier comes from InsuranceStatusUtils and is sent with the user.
            val deviceId: String = InsuranceStatusUtils.getAppIdentifier(this)
            callSignUpRequest(
                firstName,
                lastName,
                mobile,
                email,
                state,
                city,
                password,
                confirmPassword,
                gcmToken,
                deviceId,
                binding.editText.text.toString().trim(),
                cityId,
                stateId
            )
        }
    }

    /**
     * Shared end point for a cancelled, failed or blank token: hides the spinner and shows the
     * auth-failed message.
     */
    internal fun onFcmTokenFailure() {
        dismissActivitySpinner()
        showSnackBar(binding.root, getString(R.string.auth_failed))
    }
}
