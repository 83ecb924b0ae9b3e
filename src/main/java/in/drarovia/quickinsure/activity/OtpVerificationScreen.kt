/*
 * Activity that verifies a user by a one-time code, typed in or delivered through the SMS
 * receiver, and then signs them in. onCreate reads the mobile number and user id from intent
 * extras, binds the views, and then either requests a resend or starts listening for an SMS. A
 * code that arrives by SMS is put into the input and goes through the same submit handler as a
 * typed one. A successful verification saves the login data and opens the next screen.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.binding.CoordinatorBinding2
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User
import sms.otp.SmsOtpReceiver
import resource.Resource
import user.UserProvider

@AndroidEntryPoint
open class OtpVerificationScreen : Hilt_OtpVerificationScreen(), View.OnClickListener,
    SmsOtpReceiver.OtpListener {

    @Inject
    lateinit var userProvider: UserProvider

    /**
     * Shown after the prompt text in the subtitle; stays empty when the extra is missing.
     */
    protected var mobileNumber: String = ""
        private set

    /**
     * Stays null when the intent has no extras; sent as the user in both resend and verify
     * requests.
     */
    protected var userId:kotlin.String?=null
        private set

    /**
     * Refreshed after a resend succeeds, or in onCreate when the screen was not opened from login.
     */
    protected val otpDelegate: SmsOtpReceiver = SmsOtpReceiver(this, this, this)

    private lateinit var binding: CoordinatorBinding2

    private var fromLoginScreen: Boolean = false


    /**
     * Only the resend text's id starts a request; other views that use this listener fall through
     * and do nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.resend_otp_text) {
            callResendOtpRequest()
            return
        }

    }

    private fun bindViews(){
        binding.contentLayout.setOnClickListener(this)
        binding.emptyText.setOnClickListener(this)
        binding.subtitleText.text = "${getString(R.string.enter_the_otp_text)} $mobileNumber"
        // The input is trimmed before the empty check and before it is sent, so an input of only
        // spaces is rejected.
        binding.actionText.setOnClickListener {
            val otp = binding.searchInput.text.toString()
            if (otp.trim().isEmpty()) {
                showSnackBar(binding.contentLayout, "Please enter otp first.")
            } else {
                if (NetworkChecker.isNetworkAvailable(this)) {
                    verifyOtpRequest(otp.trim())
                } else {
                    showSnackBar(binding.contentLayout, getString(R.string.intent_not_available_msg))
                }
            }
        }
    }

    private fun callResendOtpRequest() {
        val data = Data(User(userId))
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Every emission first dismisses the spinner, and a LOADING status shows it again, so
            // the spinner stays up only while the request is loading.
            userViewModel.resendOtp(data).observe(this) {
                dismissActivitySpinner()
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        // Refreshing after a resend lets the receiver pick up the newly sent code.
                        otpDelegate.refresh()
                    }

                    Resource.ResourceStatus.ERROR -> showSnackBar(binding.contentLayout,it.error?.message)

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        }else{
            showSnackBar(binding.contentLayout, getString(R.string.intent_not_available_msg))
        }
    }


    override fun getStatusBarColor(): Int {
        return R.color.white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        // Without extras, userId stays null, and the block below runs neither a resend nor a
        // receiver refresh.
        if (intent != null && intent.extras != null) {
            mobileNumber = intent.getStringExtra("mobile_number") ?: ""
            userId = intent.getStringExtra("user_id") ?: userProvider.savedUserId()
        }
        // Runs after mobileNumber is read because the subtitle uses it.
        bindViews()

        if (intent != null && intent.extras != null) {
            fromLoginScreen = intent.getBooleanExtra("fromLoginScreen", false)
            if (fromLoginScreen){
                callResendOtpRequest()
            }else{
                otpDelegate.refresh()
            }
        }
    }


    override fun onReceiveOTP(otp: String) {
        // Stops an SMS that arrives late from touching the views of a screen that is closing or
        // already destroyed.
        if (isFinishing || isDestroyed) return
        if (otp.isNotEmpty()) {
            binding.searchInput.setText(otp)
            binding.actionText.performClick()
        }
    }

    protected open fun verifyOtpRequest(otp: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {

            // The request carries the user id, the trimmed code and the app identifier.
            val data = Data(User(userId, otp, InsuranceStatusUtils.getAppIdentifier(this)))
            userViewModel.verifyUser(data).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        // The cast expects the success payload to be a LoginResponse and throws at
                        // runtime if it is any other type.
                        parseLoginResponse(it.data as LoginResponse)
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(
                            binding.contentLayout,
                            it.error?.message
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
                binding.contentLayout,
                getString(R.string.intent_not_available_msg)
            )
        }
    }

    protected fun parseLoginResponse(loginResponse: LoginResponse) {
        val data = loginResponse.data
        if (data != null) {
            // The login data is saved before either next screen is started.
            userProvider.saveLoginData(data)
            // A user whose documents are uploaded, or whose actsAs is "child" in any letter case,
            // goes to the home screen. Everyone else goes to the welcome screen. Both branches
            // call finish, so pressing back does not return to this screen.
            if (data.user.isDoc_upload_status || "child".equals(data.user.actsAs, ignoreCase = true)) {
                val intent = Intent(this, HomeScreenActivityV2::class.java).apply {
                    putExtra("fromLoginScreen", true)
                    putExtra("fromWelcomeScreen", true)
                }
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, WelcomeActivity::class.java).apply {
                    putExtra("fromLoginScreen", true)
                }
                startActivity(intent)
                finish()
            }
        } else {
            showSnackBar(
                binding.contentLayout,
                getString(R.string.invalid_response_msg)
            )
        }
    }


}
