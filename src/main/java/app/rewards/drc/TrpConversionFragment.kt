/*
 * Converts the chosen offer's ARP points to TRP through a two-step OTP flow in one reused layout.
 * onReady stores the offer in the view model, fills the points field and observes the view model's
 * input state, which rewires the submit button and toggles views for the confirm step or the
 * OTP-entry step. Sending the OTP requests a code; an error returns to the confirm step and
 * closes. Submitting the code calls addTRP, shows the activity spinner while loading, and on
 * success shows an alert and closes. Codes read from SMS are copied into the OTP field.
 */
package app.rewards.drc

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.events.ActivitySpinnerHost
import app.util3.showShortToast
import com.bumptech.glide.Glide
import app.binding.LoginFormBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import user.UserProvider
import resource.Resource.ResourceStatus
import sms.otp.SmsOtpReceiver.OtpDelegateHolder
import sms.otp.SmsOtpReceiver.OtpListener

class TrpConversionFragment(private val offer: RedeemOffer? = null) : TextClickBaseModel(), OtpListener {
    private lateinit var binding: LoginFormBinding

    lateinit var viewModelFactory: UserProvider

    private val rewardsViewModel: RedeemViewModel by viewModels()

    override fun onReady() {
        // With no offer nothing is bound or observed, so the layout stays as inflated.
        if (offer == null) return
        rewardsViewModel.selectedOffer = offer
        bindOffer(offer)
        bindInputState()
    }

    /**
     * binding is set here as a side effect; every other method reads it, and onReceiveOTP checks
     * it is initialized first.
     */
    override fun createContentView(): View = LoginFormBinding.inflate(layoutInflater).also { binding = it }.root

    private fun bindInputState() {
        // 0: confirm the amount and send the OTP, 1: enter the received OTP
        observeAll(this, rewardsViewModel.currentInputState) { state ->
            when (state) {
                RedeemViewModel.INPUT_STAGE -> {
                    // With offer points of 500 the question reads "convert 500 ARP to TRP"; with
                    // null points the number is left empty.
                    binding.subtitleText.text =
                        "Examplecorp will arrange 3-4  international  group tours every year. You can deposit  ARPs in your travel wallet  to be used for your  international tours coordinated by Examplecorp.These ARPs saved in your travel wallet are now your TRPs(Travel Reward Points). We have organised four  international tours this year. TRPs required to qualify for each destination and Month in which these tours will be arranged is also specified for your better planning.\n\n" +
                                "Are you sure you want to convert ${offer?.points?.toInt() ?: ""} ARP to TRP? Click on send OTP to proceed."
                    binding.submitButton.setText(R.string.send_otp)
                    // Each state change replaces the listener, so the button only runs the current
                    // step's action.
                    binding.submitButton.setOnClickListener { showOtpStep() }

                    binding.logoImage.visibility = View.VISIBLE
                    binding.passwordLayout.visibility = View.GONE
                    binding.emailLayout.visibility = View.GONE
                }

                RedeemViewModel.OTP_STAGE -> {
                    binding.subtitleText.text = rewardsViewModel.otpHeader
                    binding.submitButton.setText(R.string.submit_otp)
                    // The OTP is read from the field at click time, so a code filled in by
                    // onReceiveOTP is used too.
                    binding.submitButton.setOnClickListener { verifyOtpAndConvert(binding.emailInput.text.toString()) }

                    binding.logoImage.visibility = View.GONE
                    binding.passwordLayout.visibility = View.VISIBLE
                    binding.emailLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindOffer(offer: RedeemOffer) {
        binding.passwordInput.setText(offer.points?.toInt()?.toString() ?: "")

        Glide.with(this)
            .load("https://cdn.example/trp_plans/wtf_TRP.png")
            .into(binding.logoImage)

        binding.dividerView.setOnClickListener { view: View -> onCloseClick(view) }
        binding.logoImage.clipToOutline = true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun showOtpStep() {
        // Switching first shows the OTP field at once; requestOtp switches back if the request
        // fails.
        rewardsViewModel.switchToOtp()
        val otpDelegate = (activity as? OtpDelegateHolder)?.otpDelegate
        val requestOtpRunnable = Runnable { requestOtp() }
        if (otpDelegate == null) {
            requestOtpRunnable.run()
        } else {
            // When the activity offers an OTP delegate, the request runs through its
            // runAfterRefresh instead of immediately.
            otpDelegate.runAfterRefresh(requestOtpRunnable)
        }
    }

    private fun requestOtp() {
        // A missing offer or null points sends a request for 0 points.
        val otpRequest = RewardsOtpRequest.AddTRP(rewardsViewModel.selectedOffer?.points?.toInt() ?: 0)
        val otpLiveData = rewardsViewModel.requestOtp(otpRequest)
        // Each call observes a newly returned LiveData, so repeated taps add separate observers.
        otpLiveData.observe(this, Observer { otpResourceState ->
            val activity = activity as? ActivitySpinnerHost
            when (otpResourceState.status) {
                ResourceStatus.LOADING -> activity?.showActivitySpinner()
                ResourceStatus.SUCCESS -> activity?.dismissActivitySpinner()
                // On failure the flow resets to the confirm step, shows the error as a toast and
                // closes.
                ResourceStatus.ERROR -> {
                    rewardsViewModel.switchToInput()
                    activity?.dismissActivitySpinner()
                    showShortToast(otpResourceState.error.message, context)
                    dismiss()
                }
            }
        })
    }

    private fun verifyOtpAndConvert(otp: String) {
        // Whitespace-only input is rejected here, before addTRP is called.
        if (otp.isBlank()) {
            showMessage(binding.root, "Please enter OTP")
            return
        }
        val mutableLiveData = rewardsViewModel.addTRP(otp)
        mutableLiveData.observe(this, Observer { commonResponseState ->
            val activity = getActivity() as? ActivitySpinnerHost
            when (commonResponseState.status) {
                ResourceStatus.SUCCESS -> {
                    activity?.dismissActivitySpinner()
                    val message = commonResponseState.data?.data?.message
                    // The server's message is shown when present, else the default success text.
                    baseActivity().showAlertDialog(
                        message ?: "ARP converted to TRP successfully",
                        true,
                        true
                    )
                    dismiss()
                }

                ResourceStatus.ERROR -> {
                    activity?.dismissActivitySpinner()
                    showMessage(binding.root, commonResponseState.error.message)
                }

                ResourceStatus.LOADING -> activity?.showActivitySpinner()
            }
        })
    }

    override fun onReceiveOTP(otp: String) {
        // Codes arriving while the fragment is leaving, detached or hidden are ignored.
        if (isRemoving || isDetached || isHidden) return
        if (otp.isBlank()) return
        if (::binding.isInitialized) {
            binding.emailInput.setText(otp)
        }
    }
}
