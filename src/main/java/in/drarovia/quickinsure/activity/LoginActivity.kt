/*
 * Runs the sign-in screen. A login tap validates the two input fields, fetches an FCM token,
 * builds a session request with device details and posts it through userViewModel. A successful
 * response stores the tokens and user id in userProvider, then opens the home screen for verified
 * users or OTP verification for the rest. Non-production packages can also point ApiClient at a
 * local server address kept in GlobalData, with past entries saved in this activity's preferences.
 * onCreate also observes userViewModel.getOtpData and opens the reset-password screen when that
 * data arrives.
 */
package `in`.drarovia.quickinsure.activity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.analytics
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import api.ApiClient
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FormBinding13
import app.dialogs.MobileNumberDialog
import com.google.firebase.Firebase
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.ProfileRequestData
import `in`.drarovia.quickinsure.model.user.Session
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import javax.inject.Inject
import firebase.messaging.firebaseMessaging
import user.UserProvider
import resource.Resource
import app.util.InsuranceStatusUtils
import app.util.Logger
import app.util.NetworkChecker

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Injected by Hilt. After a successful login it receives the refresh token, user id, auth
     * token and api key, and for verified users the full user data through setUserData.
     */
    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Set in onCreate before initViews runs, so every view access in this class depends on
     * onCreate having completed first.
     */
    private lateinit var binding: FormBinding13

    /**
     * Null or empty input is ignored. Otherwise the entry is added to the caller's set and the
     * whole set is written back under "localIpHistory". showInputDialog passes a fresh copy of the
     * stored set, not the instance returned by getStringSet.
     */
    private fun addToIpHistory(s: String?, history: HashSet<String>) {
        if (s.isNullOrEmpty()) return
        history.add(s)
        val editor = getPreferences(Context.MODE_PRIVATE).edit()
        editor.putStringSet("localIpHistory", history)
        editor.apply()
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.purpleDark
    }

    /**
     * Resets the title to the enter-IP prompt, which reopens the dialog on click. It then empties
     * GlobalData.localIp and has ApiClient rebuild against the default address. onResume calls
     * this whenever no local IP is set.
     */
    private fun clearIpPreferences() {
        binding.titleText.text = getString(R.string.enter_ip_address)
        binding.titleText.setOnClickListener {
            showInputDialog()
        }
        GlobalData.getInstance().localIp = ""
        ApiClient.forceUpdate(applicationContext)
    }

    /**
     * The forgot-password dialog opens only when the network check passes; otherwise a snackbar
     * reports that there is no internet.
     */
    private fun forgotPasswordClick() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val mobileNumberDialog = MobileNumberDialog()
            mobileNumberDialog.show(supportFragmentManager, "FORGOT_PASSWORD")
        } else showSnackBar(binding.contentRoot, getString(R.string.no_internet))
    }

    private fun initViews() {

        binding.submitButton.setOnClickListener {
            loginClick()
        }
        binding.rowTwo.setOnClickListener {
            signUpClick()
        }
        val spannableString = SpannableStringBuilder("Don't have an account?")
        spannableString.append(" Sign Up")
        val referCodeClick = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorMain))
        // The colour span covers the last 8 characters, which are exactly " Sign Up". The first
        // part is 22 characters and the total is 30, so the span runs from 22 to 30.
        spannableString.setSpan(
            referCodeClick, spannableString.length - 8, spannableString.length, 0
        )
        binding.rowTwoLabel.setText(spannableString, TextView.BufferType.SPANNABLE)
        // Builds other than the production package can point the app at a local server IP
        if (packageName != "in.drarovia.quickinsure") {
            // Stays null if the application object is not a GlobalData, in which case the title
            // keeps its default text and a click opens the input dialog. onResume later replaces
            // both the text and the listener set here.
            var localIpA: String? = null
            (application as? GlobalData)?.apply {
                localIpA = localIp
            }
            if (!localIpA.isNullOrEmpty() && !localIpA.isNullOrBlank()) {
                binding.titleText.text =
                    "ip: ${localIpA?.subSequence(if (localIpA?.startsWith("https") == true) 8 else 7, localIpA?.length!!)} (clear)"
            }
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.setOnClickListener {
                if (!localIpA.isNullOrEmpty() && !localIpA.isNullOrBlank()) {
                    clearIpPreferences()
                } else {
                    showInputDialog()
                }
            }
        } else binding.titleText.visibility = View.GONE
        binding.rowOne.setOnClickListener {
            forgotPasswordClick()
        }

        // Opens the privacy policy in WebviewActivity. Any exception while building or starting
        // the intent is only printed to the log.
        binding.messageText.setOnClickListener {
            try {
                val privacyPolicyIntent = WebviewActivity.createWebviewIntent(
                    this, "PRIVACY POLICY", null, WebviewActivity.PRIVACY_POLICY
                )
                this.startActivity(privacyPolicyIntent)
                startFwdAnimation(this)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loginClick() {
        val emailText = binding.valueInput.text.toString()
        val nameText = binding.nameInput.text.toString()
        // Validation shows its own snackbar, so nothing else happens here when it fails. A failed
        // Play Services check also stops the flow before the spinner appears.
        if (validateLoginForm(emailText, nameText)) {
            if (NetworkChecker.isNetworkAvailable(this)) {
                if (checkPlayServices()) {
                    InsuranceStatusUtils.hideKeyboard(this)
                    // The spinner is shown before the asynchronous token request. Every later path
                    // must dismiss it: the empty-token branch in onNewFCMToken,
                    // onTokenRegistrationFailed, and the login observer.
                    showActivitySpinner()
                    Firebase.firebaseMessaging().token
                        .addOnCompleteListener { task ->
                            if (!isFinishing && !isDestroyed) {
                                // A failed (not cancelled) task does nothing in this listener; the
                                // failure listener below handles that case, so each outcome is
                                // reported once.
                                if (task.isSuccessful) {
                                    onNewFCMToken(task.result)
                                } else if (task.isCanceled) {
                                    onTokenRegistrationFailed()
                                }
                            }
                        }.addOnFailureListener {
                            if (!isFinishing && !isDestroyed) {
                                Logger.errorWithThrowable("Error registering token", it)
                                onTokenRegistrationFailed()
                            }
                        }
                }
            } else showSnackBar(binding.contentRoot, getString(R.string.no_internet))
        }
    }

    private fun signUpClick() {
        val signUpIntent = Intent(this@LoginActivity, SignUpActivity::class.java)
        startActivity(signUpIntent)
        // Finishing removes the login screen from the back stack while sign-up is shown.
        finish()
    }

    /**
     * Called only for verified users. Null data shows login_failed. Otherwise it saves the user,
     * logs the analytics LOGIN event and replaces this screen with the home screen, marked with
     * "fromLoginScreen".
     */
    private fun parseLoginResponse(loginResponse: LoginResponse) {
        if (loginResponse.data != null) {
            setUserData(loginResponse)
            firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.LOGIN, null)
            val homeScreenIntent = Intent(this, HomeScreenActivityV2::class.java)
            homeScreenIntent.putExtra("fromLoginScreen", true)
            startActivity(homeScreenIntent)
            finish()
            startFwdAnimation(this)
        } else showSnackBar(binding.contentRoot, getString(R.string.login_failed))
    }

    private fun postLoginRequest(profileRequestData: ProfileRequestData) {
        // Each call returns a new LiveData, which is observed for the lifetime of this activity.
        val userLoginResponse = userViewModel.loginUser(profileRequestData)
        userLoginResponse.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // A success without a body only dismisses the spinner, so the user stays on
                    // the form with no message.
                    if (it.data == null) return@observe
                    ((it.data as LoginResponse).data?.user?.id)?.apply {
                        FirebaseCrashlytics.getInstance().setUserId(this)
                    }
                    // Tokens and ids are stored before the verification check, so the OTP screen
                    // also has them. Missing values are stored as "" except the refresh token,
                    // which is passed through as it is.
                    userProvider.setRefreshToken((it.data as LoginResponse).data?.user?.refreshToken)
                    userProvider.setUserId((it.data as LoginResponse).data?.user?.id ?: "")
                    userProvider.setAuthToken((it.data as LoginResponse).data?.authToken ?: "")
                    userProvider.setApiKey((it.data as LoginResponse).data?.apiKey ?: "")
                    if ((it.data as LoginResponse).data.user.is_verified) {
                        parseLoginResponse(it.data as LoginResponse)
                    } else {
                        // Unverified accounts go to OTP verification with their mobile number and
                        // the "fromLoginScreen" flag, and this activity finishes.
                        val mobileFirebaseIntent =
                            Intent(
                                this,
                                OtpVerificationScreen::class.java
                            )
                        mobileFirebaseIntent.putExtra(
                            "mobile_number",
                            (it.data as LoginResponse).data.user.mobile
                        )
                        mobileFirebaseIntent.putExtra("fromLoginScreen", true)
                        startActivity(mobileFirebaseIntent)
                        finish()
                    }
                    // Both topic subscriptions start after either branch above, whether or not the
                    // user is verified. Their results are only written to the debug log.
                    FirebaseMessaging.getInstance().subscribeToTopic("general_production")
                        .addOnCompleteListener { task ->
                            val msg =
                                "Subscriped to General ${if (task.isSuccessful) "success" else "failed"}"
                            Log.d("BaseActivity", msg)
                        }

                    FirebaseMessaging.getInstance().subscribeToTopic("my_diary_production")
                        .addOnCompleteListener { task ->
                            val msg =
                                "Subscriped to Dairy ${if (task.isSuccessful) "success" else "failed"}"
                            Log.d("BaseActivity", msg)
                        }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // Dismisses the spinner and shows the error message from the resource.
                    showSnackBar(binding.contentRoot, it.error.message)
                }
            }

        }
    }


    /**
     * Only assigns GlobalData.localIp, updates the title and forces ApiClient to rebuild; the
     * history preference is written separately by addToIpHistory. The same scheme-stripping rule
     * as in initViews applies to the displayed text.
     */
    private fun setLocalIpInSharedPreference(url: String) {
        binding.titleText.text =
            "ip: ${url.subSequence(if (url.startsWith("https")) 8 else 7, url.length)} (Clear)"
        binding.titleText.setOnClickListener {
            clearIpPreferences()
        }
        GlobalData.getInstance().localIp = url
        ApiClient.forceUpdate(applicationContext)
    }

    private fun setUserData(loginResponse: LoginResponse) {
        userProvider.saveUserData(loginResponse.data)

    }

    /**
     * Builds the local-IP dialog. Earlier entries feed the auto-complete suggestions, and on
     * "Done" the entry is saved to history and applied.
     */
    private fun showInputDialog() {
        val inflater = LayoutInflater.from(this)
        val titleText = "Set Local IP"
        val hintText = "Enter IP in format "
        val subtitleText = " (eg. 192.10.106:3001)"
        val editTextView = inflater.inflate(R.layout.edit_text_ip, null)
        val dialog = MaterialAlertDialogBuilder(this)
            .setIcon(
                runCatching {
                    ResourcesCompat.getDrawable(resources, R.drawable.dashboard_engine, null)
                }.getOrNull()
            )
            .setView(editTextView)
            .setTitle(titleText)
        // The safe cast leaves editText null if the inflated view is a different type, so the text
        // reads below are all null-safe.
        val editText = editTextView.findViewById<View>(R.id.edit_text) as? AutoCompleteTextView
        try {
            val textInputEditLayout =
                editTextView.findViewById<TextInputLayout>(R.id.edit_text_l)
            textInputEditLayout?.helperText = hintText + subtitleText
        } catch (e: Throwable) {
        }

        val editor = getPreferences(Context.MODE_PRIVATE).getStringSet("localIpHistory", HashSet())
        // Copies the stored set so that the additions made by addToIpHistory do not change the
        // instance returned by preferences.
        val history = HashSet(editor ?: HashSet<String>())
        val histList = history.toList()
        val adapter = ArrayAdapter(this, R.layout.list_item, histList)
        (editText as? AppCompatAutoCompleteTextView)?.setAdapter(adapter)
        dialog
            .setPositiveButton(
                "Done"
            ) { di: DialogInterface?, i: Int ->
                if (TextUtils.isEmpty(editText?.text?.toString()?.trim())) {
                    Toast.makeText(
                        this,
                        "Please restart the app and enter proper url.",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    val url = editText?.text.toString()
                    addToIpHistory(url, history)
                    setLocalIpInSharedPreference((if (url.startsWith("http")) "" else "http://") + url)
                }
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()

    }

    /**
     * Receives the valueInput text as email and the nameInput text as password. Trimming with it
     * <= ' ' strips spaces and control characters. The checks run in order: both blank gives
     * enter_login_details, then blank email, then blank password. Only emptiness is checked, not
     * format.
     */
    private fun validateLoginForm(email: String, password: String): Boolean {
        when {
            email.trim { it <= ' ' }.isEmpty() -> {
                when {
                    password.trim { it <= ' ' }.isEmpty() -> {
                        showSnackBar(binding.contentRoot, getString(R.string.enter_login_details))
                        return false
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        when {
            email.trim { it <= ' ' }.isEmpty() -> {
                showSnackBar(binding.contentRoot, getString(R.string.enter_valid_email))
                return false
            }
            else -> {}
        }
        when {
            password.trim { it <= ' ' }.isEmpty() -> {
                showSnackBar(binding.contentRoot, getString(R.string.enter_valid_password))
                return false
            }
            else -> {}
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding13.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the analytics user id each time the login screen is created.
        Firebase.analytics.setUserId("")
        initViews()
        val otpDataResponse = userViewModel.getOtpData
        otpDataResponse.observe(this) {
            // The spinner is dismissed on every emission first. LOADING then shows it again, so it
            // is visible only while loading.
            dismissActivitySpinner()
            when (it.status) {
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    if (it.data == null) {

                    } else {
                        val otpData = it.data as CommonResponseV2
                        // The mobile number comes from the "phone" value in GlobalData, not from
                        // the response. Only the user id is read from the OTP data. This activity
                        // is not finished, so going back returns here.
                        val mobile = GlobalData.getInstance().getStringValue("phone")
                        val intent =
                            Intent(this, ResetPasswordVerificationScreen::class.java).putExtra(
                                "mobile_number", mobile
                            ).putExtra("user_id", otpData.data.user_id)
                        startActivity(intent)
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    Toast.makeText(this, it.error.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Called only from the token listener in loginClick. It trims the login and password the same
     * way validateLoginForm does and attaches the token, device model, manufacturer, OS release
     * and app identifier to the session.
     */
    internal fun onNewFCMToken(gcmToken: String) {
        if (!TextUtils.isEmpty(gcmToken)) {
            val profileRequestData = ProfileRequestData()
            val sessionData = Session()
            sessionData.login = binding.valueInput.text.toString().trim { it <= ' ' }
            sessionData.password = binding.nameInput.text.toString().trim { it <= ' ' }
            sessionData.notification_token = gcmToken
            sessionData.device_model = Build.MODEL
            sessionData.manufacturer = Build.MANUFACTURER
            sessionData.os_version = Build.VERSION.RELEASE
            sessionData.device_id = InsuranceStatusUtils.getAppIdentifier(this)
            profileRequestData.session = sessionData
            postLoginRequest(profileRequestData)
        } else {
            // An empty token ends the attempt with the spinner dismissed and a debug log, without
            // any message to the user.
            dismissActivitySpinner()
            Logger.debug("Unable to get gcm token from server.")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate. A local IP set earlier is
        // kept and shown in the title; with none set, the title reverts to the enter-IP prompt.
        val currentIp = GlobalData.getInstance().localIp
        if (currentIp.isNullOrEmpty()) clearIpPreferences() else setLocalIpInSharedPreference(currentIp)
    }


    /**
     * Handles a cancelled or failed token request by clearing the spinner and showing
     * registration_failure.
     */
    internal fun onTokenRegistrationFailed() {
        dismissActivitySpinner()
        showSnackBar(binding.contentRoot, getString(R.string.registration_failure))
    }
}
