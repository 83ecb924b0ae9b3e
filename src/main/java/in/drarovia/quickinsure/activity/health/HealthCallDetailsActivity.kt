/*
 * Shows one health insurance call, fetched by its call id through HealthViewModel, and offers
 * edit, payment, renewal and download actions chosen from the returned status. init reads the
 * CALL_ID, quotationId and CALL_STATUS extras and sets up the edit button. onResume fetches the
 * details on every resume. A successful load stores the record in healthInsurance, fills the form,
 * and then decides which buttons and which menu group are visible. Sending a payment link either
 * shares an existing offline URL straight through onSubmitResponse, or sets a check id and opens
 * the web socket of WebSocketActivityV2. customer, isOptionVisible and previousPolicyUrl are
 * shared between the load handler, the menu callbacks and the share helpers.
 */
package `in`.drarovia.quickinsure.activity.health

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.calllist.MemberDetailsAdapter
import com.bumptech.glide.Glide
import currency.MoneyUtils
import app.binding.HealthCallDetailsBinding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import app.util3.booleanToVisibility
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CheckPolicyPaymentStatus
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.CommonResponse
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.tplist.CommissionDetail
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthInsuranceV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import resource.Resource.ResourceStatus
import app.util.AppUtils
import app.util.NetworkChecker
import viewholders.CustomerDetailsHeaderViewHolder
import java.util.Locale
import androidx.preference.PreferenceManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

/**
 * Base-class hooks (initializeBinding, init, callSubmitResponse, onSubmitResponse,
 * onSubmitResponseError) are overridden here, while the layout logic lives in the private helpers
 * below.
 */
class HealthCallDetailsActivity : WebSocketActivityV2() {

    /**
     * lateinit, read by almost every method, so initializeBinding must have run before any of them
     * touch the views.
     */
    private lateinit var viewBinding: HealthCallDetailsBinding
    /**
     * Replaced on each successful load. getEditDataRequest checks isInitialized because the edit
     * button can be tapped before any load has succeeded.
     */
    private lateinit var healthInsurance: HealthInsurance
    /**
     * Set only in checkForPaymentRequest and read in startShareChooser, so a share link must come
     * after a checkForPaymentRequest call.
     */
    private lateinit var customer: CustomerAttributes
    private lateinit var sharedPreferences: SharedPreferences
    val healthViewModel: HealthViewModel by viewModels()
    /**
     * Drives menu group 0 in onPrepareOptionsMenu. Each successful load resets it to false, and it
     * becomes true only for a renewal that has a previous policy file.
     */
    private var isOptionVisible = false
    /**
     * Created in initializeWidgets. Because it is nullable, setCustomerFormData simply skips the
     * header bind while it is still null.
     */
    private var customerHeaderViewHolder: CustomerDetailsHeaderViewHolder? = null

    /**
     * From the CALL_ID extra, or "" when that extra is missing. An empty id keeps the lead payment
     * buttons hidden.
     */
    private var callId = ""
    private val downloadDelegate = DownloadController(this)
    /**
     * Filled only when a renewal has a previous policy file, and passed to the download when the
     * menuDownload item is chosen.
     */
    private var previousPolicyUrl = ""

    /**
     * Sent to the edit screen as quotationId.
     */
    private var QUOTATION_ID: String = ""
    /**
     * Compared lowercased in initializeWidgets to pick the edit button's starting visibility.
     */
    private var CALL_STATUS: String = ""

