/*
 * Converts a chosen number of points to TRP in two stages: the user picks an amount, an OTP is
 * requested for it, and then the amount is submitted with that OTP. The view model's
 * currentInputState decides which stage the shared form shows, and switchToOtp and switchToInput
 * move between the stages. The dropdown text is the only record of the amount and is read again
 * when the OTP is requested and when the form is submitted. An OTP that arrives through
 * SmsOtpReceiver is typed into the entry field.
 */
package app.rewards.drc

import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import app.binding.AutoCompleteFormBinding
import app.events.ActivitySpinnerHost
import resource.Resource.ResourceStatus
import app.util3.nullIfBlank
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import sms.otp.SmsOtpReceiver

class RemoveTrpFragment(private val availablePoints: Int) : StatusTextHelper(), SmsOtpReceiver.OtpListener {

    /**
     * A fragment built with no arguments gets availablePoints 0, so it closes itself in
     * onViewReady.
     */
    constructor() : this(0)

    private val viewModel by viewModels<RedeemViewModel>()

    private lateinit var binding: AutoCompleteFormBinding

    /**
     * The leading 0 is offered as a choice, but selecting it is rejected later with "Please select
     * TRP".
     */
    private val amountOptions = listOf(0, 100, 250, 500, 1000, 1500, 2000, 5000, 10000, 20000, 50000)

    override fun onViewReady() {
        // With no points there is nothing to convert, so the fragment closes before any view
        // setup.
        if (availablePoints == 0) {
            dismiss()
            return
        }

        setupAmountSpinner()
        observeInputState()
    }

    private fun observeInputState() {
        // 0: amount selection, 1: OTP entry
        observeAll(viewModel.currentInputState) { state ->
            when (state) {
                // The input stage hides the OTP field, unlocks the dropdown and points the button
                // at goToOtpStep.
                RedeemViewModel.INPUT_STAGE -> {
                    binding.inputLayout.visibility = View.GONE
                    binding.helperText.setText(R.string.pick_one_of_best_features)
                    binding.dropdownInput.setClickable(true)
                    binding.dropdownInput.setEnabled(true)
                    binding.submitButton.setText(R.string.next_btn_label)
                    binding.submitButton.setOnClickListener { goToOtpStep() }
                }

                // The dropdown is locked here so the amount read at submit is the same amount the
                // OTP was requested for.
                RedeemViewModel.OTP_STAGE -> {
                    binding.inputLayout.visibility = View.VISIBLE
                    binding.helperText.setText(viewModel.otpHeader)
                    binding.dropdownInput.setClickable(false)
                    binding.dropdownInput.setEnabled(false)
                    binding.submitButton.setText(R.string.submit_with_ampersand)
                    binding.submitButton.setOnClickListener { validateAndSubmit() }
                }
            }
        }
    }

    override fun onCreateView(): View {
        binding = AutoCompleteFormBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupAmountSpinner() {
        binding.helperText.setText(R.string.pick_one_of_best_features)

        // Offer the fixed amounts up to the available points, plus the exact available amount
        val available = (amountOptions.filter { it <= availablePoints }.toMutableList().apply {
            // With availablePoints 700 the filter gives [0, 100, 250, 500], and 700 is appended.
            // With 500 the last entry already equals it, so nothing is added.
            if (isNotEmpty() && last() < availablePoints) {
                add(availablePoints)
            }
        })

        binding.dropdownInput.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_item_material,
                available.map { it.toString() }
            )
        )
    }

    private fun removeTrp(points: Int, otp: String) {
        viewModel.removeTRP(points, otp)
            .observe(this) { resource ->
                val activityCallback = activity as? ActivitySpinnerHost
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        activityCallback?.dismissActivitySpinner()
                        // A null or blank server message falls back to a local text built from the
                        // points.
                        baseActivity().showAlertDialog(
                            resource.data?.data?.message?.nullIfBlank() ?: "$points points have been converted from ARP to TRP",
                            true,
                            true
                        )
                        dismiss()
                    }

                    ResourceStatus.ERROR -> {
                        activityCallback?.dismissActivitySpinner()
                        // The fragment stays open on error, so the user can correct the OTP and
                        // submit again.
                        showMessage(binding.root, resource.error.message)
                    }

                    ResourceStatus.LOADING -> {
                        activityCallback?.showActivitySpinner()
                    }

                    else -> {}
                }
            }
    }

    private fun goToOtpStep() {
        // Empty, non-numeric or zero text all become 0 here and block the step.
        if ((binding.dropdownInput.text.toString().toIntOrNull() ?: 0) == 0) {
            showMessage(binding.root, "Please select TRP")
            return
        }
        // If the activity holds an OTP delegate, the request runs through runAfterRefresh. Without
        // such a holder or delegate, the request is sent at once.
        viewModel.switchToOtp()
        (activity as? SmsOtpReceiver.OtpDelegateHolder)?.otpDelegate
            ?.runAfterRefresh { requestRemovalOtp() }
            ?: requestRemovalOtp()
    }

    private fun requestRemovalOtp() {
        val points = binding.dropdownInput.text
            .toString()
            .toIntOrNull() ?: 0
        viewModel.requestOtp(RewardsOtpRequest.RemoveTRP(points))
            .observe(this) { otpResourceObserved ->
                val activityCallback = activity as? ActivitySpinnerHost
                when (otpResourceObserved.status) {
                    ResourceStatus.SUCCESS -> {
                        activityCallback?.dismissActivitySpinner()
                    }

                    // A failed OTP request returns to the input stage and closes the fragment.
                    // runCatching swallows any exception from the toast, so dismiss still runs.
                    ResourceStatus.ERROR -> {
                        viewModel.switchToInput()
                        activityCallback?.dismissActivitySpinner()
                        runCatching {
                            otpResourceObserved.error.message.showShortToast(context)
                        }
                        dismiss()
                    }

                    ResourceStatus.LOADING -> {
                        activityCallback?.showActivitySpinner()
                    }

                    else -> {}
                }
            }
    }

    private fun validateAndSubmit() {
        val points = binding.dropdownInput.text
            .toString()
            .toIntOrNull() ?: 0
        // The amount is checked again because the dropdown text is the only source of it.
        if (points == 0) {
            showMessage(binding.root, "Please select TRP")
            return
        }
        // Only emptiness is checked here; the OTP's format is left to the server call.
        if (binding.inputEditText.text.isNullOrEmpty()) {
            showMessage(binding.root, "Please enter OTP")
            return
        }
        removeTrp(points, binding.inputEditText.text.toString())
    }

    override fun onReceiveOTP(otp: String) {
        // An OTP that arrives while the fragment is leaving or hidden is ignored. The
        // isInitialized check covers an OTP that arrives before onCreateView has inflated the
        // binding.
        if(isRemoving || isDetached || isHidden) return
        if (otp.isNotBlank() && ::binding.isInitialized) {
            binding.inputEditText.setText(otp)
        }
    }
}
