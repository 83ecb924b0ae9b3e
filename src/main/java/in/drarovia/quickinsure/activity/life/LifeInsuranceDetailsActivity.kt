/*
 * Shows a life insurance record's details in a Compose screen and routes the screen's pay,
 * redirect and share actions through LifeInsuranceDetailsViewModel. Intent extras set the campaign
 * and the view model's ids before the content is built. The screen then observes the view model's
 * details LiveData together with an isLoading flag, which the spinner overrides switch on and off.
 * Pay-now either requests a payment link, shares an existing payment URL through the system share
 * sheet, or calls connectToWebSocket. Redirect fetches the quotation details and opens
 * LifeQuotationCreateActivity with them.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Intent
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadController
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotationDetailsResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeInsuranceDetailsViewModel
import resource.Resource
import ui.screens.life.LifeInsuranceDetailsScreen
import theme.AppTheme
import app.util.AppUtils

@AndroidEntryPoint
class LifeInsuranceDetailsActivity : Hilt_LifeInsuranceDetailsActivity(), HasDownloader {

    /**
     * Built with this activity when the object is created, and returned by getDownloader to
     * satisfy HasDownloader.
     */
    private val downloadDelegate: DownloadController = DownloadController(this)
    override fun getDownloader() = downloadDelegate

    /**
     * Read from the "campaign" extra in handleIntentData and passed to the screen; it stays null
     * when the extra is absent.
     */
    private var campaign: String? = null


    private val viewModel by viewModels<LifeInsuranceDetailsViewModel>()


    /**
     * handleIntentData must run before setContent so that campaign and the view model's ids are
     * already set when the screen first composes.
     */
    override fun init() {
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.dark(0))
        setTransitionAnimations()
        handleIntentData()
        setContent {
            // observeAsState recomposes on each emission of lifeInsuranceDetails; the value is
            // null until the first emission arrives.
            val lifeInsuranceDetailsResponse by viewModel.lifeInsuranceDetails.observeAsState()

            AppTheme {
                // loading is true while the spinner flag set by showActivitySpinner is on, or
                // while the details resource is still LOADING.
                LifeInsuranceDetailsScreen(
                    lifeInsuranceDetailsResponse = lifeInsuranceDetailsResponse,
                    loading = viewModel.isLoading || lifeInsuranceDetailsResponse?.status == Resource.ResourceStatus.LOADING,
                    onPayNowClicked = { text -> onPayNowClicked(text) },
                    campaign = campaign,
                    callback = this,
                    onRedirectClicked = { onRedirectClicked() },
                    quotationId = viewModel.quotationId,
                    getLifeInsuranceDetails = { viewModel.loadLifeInsuranceDetails() },
                    onBack = {
                        finish()
                        AppUtils.applyCloseTransition(this)
                    }
                )
            }
        }
    }

    private fun handleIntentData() {
        // Any missing extra reaches these fields as null.
        campaign = intent.getStringExtra("campaign")
        viewModel.updateInsuranceAndQuotation(
            intent.getStringExtra("callId"), intent.getStringExtra("quotationId")
        )
    }

    override fun getNavigationBarColor(): Int {
        return 2131100659
    }

    override fun getStatusBarColor(): Int {
        return 2131099855
    }

    /**
     * text is the button label. Only the exact string "REQUEST PAYMENT LINK" triggers a link
     * request; any other label uses the loaded payment URL.
     */
    fun onPayNowClicked(text :String){
        if (text == "REQUEST PAYMENT LINK"){
            requestPaymentUrl()

        }else{
            // The safe cast gives null if no details have loaded yet, so paymentUrl is null and
            // the socket branch runs.
            val data = viewModel.lifeInsuranceDetails.value?.data as LifeInsuranceDetailsResponse?
            val paymentUrl = data?.data?.paymentUrl
            // A null, empty or whitespace-only URL counts as missing.
            if (paymentUrl == null || paymentUrl.isBlank()) {
                connectToWebSocket()
            } else {
                // Wraps the existing URL as share_link so that onSubmitResponse can share it the
                // same way as a link returned by the server.
                onSubmitResponse(
                    SubmitResponseV2(
                        data = SubmitResponse().apply {
                            share_link =
                                (viewModel.lifeInsuranceDetails.value?.data as LifeInsuranceDetailsResponse?)?.data?.paymentUrl
                        }
                    )
                )
            }

        }
    }
     fun onRedirectClicked() {
        val quoteId = viewModel.quotationId
        // Nothing happens when there is no quotation id.
        if (!quoteId.isNullOrBlank()) {
            viewModel.getQuotationDetails(viewModel.quotationId).observe(this, { response ->
                when (response.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        startActivity(Intent(
                            this, LifeQuotationCreateActivity::class.java
                        ).apply {
                            putExtra(
                                "lifeQuotation",
                                (response.data as LifeQuotationDetailsResponse?)?.data
                            )
                            putExtra("quotationId", viewModel.quotationId)
                        })
                        AppUtils.applyOpenTransition(this)
                    }

                    Resource.ResourceStatus.ERROR -> dismissActivitySpinner()
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {    }
                }
            })
        }
    }

    private fun requestPaymentUrl() {
        viewModel.requestPaymentUrl().observe(this){response->
            when(response.status){
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // Falls back to a fixed confirmation text when the response carries no
                    // message.
                    val message = (response.data as SubmitResponseV2?)?.data?.message ?: "Your request has be submitted successfully, we will get back to you with the payment link."
                    showAlertDialog(message, true, true)
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // The APIError goes to onSubmitResponseError, which shows its error text or
                    // the default string.
                    onSubmitResponseError(response.error)
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {    }
            }
        }
    }

    /**
     * Only ERROR is handled here: it cancels the timer and shows the error message. Success and
     * loading states are ignored.
     */
    override fun callSubmitResponse(numberOfCalls: Int) {
        viewModel.sendLifePayNowRequest(viewModel.insuranceId, numberOfCalls)
            .observe(this, { response ->
                when (response.status) {
                    Resource.ResourceStatus.ERROR -> {
                        cancelTimer()
                        showAlertDialog(response.error.message, false, false)
                    }

                    else -> {    }
                }
            })
    }

    /**
     * Clearing the flag makes the screen's loading false, unless the details resource is still
     * LOADING.
     */
    override fun dismissActivitySpinner() {
        viewModel.isLoading = false
    }

    override fun initializeBinding() {
    }

    override fun getToolbarTitle() = ""

    override fun onSubmitResponse(responseData: SubmitResponseV2?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        // Without a share link the method returns before starting anything, and the prepared
        // intent goes unused.
        val shareLink = responseData?.data?.share_link ?: return
        val shareMessage = (
            "Please use the below link to redirect to your proposal\n" +
                    "Redirection Link - $shareLink"
        ).trimMargin()
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        // The chooser title is the same message parsed as HTML, while EXTRA_TEXT carries the plain
        // text.
        startActivity(Intent.createChooser(intent, HtmlCompat.fromHtml(shareMessage, 0)))

    }

    override fun onSubmitResponseError(apiError: APIError?) {
        // A null apiError and a null error field both fall back to R.string.error_message_default.
        val errorMessage = apiError?.error ?: getString(R.string.error_message_default)
        showAlertDialog(errorMessage, false, false)
    }

    override fun showActivitySpinner() {
        viewModel.isLoading = true
    }

}
