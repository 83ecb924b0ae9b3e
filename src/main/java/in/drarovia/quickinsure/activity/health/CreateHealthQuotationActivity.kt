/*
 * Shows a short loading step that prepares and opens the health quotation input screen, then
 * closes itself. It reads the launch extras into fields, and when a quotation id is given it
 * fetches that quotation and rebuilds a request object from it. It then refreshes the cached
 * dropdown constants and starts HealthNewQuoteActivity with the collected fields. Calls run in
 * this order: init, then editQuotationInfo (only with an id), then loadPAConstantData,
 * fetchConstantInUi and switchToInputFragment. The screen also closes on a local
 * "finishActivityMain" broadcast or when the next screen returns result 1 or 2.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import resource.Resource
import app.dialogs.ResponseDialog
import app.events.ResponseListener
import app.util.NetworkChecker
import app.util3.getPreference
import app.util3.saveUserInfo
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.WelcomeActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

/**
 * Acts as the ResponseListener for the document-upload dialog raised on back press, receiving the
 * user's choice in onResponse.
 */
class CreateHealthQuotationActivity : BaseToolbarActivity(), ResponseListener {
    /**
     * Set only when the launch intent has extras; an empty string means a new quotation rather
     * than an edit.
     */
    private lateinit var quotationId: String
    /**
     * Read from the extras and passed on unchanged to the input screen.
     */
    private var isOfflineQuotesFlow: Boolean = false
    /**
     * Edit data passed in under "EditData"; when present, its members and customer replace the
     * fetched ones in the rebuilt proposal.
     */
    private var healthInsurance: HealthInsurance? = null
    val healthViewModel: HealthViewModel by viewModels()
    /**
     * Comes from the "CALL_TYPE" extra; if that is blank, editQuotationInfo fills it from the
     * fetched quote's product_type.
     */
    private var callFor: String? = null
    /**
     * Assigned only in the edit flow, so switchToInputFragment checks isInitialized before
     * attaching it.
     */
    lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    /**
     * A non-null value marks an edit call and makes switchToInputFragment forward it together with
     * healthInsurance.
     */
    private var editCallId: String? = null



    override fun getStatusBarColor() = android.R.color.transparent

    override fun getToolbarTitle(): String? {
        return ""
    }

    override fun init() {
        val extras = intent.extras
        if (extras != null) {
            quotationId = extras.getString("quotationId") ?: ""
            val paInsurance = extras.getParcelable("EditData") as HealthInsurance?
            if (paInsurance != null) {
                healthInsurance = paInsurance
            }
            if (intent.getStringExtra("editCallId") != null) {
                editCallId = intent.getStringExtra("editCallId")?:""
            }
            callFor = extras.getString("CALL_TYPE")
            isOfflineQuotesFlow = extras.getBoolean("is_offline_quotation",false)
        }

        // With an id, the fetch runs first and calls loadPAConstantData itself on success;
        // otherwise the constants load straight away.
        if (!TextUtils.isEmpty(quotationId)) {
            editQuotationInfo()
        } else {
            loadPAConstantData()
        }

        // While documents are not uploaded, back presses are intercepted and show the dialog
        // instead of leaving; the answer arrives in onResponse.
        if (!GlobalData.getInstance().isDocUploaded) {
            onBackPressedDispatcher.addCallback {
                ResponseDialog.newInstance("Document Upload",
                    "We thank you for spending time on evaluating Coverly Mobile app.\nWe will be happy to serve your business needs.\n\nPlease upload your document to begin with Coverly.",
                    "Later", "Upload Now", this@CreateHealthQuotationActivity)
                    .show(supportFragmentManager, "Quotation")
            }
        }
    }

