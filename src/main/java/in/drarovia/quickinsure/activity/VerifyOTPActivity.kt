/*
 * Runs one-time-password verification for an email, a phone number or another identity, and hands
 * the outcome back to the caller through the nested VerifyOTP contract. The contract writes the
 * mode, id and reason as intent extras, and handleIntentData reads them into fields that the
 * title, the message and every UtilsViewModel call rely on. On a fresh start init requests a code,
 * and the cancel button asks for a new one. Submitting calls verifyOtp, and only a verified
 * response sets RESULT_OK and finishes. The typed code and a "refreshed" flag are saved so that
 * recreation keeps the input and requests no second code.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import app.binding.FormBinding16
import app.util3.dpToPx
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import resource.Resource

class VerifyOTPActivity : BaseToolbarActivity() {

    /**
     * Launch contract whose result is (success, mode); the mode comes back through the
     * "verifyTitle" extra that verifyOtp sets.
     */
    class VerifyOTP : ActivityResultContract<VerifyOTP.OtpVerificationRequest, Pair<Boolean, String>>() {

        /**
         * These extra keys must match the ones read in handleIntentData.
         */
        override fun createIntent(context: Context, input: OtpVerificationRequest): Intent {
            return Intent(context, VerifyOTPActivity::class.java)
                .putExtra("verifyTitle", input.verificationMode)
                .putExtra("verifyFor", input.verificationId)
                .putExtra("verifyReason", input.verificationReason)
        }

        override fun getSynchronousResult(
            context: Context,
            input: OtpVerificationRequest
        ): ActivityResultContract.SynchronousResult<Pair<Boolean, String>>? {
            // Returning null means no result is short-circuited, so every launch opens the
            // activity.
            return null
        }

        /**
         * A finish without setResult, such as the back gesture or the menu button, gives
         * RESULT_CANCELED and no intent, so this returns (false, "").
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, String> {
            val isSuccess = resultCode == Activity.RESULT_OK
            val mode = intent?.getStringExtra("verifyTitle") ?: ""
            return Pair(isSuccess, mode)
        }

        class OtpVerificationRequest(
            val verificationMode: String,
            val verificationId: String,
            val verificationReason: String? = null
        )
    }

    companion object {}

    private val utilsViewModel: UtilsViewModel by viewModels()

    /**
     * Filled from the launch intent, so they are null if an extra was not supplied.
     */
    private var verificationId: String? = null
    private var verificationType: String? = null
    private var verificationReason: String? = null

    private val binding: FormBinding16 by lazy {
        FormBinding16.inflate(layoutInflater)
    }

    override fun getToolbarTitle() = ""

    override fun getStatusBarColor(): Int {
        return R.color.primaryColorDark
    }

    override fun getNavigationBarColor(): Int {
        return R.color.primaryColorDark
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    override fun init() {
        setBottomSheetTransitions()
        enableEdgeToEdge()

        /**
         * Callback of back pressed.
         */
        val backGestureCallback = BaseBottomSheetDialogFragment.BackGestureCallback(
            binding.coordinator,
            520.dpToPx(resources),
        ) {
            finish() // finish activity
        }
        onBackPressedDispatcher.addCallback(backGestureCallback)

        // Must run before initializeWidgets, because the title and message branch on
        // verificationType.
        handleIntentData()
        initializeWidgets()

        // After recreation the flag written in onSaveInstanceState is 1, so no new code is
        // requested.
        if (mSavedInstanceState != null && mSavedInstanceState?.getInt("is_refreshed") == 1)
            return

        sendOtpRequest()
    }

    private fun handleIntentData() {
        verificationId = intent.getStringExtra("verifyFor")
        verificationType = intent.getStringExtra("verifyTitle")
        verificationReason = intent.getStringExtra("verifyReason")
    }

    /**
     * Here we can initialize our widgets/views-
     * - We might also set view listeners.
     */
    private fun initializeWidgets() {
        // Pads the root by the system bar, cutout and keyboard insets, so the form stays above the
        // keyboard, and consumes them so child views do not pad again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
                        or WindowInsetsCompat.Type.ime()
            )
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        binding.menuButton.setOnClickListener { finish() }

        binding.titleView.text = (
                if (verificationType == "email") getString(R.string.verify_email) + " " + verificationId
                else if (verificationType == "phone") getString(R.string.verify_phone) + " " + verificationId
                else getString(R.string.verify_pan_aadhaar)
                ).replace("\n", " ") + " " +
                getString(R.string.verify_otp_page_title).replace("\n", " ")

        binding.messageView.text =
            if (verificationType == "email") getString(R.string.verify_email_message)
            else if (verificationType == "phone") getString(R.string.verify_phone_message)
            else getString(R.string.verify_pan_aadhaar_message)


        // Restores the code typed before recreation. The key is absent when the field was blank,
        // so nothing is set then.
        mSavedInstanceState?.getString("current_otp")?.let { binding.inputField.setText(it) }

        binding.submitButton.setOnClickListener {
            verifyOtp(binding.inputField.text.toString())
        }

        // The cancel button asks for a fresh code instead of closing the screen.
        binding.cancelButton.setOnClickListener { resendOtp() }
    }

    /**
     * Shared by the send and resend calls. It only toggles the spinner and shows server errors, so
     * a success gives no visible message.
     */
    private fun observerGetOtpRequest(request: LiveData<Resource<*>>) {
        observeAll(this, request) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.coordinator, it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}
            }
        }
    }

    private fun resendOtp() {
        observerGetOtpRequest(
            utilsViewModel.resendOtp(
                phone = if (verificationType == "phone") verificationId else null,
                email = if (verificationType == "email") verificationId else null
            )
        )
    }

    private fun sendOtpRequest() {
        observerGetOtpRequest(
            utilsViewModel.sendOtpGeneric(
                phone = if (verificationType == "phone") verificationId else null,
                email = if (verificationType == "email") verificationId else null
            )
        )
    }

    /**
     * Each submit starts a new request and a new observation, and the spinner covers the form
     * while it is loading.
     */
    private fun verifyOtp(otp: String) {

        observeAll(
            this,
            utilsViewModel.verifyOtp(
                otp,
                phone = if (verificationType == "phone") verificationId else null,
                email = if (verificationType == "email") verificationId else null
            )
        ) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // A null body only hides the spinner, leaving the user on the screen.
                    val response = it.data as CommonResponseV2?
                    response?.let { resp ->
                        if (resp.data.isVerified) {
                            // The mode is returned so the caller's parseResult can tell which
                            // identity was verified.
                            setResult(
                                RESULT_OK,
                                Intent().putExtra("verifyTitle", verificationType)
                            )
                            finish()
                        } else {
                            showSnackBar(
                                binding.coordinator,
                                resp.data.message.nullIfBlank() ?: "OTP Verification failed"
                            )
                        }

                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.coordinator, it.error.message)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}
            }
        }
    }

    /**
     * Toggles the in-layout container, which is shown while a request is loading.
     */
    override fun showActivitySpinner() {
        binding.container.visibility = View.VISIBLE
    }

    override fun dismissActivitySpinner() {
        binding.container.visibility = View.GONE
    }

    // Keep the typed OTP and avoid sending a new OTP after recreation
    override fun onSaveInstanceState(outState: Bundle) {
        // Stored as null when blank, so the restore step in initializeWidgets skips it.
        outState.putString(
            "current_otp",
            binding.inputField.text.nullIfBlank()
        )
        outState.putInt("is_refreshed", 1)
        super.onSaveInstanceState(outState)
    }
}
