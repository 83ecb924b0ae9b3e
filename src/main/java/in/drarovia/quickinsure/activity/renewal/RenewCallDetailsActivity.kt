/*
 * Shows one insurance renewal call, identified by the CALL_ID intent extra, and turns the server's
 * flags and URLs into a set of visible action buttons. onCreate copies the intent extras into
 * fields and then calls showRenewCallDetailRequest, which observes ComprehensiveViewModel. On
 * success it fills the customer, vehicle, insurance, previous-policy and premium views and decides
 * which buttons appear. The edit buttons fetch edit data for a third-party or comprehensive policy
 * and pass it through checkForNewVehicle, which may first ask for a registration number, before
 * opening the TP form or the quotation screen. Payment links come either from view-model requests
 * or from the WebSocket base class, whose submit callbacks build share text from the car and
 * customer stored when the button was tapped.
 */
package `in`.drarovia.quickinsure.activity.renewal

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.binding.RenewalCallDetailsBinding
import app.download.DownloadController
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.MainActivity
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.base.WebSocketActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.constants.Value
import `in`.drarovia.quickinsure.model.edit.EditDataResponse
import `in`.drarovia.quickinsure.model.edit.PreviousPolicyDetail
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.tplist.Car
import `in`.drarovia.quickinsure.model.tplist.Customer
import `in`.drarovia.quickinsure.model.tplist.Insurance
import `in`.drarovia.quickinsure.model.tplist.TpListResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import currency.MoneyUtils
import resource.Resource
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import app.util.DateUtils
import app.util.NetworkChecker as NetworkUtils
import viewholders.CustomerDetailsHeaderViewHolder
import app.benefits.VehicleDetailsDialog

/**
 * Subclass of WebSocketActivity that overrides callSubmitResponse, onSubmitResponse and
 * onSubmitResponseError, so it joins the socket-based payment-link flow that connectToWebSocket
 * starts from the quinaryButton.
 */
class RenewCallDetailsActivity : WebSocketActivity() {
    /**
     * Created in initializeWidgets and null before that call. setCustomerFormData binds it through
     * a safe call, so a missing holder just skips the header.
     */
    private var customerDetailsViewHolder: CustomerDetailsHeaderViewHolder? = null

    /**
     * Built at construction with this activity. It serves the renewal-notice download on
     * primaryButton and the previous-policy download from the options menu.
     */
    val downloadDelegate: DownloadController = DownloadController(this)
    /**
     * Read by onPrepareOptionsMenu to show menu group 0. It is set to true only when the details
     * response carries a non-empty previous policy URL, and invalidateOptionsMenu is called right
     * after so the menu is rebuilt.
     */
    private var isOptionVisible = false

    /**
     * Assigned in onCreate before showRenewCallDetailRequest runs, and showGuideForPolicyDownload
     * reads it from the response callback, so that order must be kept.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Routes edit data either straight to an edit screen or through a registration-number bottom
     * sheet first. Only a registration of "new" in any letter case, for example "New" or "NEW",
     * opens the sheet. A null car or a null registration counts as not new and goes straight on.
     */
    private fun checkForNewVehicle(editDataResponse: EditDataResponse, isTP: Boolean) {
        val registrationNoIsNew = "new" == editDataResponse.car?.registration_no?.lowercase()
        if (!registrationNoIsNew) {
            if (isTP) {
                proceedToTpEdit(editDataResponse)
            } else {
                proceedToComprehensiveEdit(editDataResponse)
            }
        } else {
            // The lambda gets the registration number typed into the sheet. It marks the car as a
            // used vehicle, swaps in the typed number, and then continues down the same TP or
            // comprehensive path.
            val dialog = VehicleDetailsDialog(
                editDataResponse
            ) {
                editDataResponse.car.setIs_used_vehicle(true)
                editDataResponse.car.registration_no = it
                if (isTP) {
                    proceedToTpEdit(editDataResponse)
                } else {
                    proceedToComprehensiveEdit(editDataResponse)
                }
            }
            // Case-sensitive compare on the intent's registration_number extra. Any value other
            // than exactly "NEW" prefills the sheet and enables its field. A null extra also
            // passes this check and is handed to setRegistrationNo.
            if (registrationNumber != "NEW") {
                dialog.apply {
                    setRegistrationNo(registrationNumber)
                    registrationNoEnabled = true
                }
            }
            // This tag must match the one onPause searches for, or the sheet would not be
            // dismissed when the activity pauses.
            dialog.show(supportFragmentManager, "RegistrationNumberInputBottomSheet")
        }
    }

    /**
     * Key for every view-model request in this screen. It stays empty when the intent has no
     * extras, and requests then go out with "".
     */
    private var callId = ""

