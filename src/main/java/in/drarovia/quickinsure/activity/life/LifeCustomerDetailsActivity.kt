/*
 * Shows a Compose form for a life insurance customer's details and sends the result onward. init
 * loads the quotation extras from the launching intent into the view model before composing the
 * screen. On submit, state.isOffline picks one of two paths. When it is true, the quotation data
 * and the populated customer details are forwarded to LifeProposalAdditionalDetailsActivity. When
 * it is false, the view model's submission LiveData is observed: loading shows the spinner, an
 * error shows a snackbar, and success shows a dialog that closes with result 1. The spinner
 * overrides work by flipping a flag in the view model state that the screen reads.
 */
package `in`.drarovia.quickinsure.activity.life

import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import resource.Resource

import android.content.Intent
import android.graphics.Color

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import theme.AppTheme
import app.util.AppUtils
import app.util.Logger
import app.util3.nullIfBlank

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WebviewActivity
import `in`.drarovia.quickinsure.base.showAlertDialog
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeCustomerViewModel

import ui.screens.life.LifeCustomerDetailsScreen

@AndroidEntryPoint
class LifeCustomerDetailsActivity : Hilt_LifeCustomerDetailsActivity() {

    /**
     * Stays null until init assigns it. The `!!` passed to the screen depends on that assignment
     * running first.
     */
    private var snackbarHostState: SnackbarHostState? = null

    private val viewModel: LifeCustomerViewModel by viewModels()

    override fun initializeBinding() {
        // Not used in Compose
    }

    override fun getStatusBarColor(): Int = 0

    override fun getNavigationBarColor(): Int = R.color.screen_background_dark_transparent

    override fun getToolbarTitle(): String = ""

    /**
     * Get intent data and update relevant variables
     */
    private fun handleIntentData() {
        // These keys are the same ones submitCustomerDetails writes when it forwards the data. Any
        // extra that is missing comes through as null and is passed to updateData unchanged.
        val quotationId = intent.getStringExtra("quotationId")
        val createQuotationRequest: LifeQuotation? =
            IntentCompat.getParcelableExtra(
                intent,
                "createQuotationRequest",
                LifeQuotation::class.java
            )

        val quotationData: LifeQuotationPlanResponse? =
            IntentCompat.getParcelableExtra(
                intent,
                "QuotationData",
                LifeQuotationPlanResponse::class.java
            )

        viewModel.updateData(
            quotationId = quotationId,
            quotationRequest = createQuotationRequest,
            quote = quotationData
        )
    }

    override fun init() {
        // The transparent dark scrim lets the Compose content draw behind the navigation bar.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.dark(scrim = Color.TRANSPARENT),
        )
        // Runs before setContent so the view model already holds the intent data when the screen
        // first composes.
        handleIntentData()
        setTransitionAnimations()

        // Created before setContent because the screen receives it through `!!`. If it were still
        // null there, composition would throw.
        snackbarHostState = SnackbarHostState()
        setContent {
            AppTheme {
                LifeCustomerDetailsScreen(
                    onBack = {
                        executeBackPressed()
                    },
                    onSubmit = { personalDetailsFormState ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // Launched on the Main dispatcher because the submission path calls
                            // LiveData.observe and starts activities, and both must happen on the
                            // main thread.
                            submitCustomerDetails()
                        }
                    },
                    snackbarHostState = snackbarHostState!!,
                    state = viewModel.state
                )
            }
        }
    }

    private fun submitCustomerDetails() {
        if (viewModel.state.isOffline.value) {
            try {
                // putExtra returns the same Intent, so `run` evaluates to the filled-in intent.
                val displayProposalIntent = Intent(
                    this@LifeCustomerDetailsActivity,
                    LifeProposalAdditionalDetailsActivity::class.java,
                ).run {
                    putExtra("quotationId", viewModel.quotationId)
                    putExtra("createQuotationRequest", viewModel.quotationRequest)
                    putExtra("QuotationData", viewModel.quote)
                    // Any exception in this block, including one from populateCustomerDetails, is
                    // caught below and shown as a snackbar. If the exception has no message, a
                    // generic prompt is shown instead.
                    putExtra("quotationProposal", viewModel.populateCustomerDetails())
                }
                finishActivityLauncher.launch(displayProposalIntent)
                startFwdAnimation(this)
            } catch (e: Exception) {
                lifecycleScope.launch {
                    snackbarHostState?.showSnackbar(e.message ?: "Please enter valid data")
                }
            }
        } else {
            // Uses this activity as the lifecycle owner, and each submit registers a new observer.
            // The check below ignores updates once the activity is finishing or destroyed.
            viewModel.submitCustomerDetails().observe(this) { response ->
                if (!isFinishing && !isDestroyed) {
                    when (response.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            // Uses the server's message when nullIfBlank leaves it non-null, and
                            // otherwise uses the default text.
                            val message = response.data?.data?.message?.nullIfBlank()
                                ?: "Your details have be successfully submitted"
                            showAlertDialog(
                                message = message,
                                showHtml = true,
                                buttonText = "Proceed",
                                onButtonClick = { dialog ->
                                    response.data?.data?.share_link?.let { link ->
                                        if (link.isBlank().not()) {
                                            //Redirect to the external Webview Activity
                                            val intent = Intent(
                                                this@LifeCustomerDetailsActivity,
                                                WebviewActivity::class.java
                                            ).run {
                                                putExtra("title", "LIFE INSURANCE")
                                                putExtra("webLink", link)
                                            }
                                            startActivity(intent)
                                            // Result code 1 tells the caller that the details were
                                            // submitted.
                                            setResult(1)
                                            finish()

                                        } else {
                                            setResult(1)
                                            finish()
                                        }
                                    } ?: run {
                                        setResult(1)
                                        finish()
                                    }
                                }
                            )
                        }

                        Resource.ResourceStatus.ERROR -> {
                            // showSnackBar does nothing when the error message is null, so only
                            // the spinner is dismissed in that case.
                            showSnackBar(response.error.message)
                            dismissActivitySpinner()
                        }

                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }

                        else -> {}
                    }
                }

            }
        }
    }


    private fun executeBackPressed() {
        // Finishes first, then applies the close transition to this activity.
        finish()
        AppUtils.applyCloseTransition(this)
    }


    override fun showActivitySpinner() {
        // The screen receives viewModel.state, so setting this flag is what shows the spinner. No
        // dialog or view is involved.
        viewModel.state.loading.value = true
    }

    override fun dismissActivitySpinner() {
        viewModel.state.loading.value = false
    }

    override fun showSnackBar(msg: String?) {
        // Quietly does nothing when there is no message or no snackbar host yet.
        if (msg != null && snackbarHostState != null) {
            lifecycleScope.launch {
                try {
                    snackbarHostState!!.showSnackbar(msg)
                } catch (e: Exception) {
                    // Exceptions from showSnackbar, including cancellation of the launched
                    // coroutine, are logged here instead of being rethrown.
                    Logger.errorWithThrowable("Error showing snackbar for message: $msg", e)
                }
            }
        }
    }

}
