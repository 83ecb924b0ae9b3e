/*
 * Shows the instant redemption options screen, records the user's choice for each option and
 * requires phone OTP verification before sending the redemption status update. `init` loads the
 * user and renders `InstantRedemptionScreen`, whose callbacks lead to
 * `showTncDialogForSingleOption` or `validateAndAcceptRedemptionOptions`. Every successful path
 * ends by launching `otpListener`, and only a verified result triggers `updateRedemptionStatus`.
 * `snackbarState` is shared between the Compose screen and the activity's error paths, so messages
 * raised here appear on that screen.
 */
package `in`.drarovia.quickinsure.activity.rewards

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.VerifyOTPActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.add.VendorDeclaration
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionEntity
import `in`.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel
import ui.tnc.InstantRedemptionScreen
import theme.AppTheme
import resource.Resource.ResourceStatus
import declaration.DeclarationDialog
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InstantRedemptionActivity : Hilt_InstantRedemptionActivity() {
    val viewModel: TermsOfUseViewModel by viewModels()
    /**
     * Passed into the screen and also used by the activity; since `showSnackbar` suspends, every
     * call here is wrapped in `lifecycleScope.launch`.
     */
    val snackbarState = SnackbarHostState()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; a result whose `first` is false is silently ignored.
     */
    private val otpListener =
        registerForActivityResult(VerifyOTPActivity.VerifyOTP()) { result ->
            if (result.first) {
                viewModel.updateRedemptionStatus().observe(this) { commonResponseResource ->
                    when (commonResponseResource.status) {
                        ResourceStatus.SUCCESS -> {
                            val successMessage = commonResponseResource.data?.data?.message
                            // Uses a default message when the response carries none, then appends
                            // a hint on where the terms can be found again.
                            showAlertDialog(
                                (successMessage
                                    ?: "Policy status updated successfully.") + "\nYou can revisit these terms from menu -> Terms Of Service -> Instant Payout",
                                true,
                                true
                            )
                            dismissActivitySpinner()
                        }

                        ResourceStatus.ERROR -> {
                            // The spinner is dismissed right away rather than after the snackbar,
                            // because `showSnackbar` suspends until the message is dismissed.
                            lifecycleScope.launch {
                                snackbarState.showSnackbar(message = commonResponseResource.error.message)
                            }
                            dismissActivitySpinner()
                        }

                        ResourceStatus.LOADING -> {
                            // This spinner stays up until a SUCCESS or ERROR emission hides it.
                            showActivitySpinner()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }

    override fun getNavigationBarColor(): Int {
        return R.color.dark_gray
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun init() {
        // Transparent navigation bar for both light and dark styles, so the Compose content draws
        // behind the system bars.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setTransitionAnimations()
        // Starts the user load before the UI is composed; `onRefresh` passes `ignoreCache = true`
        // to force a fresh fetch.
        viewModel.fetchFreshUser()
        setContent {
            AppTheme {
                // Recomposes the screen whenever the view model's options LiveData emits.
                val redemptionOptions = viewModel.redemptionOptions.observeAsState()
                InstantRedemptionScreen(
                    user = viewModel.user,
                    onAccept = { validateAndAcceptRedemptionOptions() },
                    onDismiss = { },
                    onOptionSelected = { option, status ->
                        showTncDialogForSingleOption(option, status)
                    },
                    onRefresh = {
                        viewModel.fetchFreshUser(ignoreCache = true)
                    },
                    snackbarState = snackbarState,
                    redemptionOptions = redemptionOptions,
                    selectedRedemptions = viewModel.selectedRedemptions,
                )
            }
        }
    }

    override fun initializeBinding() {
    }

    @Suppress("UNUSED_PARAMETER")
    fun showTncDialogForSingleOption(
        option: InstantRedemptionOptionEntity,
        status: String
    ) {
        // A non-blank return aborts with a snackbar; otherwise the view model has already applied
        // this option to its group.
        val toastError = viewModel.validateAndSetRedemptionOptionsForGroup(option)
        if (!toastError.isNullOrBlank()) {
            lifecycleScope.launch { snackbarState.showSnackbar(message = toastError) }
            return
        }
        val redemptionOptions = viewModel.redemptionsToSend
        // True when every entry is "not_interested", and also when there are no entries, since
        // `all` on an empty collection is true; either way OTP starts without any terms.
        val areAllOptionsRejected = redemptionOptions.all { it.value == "not_interested" }
        if (areAllOptionsRejected) {
            // Don't show TnC dialog if user marks all options as not interested
            val user = viewModel.user.data
            otpListener.launch(
                VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                    "phone",
                    user?.mobile ?: "",
                    "instantRedemption"
                )
            )
            return
        }

        val vendorDeclarationsFast: ArrayList<VendorDeclaration> = ArrayList()
        val tncOfSelected = option.tnc
        // An option with a null or empty `tnc` list goes straight to OTP.
        if (tncOfSelected.isNullOrEmpty()) {
            // don't show dialog if no tnc is available
            val user = viewModel.user.data
            otpListener.launch(
                VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                    "phone",
                    user?.mobile ?: "",
                    "instantRedemption"
                )
            )
            return
        }
        for (declaration in tncOfSelected) {
            // Each terms string becomes one declaration, with the same text in both text fields.
            val constrainedDeclaration = VendorDeclaration(declaration, declaration, true)
            vendorDeclarationsFast.add(constrainedDeclaration)
        }

        // OTP is launched only from this callback, and the callback's three arguments are ignored.
        DeclarationDialog.create(true, vendorDeclarationsFast, 0.0) { _, _, _ ->
            val user = viewModel.user.data
            otpListener.launch(
                VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                    "phone",
                    user?.mobile ?: "",
                    "instantRedemption"
                )
            )
        }.show(supportFragmentManager, DeclarationDialog::class.simpleName)
    }

    fun validateAndAcceptRedemptionOptions() {
        val user = viewModel.user.data
        // Both conditions must hold: the user has a non-blank mobile number, and the options
        // finished loading with SUCCESS; a null or still-loading resource fails this check.
        if (user?.mobile.isNullOrBlank()
            || viewModel.redemptionOptions
                .value
                ?.status != ResourceStatus.SUCCESS
        ) {
            lifecycleScope.launch { snackbarState.showSnackbar(message = getString(R.string.unable_to_redeem)) }
            return
        }

        // Checked only after the guard above, so the view model validates fully loaded options.
        val validationError = viewModel.validateRedemptionOptions()
        if (!validationError.isNullOrBlank()) {
            lifecycleScope.launch { snackbarState.showSnackbar(message = validationError) }
            return
        }
        // The mobile number is read again here; the guard above has already ensured it is
        // non-blank, so the empty fallback is not used.
        otpListener.launch(
            VerifyOTPActivity.VerifyOTP.OtpVerificationRequest(
                "phone",
                viewModel.user.data?.mobile ?: "",
                "instantRedemption"
            )
        )
    }
}
