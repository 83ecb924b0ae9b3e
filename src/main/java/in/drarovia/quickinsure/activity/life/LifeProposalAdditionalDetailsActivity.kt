/*
 * Hosts a Compose screen where the user fills in extra details for a life insurance proposal. On
 * start it copies the quotation id, quotation request, plan response and proposal from the intent
 * extras into the view model. It then shows the screen using the view model's state and two
 * validation callbacks. On submit it sends the same four extras on to the medical questions
 * activity, with the proposal replaced by the view model's updated copy.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Intent
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.IntentCompat
import theme.AppTheme
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeAdditionalDetailsViewModel
import ui.screens.life.additionalDetailsScreen

class LifeProposalAdditionalDetailsActivity : BaseToolbarActivity() {

    /**
     * Obtained through viewModels(), so it is tied to this activity and outlives configuration
     * changes.
     */
    private val viewModel: LifeAdditionalDetailsViewModel by viewModels()
    val snackbarHostState = SnackbarHostState()

    override fun initializeBinding() {}

    override fun getToolbarTitle(): String = ""

    override fun init() {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.dark(
                android.graphics.Color.TRANSPARENT
            )
        )
        setTransitionAnimations()
        // Must run before setContent so the view model already holds the intent data when the
        // screen first composes.
        handleIntentData()

        setContent {
            AppTheme {
                additionalDetailsScreen(
                    state = viewModel.state,
                    snackbarHost = snackbarHostState,
                    validateOne = { viewModel.validatePersonalDetails() },
                    validateTwo = { viewModel.validateOfficialDetails() },
                    submitData = { submitDetails() },
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        }
    }

    private fun handleIntentData() {
        // A missing extra comes back as null and is passed to updateData unchanged.
        val quotationId = intent.getStringExtra("quotationId")
        val quotation = IntentCompat.getParcelableExtra(
            intent, "createQuotationRequest", LifeQuotation::class.java
        )
        val planResponse = IntentCompat.getParcelableExtra(
            intent, "QuotationData", LifeQuotationPlanResponse::class.java
        )
        val proposal = IntentCompat.getParcelableExtra(
            intent, "quotationProposal", LifeInsurance::class.java
        )
        viewModel.updateData(quotationId, quotation, planResponse, proposal)
    }

    private fun submitDetails() {
        // Uses the same extra keys that handleIntentData reads, and the proposal is rebuilt by
        // updateAdditionalDetails at submit time.
        val intent = Intent(this, LifeMedicalQuestionsActivity::class.java)
            .putExtra("quotationId", viewModel.quotationId)
            .putExtra("createQuotationRequest", viewModel.quotationRequest)
            .putExtra("QuotationData", viewModel.quote)
            .putExtra("quotationProposal", viewModel.updateAdditionalDetails())
        // Starts through the base class launcher, then plays the forward transition animation.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    // Colour resource id used for the navigation bar
    override fun getNavigationBarColor(): Int = 2131100659

    override fun getStatusBarColor(): Int = 0
}
