/*
 * Shows one lead's details on a Compose screen fed by the view model's response LiveData. From
 * that screen the user can edit the registration or WhatsApp number, update the lead status, open
 * a follow-up, or go on to quotation and call-detail screens. init reads the lead id from the
 * launching intent before it wires the dialogs, sets the Compose content, starts observing the
 * response and registers the local broadcast receiver. Both edit flows write a successful result
 * back into the same response, so the screen and header react in one place. A broadcast about a
 * quotation for the same lead either re-fetches the details or shows the create button again.
 */
package `in`.drarovia.quickinsure.activity.contacts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.util.Consumer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.window.layout.WindowMetricsCalculator
import pellarel.PellaRelDetailsScreen
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeHostBinding
import app.dialogs.IconAlertDialog as AppAlertDialogBuilder
import app.util3.dpToPx
import app.followup.ui.FollowUpFragment
import app.followup.ui.LeadStatusDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.MainActivity
import `in`.drarovia.quickinsure.activity.comprehensive.ComprehensiveCallDetailsActivity
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.activity.thirdparty.TpCallDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedGCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedMCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedPCVDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.TPFetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.custom.RegistrationNoView
import `in`.drarovia.quickinsure.model.RegVehicleDetail
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.v2.GenericRTOCityStateListActivity.RtoPickerContract
import `in`.drarovia.quickinsure.v2.viewmodels.nortadex.PellaRelViewModel
import javax.inject.Inject
import app.profile.MobileNumberDialog
import user.UserProvider
import resource.Resource
import theme.AppTheme
import app.util.AppUtils
import app.benefits.VehicleDetailsDialog

@AndroidEntryPoint
class NortaDexDetailsActivity : Hilt_NortaDexDetailsActivity() {
    /**
     * Shared by every callback here: it holds the lead id, the response LiveData, the
     * create-button visibility, and the status and remark lists stored before the status dialog
     * opens.
     */
    private val viewModel: PellaRelViewModel by viewModels()

    /**
     * Passed straight through to PellaRelDetailsScreen when the Compose content is set.
     */
    @Inject
    lateinit var userProvider: UserProvider
    /**
     * Set in initializeBinding. The widgets, observers and snackbars all read it, so using it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ComposeHostBinding
    /**
     * Holds the callback supplied through setRtoConsumer, and each call replaces the previous one.
     * While it is null, a picked RTO is dropped by the safe call in rtoLauncher.
     */
    private var rtoConsumer: Consumer<RTOEntity>? = null

