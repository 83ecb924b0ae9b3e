/*
 * Runs a two-stage form that creates a DRC from a redeem offer. initializeView stores the offer on
 * the view model and then wires up the listeners and observers. The currentInputState observer
 * switches the one submit button between two actions: requesting an OTP, which validates input and
 * may wait for the activity's OTP delegate, and submitting the entered OTP through createDrc.
 * finalAmountAndMaturity fills the summary text with coloured spans. The loading flag and the
 * createDrc resource show or hide the host activity's spinner when the activity implements
 * ActivitySpinnerHost, and OTPs received by SMS are written into the input field once the binding
 * exists.
 */
package app.rewards.drc

import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import java.util.GregorianCalendar
import app.binding.ContactFormBinding
import app.util3.formatDate
import app.util3.formatLakhAmount
import app.util3.nullIfBlank
import app.dialogs.IconAlertDialog
import sms.otp.SmsOtpReceiver
import app.events.ActivitySpinnerHost
import resource.Resource

// Screen for creating a DRC from a selected redeem offer
class CreateDrcFragment(private val offer: RedeemOffer? = null) : ListRowHolder(), SmsOtpReceiver.OtpListener {

    // Class members
    private lateinit var binding: ContactFormBinding
    /**
     * viewModels() scopes the view model to this fragment, so selectedOffer and tenure last only
     * as long as this screen.
     */
    val viewModel: RedeemViewModel by viewModels()

    // Internal functions: Click listeners
    private val submitClickListener: View.OnClickListener = View.OnClickListener {
        onSubmitClicked(it)
    }

    private val requestOtpClickListener: View.OnClickListener = View.OnClickListener {
        onRequestOtpClicked(it)
    }

    private fun submitDrc() {
        // The text in inputEdit is sent as the OTP, and observing with this ties the LiveData to
        // the fragment's lifecycle.
        viewModel.createDrc(binding.inputEdit.text.toString()).observe(this) {
            val spinnerHost = activity as? ActivitySpinnerHost
            when (it.status) {
                Resource.ResourceStatus.LOADING -> {
                    spinnerHost?.showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    try {
                        // An exception while showing the success alert is only printed, so
                        // dismiss() still runs afterwards.
                        alertDialogHost()
                            .showAlertDialog(
                                "Successfully created DRC",
                                isSuccessPage = true,
                                dismissActivityOnFinish = true
                            )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dismiss()
                }
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    // The error message may be null, and it is passed to showMessage unchanged.
                    showMessage(binding.root, it.error?.message)
                }
                else -> {}
            }
        }
    }