    private var content: LinearLayout? = null

    /**
     * Optional intent value. A value other than "NEW" replaces a "NEW" registration in the
     * displayed vehicle number and prefills the bottom sheet.
     */
    private var registrationNumber: String? = null

    private var productCodeString = ""

    /**
     * Empty until a details response supplies previous_policy_detail.policy. The download menu
     * item that reads it is only made visible after it is set.
     */
    private var previousPolicyUrl = ""

    /**
     * Starts as the intent's QUOTATION_ID. It is overwritten only when the details response has a
     * non-null quotationId, and both edit paths forward it.
     */
    private var quotationId: String? = null
    /**
     * From CALL_STATUS. A value equal to "lead", ignoring case, is one condition for showing the
     * quinaryButton.
     */
    private var status = ""
    private val comprehensiveViewModel: ComprehensiveViewModel by viewModels()

    /**
     * Asks the server to produce a renewal notice for callId; tertiaryButton triggers it. LOADING
     * shows the activity spinner, SUCCESS hides it and shows the server's message, and ERROR hides
     * it and shows the error message. Offline, only a toast appears and no request is made.
     */
    private fun generatePolicyRenewals() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            comprehensiveViewModel.getComprehensivePolicyRenewalRequest(callId)
                .observe(this
                ) { listResource ->
                    when (listResource.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            // A successful response without a payload just hides the spinner, with
                            // no feedback.
                            if (listResource.data?.data != null) {
                                showAlertDialog(listResource.data.data.message)
                            }
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showAlertDialog(listResource.error.message)
                        }

                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                        else -> {}
                    }
                }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same flow as generatePolicyRenewals, but for a payment-link request; secondaryButton
     * triggers it. It shows only the message the server returns, not the link itself.
     */
    private fun generateThePaymentLink() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            comprehensiveViewModel.getComprehensivePolicyRenewalPaymentRequest(callId)
                .observe(this) { listResource ->
                    when (listResource.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            if (listResource.data?.data != null) {
                                showAlertDialog(listResource.data.data.message)
                            }
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showAlertDialog(listResource.error.message)
                        }

                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                        else -> {}
                    }
                }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Stored only when the quinaryButton is tapped. onSubmitResponse needs both to be non-null
     * before it builds the share text, so a socket reply arriving earlier shares nothing.
     */
    private var car: Car? = null
    private var customer: Customer? = null
    /**
     * Loads comprehensive edit data for this renewal call and hands it to checkForNewVehicle with
     * isTP false. There is no network check here, and an ERROR only hides the spinner without a
     * message.
     */
    private fun getEditDataRequest() {
        comprehensiveViewModel.getComprehensiveEditDataList(
            callId,
            "renewals",
            "comprehensive"
        ).observe(
            this
        ) { listResource ->
            when (listResource.status) {
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                }
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // A success without a payload dismisses the spinner and goes no further.
                    if (listResource.data?.data != null) {
                        checkForNewVehicle(listResource.data.data, isTP = false)
                    }
                }

                else -> {}
            }
        }
    }

    private var policyType = ""
    /**
     * Inflated the first time it is accessed, which is setContentView in onCreate; every later
     * access returns that same instance.
     */
    private val binding: RenewalCallDetailsBinding by lazy { RenewalCallDetailsBinding.inflate(layoutInflater) }

    /**
     * Third-party version of getEditDataRequest. Results that arrive while the activity is
     * finishing or destroyed are ignored, so no dialog or launch runs against a dead activity.
     * Errors show a snackbar anchored to infoTextTwo.
     */
    private fun getEditDataRequestForThirdParty() {
        comprehensiveViewModel.getComprehensiveEditDataList(
            callId,
            "renewals",
            "third_party"
        ).observe(
            this
        ) { listResource ->
            if (!this@RenewCallDetailsActivity.isFinishing && !this@RenewCallDetailsActivity.isDestroyed) {
                when (listResource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        listResource.data?.data?.let {
                            checkForNewVehicle(
                                it, isTP = true
                            )
                        }
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.infoTextTwo,
                            listResource.error.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Must run before the offline branch in onCreate, which dereferences content with !!.
     */
    private fun initializeWidgets() {
        content = binding.sectionLayoutOne
        customerDetailsViewHolder = CustomerDetailsHeaderViewHolder(binding.titleSection, this)
    }

    private fun proceedToComprehensiveEdit(editDataResponse: EditDataResponse) {
        val editIntent =
            Intent(
                this,
                CreateQuotationActivity::class.java
            )
        // Sets the shared MainActivity.call_for value to the car type before launching.
        // editDataResponse.car is accessed without a null check here.
        MainActivity.call_for = editDataResponse.car.car_type
        editIntent.putExtra(
            "QUOTATION_ID",
            quotationId
        )
        editIntent.putExtra("EditData", editDataResponse)
        editIntent.putExtra("isRenewalCall", true)
        editIntent.putExtra("renewalCallId", callId)
        // Launched through the base class's finishActivityLauncher, so this activity stays in
        // place and is not finished here.
        finishActivityLauncher.launch(editIntent)
    }

    private fun proceedToTpEdit(editDataResponse: EditDataResponse) {
        CreateTpForm.builder(this)
            .setEditData(editDataResponse)
            .setRegistrationNo(editDataResponse.car.registration_no)
            .setQuotationId(quotationId)
            .setEditCallId(callId)
            .setRenewalCall(true)
            .setCarType(
                editDataResponse.car?.car_type
            )
            .setCategoryName(editDataResponse.car?.category)
            .setVendorName(editDataResponse.insurance?.vendor_name)
            .launch(this)
        // Unlike the comprehensive path, the TP path finishes this activity right after launching
        // the form, so back does not return here.
        finish()
    }

    /**
     * Called through callSubmitResponse with the IDV value. SUCCESS does nothing in this observer.
     * ERROR cancels the base-class timer and then shows the error. Offline shows an alert without
     * cancelling the timer.
     */
    private fun sendPaymentRequest(idv: Int) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            comprehensiveViewModel.sendPaymentRequestComprehensive(callId, idv).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {}
                    Resource.ResourceStatus.ERROR -> {
                        cancelTimer()
                        showAlertDialog(it.error.message)
                    }
                    else -> {

                    }
                }
            }
        } else {
            // Only an alert is shown here; cancelTimer is not called on this path.
            showAlertDialog("No internet connection")
        }
    }

    /**
     * Builds a plain-text ACTION_SEND share and opens a chooser, so any app that accepts text can
     * receive it. It does nothing at all unless both customer and car are non-null.
     */
    private fun sendWhatsAppMsg(link: String, customer: Customer?, car: Car?) {
        if (customer != null && car != null) {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            // Example with link "L", title "Mr", names "A" and "B", and registration "R": "Payment
            // Link - L", a blank line, "Customer Name: Mr A B", "Registration Number: R", a blank
            // line, then the email notice.
            val linkToShare = "Payment Link - $link" + "\n\nCustomer Name: " + customer.title + " " + customer.first_name + " " + customer.last_name + "\n" + "Registration Number: " + car.registrationNo + "\n\nYou will receive the policy on your email id once the payment is done."
            sendIntent.putExtra(Intent.EXTRA_TEXT, linkToShare)

            // The chooser title is the same text parsed as legacy HTML, so its newlines are not
            // kept as line breaks in the title.
            val shareIntent = Intent.createChooser(
                sendIntent,
                HtmlCompat.fromHtml(linkToShare, HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            startActivity(shareIntent)
        }
    }

    /**
     * Only installs a toggle listener; points text appears when the toggle turns on and is hidden
     * when it turns off. Each call replaces the previous listener with one that captures the new
     * point value. If the toggle is already checked, nothing shows until its state changes again.
     */
    private fun setArpPoints(point: Int) {
        val viewBinding = binding
        val context = this

        binding.actionsSection.rewardPointsToggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                viewBinding.bodyTextFive.visibility = View.VISIBLE
                val text = point.toString()
                val spannableBuilder = SpannableStringBuilder(text)
                spannableBuilder.append("  ARP")
                // The span covers the last 5 characters, which is exactly the appended "  ARP".
                // For point 120 the text is "120  ARP", of length 8, so characters 3 to 8 are
                // orange.
                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.orange_text)
                    ), spannableBuilder.length - 5,
                    spannableBuilder.length,
                    0
                )
                viewBinding.bodyTextFive.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
            } else {
                viewBinding.bodyTextFive.visibility = View.GONE
            }
        }
    }

    /**
     * A null customer leaves every field unchanged. Null names and mobiles show as empty text.
     */
    private fun setCustomerFormData(customer: Customer?) {
        customer?.let {
            binding.infoTextOne.text = it.customerName ?: ""
            binding.valueTextTen.text = it.mobile ?: ""
            customerDetailsViewHolder?.bind(it)
            // The company row is shown only when companyName is non-empty; otherwise the whole row
            // is hidden.
            if (TextUtils.isEmpty(it.companyName)) {
                binding.rowLayoutOne.visibility = View.GONE
            } else {
                binding.rowLayoutOne.visibility = View.VISIBLE
                binding.labelTextTwo.text = customer.companyName
            }
        }
    }

    private fun setInsuranceFormData(insurance: Insurance?) {
        val viewBinding = binding
        insurance?.let {
            // The previous-policy section needs a non-blank previousPolicyNumber. A null or
            // whitespace-only number hides it, along with both numbers inside it.
            if (insurance.previousPolicyNumber == null || insurance.previousPolicyNumber.isBlank()) {
                viewBinding.sectionLayoutThree.visibility = View.GONE
            } else {
                viewBinding.sectionLayoutThree.visibility = View.VISIBLE

                // Without a TP number, the label switches to the previous-policy string and the
                // footer is hidden. With one, the label reads as TP policy number and the footer
                // shows the TP number.
                if (insurance.tpPolicyNumber == null || insurance.tpPolicyNumber.isBlank()) {
                    viewBinding.footerLayout.visibility = View.GONE
                    viewBinding.valueTextTwelve.text = getString(R.string.previous_policy_number)
                } else {
                    viewBinding.valueTextTwelve.text = getString(R.string.tp_policy_number)
                    viewBinding.footerLayout.visibility = View.VISIBLE
                    viewBinding.valueTextFourteen.text = insurance.tpPolicyNumber
                }
                viewBinding.valueTextThirteen.text = insurance.previousPolicyNumber
            }

            val actionsExtra = binding.actionsExtra

            // Visibility here depends only on null. An empty vendorName keeps mediaContainer
            // visible, and the text is finally set below anyway.
            if (insurance.vendorName != null) {
                actionsExtra.subtitleText.text = it.vendorName
                actionsExtra.mediaContainer.visibility = View.VISIBLE
            } else {
                actionsExtra.mediaContainer.visibility = View.GONE
            }

            // The logo loads through Glide into iconImage, with a loading placeholder and a
            // fallback drawable if loading fails. With no logo URL, contentContainer is hidden.
            if (!TextUtils.isEmpty(insurance.vendorLogo)) {
                Glide.with(this)
                    .load(insurance.vendorLogo)
                    .placeholder(R.drawable.ic_image_loading)
                    .error(R.drawable.custom_placeholder)
                    .into(actionsExtra.iconImage)

                actionsExtra.contentContainer.visibility = View.VISIBLE
            } else {
                actionsExtra.contentContainer.visibility = View.GONE
            }

            // Overwrites the subtitle set above, so the final text is vendorName when it is
            // non-empty and "" otherwise, whatever branch ran earlier.
            actionsExtra.subtitleText.text = if (!TextUtils.isEmpty(insurance.vendorName)) {
                insurance.vendorName
            } else {
                ""
            }
            actionsExtra.titleText.visibility = View.GONE

            // A null idv hides both sectionLayoutTwo and the IDV note and clears its text.
            // Otherwise the note reads the idv string, a space, and the raw value.
            if (it.idv != null) {
                viewBinding.sectionLayoutTwo.visibility = View.VISIBLE
                viewBinding.noteTextThree.visibility = View.VISIBLE
                viewBinding.noteTextThree.text = "${getString(R.string.idv)} ${insurance.idv}"
            } else {
                viewBinding.sectionLayoutTwo.visibility = View.GONE
                viewBinding.noteTextThree.visibility = View.GONE
                viewBinding.noteTextThree.text = ""
            }

        }
    }

    private fun setPremiumDetails(tpListResponse: TpListResponse) {
        val viewBinding = binding
        tpListResponse.insurance?.let {
            // Only an exact 0.0 total hides the premium row. Liability, OD and tax amounts are
            // shown whenever the total is non-zero, even if they are themselves zero.
            if (it.totalPremiumComprehensive == 0.0) {
                viewBinding.rowLayoutSixteen.visibility = View.GONE
            } else {
                viewBinding.rowLayoutSixteen.visibility = View.VISIBLE

                // Each amount is shown as the rupee string, a space, and MoneyUtils.formatMoney of
                // the value.
                viewBinding.bodyTextThree.text = "${getString(R.string.rupee)}" + " " + MoneyUtils.formatMoney(it.totalPremiumComprehensive)

                viewBinding.titleText.text = "${getString(R.string.rupee)}" + " " + MoneyUtils.formatMoney(it.liability_premium)

                viewBinding.valueTextSix.text =
                    getString(R.string.rupee) + " " + MoneyUtils.formatMoney(it.odPremium)

                viewBinding.bodyTextOne.text =
                    getString(R.string.rupee) + " " + MoneyUtils.formatMoney(it.serviceTaxComprehensive)

            }
        }
    }

    private fun setPreviousScreenDetails(previous_policy_detail: PreviousPolicyDetail?) {
        if (previous_policy_detail == null) return
        // Only the expiry is shown. An empty or null expiry leaves valueTextEleven holding
        // whatever it had.
        if (!TextUtils.isEmpty(previous_policy_detail.policy_expiry)) binding.valueTextEleven.text =
            DateUtils.convertYmdToMonthName(previous_policy_detail.policy_expiry.toString())
    }

    private fun setVehicleFormData(car: Car?, vehicleMaster: Car?) {
        var i: Int
        val dynamicList = GlobalData.getInstance().getDynamicList()
        // detailTextTwo is filled only when the car exists, the dynamic list is non-null and
        // non-empty, and the product list is non-null.
        if (car != null && dynamicList != null) {
            if (dynamicList.size > 0) {
                val productList = GlobalData.getInstance().getProductList()
                if (productList != null) {
                    i = 0
                    // Goes through products first and then the dynamic list, and each later match
                    // overwrites detailTextTwo. A carType found in both lists therefore shows the
                    // dynamic text.
                    while (i < productList.indices.count()) {
                        if (car.carType.equals(
                                productList[i].value,
                                ignoreCase = true
                            )
                        ) binding.detailTextTwo.text = productList[i].text
                        i++
                    }
                    i = 0
                    while (i < dynamicList.indices.count()) {
                        if (car.carType.equals(
                                dynamicList[i].value,
                                ignoreCase = true
                            )
                        ) {
                            binding.detailTextTwo.text = dynamicList[i].text
                            // Only a dynamic-list match records its text as the GlobalData
                            // referrer. The last match in the list is the one that stays.
                            GlobalData.getInstance().setReferrer(dynamicList[i].text)
                        }
                        i++
                    }
                }
            }
        }
        // Runs after the carType loops, so a category match below overwrites detailTextTwo again.
        // Example: carType matching both lists and category matching a product leaves the category
        // product's text.
        if (car != null && vehicleMaster != null) {
            // Only an exact empty string shows the hint. A null make, model or submodel is written
            // as text, which leaves the view empty.
            if (vehicleMaster.carMake == "") {
                binding.subtitleText.hint = "Please select make"
            } else {
                binding.subtitleText.text = vehicleMaster.carMake
            }

            if (vehicleMaster.carModel == "") {
                binding.captionText.hint = "Please select model"
            } else {
                binding.captionText.text = vehicleMaster.carModel
            }

            if (vehicleMaster.carSubmodel == "") {
                binding.detailTextOne.hint = "Please select submodel"
            } else {
                binding.detailTextOne.text = vehicleMaster.carSubmodel
            }
            // The intent number replaces the server value only when the server says "NEW" and the
            // intent value is not "NEW". It shows "" if that intent value is null. Otherwise the
            // server value is shown, or "" when it is null.
            binding.valueTextSixteen.text =
                if (car.registrationNo == "NEW" && registrationNumber != "NEW") registrationNumber ?: "" else car.registrationNo
                    ?: ""
            if (car.registrationDate != null) binding.valueTextFifteen.text =
                DateUtils.convertYmdToMonthName(car.registrationDate.toString())
            if (vehicleMaster.fuelType != null) binding.noteTextOne.text = vehicleMaster.fuelType
            // A null product list becomes an empty list, so this loop simply does nothing in that
            // case.
            val products: List<Value> = GlobalData.getInstance().getProductList().orEmpty()
            for (element in products) {
                if (car.category != null && car.category.equals(
                        element.value,
                        ignoreCase = true
                    )
                ) {
                    binding.detailTextTwo.text = element.text
                }
            }
        }
    }

    private fun showGuideForPolicyDownload() {
        val viewBinding = binding
        val activity = this
        val isNewComprehensivePolicyDownload: Boolean = sharedPreferences.getBoolean(
            "isNewComprehensivePolicyDownload",
            false
        )
        // First run only: shows the download button, sets the flag right away so the guide never
        // repeats even if it is dismissed early, and points a tap-target prompt at the button.
        if (!isNewComprehensivePolicyDownload) {
            viewBinding.actionsSection.downloadPolicyButton.visibility = View.VISIBLE
            sharedPreferences.edit()
                .putBoolean("isNewComprehensivePolicyDownload", true)
                .apply()

            MaterialTapTargetPrompt.Builder(activity)
                .setTarget(viewBinding.actionsSection.downloadPolicyButton)
                .setPrimaryText("Previous Policy Download")
                .setSecondaryText("Tap the button to download the previous year policy copy")
                .setPromptStateChangeListener({ prompt: MaterialTapTargetPrompt, state: Int ->
                    if (state == 3) {
                        // When the listener sees state 3 it finishes the prompt and hides the
                        // button again. From then on the menu item is the download path.
                        prompt.finish()
                        viewBinding.actionsSection.downloadPolicyButton.visibility = View.GONE
                    }
                })
                .show()

        } else {
            viewBinding.actionsSection.downloadPolicyButton.visibility = View.GONE
        }
    }

    private fun showRenewCallDetailRequest() {
        val viewBinding = binding
        // Main data load. LOADING shows the progress bar and hides the content and message. ERROR
        // hides the content and shows the error text. SUCCESS fills the screen and sets up the
        // buttons.
        comprehensiveViewModel.getComprehensiveRenewalDetails(callId, "renewals").observe(this) { detailsResource ->
            when (detailsResource.status) {
                Resource.ResourceStatus.ERROR -> {
                    viewBinding.summaryExtra.progressBar.visibility = View.GONE
                    viewBinding.sectionLayoutOne.visibility = View.GONE
                    viewBinding.summarySection.messageText.visibility = View.VISIBLE
                    viewBinding.summarySection.messageText.text = detailsResource.error.message
                }
                Resource.ResourceStatus.LOADING -> {
                    viewBinding.summaryExtra.progressBar.visibility = View.VISIBLE
                    viewBinding.summarySection.messageText.visibility = View.GONE
                    viewBinding.sectionLayoutOne.visibility = View.GONE
                }
                Resource.ResourceStatus.SUCCESS -> {
                    viewBinding.summaryExtra.progressBar.visibility = View.GONE
                    viewBinding.summarySection.messageText.visibility = View.GONE
                    viewBinding.sectionLayoutOne.visibility = View.VISIBLE
                    if (detailsResource.data?.data != null) {
                        viewBinding.sectionLayoutOne.visibility = View.VISIBLE
                        // quotationId is replaced only by a non-null server value, so the intent's
                        // value survives a response without one.
                        detailsResource.data.let {
                            if (it.data.quotationId != null) {
                                quotationId = it.data.quotationId
                            }
                            setCustomerFormData(it.data.customer)
                            setVehicleFormData(it.data.car, it.data.vehicleMaster)
                            setInsuranceFormData(it.data.insurance)
                            setPreviousScreenDetails(it.data.previous_policy_detail)

                            // A null product_code is stored as "".
                            productCodeString = if (it.data.product_code != null) it.data.product_code!! else ""
                            setPremiumDetails(it.data)
                            // A reward value of 0 hides the toggle. Any other value shows it and
                            // installs the listener that displays the points.
                            if (it.data.expected_reward_point != 0) {
                                viewBinding.actionsSection.rewardPointsToggle.visibility = View.VISIBLE
                                setArpPoints(it.data.expected_reward_point)
                            } else {
                                viewBinding.actionsSection.rewardPointsToggle.visibility = View.GONE
                            }
                            // Edit routing depends on the intent's policyType: "third_party" or
                            // "comprehensive". Any other value, or a null GlobalData product list,
                            // makes a tap do nothing.
                            if (it.data.isCan_edit) {
                                viewBinding.actionButton.visibility = View.VISIBLE
                                viewBinding.actionButton.setOnClickListener {
                                    if (GlobalData.getInstance().getProductList() != null) {
                                        if (policyType == "third_party") {
                                            getEditDataRequestForThirdParty()
                                        } else if (policyType == "comprehensive") {
                                            getEditDataRequest()
                                        }
                                    }
                                }
                                // When the call can be renewed, the socket payment button is
                                // hidden. Otherwise it is shown only for a non-empty callId with
                                // status "lead"; in any other case its layout visibility is left
                                // as it was.
                                if (it.data.isCan_renew) {
                                    viewBinding.quinaryButton.visibility = View.GONE
                                } else if (callId.isNotEmpty() && status.isNotEmpty() && status.equals("lead", true)) {
                                    viewBinding.quinaryButton.visibility = View.VISIBLE
                                    viewBinding.quinaryButton.setOnClickListener { _ ->
                                        car = it.data.car
                                        customer = it.data.customer
                                        // car and customer are stored just before connecting, so
                                        // onSubmitResponse has both when the socket reply arrives.
                                        connectToWebSocket()
                                    }
                                }
                            } else {
                                viewBinding.actionButton.visibility = View.GONE
                            }
                            if (it.data.previous_policy_detail != null) {
                                val previous_policy_detail: PreviousPolicyDetail? =
                                    it.data.previous_policy_detail
                                val policy: String? = previous_policy_detail?.policy
                                // A non-empty policy URL enables the menu item, runs the one-time
                                // guide, and stores the URL that the menu download uses.
                                if (!TextUtils.isEmpty(policy)) {
                                    isOptionVisible = true
                                    invalidateOptionsMenu()
                                    showGuideForPolicyDownload()
                                    previousPolicyUrl = previous_policy_detail?.policy!!
                                }
                            }
                            if (!TextUtils.isEmpty(it.data.payment_url)) {
                                viewBinding.quaternaryButton.visibility = View.VISIBLE
                                // Shares the server's existing payment URL together with the
                                // customer and car from this same response.
                                viewBinding.quaternaryButton.setOnClickListener { _ ->
                                    sendWhatsAppMsg(it.data.payment_url!!, it.data.customer, it.data.car)
                                }
                            }
                            if (!TextUtils.isEmpty(it.data.renewal_notice_url)) {
                                viewBinding.primaryButton.visibility = View.VISIBLE
                                // Downloads the renewal notice URL through the download delegate,
                                // passing null for the first two arguments.
                                viewBinding.primaryButton.setOnClickListener { _ ->
                                    downloadDelegate.download(
                                        null,
                                        null,
                                        it.data.renewal_notice_url
                                    )
                                }
                            }
                            val type = it.data.car?.carType
                            // A null car type fails this compare and falls into the else branch;
                            // only "two_wheeler", in any letter case, hides both request buttons.
                            if (type.equals("two_wheeler", true)) {
                                viewBinding.secondaryButton.visibility = View.GONE
                                viewBinding.tertiaryButton.visibility = View.GONE
                            } else {
                                if (it.data.isCan_renew) {
                                    // Three renewable cases. A notice without a payment URL shows
                                    // secondaryButton, which requests a payment link. Both present
                                    // hides both buttons. Otherwise, whenever the notice URL is
                                    // empty, tertiaryButton is shown to request a notice.
                                    if (!TextUtils.isEmpty(it.data.renewal_notice_url) && TextUtils.isEmpty(
                                            it.data.payment_url
                                        )
                                    ) {
                                        viewBinding.secondaryButton.visibility = View.VISIBLE
                                        viewBinding.tertiaryButton.visibility = View.GONE
                                        // A non-empty fd_request_status.renewal_payment means a
                                        // link request is already recorded, so a message is shown
                                        // instead of sending another request.
                                        viewBinding.secondaryButton.setOnClickListener { _ ->
                                            if (it.data.fd_request_status != null
                                                && !TextUtils.isEmpty(it.data.fd_request_status?.renewal_payment)
                                            ) {
                                                showAlertDialog(
                                                    "We have already received your request for Payment link , We will notify you once it is initiated"
                                                )
                                            } else {
                                                generateThePaymentLink()
                                            }
                                        }
                                    } else if (!TextUtils.isEmpty(it.data.payment_url) && !TextUtils.isEmpty(
                                            it.data.renewal_notice_url
                                        )
                                    ) {
                                        viewBinding.secondaryButton.visibility = View.GONE
                                        viewBinding.tertiaryButton.visibility = View.GONE
                                    } else {
                                        viewBinding.secondaryButton.visibility = View.GONE
                                        viewBinding.tertiaryButton.visibility = View.VISIBLE
                                        // A non-empty fd_request_status.renewal_notice means a
                                        // notice request is already recorded, so an alert replaces
                                        // a new request.
                                        viewBinding.tertiaryButton.setOnClickListener { _ ->
                                            if (it.data.fd_request_status != null
                                                && !TextUtils.isEmpty(it.data.fd_request_status?.renewal_notice)
                                            ) {
                                                showAlertDialog(
                                                    "We have already received your request for renewal notice , We will notify you once it is uploaded"
                                                )
                                            } else {
                                                generatePolicyRenewals()
                                            }
                                        }
                                    }
                                } else {
                                    viewBinding.secondaryButton.visibility = View.GONE
                                    viewBinding.tertiaryButton.visibility = View.GONE
                                }
                            }
                        }
                        // isShown also needs every ancestor to be visible and the view to be
                        // attached to a window. If none of the five buttons counts as shown, the
                        // edit button gets title_policy; otherwise it gets next_step.
                        viewBinding.actionButton.text =
                            if (!viewBinding.tertiaryButton.isShown
                                && !viewBinding.quaternaryButton.isShown
                                && !viewBinding.secondaryButton.isShown
                                && !viewBinding.primaryButton.isShown
                                && !viewBinding.quinaryButton.isShown
                            ) getString(R.string.title_policy) else getString(R.string.next_step)
                    } else {
                        // A success without a payload only reveals the message view; its text is
                        // not changed here.
                        viewBinding.summarySection.messageText.visibility = View.VISIBLE
                    }
                    // Runs after the edit button's label is chosen, and also for a success without
                    // a payload. For third-party calls the notice-request button is hidden every
                    // time.
                    if (policyType == "third_party") {
                        viewBinding.tertiaryButton.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Base-class hook; it forwards the IDV value to sendPaymentRequest.
     */
    override fun callSubmitResponse(idv: Int) = sendPaymentRequest(idv)

    /**
     * Order matters: inflate and set the layout, set up the toolbar, load preferences, read the
     * extras, create the widgets, then either load the details or show the offline message.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar_v2))
        // The !! calls assume the layout contains toolbar_v2; setSupportActionBar got that view
        // just above.
        supportActionBar!!.title = "RENEWAL DETAILS"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Without extras every field keeps its default: an empty callId, a null quotation and
        // registration, and an empty status and policy type.
        if (intent.extras != null) {
            callId = intent.getStringExtra("CALL_ID") ?: ""
            quotationId = intent.extras!!.getString("QUOTATION_ID")
            status = intent.getStringExtra("CALL_STATUS") ?: ""
            policyType = intent.getStringExtra("policyType") ?: ""
            registrationNumber = intent.getStringExtra("registration_number")
        }

        initializeWidgets()

        if (NetworkUtils.isNetworkAvailable(this)) {
            showRenewCallDetailRequest()
        } else {

            binding.summaryExtra.progressBar.visibility = View.GONE
            // Offline, the progress bar and content are hidden and the no-network string is shown;
            // nothing is retried later.
            content!!.visibility = View.GONE

            binding.summarySection.messageText.visibility = View.VISIBLE
            binding.summarySection.messageText.text =
                getString(R.string.no_network_connection)
        }

        // Base-class toolbar setup, called after the content is in place.
        setToolBar()
    }

    /**
     * The menu is always inflated; onPrepareOptionsMenu decides whether its group is visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_policy, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.downloadButton) {
            // The saved name is "PreviousYearPolicy_" followed by callId. For example, call "c1"
            // saves as PreviousYearPolicy_c1.
            downloadDelegate.downloadPolicy("PreviousYearPolicy_$callId", previousPolicyUrl)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Closes the registration sheet before pausing by looking it up with the tag used in
     * checkForNewVehicle. A fragment of any other type under that tag is left alone.
     */
    override fun onPause() {
        supportFragmentManager.findFragmentByTag("RegistrationNumberInputBottomSheet")?.let {
            (it as? VehicleDetailsDialog)?.dismiss()
        }
        super.onPause()
    }

    /**
     * Group 0 follows isOptionVisible, which stays false until a previous policy URL arrives.
     * Returning true lets the menu be displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.setGroupVisible(0, isOptionVisible)
        return true
    }

    /**
     * Handles the socket's submit result. A non-empty share_link is shared like sendWhatsAppMsg,
     * but only when the stored car and customer exist. An empty link shows a toast. A response
     * without data is recorded and handled as an error, and a null response does nothing.
     */
    override fun onSubmitResponse(data: SubmitResponseV2?) {
        if (data?.data != null) {
            if (!TextUtils.isEmpty(data.data!!.share_link)) {
                if (car != null && customer != null) {
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    val linkToShare = "Payment Link - " + data.data?.share_link + "\n\n" +
                            "Customer Name: " + customer!!.title + " " + customer!!.first_name + " " +
                            customer!!.last_name + "\n" + "Registration Number: " + car!!.registrationNo + "\n\n" +
                            "You will receive the policy on your email id once the payment is done."
                    sendIntent.putExtra(Intent.EXTRA_TEXT, linkToShare)

                    val shareIntent = Intent.createChooser(
                        sendIntent,
                        HtmlCompat.fromHtml(linkToShare, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    )
                    startActivity(shareIntent)
                }
            } else {
                // Reached when data is present but share_link is null or empty.
                Toast.makeText(this, "Payment Link not available", Toast.LENGTH_SHORT).show()
            }
        }
        if (data != null && data.data == null) {
            // Records a non-fatal exception tagged with callId, then shows the default
            // link-generation error through onSubmitResponseError(null).
            Firebase.crashlytics.recordException(IllegalStateException("Improper submit response from Websocket for callId: $callId"))
            onSubmitResponseError(null)
        }
    }

    /**
     * A null error, or a null message inside it, falls back to the link_generation_error string.
     */
    override fun onSubmitResponseError(error: APIError?) {
        showAlertDialog(error?.error ?: getString(R.string.link_generation_error))
    }

    /**
     * Base-class hook returning a transparent status bar color for this screen.
     */
    override fun getStatusBarColor() = Color.TRANSPARENT

}
