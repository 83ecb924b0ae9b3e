/*
 * Shows the life insurance summary screen in Compose and handles its submission. Intent extras are
 * loaded into the view model before any content is set, so the screen reads complete state from
 * the start. Submitting opens a declaration dialog with a "main" item and a "donate" item. Only
 * when "main" is accepted does the activity observe the view model's submit result, switching
 * between spinner and alert dialog as the status changes. Otherwise a snackbar is shown through
 * the same host state the screen displays.
 */
package `in`.drarovia.quickinsure.activity.life

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import declaration.DeclarationDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.VendorDeclaration
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeSummaryViewModel
import kotlinx.coroutines.launch
import resource.Resource
import ui.screens.life.LifeSummaryScreen

@AndroidEntryPoint
class LifeInsuranceSummaryActivity : Hilt_LifeInsuranceSummaryActivity(){

    /**
     * Activity-scoped view model whose state is passed straight to LifeSummaryScreen and whose
     * submit call drives the declaration flow.
     */
    private val viewModel: LifeSummaryViewModel by viewModels()
    /**
     * A single host state is shared by the composed screen and submitDetails, so a snackbar raised
     * from the dialog callback appears inside the screen.
     */
    val snackbarHost = SnackbarHostState()

    override fun initializeBinding() {

    }

    /**
     * The order matters: handleIntentData fills the view model before setContent, so the first
     * composition already sees the quotation data.
     */
    override fun init() {
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        setTransitionAnimations()
        handleIntentData()
        setContent {
            AppTheme {
                LifeSummaryScreen(
                    state = viewModel.state,
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onSubmitClick = { submitDetails() },
                    snackbarHostState = snackbarHost
                )
            }
        }
    }

    /**
     * Transparent, to match the edge-to-edge layout set up in init.
     */
    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getNavigationBarColor(): Int {
        return R.color.col_f5f3f2
    }

    /**
     * The empty string means no toolbar title text is supplied.
     */
    override fun getToolbarTitle(): String {
        return ""
    }

    /**
     * Each extra is read by its key, and a missing one simply arrives as null. The keys must match
     * those used by the launching code.
     */
    private fun handleIntentData() {
        val quotationId = intent.getStringExtra("quotationId")
        val request =
            IntentCompat.getParcelableExtra(intent, "createQuotationRequest", LifeQuotation::class.java)
        val response =
            IntentCompat.getParcelableExtra(
                intent,
                "QuotationData",
                LifeQuotationPlanResponse::class.java
            )
        val insurance =
            IntentCompat.getParcelableExtra(intent, "quotationProposal", LifeInsurance::class.java)

        viewModel.updateData(quotationId, request, response, insurance)
    }

    fun submitDetails() {
        // The "main" key is the one the dialog callback checks. Its third argument is true, while
        // "donate" gets false.
        val vendorDeclaration = arrayListOf<VendorDeclaration>().apply {
            add(
                VendorDeclaration(
                    "main",
                    "<Html><Body>I accept the <a href=\"https://portal.example/terms-and-conditions\">Terms and Conditions</a> and confirm: all the information &amp; related documents are valid.</Body><Html>",
                    true
                )
            )
            add(
                VendorDeclaration(
                    "donate",
                    getString(R.string.donate_content),
                    false
                )
            )
        }

        // The premium falls back to 0.0 when either insurance or totalPremium is null. The
        // callback's map is keyed by declaration name, and a missing or false "main" leads to the
        // snackbar branch.
        DeclarationDialog.create(
            true,
            vendorDeclaration,
            viewModel.state.insurance?.totalPremium ?: 0.0
        ) { _, _, data ->
            if (data["main"] == true) {
                // The activity is the lifecycle owner, so observation stops when it is destroyed.
                // Each accepted submission adds a fresh observer.
                viewModel.submitDetails().observe(this@LifeInsuranceSummaryActivity) {
                    when (it.status) {
                        // The spinner is shown on LOADING and dismissed here and on ERROR, so
                        // every terminal status clears it.
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            // If the response or its message is null, the fixed confirmation text
                            // is shown instead.
                            val data = it.data as SubmitResponseV2?
                            showAlertDialog(data?.data?.message ?: "Your proposal has been saved successfully", true, true)
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showAlertDialog(it.error.message!!, false, true)
                        }

                        Resource.ResourceStatus.LOADING -> {
                            showActivitySpinner()
                        }
                    }
                }
            }else{
                // showSnackbar is a suspend function, so it has to run inside a coroutine tied to
                // the activity's lifecycle.
                lifecycleScope.launch {
                    snackbarHost.showSnackbar("Please accept the terms and conditions to proceed")
                }
            }
        }.show(supportFragmentManager, DeclarationDialog::class.java.simpleName)
    }
}