    // Private members
    private fun showOfferDetails(offer: RedeemOffer?) {
        offer ?: return
        try {
            // Each key of maturity_tenure becomes a label, so a key of 12.0 turns into "12 Month";
            // a null map leaves the dropdown empty.
            val tenureOptions = offer.maturity_tenure?.map {
                "${it.key.toInt()} Month"
            } ?: emptyList()

            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.sized_material_dropdown_menu_popup_item,
                tenureOptions
            )
            binding.dropdownField.setAdapter(adapter)

            // Update the tenure when a tenure option is selected
            binding.dropdownField.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Reverses the label format, so "12 Month" becomes 12 and is stored as the
                    // tenure; text that does not parse as an integer leaves the tenure unchanged.
                    s.toString().replace(" Month", "").toIntOrNull()?.let {
                        viewModel.tenure.value = it
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Offer points are truncated to an Int before formatting, and a null points value
            // leaves the subtitle empty.
            binding.subtitleText.text = offer.points?.toInt()?.formatLakhAmount()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        // Observe input state (0: before the OTP request, 1: OTP entry)
        observeAll(viewModel.currentInputState) { inputState ->
            if(inputState == RedeemViewModel.INPUT_STAGE) {
                binding.optionGroup.visibility = View.VISIBLE
                binding.secondaryGroup.visibility = View.GONE
                binding.submitButton.setOnClickListener(requestOtpClickListener)
                binding.submitButton.setText(R.string.request_otp)
            } else if (inputState == RedeemViewModel.OTP_STAGE) {
                binding.optionGroup.visibility = View.GONE
                binding.secondaryGroup.visibility = View.VISIBLE
                binding.submitButton.setOnClickListener(submitClickListener)
                binding.submitButton.setText(R.string.submit)
            }
        }

        observeAll(viewModel.finalAmountAndMaturity) { (maturityDate, amount) ->
            val m = maturityDate.nullIfBlank() ?: GregorianCalendar().formatDate("dd-MMM-yyyy")
            // A zero amount shows the offer's points instead, and shows "0" when there is no
            // offer. Because toInt truncates, an amount of 0.5 also counts as zero.
            val a = if (amount.toInt() ==  0) {
                viewModel.selectedOffer?.points?.formatLakhAmount() ?: "0"
            } else {
                amount.formatLakhAmount()
            }

            binding.titleText.text = m
            binding.helperText.setText(a)

            // Falls back to blue if the colour lookup throws, for example when requireContext
            // fails because the fragment is not attached.
            val green = runCatching {
                ContextCompat.getColor(requireContext(), R.color.green)
            }.getOrNull() ?: Color.BLUE

            // Highlights four values in green: the offer points, the tenure in months (0 if
            // unset), the payout also shown in helperText, and the maturity date. The view model's
            // otpHeader is appended last.
            val spannableString = SpannableStringBuilder()
                .append("You are creating a DRC of ")

                .append(
                    (viewModel.selectedOffer?.points?.toInt() ?: 0).formatLakhAmount(),
                    ForegroundColorSpan(green),
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                .append(" points for ")

                .append(
                    "${viewModel.tenure.value ?: 0}-Months",
                    ForegroundColorSpan(green),
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                .append(", which will give back ")

                .append(
                    a,
                    ForegroundColorSpan(green),
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                .append(" Points on ")

                .append(
                    m,
                    ForegroundColorSpan(green),
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )

                .append(", you can cancel this DRC anytime before maturity. ")
                .append(viewModel.otpHeader)

            binding.footerText.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        // Observe loading
        observeAll(viewModel.loading) { loading ->
            val spinnerHost = activity as? ActivitySpinnerHost
            if (spinnerHost != null) {
                // loading!! throws if the LiveData emits null.
                if (loading!!) {
                    spinnerHost.showActivitySpinner()
                } else {
                    spinnerHost.dismissActivitySpinner()
                }
            }
        }
    }

    /**
     * showOfferDetails runs here, so it relies on initializeView having set selectedOffer first.
     */
    private fun setupClickListeners() {
        // Close listener
        binding.separatorView.setOnClickListener {
            dismiss()
        }
        // Detail listener
        binding.iconImage.setOnClickListener { view ->
            showWhatIsDrcDialog(view)
        }
        // Show offer details
        showOfferDetails(viewModel.selectedOffer)
    }

    private fun showWhatIsDrcDialog(view: View) {
        context?.let { ctx ->
            IconAlertDialog(ctx)
                .setTitle("What is DRC?")
                .setMessage(
                    getString(
                        R.string.drc_details)
                )
                .setPositiveButton("OK") { dId, _ ->
                    dId.dismiss()
                }
                .create()
                .show()
        }
    }

    // Click listeners
    private fun onRequestOtpClicked(view: View) {
        // With no OTP delegate from the activity, validation runs at once; otherwise it waits
        // until runAfterRefresh invokes the action.
        val delegateHolder = activity as? SmsOtpReceiver.OtpDelegateHolder
        val otpDelegate = delegateHolder?.otpDelegate
        val action = Runnable {
            proceedWithDrc()
        }
        if (otpDelegate == null) action.run() else otpDelegate.runAfterRefresh(action)
    }

    private fun proceedWithDrc() {
        // A null or empty result means validation passed; any other string is shown as the error.
        val error = viewModel.validateInputAndProceed()
        if(!error.isNullOrEmpty())
            showMessage(binding.root, error)
    }

    private fun onSubmitClicked(view: View) {
        // Validate OTP
        if (binding.inputEdit.text?.isNotEmpty() == true) {
            submitDrc()
        } else {
            showMessage(binding.root, "Please enter OTP")
        }
    }

    // Overridden view functions
    override fun initializeView() {
        // Must come before setupClickListeners, which reads selectedOffer to fill the dropdown and
        // subtitle.
        viewModel.selectedOffer = offer
        setupClickListeners()
        observeViewModel()
    }

    override fun createContentView(): View {
        // binding is lateinit, so every access to it depends on createContentView having run
        // first.
        binding = ContactFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onReceiveOTP(otp: String) {
        // Ignores blank OTPs and OTPs that arrive while the fragment is removing, detached or
        // hidden. The isInitialized check guards against an OTP arriving before createContentView.
        if(!isRemoving && !isDetached && !isHidden && otp.isNotBlank()) {
            if(::binding.isInitialized)
                binding.inputEdit.setText(otp)
        }
    }
}
