/*
 * Loads one personal accident call record by callId from HealthViewModel on every resume and fills
 * the customer, member, insurance and commission sections from it. handleCallDetails chooses the
 * visible actions from the record's status. "lead" offers a websocket connection. "renewal" shows
 * renewal notice, payment link and previous-policy download actions. init reads callId and
 * QUOTATION_ID from the intent, and a successful load sets personalAccident, previousPolicyUrl and
 * isOptionVisible, which the edit button and options menu later read. Websocket submit results
 * arrive in onSubmitResponse, which shares the payment link. initializeWidgets reads viewBinding,
 * so initializeBinding has to have run before init.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.Intent
import android.content.SharedPreferences
import android.text.Html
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
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.pa.PersonalAccident
import `in`.drarovia.quickinsure.model.tplist.CommissionDetail
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.pa.PersonalAccidentBase
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import app.util.NetworkChecker
import app.util.DateUtils
import app.util.AppUtils
import app.binding.PaCallDetailsBinding as DetailScreenBinding
import app.download.DownloadController
import viewholders.CustomerDetailsHeaderViewHolder
import resource.Resource
import resource.Resource.ResourceStatus as Status
import app.util3.showShortToast
import app.dialogs.IconAlertDialog
import java.util.Locale
import kotlin.math.roundToInt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class PACallDetailsActivity : WebSocketActivityV2() {
    /**
     * Every request method on this model returns an observable that is observed with this activity
     * as owner, so results are delivered only while the activity is alive.
     */
    val healthViewModel by viewModels<HealthViewModel>()
    private lateinit var viewBinding: DetailScreenBinding
    /**
     * Assigned only when a load succeeds with non-null data, and read by the edit request.
     */
    private lateinit var personalAccident: PersonalAccident
    /**
     * Stays empty unless CALL_ID is supplied. An empty id hides the lead action, because that
     * branch requires callId.isNotEmpty().
     */
    private var callId = ""
    /**
     * Left uninitialized when the intent has no QUOTATION_ID extra. getEditDataRequest checks this
     * before reading it.
     */
    private lateinit var QUOTATION_ID: String
    /**
     * Resolved on first access in initializeWidgets, which runs after setContentView, so the view
     * lookup can find count_view.
     */
    private val editButton: TextView by lazy {
        findViewById(R.id.count_view)
    }

    /**
     * Starts as an empty instance and is replaced only when the lead label is tapped.
     * startShareChooser builds the customer name from this field, not from the loaded record.
     */
    private var customer: PACustomerAttribute = PACustomerAttribute()
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Empty until a renewal record carries a previous policy file. The download menu item passes
     * it to callStorageService.
     */
    private var previousPolicyUrl: String = ""
    /**
     * Read by onPrepareOptionsMenu. Every successful load resets it to false, and it becomes true
     * only for a renewal with a previous policy.
     */
    private var isOptionVisible = false
    /**
     * Null until initializeWidgets creates it. setCustomerFormData shows a toast instead of
     * binding when it is still null.
     */
    private var customerHeaderViewHolder: CustomerDetailsHeaderViewHolder? = null
    private val downloadDelegate=DownloadController(this)


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.previous_policy, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Items declared without a group belong to group 0, so this shows or hides them all at
        // once, depending on the last loaded record.
        menu.setGroupVisible(0, isOptionVisible)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.menu_download -> {
                // Only reachable while the menu group is visible, which happens only after
                // previousPolicyUrl has been set from a renewal record.
                callStorageService(previousPolicyUrl, callId)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun callShowCallDetailRequest() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            // Each call registers another observer on the returned data, and handleCallDetails
            // runs for every status it emits.
            healthViewModel.getPACallDetails(callId).observe(this) {
                handleCallDetails(it)
            }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps each request status onto the screen. LOADING hides the actions and placeholder, ERROR
     * shows the message, and SUCCESS fills every section before deciding which status-specific
     * controls to show.
     */
    private fun handleCallDetails(resource: Resource<PersonalAccidentBase>) {
        when (resource.status) {
            Status.SUCCESS -> {
                dismissActivitySpinner()
                // If the response body or its data is null, nothing below runs and actionsLayout
                // stays hidden from the LOADING state.
                resource.data?.let { base ->
                    base.data?.let { data ->
                        personalAccident = data
                        viewBinding.actionsLayout.visibility = View.VISIBLE
                        setCustomerFormData(data.customer)
                        // Only the first member is shown. An empty list gives null, which makes
                        // setMemberFormData hide height and weight.
                        setMemberFormData(data.members.getOrNull(0))
                        // Must run before the renewal branch, because setCommissionDetails may
                        // show detailLayout, and the renewal branch hides it again.
                        setInsuranceFormData(data)
                        when (data.status) {
                            // return@let leaves the innermost let. A null status therefore skips
                            // the rowOne, menu and renewal handling below entirely.
                            null -> return@let
                            else -> {
                                // Matching is case-insensitive, so "Lead" and "LEAD" also qualify.
                                if (data.status.equals("lead", true) && callId.isNotEmpty()) {
                                    viewBinding.labelView.visibility =
                                        View.VISIBLE
                                    viewBinding.labelView.setOnClickListener {
                                        // Copied here so that startShareChooser, called after the
                                        // websocket submit, prints this customer's name.
                                        customer = data.customer
                                        connectToWebSocket()
                                    }
                                } else {
                                    viewBinding.labelView.visibility = View.GONE
                                }
                            }
                        }

                        // rowOne is shown for every non-null status except "success", compared
                        // case-insensitively.
                        if (!data.status.equals("success", true)) {
                            viewBinding.rowOne.visibility = View.VISIBLE
                        } else {
                            viewBinding.rowOne.visibility = View.GONE
                        }
                        // Clears any download option left from an earlier load before a renewal
                        // check can turn it on again.
                        isOptionVisible = false
                        invalidateOptionsMenu()

                        if (data.status.equals("renewal", true)) {
                            // A reward of 0 hides the switch. Any other value, including negative
                            // ones, shows it and wires setArpPoints.
                            if (data.expected_reward_point != 0) {
                                viewBinding.header.arpSwitch.visibility = View.VISIBLE
                                setArpPoints(data.expected_reward_point)
                            } else {
                                viewBinding.header.arpSwitch.visibility = View.GONE
                            }
                            viewBinding.extraLayout.visibility = View.VISIBLE
                            // Overrides the rowOne and commission visibility chosen above for
                            // renewal records.
                            viewBinding.rowOne.visibility = View.GONE
                            viewBinding.detailLayout.visibility = View.GONE

                            // The option needs both the details object and a non-empty policy URL.
                            if (data.prev_policy_details != null && !data.prev_policy_details.policy.isNullOrEmpty()) {
                                isOptionVisible = true
                                invalidateOptionsMenu()
                                showGuideForPolicyDownload()
                                previousPolicyUrl = data.prev_policy_details.policy
                            }
                            if (!data.renewal_notice_url.isNullOrEmpty()) {
                                viewBinding.codeView.visibility = View.VISIBLE
                                viewBinding.codeView.setOnClickListener {
                                    callStorageService(data.renewal_notice_url, callId)
                                }
                            } else {
                                viewBinding.codeView.visibility = View.GONE
                            }
                            if (!data.payment_url.isNullOrEmpty()) {
                                viewBinding.balanceView.visibility = View.VISIBLE
                                viewBinding.balanceView.setOnClickListener {
                                    // The message is built with the loaded customer passed
                                    // explicitly, unlike the websocket share, which uses the
                                    // customer field.
                                    sendWhatsAppMsg(data.payment_url, data.customer)
                                }
                            } else {
                                viewBinding.balanceView.visibility = View.GONE
                            }
                            // Three cases are possible. A notice without a payment URL offers a
                            // payment-link request, and having both shows neither button.
                            // Otherwise no notice exists, so a renewal-notice request is offered
                            // whether or not a payment URL is present.
                            if (!data.renewal_notice_url.isNullOrEmpty() && data.payment_url.isNullOrEmpty()) {
                                viewBinding.shippingView.visibility = View.VISIBLE
                                viewBinding.discountView.visibility = View.GONE
                                viewBinding.shippingView.setOnClickListener {
                                    // A null fd_request_status counts as "no request yet", so the
                                    // payment link is requested.
                                    if (data.fd_request_status?.renewal_payment.isNullOrEmpty()) {
                                        generateThePaymentLink()
                                    } else {
                                        showAlertDialog("We have already received your request for Payment link , We will notify you once it is initiated")
                                    }
                                }
                            } else if (!data.payment_url.isNullOrEmpty() && !data.renewal_notice_url.isNullOrEmpty()) {
                                viewBinding.shippingView.visibility = View.GONE
                                viewBinding.discountView.visibility = View.GONE
                            } else {
                                viewBinding.shippingView.visibility = View.GONE
                                viewBinding.discountView.visibility = View.VISIBLE
                                viewBinding.discountView.setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        // A non-empty renewal_notice marks an earlier request, so
                                        // only an alert is shown and nothing is sent.
                                        if (!data.fd_request_status?.renewal_notice.isNullOrEmpty()) {
                                            showAlertDialog("We have already received your request for renewal notice , We will notify you once it is uploaded")
                                        } else {
                                            generatePolicyRenewals()
                                        }
                                    }
                                })
                            }
                        }
                    }
                }

                // Only a missing response body shows the placeholder. A body whose data is null
                // leaves it hidden.
                if (resource.data == null) {
                    viewBinding.thumbnail.placeholder.visibility = View.VISIBLE
                }
            }
            Status.ERROR -> {
                dismissActivitySpinner()
                // Unlike handleCommonResponse, a 401 here gets no special handling and is shown as
                // a normal alert.
                showAlertDialog(resource.error.message)
            }
            Status.LOADING -> {
                showActivitySpinner()
                viewBinding.thumbnail.placeholder.visibility = View.GONE
                viewBinding.actionsLayout.visibility = View.GONE
            }
            else -> {}
        }
    }

    private fun callStorageService(url: String, callId: String) {
        // The download name is derived from the call id: callId "123" gives "PA_123".
        downloadDelegate.download("PA_${callId}", null, url)
    }

    /**
     * Requests a renewal notice for this call and reports the result through handleCommonResponse.
     */
    internal fun generatePolicyRenewals() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getPaPolicyRenewalRequest(callId).observe(this) {
                handleCommonResponse(it)
            }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared by the renewal-notice and payment-link requests. A success shows the server message,
     * and a null payload shows nothing. A 401 goes to handleAuthorizationFailed, and other errors
     * go to an alert.
     */
    private fun handleCommonResponse(resource: Resource<CommonResponseV2>) {
        when (resource.status) {
            Status.SUCCESS -> {
                dismissActivitySpinner()
                resource.data?.data?.let {
                    showAlertDialog(it.message)
                }
            }
            Status.ERROR -> {
                dismissActivitySpinner()
                if (resource.error.statusCode == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAlertDialog(resource.error.message)
                }
            }
            Status.LOADING -> showActivitySpinner()
            else -> {}
        }
    }

    /**
     * Requests a renewal payment link for this call and uses the same response handling as
     * generatePolicyRenewals.
     */
    private fun generateThePaymentLink() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getPaPolicyRenewalPaymentRequest(callId).observe(this) {
                handleCommonResponse(it)
            }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * QUOTATION_ID is set only when the extra is present, and personalAccident only after a
     * successful load. Until both are set, the edit request does nothing.
     */
    private fun getEditDataRequest() {
        // Reading an uninitialized lateinit property throws, so these checks must come before the
        // extras are built.
        if (!::QUOTATION_ID.isInitialized || !::personalAccident.isInitialized) {
            return
        }
        val intent = Intent(this, CreatePAQuotationActivity::class.java)
        intent.putExtra("QUOTATION_ID", QUOTATION_ID)
        // Passes the whole loaded record so the quotation screen can prefill its form.
        intent.putExtra("EditData", personalAccident)
        intent.putExtra("editCallId", callId)
        startActivity(intent)
        // Closing this screen means it is not left behind the edit screen.
        finish()
        startFwdAnimation(this)
    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return "DETAILS"
    }

    override fun init() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        intent.extras?.let {
            // Read through intent, while QUOTATION_ID is read from the same extras bundle. A
            // missing CALL_ID leaves the id empty.
            callId = intent.getStringExtra("CALL_ID") ?: ""
            it.getString("QUOTATION_ID")?.let {
                QUOTATION_ID = it
            }

        }
        // Runs after the extras are read, and needs viewBinding to be inflated already.
        initializeWidgets()
    }

    override fun initializeBinding() {
        viewBinding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    /**
     * Reloading on every resume refreshes the record after returning from the edit, share or
     * download screens.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkChecker.isNetworkAvailable(this)) {
            callShowCallDetailRequest()
        } else {
            // When offline, the sections are hidden and the placeholder shows the no-connection
            // text instead of stale data.
            viewBinding.summary.emptyView.visibility = View.GONE
            viewBinding.actionsLayout.visibility = View.GONE
            viewBinding.thumbnail.placeholder.visibility = View.VISIBLE
            viewBinding.thumbnail.placeholder.text = getString(R.string.no_internet_connection)
        }
    }

    private fun initializeWidgets() {
        customerHeaderViewHolder = CustomerDetailsHeaderViewHolder(viewBinding.customerDetailsHeaderLayout, this)
        editButton.setOnClickListener {
            getEditDataRequest()
        }
    }

    /**
     * Sends the payment request for this call with the id passed in from callSubmitResponse.
     */
    private fun sendPaymentRequest(id: Int) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.sendPaymentRequestPAInsurance(callId, id).observe(this) {
                handlePaymentRequest(it)
            }
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only errors are handled: the timer is cancelled, then a 401 goes to authorization handling
     * and any other error to an alert. Other statuses are ignored.
     */
    private fun handlePaymentRequest(resource: Resource<*>) {
        when (resource.status) {
            Status.ERROR -> {
                cancelTimer()
                if (resource.error.statusCode == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAlertDialog(resource.error.message)
                }
            }
            else -> {}
        }
    }

    private fun sendWhatsAppMsg(link: String, customer: PACustomerAttribute?) {
        // A null customer sends nothing and gives no feedback.
        if (customer != null) {
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            var message = "Payment Link - $link"
            message += "\n\nCustomer Name: ${customer.title} ${customer.first_name} ${customer.last_name}"
            message += "\n\nYou will receive the policy on your email id once the payment is done."
            try {
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message)
                // The chooser title is the same message parsed as HTML. Any failure to start the
                // chooser shows the "WhatsApp not found." toast.
                startActivity(Intent.createChooser(whatsappIntent, Html.fromHtml(message)))
            } catch (e: Exception) {
                Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Only attaches the listener, so the points text appears after the user turns the switch on.
     * For value 250 the text is "250  ARP", and the colour span covers the last 5 characters, "
     * ARP".
     */
    private fun setArpPoints(value: Int) {
        viewBinding.header.arpSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                viewBinding.sectionNote.visibility = View.VISIBLE
                val spannable = SpannableStringBuilder(value.toString())
                spannable.append("  ARP")
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.section_title_color)), spannable.length - 5, spannable.length, 0)
                viewBinding.sectionNote.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                viewBinding.sectionNote.visibility = View.GONE
            }
        }
    }

    override fun onSubmitResponse(response: SubmitResponseV2?) {
        // Websocket callbacks can arrive after the screen closes, and a dialog must not be shown
        // on a finishing or destroyed activity.
        if (!isFinishing && !isDestroyed) {
            response?.data?.let {
                // A non-blank warning must be confirmed with Continue before sharing. Cancel just
                // closes the dialog.
                if (!it.warning.isNullOrBlank()) {
                    IconAlertDialog(this)
                            .setTitle(getString(R.string.information_warning_alert))
                            .setMessage(it.warning.toString())
                            .setPositiveButton("Continue") { dialogInterface, _ ->
                                startShareChooser(it)
                                dialogInterface.dismiss()
                            }
                            .setNegativeButton("Cancel") { dialogInterface, _ ->
                                dialogInterface.dismiss()
                            }
                            .create()
                            .show()
                } else {
                    startShareChooser(it)
                }

            }
            // A response without data is logged to Crashlytics and reported as a generic error. A
            // null response does nothing at all.
            if (response != null && response.data == null){
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("Improper submit response from Websocket for callId: $callId")
                )
                onSubmitResponseError(null)
            }
        }
    }

    /**
     * Shares only when share_link is non-empty. The customer field holds default values unless the
     * lead label was tapped first.
     */
    private fun startShareChooser(response: SubmitResponse) {
        if (!TextUtils.isEmpty(response.share_link)) {
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "text/plain"
            var message = "Payment Link - ${response.share_link}"
            message += "\n\nCustomer Name: ${customer.title} ${customer.first_name} ${customer.last_name}"
            message += "\n\n\nYou will receive the policy on your email id once the payment is done."
            try {
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, message)
                // Unlike sendWhatsAppMsg, the chooser title here is the plain message.
                startActivity(Intent.createChooser(whatsappIntent, message))
            } catch (e: Exception) {
                Toast.makeText(this, "WhatsApp not found.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSubmitResponseError(e: APIError?) {
        // With a null error or a null message, the generic something-went-wrong string is shown.
        val error = e?.error ?: getString(R.string.something_went_wrong)
        showAlertDialog(error)
    }

    /**
     * Websocket submits are forwarded as a payment request for the current callId.
     */
    override fun callSubmitResponse(id: Int) {
        sendPaymentRequest(id)
    }

    private fun setRewardPoints(amount: Double?) {
        val footer = viewBinding.footer
        // Null counts as 0.0, so null or non-positive amounts hide the layout.
        if ((amount ?: 0.0) > 0) {
            footer.rewardPointsLayout.visibility = View.VISIBLE
            // Locale.ENGLISH keeps a dot separator and two decimals, so 12.5 shows as "12.50".
            footer.rewardPointsView.text = String.format(Locale.ENGLISH, "%.2f", amount)
        } else {
            footer.rewardPointsLayout.visibility = View.GONE
        }
    }

    private fun setInsuranceFormData(insurance: PersonalAccident) {
        val binding = viewBinding.insuranceCard
        // A null vendor name leaves whatever text the view already had.
        insurance.vendor_name?.let {
            binding.subtitleText.text = it
        }
        binding.titleText.text = insurance.plan_name
        Glide.with(this)
            .load(insurance.vendor_logo)
            .placeholder(R.drawable.ic_palce_holder)
            .error(R.drawable.ic_palce_holder_alt)
            .into(binding.iconImage)

        // Formatted with no decimals in the default locale, so 500000.0 shows as "₹ 500000" when
        // rupeeSymbol is "₹".
        viewBinding.warningView.text = getString(R.string.rupeeSymbol) + " " + String.format("%.0f", insurance.sum_insured)
        // A zero net premium hides the whole premium breakdown row.
        if (insurance.net_premium == 0.0) {
            viewBinding.rowThree.visibility = View.GONE
        } else {
            viewBinding.rowThree.visibility = View.VISIBLE

            // roundToInt rounds halves up, so 1234.5 shows as 1235.
            viewBinding.sectionTitle.text = getString(R.string.rupeeSymbol) + " " + insurance.net_premium.roundToInt()
            viewBinding.dateView.text = getString(R.string.rupeeSymbol) + " " + insurance.basic_premium.roundToInt()
            viewBinding.errorView.text = getString(R.string.rupeeSymbol) + " " + insurance.gst.roundToInt()
        }
        setRewardPoints(insurance.rewardPoints)
        // With a null commission, detailLayout keeps its current visibility.
        insurance.commission?.let {
            setCommissionDetails(it)
        }
    }

    private fun setCommissionDetails(commissionDetail: CommissionDetail) {
        // A zero or negative commission leaves detailLayout as it was, and never hides it.
        if (commissionDetail.final_commission_amount > 0) {
            viewBinding.detailLayout.visibility = View.VISIBLE
            viewBinding.subtitleView.text = getString(R.string.rupeeSymbol) + " " + AppUtils.formatDecimal(commissionDetail.final_commission_amount.toString())
            viewBinding.totalView.text = commissionDetail.status
        }
    }
    private fun setCustomerFormData(customer: PACustomerAttribute?) {
        customer?.let {
            if (customerHeaderViewHolder == null) {
                showShortToast("Null Header", this)
            } else {
                customerHeaderViewHolder?.bind(customer)
            }
            // Name parts are joined with spaces, so a null part shows as the text "null".
            viewBinding.hintView.text = "${customer.title} ${it.first_name} ${it.last_name}"
            viewBinding.taxView.text = customer.mobile
            viewBinding.nameView.text = customer.primary_email
            // Optional fields that are null leave their views' existing text unchanged.
            customer.registration_address?.let { regAddress ->
                viewBinding.titleView.text = "${regAddress.address1} ${regAddress.city} ${regAddress.state} ${regAddress.pincode}"
            }
            customer.occupation?.let { occupation ->
                viewBinding.occupationView.text = occupation
            }
            customer.birth_date?.let { birthDate ->
                viewBinding.memoView.text = DateUtils.formatDate(birthDate)
            }
            customer.annual_income?.let {
                viewBinding.incomeView.text = it
            }
        }
    }

    private fun setMemberFormData(memberData: MembersAttribute?) {
        // Both values must be non-blank to show either one. For example, height "170" with a blank
        // weight hides both rows.
        if ((memberData?.height == null || memberData.height.isBlank()) || (memberData?.weight == null || memberData.weight.isBlank())) {
            viewBinding.heightParent.visibility = View.GONE
            viewBinding.weightParent.visibility = View.GONE
        } else {
            viewBinding.heightParent.visibility = View.VISIBLE
            viewBinding.weightParent.visibility = View.VISIBLE

            viewBinding.heightView.text = memberData?.height
            viewBinding.weightView.text = memberData?.weight
        }
    }

    private fun showGuideForPolicyDownload() {
        // The flag is saved as soon as the guide starts, so the guide is shown at most once for
        // this preferences store, whether or not the user taps it.
        if (!sharedPreferences.getBoolean("isNewPAPolicyDownload", false)) {
            viewBinding.header.guideView.visibility = View.VISIBLE
            sharedPreferences.edit().putBoolean("isNewPAPolicyDownload", true).apply()
            MaterialTapTargetPrompt.Builder(this)
                    .setTarget(viewBinding.header.guideView)
                    .setPrimaryText("Previous Policy Download")
                    .setSecondaryText("Tap the button to download the previous year policy copy")
                    .setPromptStateChangeListener { prompt, i ->
                        if (i == 3) {
                            prompt.finish()
                            // The guide view is hidden again when the prompt is finished.
                            viewBinding.header.guideView.visibility = View.GONE
                        }
                    }
                    .show()
        } else {
            viewBinding.header.guideView.visibility = View.GONE
        }
    }

    companion object

}
