/*
 * Hosts a Compose form for creating or editing a life-insurance quotation, with its state kept in
 * LifeQuotationViewModel. Intent extras can seed the view model with an existing quotation before
 * the screen is composed. Form callbacks open a date-of-birth picker, launch a pincode picker and
 * submit the form. Submitting builds a request and calls the create-or-update API. On success it
 * opens the online quotations screen, and data returned from that screen is written back into the
 * view model.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Intent
import android.graphics.Color
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import app.binding.ComposeLayoutBinding
import resource.Resource
import theme.AppTheme
import app.util.AppUtils
import app.util3.formatDate
import app.util3.minusYears
import dagger.hilt.android.AndroidEntryPoint
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeQuotationViewModel
import java.util.GregorianCalendar
import ui.screens.life.LifeQuotationScreens as lifeQuotationScreens

@AndroidEntryPoint
class LifeQuotationCreateActivity : Hilt_LifeQuotationCreateActivity() {
    private val viewModel by viewModels<LifeQuotationViewModel>()
    private lateinit var binding: ComposeLayoutBinding

    override fun getStatusBarColor() = Color.TRANSPARENT

    override fun getToolbarTitle(): String {
        return "LIFE INSURANCE"
    }

    override fun getToolbarSubtitle(): String {
        return if (viewModel.isEditFlow()) "Edit Quotation" else "Create Quotation"
    }

    override fun initializeBinding() {
        binding = ComposeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Runs before setContent, so the view model already holds any restored quotation when the
        // screen first composes.
        handleIntentData()
        binding.composeView.setContent {
            AppTheme {
                lifeQuotationScreens(
                    viewModel,
                    { //Dob
                        // Opens the picker at the current date of birth, limited to the range
                        // given by 80.minusYears() and 18.minusYears(). The picker's zero-based
                        // month goes straight into GregorianCalendar, which also counts months
                        // from zero, so 2 stays March.
                        AppUtils.showDatePicker(
                            this,
                            viewModel.customerDOB.value,
                            80.minusYears(),
                            18.minusYears(),
                            "dd-MMM-yyyy",
                            false
                        ) { _, year, month, day ->
                            viewModel.customerDOB.value =
                                GregorianCalendar(year, month, day).formatDate(
                                    "dd-MMM-yyyy"
                                )
                        }
                    },
                    { //Pincode
                        // Launches the pincode picker with the input 101.
                        customPincodeLauncher.launch(101)
                    },
                    //View Quotes
                    { viewQuotes() },
                )
            }
        }
    }

    private fun handleIntentData() {
        val quotationId = intent.getStringExtra("quotationId")
        val createQuotationRequest =
            IntentCompat.getParcelableExtra(intent, "lifeQuotation", LifeQuotation::class.java)

        // Restores the form only when both extras are present. If either is missing, the view
        // model keeps its fresh values.
        if (quotationId != null && createQuotationRequest != null) {
            //Update back pressed data
            viewModel.updateBackPressedData(quotationId, createQuotationRequest)
        }

    }

    private fun viewQuotes() {
        // calculateCoverTillAge runs only for its side effect, since let discards its result.
        // createLifeRequest then builds the request from the updated view model state.
        val createQuotationRequest = viewModel.calculateCoverTillAge().let { viewModel.createLifeRequest() }
        //Create quotation api
        viewModel.createOrUpdateQuotation(createQuotationRequest).observe(this, {
            // Each emission from the observed result changes the spinner: LOADING shows it, while
            // SUCCESS and ERROR hide it. Any other status is ignored.
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // Becomes null if the response or its data is missing, and that null is still
                    // forwarded as the extra.
                    viewModel.quotationId = (it.data as CommonResponseV2?)?.data?.quotation_id
                    val intent = Intent(this, LifeShowQuotationsOnlineActivity::class.java)
                        .putExtra("quotationId", viewModel.quotationId)
                        .putExtra("createQuotationRequest", createQuotationRequest)
                    finishActivityLauncher.launch(intent)
                    startFwdAnimation(this)
                }

                Resource.ResourceStatus.ERROR -> {
                    showSnackBar(binding.root, it.error.message)
                    dismissActivitySpinner()
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                else -> {}
            }
        })

    }


    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        // Runs only when the result carries a quotationId, so result.data is non-null at this
        // point. The parcelable request may still be null and is passed on as it is.
        result?.data?.getStringExtra("quotationId")?.let {
            val createQuotationRequest = IntentCompat.getParcelableExtra(
                result.data!!,
                "createQuotationRequest",
                LifeQuotation::class.java
            )
            //Update back pressed data
            viewModel.updateBackPressedData(it, createQuotationRequest)
        }
    }

    override fun onPincodeChange(pincode: PincodeDetails) {
        super.onPincodeChange(pincode)
        //Update the pincode in view model
        viewModel.pincode.value = pincode
    }

}
