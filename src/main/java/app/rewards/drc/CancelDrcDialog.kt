/*
 * Shows one DRC's details in a bottom sheet and lets the user cancel it in two stages: a details
 * stage whose button asks for an OTP, then an OTP stage whose button submits the cancellation. The
 * view model's currentInputState decides which view group is visible and what the shared action
 * button does. requestCancelOtp moves to the OTP stage before the OTP request finishes and moves
 * back if it fails. An SMS OTP callback can fill the input field. After a successful cancel the
 * activity is refreshed, if it supports that, and the sheet closes.
 */
package app.rewards.drc

import di.FragmentGraph
import `in`.drarovia.quickinsure.base.HiltBottomSheetDialogFragment
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.DetailCardScrollBinding
import resource.Resource.ResourceStatus
import app.events.ActivitySpinnerHost
import app.util3.formatDate
import app.util3.formatIndianDigits
import app.util3.formatLakhAmount
import app.util3.parseDate
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.rewards.DrcListItemEntity
import `in`.drarovia.quickinsure.model.rewards.RewardsOtpRequest
import `in`.drarovia.quickinsure.v2.viewmodels.rewards.RedeemViewModel
import sms.otp.SmsOtpReceiver
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CancelDrcDialog(private val drcItem: DrcListItemEntity?) : HiltBottomSheetDialogFragment(),
    SmsOtpReceiver.OtpListener {
    override fun inject(component: FragmentGraph) = component.injectCancelDrcDialog(this)
    private lateinit var binding: DetailCardScrollBinding
    private val viewModel: RedeemViewModel by viewModels()

    /**
     * The no-arg constructor passes a null item, so bindDrcDetails only wires the close handler
     * and leaves every label unfilled.
     */
    constructor() : this(null)

    override fun onReceiveOTP(otp: String) {
        // binding is only assigned in createContentView, so an OTP that arrives earlier, or while
        // the fragment is detached, hidden or being removed, is dropped.
        if (!isRemoving && !isDetached && !isHidden && !otp.isBlank() && ::binding.isInitialized) {
            binding.textInput.setText(otp)
        }
    }

    override fun initializeViews() {
        // This must run first, because bindDrcDetails and the stage observer read the item from
        // the view model, not from drcItem.
        viewModel.selectedDrcItem = drcItem
        bindDrcDetails()
        observeInputState()
    }

    private fun cancelDrc(str: String) {
        // Each tap registers a new observer owned by the fragment. LOADING shows the activity
        // spinner, while SUCCESS and ERROR hide it, provided the activity implements
        // ActivitySpinnerHost.
        viewModel.cancelDrc(str).observe(this) { resource ->
            val spinner = activity as? ActivitySpinnerHost
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    spinner?.dismissActivitySpinner()
                    // Wrapping the alert in runCatching means a failure to show it still lets the
                    // refresh and dismiss run.
                    runCatching {
                        hostActivity.showAlertDialog("DRC cancelled successfully.", true, false)
                    }
                    (activity as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
                    dismiss()
                }

                ResourceStatus.ERROR -> {
                    spinner?.dismissActivitySpinner()
                    // The sheet stays open in the OTP stage on error, so the user can correct the
                    // code and submit again.
                    showSnackbar(binding.root, resource.error.message)
                }

                ResourceStatus.LOADING -> {
                    spinner?.showActivitySpinner()
                }

                else -> Unit
            }
        }
    }

    private fun observeInputState() {
        // 0: DRC details with cancel action, 1: OTP entry with confirm action
        observeAll(this, viewModel.currentInputState, onChange = { state ->
            when (state) {
                RedeemViewModel.INPUT_STAGE -> {
                    binding.firstGroup.visibility = View.VISIBLE
                    binding.secondGroup.visibility = View.GONE
                    // The label uses rewardNow with Indian digit grouping, and a tap starts the
                    // OTP request.
                    binding.actionButton.text = "Cancel for ${viewModel.selectedDrcItem?.rewardNow.formatIndianDigits()} Points"
                    binding.actionButton.setOnClickListener {
                        requestCancelOtp()
                    }
                }

                RedeemViewModel.OTP_STAGE -> {
                    binding.secondGroup.visibility = View.VISIBLE
                    binding.firstGroup.visibility = View.GONE
                    binding.actionButton.setText(2132018694)
                    binding.actionButton.setOnClickListener {
                        // The field's text is sent exactly as typed, with no length or blank check
                        // here.
                        cancelDrc(binding.textInput.text.toString())
                    }
                }
            }
        })
    }

    override fun createContentView(): View {
        binding = DetailCardScrollBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    private fun bindDrcDetails() {
        val dialogHost = this
        binding.divider.setOnClickListener {
            dismiss()
        }
        // When the item is null, only the close handler above is active and the method returns
        // before touching any label.
        val drcItemEntity = viewModel.selectedDrcItem ?: return
        binding.footerLabel.text = drcItemEntity.code ?: ""
        binding.titleLabel.text = drcItemEntity.createdAt ?: ""
        binding.labelTwo.text = drcItemEntity.maturity ?: ""
        val iRe = "${drcItemEntity.initialValue.formatIndianDigits()} ARP"
        binding.labelOne.text = iRe
        // A null or non-numeric value counts as 0.0, so initialValue "1000" and rewardOnMaturity
        // "50" give 1050.0, which is passed to formatLakhAmount.
        val initialAmount = drcItemEntity.initialValue?.toDoubleOrNull() ?: 0.0
        val maturityReward = drcItemEntity.rewardOnMaturity?.toDoubleOrNull() ?: 0.0
        val formatLakhAmount = (initialAmount + maturityReward).formatLakhAmount()
        binding.subtitleLabel.text = "$formatLakhAmount ARP"
        // Any parse or formatting failure in this block shows a toast and closes the sheet instead
        // of showing partial text.
        try {
            // The !! throws if parseDate returns null, and the catch below handles it.
            val maturityDate = parseDate(
                drcItemEntity.maturity,
                "dd-MMM-yyyy"
            )!!
            val timeInMillis = maturityDate.timeInMillis
            // Formatting today with the same day-only pattern and parsing it back drops the time
            // of day, so both values compare whole days.
            val today = parseDate(
                GregorianCalendar().formatDate("dd-MMM-yyyy"),
                "dd-MMM-yyyy"
            )!!
            // toDays truncates. A maturity 10 days ahead gives 864000000 + 1 ms, which is 10 days.
            // abs makes a past maturity date also show as a positive count.
            val j = (timeInMillis - today.timeInMillis) + 1
            val days = TimeUnit.MILLISECONDS.toDays(abs(j))
            // If the context is unavailable or the color lookup fails, Color.BLUE is used.
            val contextCompat =
                kotlin.runCatching {
                    ContextCompat.getColor(dialogHost.requireContext(), R.color.raw_blue)
                }
                    .getOrNull() ?: Color.BLUE
            binding.bodyLabel.setText(SpannableStringBuilder().append("You have ").append(
                "$days days",
                ForegroundColorSpan(contextCompat),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
                .append(" for completion of this DRC.\n")
                .append("You can still cancel this DRC today and get back ")
                .append(
                    "${drcItemEntity.rewardNow.formatIndianDigits()} Points.",
                    ForegroundColorSpan(contextCompat),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(" Once you cancel this DRC, you will not get any more points for this DRC.\n"), TextView.BufferType.SPANNABLE)
            // Unlike the body text, the points here use the raw rewardNow string without digit
            // grouping, and the text ends with the view model's otpHeader.
            binding.hintLabel.setText(SpannableStringBuilder().append("You are about to cancel ").append(
                "${drcItemEntity.code} DRC",
                ForegroundColorSpan(contextCompat),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
                .append(". Once you confirm this, ")
                .append(
                    "${drcItemEntity.rewardNow} Points",
                    ForegroundColorSpan(contextCompat),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(" will be credited to your main ledger.\n")
                .append("Are you sure you want to cancel this DRC? ")
                .append(viewModel.otpHeader), TextView.BufferType.SPANNABLE)
        } catch (th: Exception) {
            th.printStackTrace()
            showShortToast("OOps! Something went wrong.", dialogHost.context)
            dialogHost.dismiss()
        }
    }

    private fun requestCancelOtp() {
        // The stage switches right away, so the OTP field shows while the request is pending. The
        // ERROR branch below switches back.
        viewModel.switchToOtp()
        val dialogHost = this
        val hostWithDelegate = activity as? SmsOtpReceiver.OtpDelegateHolder
        val otpDelegate = hostWithDelegate?.otpDelegate
        val sender = fun() {
            // rewardNow must parse as an Int. A null value or a non-integer such as "12.5" sends
            // 0.
            var intVal = viewModel.selectedDrcItem?.rewardNow?.toIntOrNull() ?: 0
            viewModel.requestOtp(RewardsOtpRequest.DeleteDrc(intVal)).observe(dialogHost) { resource ->
                val spinner = dialogHost.activity as? ActivitySpinnerHost
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        spinner?.dismissActivitySpinner()
                    }

                    ResourceStatus.ERROR -> {
                        spinner?.dismissActivitySpinner()
                        viewModel.switchToInput()
                        showSnackbar(dialogHost.binding.root, resource.error.message)
                    }

                    ResourceStatus.LOADING -> {
                        spinner?.showActivitySpinner()
                    }

                    else -> Unit
                }
            }
        }
        // If the activity holds an OTP delegate, the request is deferred through runAfterRefresh.
        // Otherwise it is sent at once.
        if (otpDelegate == null) {
            sender()
        } else {
            otpDelegate.runAfterRefresh(sender)
        }
    }
}
