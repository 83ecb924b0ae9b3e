/*
 * Routes into the personal accident quotation flow: it reads the intent extras, loads the saved
 * data of an existing quotation when a quotation id is given, fetches the PA constants, and then
 * starts InputPAQuotationInfoActivity and finishes. Both loads report through LiveData observers
 * and may finish in either order, so editDataPending and constantsReady hold the hand-off until
 * both are done. Constants are cached under "PAConstantData", and a cached copy with a version
 * lets the flow go on when the fetch fails. A local "finishActivityMain" broadcast closes the
 * screen.
 */
package `in`.drarovia.quickinsure.activity.pa

import resource.Resource
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import app.dialogs.ResponseDialog
import app.events.ResponseListener
import app.util.NetworkChecker
import app.util3.getUserInfo
import app.util3.saveUserInfo
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WelcomeActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.pa.PACustomerAttribute
import `in`.drarovia.quickinsure.model.pa.PersonalAccident
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

class CreatePAQuotationActivity : BaseToolbarActivity(), ResponseListener {

    /**
     * Built only from a successful edit-data response. It stays null for a new quotation, and the
     * next screen then receives no "quotation" extra.
     */
    private var paQuotationRequest: CreatePAQuotationRequest? = null
    /**
     * Comes from the "EditData" extra. Its customer wins over the server's, and its members and
     * kycStatus are the only source for those fields in the edit request.
     */
    private var personalAccidentEditData: PersonalAccident? = null
    val healthViewModel: HealthViewModel by viewModels()
    private var quotationId = ""
    private var editCallId = ""
    /**
     * True from init until the edit response succeeds. While it is set, switchToInputFragment only
     * records constantsReady and returns, so the edit success handler knows it may move on.
     */
    private var editDataPending = false
    private var constantsReady = false

    private fun fetchConstantInUi() {
        // The cached copy serves twice: its version ("" when nothing is cached) goes with the
        // request, and on ERROR it decides whether the flow can continue.
        val paConstantData = getUserInfo(this, "PAConstantData", PAConstantData::class.java) as PAConstantData?
        val constantData = healthViewModel.fetchPAConstants(paConstantData?.version ?: "")
        constantData.observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val data = it.data
                    // Only a response carrying a version replaces the cache. One without a version
                    // leaves the older copy in place but still moves on.
                    if (data?.version != null) {
                        saveUserInfo(this, "PAConstantData", data)
                    }
                    switchToInputFragment()
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // With no cached constants carrying a version, an error only hides the spinner
                    // and the screen stays where it is.
                    if (paConstantData != null && paConstantData.version != null) {
                        switchToInputFragment()
                    }
                }
            }
        }
    }

    private fun getEditQuotationInfo() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getPAQuotationEditData(quotationId).observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val data = it.data?.data
                        if (data != null) {
                            // Customer priority: the intent's EditData customer, then the
                            // server's, then a new empty PACustomerAttribute, so this field is
                            // never null.
                            val customer = personalAccidentEditData?.customer ?: data.customer
                            ?: PACustomerAttribute()
                            val quotation = CreatePAQuotationRequest()
                            val personalAccident = PersonalAccident(
                                data.occupation,
                                data.annual_income,
                                data.sum_insured_range,
                                data.birth_date,
                                data.pincode,
                                customer,
                                data.plan_term,
                                data.customer_name,
                                data.customer_mobile,
                                personalAccidentEditData?.kycStatus
                            )
                            personalAccident.members = personalAccidentEditData?.members
                            quotation.personal_accident = personalAccident
                            this.paQuotationRequest = quotation
                        }
                        // Cleared even when the response has no data. paQuotationRequest then
                        // stays null and the quotation extra is left out.
                        editDataPending = false
                        if (constantsReady)
                            switchToInputFragment()
                    }

                    // editDataPending stays true here, so a later constants result only sets
                    // constantsReady and no hand-off follows.
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showAlertDialog(it.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                }
            }
        } else {
            // Edit mode needs the network request, so without a connection the screen shows a
            // toast and closes.
            showShortToast(getString(R.string.no_network_found), this)
            finish()
        }
    }

    private fun handleIntentData() {

        // Without extras, quotationId stays "" and init starts no edit fetch.
        intent.extras ?: return

        val editCallId = intent.getStringExtra("editCallId")
        if (editCallId != null)
            this.editCallId = editCallId
        val quotationId = intent.getStringExtra("QUOTATION_ID")
        if (quotationId != null)
            this.quotationId = quotationId

        val info = IntentCompat.getParcelableExtra(intent, "EditData", PersonalAccident::class.java)
        if (info != null)
            personalAccidentEditData = info
    }

    private fun loadPAConstantData() {

        fetchConstantInUi()
    }

    private fun pAConstantData() {

        loadPAConstantData()
    }

    override fun initializeBinding() {

        setContentView(R.layout.activity_base_toolbar)
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun getNavigationBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun init() {

        // handleIntentData must run first because quotationId decides edit mode. editDataPending
        // must be set before either load starts so that constants arriving first wait for the edit
        // data.
        handleIntentData()
        if (!quotationId.isBlank()) {
            editDataPending = true
            getEditQuotationInfo()
        }
        pAConstantData()
        // The back callback is registered only when documents are not uploaded. Back then opens
        // the dialog instead of leaving, with this activity as its ResponseListener.
        if (!GlobalData.getInstance().isDocUploaded) {
            onBackPressedDispatcher.addCallback {
                ResponseDialog.newInstance(
                    "Document Upload",
                    "We thank you for spending time on evaluating Coverbase Mobile app." +
                            "\nWe will be happy to serve your business needs.\n\nPlease upload your document to begin with Coverbase.",
                    "Later",
                    "Upload Now",
                    this@CreatePAQuotationActivity
                ).show(supportFragmentManager, "Quotation")
            }
        }
    }

    private fun switchToInputFragment() {

        // Trace: if constants come first, constantsReady becomes true and this returns; the edit
        // success then clears editDataPending and, seeing constantsReady, calls back in to
        // navigate. If the edit data comes first, the flag is cleared while constantsReady is
        // false, and the constants success later navigates directly.
        if (editDataPending) {
            constantsReady = true
            return
        }
        val intent = Intent(this, InputPAQuotationInfoActivity::class.java)
        // Null when not editing or when the edit response carried no data; the extra is then
        // left out.
        if (paQuotationRequest != null)
            intent.putExtra("quotation", paQuotationRequest)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("editCallId", editCallId)
        startActivity(intent)
        // Finishing right after startActivity keeps this routing screen out of the back stack.
        finish()
        startFwdAnimation(this)
    }

    override fun onResponse(success: Boolean) {
        // A positive dialog answer goes to WelcomeActivity and closes this screen. A negative one
        // pops the top fragment back-stack entry.
        if (success) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        } else {
            this.supportFragmentManager.popBackStack()
        }
    }

    /**
     * Any local broadcast with the action "finishActivityMain" closes this screen.
     */
    private val finishActivityMain = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).apply {
            // Unregistering first keeps repeated onStart calls from registering the receiver
            // twice. LocalBroadcastManager ignores removal of a receiver it does not hold.
            unregisterReceiver(finishActivityMain)
            registerReceiver(
                finishActivityMain,
                IntentFilter("finishActivityMain")
            )
        }
    }

    override fun onDestroy() {
        // getInstance returns one manager for the whole app, so applicationContext reaches the
        // same registration that onStart made.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(finishActivityMain)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