    /**
     * Inflates the layout and makes its root the content view. Every other method goes through
     * viewBinding.
     */
    override fun initializeBinding() {
        viewBinding = HealthCallDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())
    }

    override fun getToolbarTitle(): String {
        return "DETAILS"
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /**
     * Clears the GlobalData region and language code, which setInsuranceFormData later fills from
     * the loaded record. Missing extras leave callId, QUOTATION_ID and CALL_STATUS as empty
     * strings.
     */
    override fun init() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        GlobalData.getInstance().setRegion("")
        GlobalData.getInstance().setLanguageCode("")

        val intent = getIntent()
        if (intent != null) {
            val extras = intent.getExtras()
            if (extras != null) {
                callId = extras.getString("CALL_ID") ?: ""
                QUOTATION_ID = extras.getString("quotationId") ?: ""
                CALL_STATUS = extras.getString("CALL_STATUS") ?: ""
            }
        }
        initializeWidgets()
    }

    /**
     * Loads again on every resume, so coming back from another screen shows the current state.
     * With no network it hides the progress bar and details and shows the no-internet text in the
     * error layout.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkChecker.isNetworkAvailable(this)) {
            callShowCallDetailRequest()
        } else {
            viewBinding.loadingLayout.progressBar.setVisibility(View.GONE)
            viewBinding.detailsLayout.setVisibility(View.GONE)
            viewBinding.errorLayout.errorText.setVisibility(View.VISIBLE)
            viewBinding.errorLayout.errorText.text = getString(R.string.no_internet_message)
        }
    }

    /**
     * Observes the detail LiveData. LOADING shows the progress bar and hides details and errors.
     * SUCCESS fills the screen and picks buttons by status. ERROR either hands a 401 to
     * handleAuthorizationFailed or shows the error message.
     */
    private fun callShowCallDetailRequest() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getHealthCallDetails(callId).observe(this) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        viewBinding.loadingLayout.progressBar.setVisibility(View.GONE)
                        val healthInsuranceResource: HealthInsuranceV2? = resource.data
                        val healthInsuranceV2 = healthInsuranceResource

                        val responseBody: HealthInsurance? = healthInsuranceV2?.data
                        val healthInsurance = responseBody

                        healthInsurance?.let {

                            this.healthInsurance = it

                            // Copies members and customer into the *_attributes fields, so the
                            // same object later sent as EditData carries them under those names
                            // too.
                            this.healthInsurance.members_attributes = this.healthInsurance.members
                            this.healthInsurance.customer_attributes = this.healthInsurance.customer

                            viewBinding.detailsLayout.setVisibility(View.VISIBLE)

                            // setInsuranceFormData reads this.healthInsurance for the customer and
                            // members, so the assignment above must come first.
                            setInsuranceFormData(it)

                            // Everything below runs only when status is non-null. Otherwise the
                            // buttons keep whatever state they had before.
                            it.status?.let { status ->

                                viewBinding.editButton.setVisibility(it.isEditable.booleanToVisibility())
                                // This visibility, taken from isEditable, overrides the one chosen
                                // from CALL_STATUS in initializeWidgets.
                                viewBinding.editButton.setOnClickListener { getEditDataRequest() }

                                // Lead calls with a non-empty callId get both payment buttons,
                                // except offline leads whose payment_url is null or blank, which
                                // get neither. For example, an offline lead with payment_url ""
                                // hides both, while an online lead shows both whatever its URL.
                                if (it.status.equals("lead", true)
                                    && !TextUtils.isEmpty(callId)
                                ) {
                                    // The labelled run lets return@leadButtons skip the rest of
                                    // the button setup without leaving the observer.
                                    run leadButtons@{
                                        if (healthInsurance.isOffline) {
                                            val paymentUrl: String? = healthInsurance.payment_url
                                            if (paymentUrl == null || paymentUrl.isBlank()) {
                                                viewBinding.paymentStatusButton.setVisibility(View.GONE)
                                                viewBinding.sendPaymentLinkButton.visibility = View.GONE
                                                return@leadButtons
                                            }
                                        }
                                        viewBinding.paymentStatusButton.setVisibility(View.VISIBLE)
                                        // Opens CheckPolicyPaymentStatus with this callId and the
                                        // policy type "HealthInsurance".
                                        viewBinding.paymentStatusButton.setOnClickListener(object : View.OnClickListener
                                        {
                                            override fun onClick(view: View) {
                                                val intent = Intent(this@HealthCallDetailsActivity,
                                                    CheckPolicyPaymentStatus::class.java)
                                                intent.putExtra("callId", callId)
                                                intent.putExtra("policyType", "HealthInsurance")
                                                startActivity(intent)
                                            }
                                        })

                                        viewBinding.sendPaymentLinkButton.visibility = View.VISIBLE
                                        // Captures the freshly loaded record, so the link always
                                        // uses this load's payment_url and customer.
                                        viewBinding.sendPaymentLinkButton.setOnClickListener { checkForPaymentRequest(healthInsurance) }
                                    }

                                } else {
                                    viewBinding.paymentStatusButton.setVisibility(View.GONE)
                                    viewBinding.sendPaymentLinkButton.visibility = View.GONE
                                }

                                // The quotation actions show for any status other than "success"
                                // (compared ignoring case). The renewal branch below hides them
                                // again.
                                if (!healthInsurance.status.equals(
                                        "success",
                                        true
                                    )
                                ) {
                                    viewBinding.quotationActionsLayout.setVisibility(View.VISIBLE)
                                } else {
                                    viewBinding.quotationActionsLayout.setVisibility(View.GONE)
                                }

                                // invalidateOptionsMenu makes the system call onPrepareOptionsMenu
                                // again, so the reset to false takes effect at once.
                                isOptionVisible = false
                                invalidateOptionsMenu()

                                if (status.equals("renewal", true)) {

                                    // The ARP toggle appears only for a non-zero
                                    // expected_reward_point. setArpPoints only attaches the
                                    // toggle's listener; the text appears when the toggle is
                                    // switched on.
                                    if (healthInsurance.expected_reward_point != 0) {
                                        viewBinding.renewalOptionsLayout.toggleSwitch.visibility = View.VISIBLE
                                        setArpPoints(healthInsurance.expected_reward_point)
                                    } else {
                                        viewBinding.renewalOptionsLayout.toggleSwitch.visibility = View.GONE
                                    }

                                    // A non-empty previous policy turns on the download menu,
                                    // shows the one-time guide, and stores the URL that
                                    // menuDownload will use.
                                    if (!TextUtils.isEmpty(healthInsurance.prev_policy_details?.policy)) {
                                        isOptionVisible = true
                                        invalidateOptionsMenu()
                                        showGuideForPolicyDownload()
                                        previousPolicyUrl = healthInsurance.prev_policy_details?.policy.orEmpty()
                                    }

                                    viewBinding.renewalActionsLayout.setVisibility(View.VISIBLE)
                                    viewBinding.quotationActionsLayout.setVisibility(View.GONE)

                                    // The renewal notice button downloads renewal_notice_url
                                    // through callStorageService under this call's storage name.
                                    if (!TextUtils.isEmpty(healthInsurance.renewal_notice_url)) {
                                        viewBinding.renewalNoticeButton.setVisibility(View.VISIBLE)
                                        viewBinding.renewalNoticeButton.setOnClickListener {
                                            callStorageService(
                                                healthInsurance.renewal_notice_url, callId
                                            )
                                        }
                                    } else {
                                        viewBinding.renewalNoticeButton.setVisibility(View.GONE)
                                    }
                                    // The share button sends the existing payment_url together
                                    // with the customer's name through a share chooser.
                                    if (!TextUtils.isEmpty(healthInsurance.payment_url)) {
                                        viewBinding.sharePaymentLinkButton.setVisibility(View.VISIBLE)
                                        viewBinding.sharePaymentLinkButton.setOnClickListener {
                                            sendWhatsAppMsg(
                                                healthInsurance.payment_url, healthInsurance.customer
                                            )
                                        }
                                    } else {
                                        viewBinding.sharePaymentLinkButton.setVisibility(View.GONE)
                                    }

                                    // Notice present without a payment URL shows "request payment
                                    // link". Both present shows neither request button. Any case
                                    // without a notice shows "request renewal notice". For
                                    // example, payment_url set but renewal_notice_url empty falls
                                    // to the last branch.
                                    if (!TextUtils.isEmpty(healthInsurance.renewal_notice_url) && TextUtils.isEmpty(healthInsurance.payment_url)) {
                                        viewBinding.requestPaymentLinkButton.setVisibility(View.VISIBLE)
                                        viewBinding.requestRenewalNoticeButton.setVisibility(View.GONE)
                                        viewBinding.requestPaymentLinkButton.setOnClickListener {
                                            // A non-empty fd_request_status.renewal_payment means
                                            // a request is already pending, so an alert is shown
                                            // instead of sending another.
                                            if (!TextUtils.isEmpty(healthInsurance.fd_request_status?.renewal_payment))
                                                showAlertDialog(
                                                    "We have already received your request for"
                                                            + " Payment link , We will notify you once it is initiated"
                                                )
                                            else
                                                generateThePaymentLink()
                                        }
                                    } else if (
                                        !TextUtils.isEmpty(healthInsurance.payment_url)
                                        &&
                                        !TextUtils.isEmpty(healthInsurance.renewal_notice_url)
                                    ) {
                                        viewBinding.requestPaymentLinkButton.setVisibility(View.GONE)
                                        viewBinding.requestRenewalNoticeButton.setVisibility(View.GONE)
                                    } else {
                                        viewBinding.requestPaymentLinkButton.setVisibility(View.GONE)
                                        viewBinding.requestRenewalNoticeButton.setVisibility(View.VISIBLE)
                                        viewBinding.requestRenewalNoticeButton.setOnClickListener {
                                            // Same pending check as for the payment link, here
                                            // based on fd_request_status.renewal_notice.
                                            if (!TextUtils.isEmpty(healthInsurance.fd_request_status?.renewal_notice))
                                                showAlertDialog(
                                                    "We have already received your request for"
                                                            + " renewal notice , We will notify you once it is uploaded"
                                                )
                                            else
                                                generatePolicyRenewals()
                                        }
                                    }
                                }


                            }
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // On a 401 the method returns before the progress bar is hidden and leaves
                        // the failure to handleAuthorizationFailed.
                        if (resource.error.statusCode == 401) {
                            handleAuthorizationFailed()
                            return@observe
                        }
                        viewBinding.loadingLayout.progressBar.setVisibility(View.GONE)
                        viewBinding.errorLayout.errorText.setVisibility(View.VISIBLE)
                        viewBinding.errorLayout.errorText.text = resource.error.message
                    }
                    // Hides details and errors while loading, so stale content from an earlier
                    // load is not shown during the refresh.
                    ResourceStatus.LOADING -> {
                        viewBinding.loadingLayout.progressBar.setVisibility(View.VISIBLE)
                        viewBinding.errorLayout.errorText.setVisibility(View.GONE)
                        viewBinding.detailsLayout.setVisibility(View.GONE)
                    }
                    else -> {}
                }
            }
        } else
            showSnackBar(viewBinding.parentLayout, getString(R.string.network_error_message))
    }

    /**
     * Asks for a renewal payment link for callId. The activity spinner shows while loading, and
     * the server's message or error appears in an alert afterwards.
     */
    private fun generateThePaymentLink() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getPolicyRenewalPaymentRequest(callId).observe(this) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val commonResponseResource: CommonResponseV2? = resource.data
                        val commonResponseV2 = commonResponseResource

                        val responseBody: CommonResponse? = commonResponseV2?.data
                        val commonResponse = responseBody

                        // A null body or null inner data ends with the spinner gone and no alert
                        // shown.
                        commonResponse?.let {
                            showAlertDialog(it.message)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (resource.error.statusCode == 401) {
                            handleAuthorizationFailed()
                            return@observe
                        }
                        showAlertDialog(
                            resource.error.message,
                            "",
                            "ok"
                        )
                    }
                    ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else showSnackBar(viewBinding.parentLayout, getString(R.string.network_error_message))
    }

    /**
     * Asks for a renewal notice for callId and handles spinner, 401 and alerts the same way as
     * generateThePaymentLink.
     */
    private fun generatePolicyRenewals() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getPolicyRenewalRequest(callId).observe(this) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val commonResponseResource: CommonResponseV2? = resource.data
                        val commonResponseV2 = commonResponseResource

                        val responseBody: CommonResponse? = commonResponseV2?.data
                        val commonResponse = responseBody

                        commonResponse?.let {
                            showAlertDialog(it.message)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (resource.error.statusCode == 401) {
                            handleAuthorizationFailed()
                            return@observe
                        }
                        showAlertDialog(
                            resource.error.message
                        )
                    }
                    ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else showSnackBar(viewBinding.parentLayout, getString(R.string.network_error_message))
    }

    /**
     * folderName receives a URL from both callers: the renewal notice and previousPolicyUrl. Both
     * downloads use the storage name "HEALTH_POLICY_" plus callId, so callId "42" gives
     * "HEALTH_POLICY_42".
     */
    private fun callStorageService(folderName: String, callId: String) {
        val storageName = "HEALTH_POLICY_$callId"
        downloadDelegate.downloadPolicy(storageName, folderName)
    }

    /**
     * Does nothing when customer is null. Otherwise it builds a plain-text message from the
     * payment URL and the title, first and last names, and offers it through a chooser whose title
     * is the message itself.
     */
    private fun sendWhatsAppMsg(paymentUrl: String, customer: CustomerAttributes?) {

        customer?.let { attributes ->
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            var dynamicMessage: String =
                "Payment Link - " + paymentUrl + "\n\nCustomer Name: " +
                        attributes.title + " " + attributes.first_name +
                        " " + attributes.last_name + "\n\nYou will receive the policy on " +
                        "your email id once the payment is done."

            // Any exception from starting the chooser is caught and shown as a short toast instead
            // of ending the activity.
            try {
                sendIntent.putExtra(Intent.EXTRA_TEXT, dynamicMessage)
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        dynamicMessage
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(this@HealthCallDetailsActivity, "WhatsApp not found.", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Shows the tap-target guide on the download icon only while the "isNewHealthPolicyDownload"
     * preference is false. The flag is written before the prompt shows, so the guide appears at
     * most once, even if the prompt is never completed.
     */
    private fun showGuideForPolicyDownload() {
        val prevPolicy = viewBinding.renewalOptionsLayout
        val isDownloadSeenOnce = sharedPreferences.getBoolean("isNewHealthPolicyDownload", false)
        if (!isDownloadSeenOnce) {
            prevPolicy.iconImage.visibility = View.VISIBLE
            sharedPreferences.edit().putBoolean("isNewHealthPolicyDownload", true).apply()
            MaterialTapTargetPrompt.Builder(this)
                .setTarget(prevPolicy.iconImage)
                .setPrimaryText("Previous Policy Download")
                .setSecondaryText("Tap the button to download the previous year policy copy")
                .setPromptStateChangeListener { prompt, state ->

                    if (state == 3) {
                        prompt.finish()
                        prevPolicy.iconImage.visibility = View.GONE
                    }

                }.show()
        } else
            prevPolicy.iconImage.visibility = View.GONE
    }

    /**
     * The text is built when the toggle is switched on and hidden when it is switched off. For arp
     * 120 the text is "120  ARP" (length 8), and the span from 3 to 8 colours the two spaces and
     * "ARP" yellow.
     */
    private fun setArpPoints(arp: Int) {
        viewBinding.renewalOptionsLayout.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewBinding.arpPointsText.visibility = View.VISIBLE
                val spannableText =
                    SpannableStringBuilder("${arp}  ARP")
                spannableText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this,
                            R.color.yellow
                        )
                    ), spannableText.length - 5, spannableText.length,
                    0
                )
                viewBinding.arpPointsText.setText(spannableText, TextView.BufferType.SPANNABLE)
            } else viewBinding.arpPointsText.visibility = View.GONE
        }
    }

    /**
     * Fills the vendor, sum insured, premium, customer, member, reward and commission views from
     * one loaded record. It also stores insurance_vendor_id and plan_name as the GlobalData region
     * and language code.
     */
    @SuppressLint("SetTextI18n")
    private fun setInsuranceFormData(healthInsurance: HealthInsurance) {

        GlobalData.getInstance().setRegion(healthInsurance.insurance_vendor_id)
        GlobalData.getInstance().setLanguageCode(healthInsurance.plan_name)

        // Logo, vendor name, sum insured and plan name are set only when vendor_name is non-null.
        healthInsurance.vendor_name?.let {

            // Showing Vendor Name and Vendor Logo
            Glide.with(this)
                .load(healthInsurance.vendor_logo)
                .placeholder(R.drawable.img_def_insurer_icon)
                .error(R.drawable.img_def_insurer_error)
                .into(viewBinding.vendorLayout.vendorLogoImage)
            viewBinding.vendorLayout.vendorNameText.setText(healthInsurance.vendor_name)

            // Showing Sum Insured for Quotation
            viewBinding.sumInsuredText.setText(
                getString(R.string.indian_rupee) + " " + String.format(
                    "%.0f",
                    healthInsurance.sum_insured
                )
            )

            if (healthInsurance.plan_name != null) {
                viewBinding.vendorLayout.planNameText.visibility = View.VISIBLE
                viewBinding.vendorLayout.planNameText.setText(healthInsurance.plan_name)
            } else
                viewBinding.vendorLayout.planNameText.visibility = View.GONE
        }

        // Only an exact 0.0 net premium hides the premium block. Any other value shows net, basic
        // and GST amounts formatted by MoneyUtils.
        if (healthInsurance.net_premium == 0.0) {
            viewBinding.premiumLayout.setVisibility(View.GONE)
        } else {
            viewBinding.premiumLayout.setVisibility(View.VISIBLE)
            viewBinding.netPremiumText.setText(getString(R.string.indian_rupee) + " " + MoneyUtils.format(healthInsurance.net_premium))
            viewBinding.basicPremiumText.text =
                getString(R.string.indian_rupee) + " " + MoneyUtils.format(healthInsurance.basic_premium)
            viewBinding.gstText.setText(getString(R.string.indian_rupee) + " " + MoneyUtils.format(healthInsurance.gst))

        }

        // Reads the stored field rather than the parameter; both are the same object when called
        // from the load handler.
        setCustomerFormData(this.healthInsurance.customer)

        val members = this.healthInsurance.members
        // The adapter is attached only when there are members; an empty list leaves the
        // RecyclerView as it was.
        if (members.isNotEmpty()) {
            viewBinding.membersRecyclerView.setLayoutManager(LinearLayoutManager(this))
            viewBinding.membersRecyclerView.setAdapter(MemberDetailsAdapter(members))
        }

        setRewardPoints(healthInsurance.rewardPoints)
        healthInsurance.commission?.let { setCommissionDetails(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun setRewardPoints(rewardPoints: Double?) {
        val rewardPointBinding = viewBinding.rewardPointsLayout
        // Null counts as zero, so both null and 0.0 hide the block. 12.5 shows as "12.50", always
        // with an English decimal point.
        if ((rewardPoints ?: 0.0) > 0.0) {
            rewardPointBinding.contentLayout.visibility = View.VISIBLE
            rewardPointBinding.labelText.text = String.format(Locale.ENGLISH, "%.2f", rewardPoints)
        } else
            rewardPointBinding.contentLayout.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setCommissionDetails(commission: CommissionDetail) {

        // Amounts at zero or below return before anything is shown. A positive amount shows the
        // rupee sign, the amount through AppUtils.formatDecimal, and the commission status.
        val amount = commission.final_commission_amount

        if (amount <= 0)
            return

        viewBinding.commissionLayout.visibility = View.VISIBLE
        viewBinding.commissionAmountText.text =
            getString(R.string.indian_rupee) + " ${AppUtils.formatDecimal(commission.final_commission_amount.toString())}"

        viewBinding.commissionStatusText.text = commission.status
    }

    /**
     * Binds the header holder if it exists, then fills name, mobile, email and address. The PAN,
     * CKYC and bank sections each show only when their key field (pancardNo, ckycNumber,
     * accountNumber) is non-blank.
     */
    private fun setCustomerFormData(customer: CustomerAttributes) {
        customer?.let {

            customerHeaderViewHolder?.bind(it)

            viewBinding.customerNameText.text = "${customer.title} ${customer.first_name} ${customer.last_name}"
            viewBinding.mobileText.text = customer.mobile
            viewBinding.emailText.text = customer.primary_email

            // The address is written only when registration_address is non-null; otherwise the
            // view keeps its earlier text.
            customer.registration_address?.let { registrationAddress ->
                viewBinding.addressText.text = "${registrationAddress.address_1} ${registrationAddress.city} " +
                        "${registrationAddress.state} ${registrationAddress.pincode}"
            }

            val panCardNo = customer.pancardNo
            if (!panCardNo.isNullOrBlank()) {
                viewBinding.panCardLayout.visibility = View.VISIBLE
                viewBinding.panCardText.text = customer.pancardNo
            } else
                viewBinding.panCardLayout.visibility = View.GONE

            val ckyNo = customer.ckycNumber
            if (!ckyNo.isNullOrBlank()) {
                viewBinding.ckycLayout.visibility = View.VISIBLE
                viewBinding.ckycText.text = customer.ckycNumber
            } else
                viewBinding.ckycLayout.visibility = View.GONE

            val accountNo = customer.accountNumber
            if (!accountNo.isNullOrBlank()) {
                viewBinding.bankDetailsLayout.visibility = View.VISIBLE
                viewBinding.accountHolderNameText.text = customer.accountHolderName
                viewBinding.accountNumberText.text = customer.accountNumber
                viewBinding.bankNameText.text = customer.bankName
                viewBinding.branchText.text = customer.branch
                viewBinding.ifscCodeText.text = customer.ifscCode
                viewBinding.micrNumberText.text = customer.micrNumber
                // Only the first character is uppercased, so "savings" becomes "Savings", and a
                // null type gives null text.
                viewBinding.accountTypeText.text = customer.accountType?.replaceFirstChar { firstChar ->
                    firstChar.uppercaseChar()
                }
                viewBinding.cityText.text = customer.city
            } else
                viewBinding.bankDetailsLayout.visibility = View.GONE
        }
    }

    /**
     * Stores the customer for startShareChooser, then chooses the route. An offline record with a
     * non-blank payment_url is wrapped in a SubmitResponse and passed straight to onSubmitResponse
     * without any socket. Otherwise setCheckId gets health_quotation_id before connectToWebSocket
     * is called.
     */
    private fun checkForPaymentRequest(healthInsurance: HealthInsurance) {
        this.customer = healthInsurance.customer
        if (healthInsurance.isOffline) {
            val paymentUrl: String? = healthInsurance.payment_url
            if (paymentUrl != null && !paymentUrl.isBlank()) {
                val submitResponse = SubmitResponse().apply {
                    share_link = healthInsurance.payment_url
                }
                onSubmitResponse(SubmitResponseV2(submitResponse))
                return
            }
        }
        setCheckId(healthInsurance.health_quotation_id)
        connectToWebSocket()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_call_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Menu group 0 follows isOptionVisible. Returning true keeps the menu displayed.
        menu.setGroupVisible(0, isOptionVisible)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            // Downloads previousPolicyUrl, which is set only when the same load also made this
            // item visible.
            R.id.menuDownload -> {
                callStorageService(previousPolicyUrl, callId)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Ignores responses once the activity is finishing or destroyed. A response that fails
     * checkResponseValidity for its payCheckId is logged through logIllegalAccess and dropped. A
     * response with a warning first shows a warning dialog whose callback opens the share chooser;
     * any other response opens the chooser directly.
     */
    override fun onSubmitResponse(data: SubmitResponseV2?) {

        if (isFinishing || isDestroyed)
            return

        data?.let {
            it.data?.let { response ->
                if(!response.checkResponseValidity(response.payCheckId)){
                    logIllegalAccess(response.payCheckId)
                    return
                }

                val warning = response.warning
                if(!warning.isNullOrBlank()) {
                    IconAlertDialog.Companion.createWarningDialog(this, data.data) { dialogInterface, rating ->
                        val submitResponseV2 = data.data!!
                        startShareChooser(
                            submitResponseV2
                        )
                        dialogInterface.dismiss()
                    }.show()
                } else {
                startShareChooser(response)
            }}
        }

        // A wrapper whose inner data is null is recorded to Crashlytics with the callId, and
        // onSubmitResponseError(null) then shows the generic network error. A null wrapper does
        // nothing at all.
        if(data != null && data.data == null){
            Firebase.crashlytics.recordException(IllegalStateException("Improper submit response from Websocket for callId: $callId"))
            onSubmitResponseError(null)
        }

    }

    /**
     * Does nothing when share_link is empty. The message reads the lateinit customer, which
     * checkForPaymentRequest must already have set.
     */
    private fun startShareChooser(response: SubmitResponse) {

        if (!TextUtils.isEmpty(response.share_link)) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            var dynamicMessage = "Payment Link - ${response.share_link}\n\n" +
                    "Customer Name: ${customer.title} ${customer.first_name} ${customer.last_name}\n\n" +
                    "\nYou will receive the policy on your email id once the payment is done."
            try {
                sendIntent.putExtra(Intent.EXTRA_TEXT, dynamicMessage)
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        dynamicMessage
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(this@HealthCallDetailsActivity, "WhatsApp not found.", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    override fun onSubmitResponseError(e: APIError?) {

        // A null error or a null error text both fall back to the network error string.
        val message: String = e?.error ?: getString(R.string.network_error_message)
        Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        ).show()

    }

    /**
     * Called through the WebSocketActivityV2 hook with a payment mode and forwarded unchanged to
     * sendPaymentRequest.
     */
    override fun callSubmitResponse(paymentMode: Int) {
        sendPaymentRequest(paymentMode)
    }

    /**
     * Sends the payment request for callId with the given mode. Without a network it only shows a
     * snackbar.
     */
    private fun sendPaymentRequest(paymentMode: Int) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.sendPaymentRequestHealthInsurance(
                callId,
                paymentMode
            ).observe(this@HealthCallDetailsActivity) { resource ->
                when (resource.status) {
                    // SUCCESS and LOADING change nothing here. ERROR cancels the base-class timer;
                    // a 401 then triggers authorization failure handling, any other error an alert.
                    ResourceStatus.SUCCESS -> {
                    }
                    ResourceStatus.ERROR -> {
                        cancelTimer()
                        if (resource.error.statusCode == 401) {
                            this@HealthCallDetailsActivity.handleAuthorizationFailed()
                        } else {
                            showAlertDialog(resource.error.message)
                        }
                    }
                    ResourceStatus.LOADING -> {
                    }
                    else -> {}
                }
            }
        } else {
            showSnackBar(
                viewBinding.parentLayout,
                getString(R.string.network_error_message)
            )
        }
    }

    /**
     * Opens CreateHealthQuotationActivity with quotationId, editCallId and, once loaded, the full
     * record as EditData. This activity then finishes, so it will not resume or reload afterwards.
     */
    private fun getEditDataRequest() {
        val intent = Intent(this, CreateHealthQuotationActivity::class.java)
        intent.putExtra("quotationId", QUOTATION_ID)
        if (this::healthInsurance.isInitialized)  //Already Filled Member List
            intent.putExtra("EditData", healthInsurance)

        intent.putExtra("editCallId", callId)
        finishActivityLauncher.launch(intent)
        finish()
    }

    private fun initializeWidgets() {
        // "ped" and "emi" match in any case (for example "PED") and hide the edit button. Any
        // other status shows it and wires it to getEditDataRequest until a load sets it from
        // isEditable.
        if (CALL_STATUS.lowercase() == "ped" || CALL_STATUS.lowercase() == "emi") {
            //Edit Btn
            viewBinding.editButton.visibility = View.GONE
        } else {
            //Edit Btn
            viewBinding.editButton.visibility = View.VISIBLE
            viewBinding.editButton.setOnClickListener { getEditDataRequest() }
        }
        // The holder wraps the included header layout. setCustomerFormData binds it on each
        // successful load.
        customerHeaderViewHolder = CustomerDetailsHeaderViewHolder(viewBinding.customerDetailsHeaderLayout, this)
    }

    companion object
}