    // Reacts to quotations created for this lead from another screen
    private val refreshReceiver = object : BroadcastReceiver() {
        // Timestamp of the last broadcast acted on, so a repeat with the same timestamp is
        // ignored. It starts at 0, which is also the default for a missing extra, so a first
        // broadcast with no timestamp is skipped.
        private var lastMessage: Long = 0

        // Acts only while the activity is alive and only for the lead id held by the view model.
        // "activity_finished" true just shows the create button again, and anything else triggers
        // a refresh of the lead details.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!isFinishing && !isDestroyed) {
                intent ?: return
                val timestamp = intent.getLongExtra("timestamp", 0)
                val leadId = intent.getStringExtra("lead_id")
                if (viewModel.leadId == leadId && timestamp != lastMessage) {
                    val isActivityFinished = intent.getBooleanExtra("activity_finished", false)
                    if (isActivityFinished) viewModel.isCreateButtonVisible.value = true
                    else viewModel.refreshLeadDetails()
                    lastMessage = timestamp
                }
            }
        }

    }

    /**
     * Registered as a field initializer so it is in place before the activity starts, as the
     * Activity Result API requires. A null result, such as a cancelled picker, is ignored.
     */
    private val rtoLauncher = registerForActivityResult(RtoPickerContract()) { rto ->
        rto ?: return@registerForActivityResult
        rtoConsumer?.accept(rto)
    }

    /**
     * Given to each VehicleDetailsDialog as its registration-number listener. It bridges the
     * dialog's RTO request to the activity-owned launcher and keeps the dialog's consumer for the
     * result.
     */
    private val vehicleRtoChangeHandler = object : RegistrationNoView.RegistrationNoListener {
        override fun requestRtoChange() {
            // Inside the object expression, this is the listener object, so the picker input is
            // that object's class name.
            rtoLauncher.launch(this::class.java.name)
            AppUtils.applyReturnTransition(this@NortaDexDetailsActivity)
        }

        override fun setRtoConsumer(consumer: Consumer<RTOEntity>) {
            this@NortaDexDetailsActivity.rtoConsumer = consumer
        }
    }

    /**
     * Shared by a freshly created vehicle dialog and one restored after recreation. It closes any
     * open sheet under the tag and then asks the view model to update the number. An exception
     * while dismissing is printed and swallowed, so the update still runs.
     */
    private val onNewRegistrationNumberCallback = Consumer<String> { newRegistrationNumber ->
        try {
            val prevBottomSheet =
                supportFragmentManager.findFragmentByTag("RegistrationNumberInputBottomSheet")
            if (prevBottomSheet != null && prevBottomSheet is VehicleDetailsDialog) {
                prevBottomSheet.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each call observes a new LiveData with this activity as owner. On success the result is
        // copied into response, which redraws the Compose screen and resets the header state.
        viewModel.updateRegistrationNumber(newRegistrationNumber).observe(this) { status ->
            when (status.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    viewModel.response.setIfChanged(status)
                    showSnackBar(binding.root, "Registration number updated successfully")
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, status.error.message)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    override fun getToolbarTitle(): String = "LEAD DETAILS"

    override fun getNavigationBarColor(): Int = R.color.colorBackgroundNormal

    /**
     * A transparent status bar lets the content draw behind it.
     */
    override fun getStatusBarColor(): Int = android.graphics.Color.TRANSPARENT

    /**
     * Must run before init, because initializeWidgets sets content on binding.composeView.
     */
    override fun initializeBinding() {
        binding = ComposeHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * handleIntentData runs first so the view model has the lead id before the screen observes
     * response and before any broadcast is compared against it.
     */
    override fun init() {
        handleIntentData()
        initializeWidgets()
        initializeObservers()
        handleBackPress()
        // Paired with the unregister call in onDestroy. The action string must match the one used
        // by the sender.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(refreshReceiver, IntentFilter("in.drarovia.quickinsure.MOTOR_QUOTATION_CREATED"))
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy means no broadcast can reach a destroyed activity
        // through this receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        super.onDestroy()
    }

    /**
     * Back sets the same result code (2) that a completed status update uses, then finishes with
     * the back animation instead of the default back behaviour.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback {
            setResult(2)
            finish()
            startBackAnimation(this@NortaDexDetailsActivity)
        }
    }

    /**
     * A missing extra passes null to the view model unchanged.
     */
    private fun handleIntentData() {
        val leadId = intent.getStringExtra("lead_id")
        viewModel.updateLeadId(leadId)
    }

    /**
     * Drives the static parts of the layout from the shared response. Success shows the Compose
     * view and hides the header message. Error hides the Compose view and shows the error text.
     * Loading only shows the spinner, so the previous layout stays visible underneath.
     */
    private fun initializeObservers() {
        observeAll(viewModel.response) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    binding.composeView.visibility = View.VISIBLE
                    binding.includeHeader.messageText.visibility = View.GONE
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    binding.composeView.visibility = View.GONE
                    binding.includeHeader.messageText.visibility = View.VISIBLE
                    binding.includeHeader.messageText.text = resource.error.message
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    /**
     * A dialog restored by the fragment manager after recreation comes back without the lambdas
     * set on the old instance, so its callbacks are attached again here.
     */
    private fun initializeWidgets() {
        val bottomSheet =
            supportFragmentManager.findFragmentByTag("RegistrationNumberInputBottomSheet")
        (bottomSheet as? VehicleDetailsDialog)?.apply {
            onSubmit = { regNo -> onNewRegistrationNumberCallback.accept(regNo) }
            registrationNoListener = vehicleRtoChangeHandler
            registrationNoEnabled = true
            val currentRegistrationNumber =
                viewModel.response.value?.data?.data?.registrationNo
            setRegistrationNo(currentRegistrationNumber ?: "")
        }

        val mobileNumberDialog = supportFragmentManager.findFragmentByTag(MobileNumberDialog.getDialogTag())
        (mobileNumberDialog as? MobileNumberDialog)?.apply {
            // May be null when the response is still empty. The value is passed as is.
            val number =
                viewModel.response.value?.data?.data?.whatsappMobile
            setPhoneNumber(number)
            setTextChangedListener { newNumber ->
                editWhatsappNumber(newNumber)
            }
        }

        // The screen reads response as Compose state and starts from Resource.loading(null) until
        // the LiveData emits. Clicks are routed back to the public handlers below.
        binding.composeView.setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    val uiState = viewModel.response.observeAsState(Resource.loading(null))
                    PellaRelDetailsScreen(uiState = uiState,
                        onEditWhatsappNumberClicked = this::onEditWhatsappNumberClicked,
                        onEditVehicleDetailsClicked = this::onEditVehicleDetailsClicked,
                        onUpdateStatusClicked = this::onUpdateStatusClicked,
                        onFollowUpClicked = this::onFollowUpClicked,
                        onCreateClicked = { onCreateClicked(it.first, it.second) },
                        userProvider = userProvider,
                        isCreateButtonVisible = viewModel.isCreateButtonVisible
                    )
                }
            }
        }
    }

    /**
     * Picks the action by comparing the button label with string resources. A null or unmatched
     * label does nothing. "Create quotation" always goes through createQuotation with type
     * "comprehensive". Edit and call-details branch on policyType: only "third_party" takes the TP
     * screens, and any other value, including null, takes the comprehensive ones. Every branch
     * except create finishes this activity after starting the next one.
     */
    fun onCreateClicked(details: LeadDetails, btnText: String?) {
        when (btnText) {
            getString(R.string.create_quotation) -> {
                createQuotation(
                    registrationNo = details.registrationNo,
                    id = details.id,
                    type = "comprehensive"
                )
            }

            getString(R.string.text_edit_quotation) -> {
                if (details.policyType == "third_party") {
                    val builder = CreateTpForm.builder(this)
                    startActivity(
                        builder.setQuotationId(
                            details.quotationId
                        ).setRegistrationNo(details.registrationNo ?: "")
                            .setEditCallWithRegNo(true).create()
                    )

                    startFwdAnimation(this)
                    finish()
                } else {
                    // The non-TP edit path hands over the whole lead from response instead of a
                    // registration number.
                    startActivity(
                        Intent(this, CreateQuotationActivity::class.java).putExtra(
                            "QUOTATION_ID", details.quotationId
                        ).putExtra(
                            "isEditCallWithRegNo", true
                        ).putExtra(
                            "lead", viewModel.response.value?.data?.data
                        )
                    )
                    startFwdAnimation(this)
                    finish()
                }
            }

            // Call details forward the call id and quotation id. The comprehensive variant also
            // sets isEditCallWithRegNo.
            getString(R.string.call_details) -> {
                if (details.policyType == "third_party") {
                    startActivity(
                        Intent(this, TpCallDetailsActivity::class.java).putExtra(
                            "CALL_ID",
                            (details.callId)
                        ).putExtra("QUOTATION_ID", (details.quotationId)).putExtra(
                            "lead",
                            viewModel.response.value?.data?.data
                        )
                    )
                    startFwdAnimation(this)
                    finish()
                } else {
                    startActivity(
                        Intent(this, ComprehensiveCallDetailsActivity::class.java).putExtra(
                            "CALL_ID", details.callId
                        ).putExtra("QUOTATION_ID", details.quotationId).putExtra(
                            "isEditCallWithRegNo", true
                        ).putExtra("lead", viewModel.response.value?.data?.data)
                    )
                    startFwdAnimation(this)
                    finish()
                }
            }
        }
    }

    fun onEditVehicleDetailsClicked(details: LeadDetails) {
        // The tag check stops a second sheet from stacking when the user taps again while one is
        // showing. The same tag is what initializeWidgets and the submit callback look up.
        if (supportFragmentManager.findFragmentByTag("RegistrationNumberInputBottomSheet") != null) return
        VehicleDetailsDialog(null) {
            onNewRegistrationNumberCallback.accept(it)
        }.apply {
            registrationNoListener = vehicleRtoChangeHandler
            registrationNoEnabled = true
            setRegistrationNo(details.registrationNo ?: "")
            show(supportFragmentManager, "RegistrationNumberInputBottomSheet")
        }
    }

    /**
     * When the WhatsApp number equals the main mobile number, the dialog opens with no number. For
     * example, mobile "98" with WhatsApp "98" opens empty, while WhatsApp "97" opens pre-filled
     * with "97".
     */
    fun onEditWhatsappNumberClicked(details: LeadDetails) {
        MobileNumberDialog().apply {
            setPhoneNumber(if (details.mobile == details.whatsappMobile) null else details.whatsappMobile)
            setTextChangedListener {
                editWhatsappNumber(it)
            }
            show(
                supportFragmentManager, MobileNumberDialog.getDialogTag()
            )
        }
    }

    fun onFollowUpClicked(details: LeadDetails) {
        // The dialog is shown under its tag, and no lead data is handed to it here.
        FollowUpFragment().show(supportFragmentManager, "LeadFollowUpDialog")
    }

    fun onUpdateStatusClicked(details: LeadDetails) {
        // Each tap starts a new fetch of the allowed statuses. An empty or missing map shows a
        // snackbar instead of the dialog. Otherwise the statuses and lost remarks are stored on
        // the view model before the dialog is shown. Finishing the dialog sets result 2 and closes
        // this screen.
        observeAll(viewModel.getStatusesForLead(details.id)) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val statuses = resource.data?.data?.statuses ?: emptyMap()
                    val lostRemarks = resource.data?.data?.lostRemarks ?: arrayListOf()
                    if (statuses.isEmpty()) {
                        showSnackBar(binding.root, "Currently you cannot update status for this lead")
                    } else {
                        viewModel.availableStatuses = statuses
                        viewModel.lostRemarks = lostRemarks
                        LeadStatusDialog().apply {
                            setCallback {
                                setResult(2)
                                finish()
                            }
                            show(supportFragmentManager, "UpdateLeadStatusDialog")
                        }
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, resource.error.message)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }

    /**
     * Sends the new number, which may be null, to the view model. Success replaces response, so
     * the screen shows the updated number without a re-fetch.
     */
    private fun editWhatsappNumber(newNumber: String?) {
        observeAll(viewModel.updateMobileNumber(newNumber)) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    viewModel.response.setIfChanged(it)
                    showSnackBar(binding.root, "Mobile Number updated successfully")
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, it.error.message)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                else -> {}
            }
        }
    }


    /**
     * Fetches vehicle details for the registration number, using an empty string when it is null.
     * Success without data shows a generic error. A failure first offers the manual quotation
     * dialog and then shows the error message.
     */
    private fun createQuotation(registrationNo: String?, id: String?, type: String?) {
        viewModel.fetchVehicleDetails(registrationNo ?: "", "third_party")
            .observe(this) { status ->
                when (status.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        if (status.data?.data == null) {
                            showSnackBar(
                                binding.root, getString(R.string.text_something_went_wrong)
                            )
                        } else if (type == "third_party") {
                            redirectToTp(
                                registrationNo,
                                id,
                                status.data.data
                            )
                        } else {
                            redirectToComprehensive(
                                registrationNo,
                                id,
                                status.data.data
                            )
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        createQuotationManually()
                        showSnackBar(binding.root, status.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
    }

    /**
     * Offers a manual quotation only when the lead has a non-blank car type. Otherwise nothing
     * appears beyond the caller's error snackbar.
     */
    private fun createQuotationManually() {
        val car_type = viewModel.response.value?.data?.data?.carType
        if (car_type != null && !car_type.isBlank()) {
            AppAlertDialogBuilder(this).setTitle("Manual Quotation")
                .setMessage("We are currently unable to fetch vehicle details. Do you wish to create quotation manually?")
                .setPositiveButton("Yes") { dialog, which ->
                    val intent = Intent(this, CreateQuotationActivity::class.java).putExtra(
                        "lead", viewModel.response.value?.data?.data
                    ).putExtra("lead_id", viewModel.leadId)
                    // Large screens open the quotation next to this screen
                    intent.flags =
                        (if (checkIfScreenIsLarge() && AppUtils.isAndroid7OrLater()) Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT else 0) or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    // The create button stays hidden from here on. Only a broadcast for this lead
                    // with "activity_finished" true turns it back on.
                    viewModel.isCreateButtonVisible.value = false
                    startActivity(intent)
                    startFwdAnimation(this)
                    dialog.dismiss()
                }.setNegativeButton("No") { dialog, which ->
                    dialog.dismiss()
                }.create().show()
        }
    }

    /**
     * Unlike redirectToTp, this leaves the activity open underneath.
     */
    private fun redirectToComprehensive(
        registrationNo: String?, leadId: String?, vehicleDetail: RegVehicleDetail?
    ) {
        // Writes the car type into a static field on MainActivity, or an empty string when there
        // are no details, before picking the screen.
        MainActivity.call_for = vehicleDetail?.car_type ?: ""
        // "gcv", "mcv" and "pcv" each open their own screen. Any other value, including null,
        // opens the general registration details screen. All four branches pass the same extras
        // and add FLAG_ACTIVITY_NEW_TASK.
        when (vehicleDetail?.car_type) {
            "gcv" -> {
                val intent = Intent(this, FetchedGCVDetailActivity::class.java)
                intent.putExtra("data", vehicleDetail)
                intent.putExtra("regsNo", registrationNo)
                intent.putExtra("leadId", leadId)
                intent.putExtra(
                    "lead", viewModel.response.value?.data?.data
                )
                // The NEW_TASK flag is combined with any flags already on the intent rather than
                // replacing them.
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                startFwdAnimation(this)
            }

            "mcv" -> {
                // "mcv" opens the MCV details screen, as "gcv" and "pcv" open theirs.
                val intent = Intent(this, FetchedMCVDetailActivity::class.java)
                intent.putExtra("data", vehicleDetail)
                intent.putExtra("regsNo", registrationNo)
                intent.putExtra("leadId", leadId)
                intent.putExtra(
                    "lead", viewModel.response.value?.data?.data
                )
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                startFwdAnimation(this)
            }

            "pcv" -> {
                val intent = Intent(this, FetchedPCVDetailsActivity::class.java)
                intent.putExtra("data", vehicleDetail)
                intent.putExtra("regsNo", registrationNo)
                intent.putExtra("leadId", leadId)
                intent.putExtra(
                    "lead", viewModel.response.value?.data?.data
                )
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                startFwdAnimation(this)
            }

            else -> {
                val intent = Intent(this, FetchedVehicleRegistrationDetailsActivity::class.java)
                intent.putExtra("data", vehicleDetail)
                intent.putExtra("regsNo", registrationNo)
                intent.putExtra("leadId", leadId)
                intent.putExtra(
                    "lead", viewModel.response.value?.data?.data
                )
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                startFwdAnimation(this)
            }
        }
    }

    /**
     * Opens the third-party details screen with the same extras as the comprehensive routes. It
     * then finishes this activity, so back does not return here.
     */
    private fun redirectToTp(
        registrationNo: String?, leadId: String?, vehicleDetail: RegVehicleDetail?
    ) {
        val intent = Intent(this, TPFetchedVehicleRegistrationDetailsActivity::class.java)
        intent.putExtra("data", vehicleDetail)
        intent.putExtra("regsNo", registrationNo)
        intent.putExtra("leadId", leadId)
        intent.putExtra(
            "lead", viewModel.response.value?.data?.data
        )
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        startFwdAnimation(this)
        finish()
    }

    /**
     * Measures the current window's pixel bounds. The window counts as large when its height
     * exceeds the pixel value of 1000 dp or its width exceeds that of 720 dp. For example, if
     * those convert to 2000 and 1440 pixels, a 1080x2400 window is large because 2400 > 2000,
     * while a 1080x1800 window is not.
     */
    fun checkIfScreenIsLarge(): Boolean {
        val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds

        val oneHundredDpInPixels = 1000.dpToPx(resources)
        val halfHeightInPixels = 720.dpToPx(resources)
        return bounds.height() > oneHundredDpInPixels || bounds.width() > halfHeightInPixels
    }

    companion object
}