    /**
     * Registered in onStart and unregistered in onDestroy; any local broadcast with this action
     * closes the screen.
     */
    private val finishActivityMain: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private fun editQuotationInfo() {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.getHealthQuotationEditData(quotationId).observe(this){ healthQuotesResp ->
                when(healthQuotesResp.status){
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        healthQuotesResp.data?.data?.let {healthViewQuotes ->
                            val quotationRequest = CreateHealthQuotationRequest()

                            val quoteRequest = HealthViewQuotesRequest()
                            // Members are sorted ascending by order (orders 3, 1, 2 become 1, 2,
                            // 3), and the same sorted list is used as members_attributes.
                            healthViewQuotes.members.sortWith { first, second -> first.order.compareTo(second.order) }
                            healthViewQuotes.members_attributes = healthViewQuotes.members
                            quoteRequest.health_quotation = healthViewQuotes
                            quotationRequest.setHealthViewQuotesRequest(quoteRequest)

                            // An explicit CALL_TYPE from the intent takes precedence over the
                            // product type of the fetched quote.
                            if (callFor.isNullOrBlank()) {
                                callFor = healthViewQuotes.product_type
                            }
                            //set offline quotation Edit data
                            if (healthInsurance != null) {
                                val proposalRequest = HealthProposalRequest()
                                val paInsurance = HealthInsurance()
                                healthInsurance!!.members.sortWith { first, second -> first.order.compareTo(second.order) }
                                paInsurance.members_attributes = healthInsurance!!.members
                                paInsurance.members = healthInsurance!!.members
                                paInsurance.customer_attributes = healthInsurance!!.customer
                                paInsurance.customer = healthInsurance!!.customer
                                paInsurance.additional_info = healthInsurance!!.additional_info
                                paInsurance.pancard_number = healthViewQuotes.pancard_number
                                paInsurance.annual_income = healthViewQuotes.annual_income
                                paInsurance.occupation = healthViewQuotes.occupation
                                paInsurance.kycStatus = healthInsurance!!.kycStatus
                                proposalRequest.health_insurance = paInsurance
                                quotationRequest.healthProposalRequest = proposalRequest
                            }
                            //set quotation Edit data
                            if (healthInsurance == null) {
                                val proposalRequest = HealthProposalRequest()
                                val paInsurance = HealthInsurance()
                                healthViewQuotes.members.sortWith { first, second -> first.order.compareTo(second.order) }
                                paInsurance.members_attributes = healthViewQuotes.members
                                paInsurance.members = healthViewQuotes.members
                                paInsurance.customer_attributes = healthViewQuotes.customer
                                paInsurance.customer = healthViewQuotes.customer
                                paInsurance.additional_info = healthViewQuotes.additional_info
                                proposalRequest.health_insurance = paInsurance
                                quotationRequest.healthProposalRequest = proposalRequest
                            }
                            healthQuotationRequest = CreateHealthQuotationRequest()
                            healthQuotationRequest = quotationRequest
                            // The flow continues only after a successful fetch; on an error other
                            // than 401 the spinner is dismissed and the screen stays open.
                            loadPAConstantData()
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // A 401 status hands off to handleAuthorizationFailed.
                        if(healthQuotesResp.error.statusCode == 401){
                            handleAuthorizationFailed()
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // Without a network the edit cannot be loaded, so the screen shows a toast and closes.
            showShortToast(getString(R.string.no_internet), this)
            finish()
        }
    }


    /**
     * Receives the version of the cached constants, or an empty string when nothing is cached, and
     * asks the view model for constants based on it.
     */
    private fun fetchConstantInUi(version: String){
        showActivitySpinner()
        healthViewModel.fetchPAConstants(version).observe(this){constantDataResp ->
            when(constantDataResp.status){
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    constantDataResp.data?.let {
                        // The response is stored only when it carries a version.
                        if (it.version != null) saveDropdownData(it)
                    }
                    // On success the input screen opens whether or not new constants were saved.
                    switchToInputFragment()
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    if(constantDataResp.error.statusCode == 401){
                        handleAuthorizationFailed()
                    }
                    // On error the input screen opens only when a cached version exists, so
                    // dropdowns still have data; with no cache the screen stays open.
                    if(!version.isBlank()){
                        switchToInputFragment()
                    }
                }
                else -> {}
            }
        }
    }



    private fun loadPAConstantData() {
        val paConstantData = getPreference(
            this@CreateHealthQuotationActivity,
            "UserInfo",
            "PAConstantData",
            PAConstantData::class.java
        )
        // The stored preference is null when nothing was saved, which leads to an empty version.
        val version = (paConstantData as PAConstantData?)?.version
        fetchConstantInUi(version?:"")
    }

    private fun saveDropdownData(constantData: PAConstantData) {
        // Saved under the key "PAConstantData", the key loadPAConstantData reads back its version
        // from.
        saveUserInfo(this@CreateHealthQuotationActivity, "PAConstantData", constantData)
    }

    private fun switchToInputFragment() {
        val intent = Intent(this@CreateHealthQuotationActivity, HealthNewQuoteActivity::class.java)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("is_offline_quotation",isOfflineQuotesFlow)
        intent.putExtra("CALL_TYPE", callFor)
        // Only the edit flow assigns the rebuilt request, so a new quotation goes without the
        // "quotation" extra.
        if (::healthQuotationRequest.isInitialized){
            intent.putExtra("quotation",healthQuotationRequest)
        }
        // "isEditCall" is true only when an editCallId came in, and then the edit data goes along
        // with it.
        if (editCallId != null) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("editData", healthInsurance)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }
        // Starts the input screen with request code 1 and closes this screen straight away.
        startActivityForResult(intent, 1)
        finish()
    }

    public override fun initializeBinding() {
        setContentView(R.layout.activity_pa_toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen with the back animation instead of the default
        // handling.
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            finishActivityMain,
            IntentFilter("finishActivityMain")
        )
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishActivityMain)
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1 is passed back to this screen's caller before closing, result 2 closes without
        // setting a result, and other codes are ignored.
        when (resultCode) {
            1 -> {
                setResult(1)
                finish()
            }
            2 -> {
                finish()
            }
        }
    }

    override fun onResponse(isDocUpload: Boolean) {
        // A true answer opens WelcomeActivity and closes this screen; false pops the fragment back
        // stack and leaves this screen open.
        if (isDocUpload) {
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        } else {
            fragmentManager.popBackStack()
        }
    }
}
