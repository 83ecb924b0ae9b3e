/*
 * Shows the details of one personal-accident quotation before the next step of the purchase. It
 * reads a request, two ids and an optional chosen quotation and vendor data from the launching
 * intent. It then copies the quotation's plan and premium figures into the request's
 * personal_accident section and builds a two-page pager with matching tabs. The action button
 * sends the filled request to the next screen for a result, and a share button fetches a PDF link
 * through the view model and hands it to the download controller. handleIntentData must run before
 * the widget and tab setup, since both read the fields it sets.
 */
package `in`.drarovia.quickinsure.activity.pa

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageButton
import androidx.viewpager.widget.ViewPager
import app.binding.ActionPanelBinding2
import app.download.DownloadController
import resource.Resource.ResourceStatus
import app.pa.quotes.QuotationDetailsPagerAdapter
import app.util3.applyCardElevation
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.pa.VendorDataResponse
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel

class PaAdditionalDetailsActivity : BaseToolbarActivity() {

    /**
     * Comes from the intent and is filled in place by initData, so it must be present before init
     * runs.
     */
    private lateinit var paQuotationRequest: CreatePAQuotationRequest
    /**
     * Set only when the intent carries QuotationData; its presence decides whether the reward
     * switch shows, whether initData copies anything and whether the tabs are built.
     */
    private lateinit var quotation: VendorQuotation
    private lateinit var vendorData:      VendorDataResponse
    private lateinit var quotationId: String
    private lateinit var editCallId: String
    /**
     * isRewardShown is reset to false on init and on every resume, and the reward switch writes to
     * it.
     */
    private val viewModel: HealthViewModel by viewModels()
    private lateinit var adapter: QuotationDetailsPagerAdapter
    /**
     * Lazy, so the layout is inflated on first access, which initializeBinding triggers through
     * setContentView.
     */
    private val binding by lazy {
        ActionPanelBinding2.inflate(layoutInflater)
    }

    /**
     * Created with the activity and used only by the share flow.
     */
    private val downloadDelegate = DownloadController(this)

    companion object {
        // onActivityResult checks only the result code, never this request code.
        private const val REQUEST_CODE = 1
    }

    override fun getToolbarTitle(): String? = "QUOTATION DETAILS"

    override fun getStatusBarColor(): Int = 0

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    /**
     * The order matters: the widgets and tabs read the ids and the quotation that handleIntentData
     * has just set.
     */
    override fun init() {
        useZeroElevationAppBar()
        handleIntentData()
        viewModel.isRewardShown.value = false
        initializeWidgets()
        if (::quotation.isInitialized) setupPaQuotationDetailsTabs(quotation)

    }

    /**
     * Runs on every return to the screen, so the reward view starts hidden each time; unchecking
     * fires the switch listener only if it was checked.
     */
    override fun onResume() {
        super.onResume()
        binding.toolbarSection.rewardSwitch.isChecked = false
        viewModel.isRewardShown.value = false

    }

    private fun handleIntentData() {
        intent?.extras?.let {
            paQuotationRequest = it["quotation"] as CreatePAQuotationRequest
            quotationId = it.getString("quotationId", "")
            editCallId = it.getString("editCallId", "")
            // These two extras are optional and leave the lateinit fields unset when absent;
            // initData below skips the copy without a quotation but reads vendorData otherwise.
            it.getParcelable<VendorQuotation>("QuotationData")?.let { quotation = it }
            it.getParcelable<VendorDataResponse>("VendorData")?.let { vendorData = it }
        }
        // Runs even when the intent has no extras, so paQuotationRequest must already be set by
        // then.
        initData()
    }

    private fun initData() {
        if (!::quotation.isInitialized) return
        // The object is edited in place, so the reassignment at the end stores the same reference.
        val personal_accident = paQuotationRequest.personal_accident
        personal_accident.apply {
            insurance_vendor_id = quotation.vendorId
            vendor_name = quotation.vendorName
            paProductMasterId = quotation.product_id
            pa_quotation_id = quotation.quotationId
            setPayment_mode_required(quotation.isPayment_mode_required)
            setBasic_premium(quotation.premiumDetail.basicPremium)
            setGst(quotation.premiumDetail.service_tax)
            // discount arrives as text; if it is not a number, the old discount stays and the
            // remaining fields are still copied.
            try {
                setDiscount(
                    quotation.premiumDetail.discount
                        .toDouble()
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            setSum_insured(quotation.premiumDetail.sum_insured)
            setNet_premium(quotation.premiumDetail.total_premium)
            plan_term = quotation.plan_term
            plan_name = quotation.plan_name
            product_code = quotation.plan_code
            // A null quote or transaction number leaves whatever the request already held.
            if (quotation.quote_number != null) quote_number =
                quotation.quote_number
            if (quotation.transaction_number != null) transaction_number =
                quotation.transaction_number
            // The master id is only sent for offline quotations
            if (quotation.ref_id != null && quotation.isIs_offline) {
                setPa_quotation_master_id(quotation.ref_id)
            } else {
                setPa_quotation_master_id(null)
            }
        }

        // Reads vendorData, so the VendorData extra is required whenever a quotation was given.
        paQuotationRequest.setVendorData(vendorData)
        paQuotationRequest.personal_accident = personal_accident

    }

    private fun initializeWidgets() {

        // The switch appears only when a quotation came in, and each toggle is pushed into the
        // view model.
        if (::quotation.isInitialized) {
            binding.toolbarSection.rewardSwitch.visibility = View.VISIBLE
            binding.toolbarSection.rewardSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isRewardShown.value = isChecked
            }

        } else binding.toolbarSection.rewardSwitch.visibility = View.GONE

        // Sends the updated request, both ids and the quotation onward; the outcome arrives in
        // onActivityResult.
        binding.actionButton.setOnClickListener {
            val intent = Intent(this, PAQuotationMedicalDetailsFragment::class.java)
            intent.putExtra("quotation", paQuotationRequest)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("QuotationData", quotation)
            startActivityForResult(intent, REQUEST_CODE)
            startFwdAnimation(this)
        }

        // The safe call skips setup if the layout has no share button.
        findViewById<AppCompatImageButton>(R.id.share_file)?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // Sharing is attempted only when both ids are non-blank, and ref_id is passed as
                // the vendorId argument.
                if (!quotation.quotationId.isNullOrBlank() && !quotation.ref_id.isNullOrBlank()) {
                    apiCallToShareQuotation(quotation.quotationId, quotation.ref_id)
                }
            }
        }
    }

    /**
     * The LiveData is observed with this activity as owner, and each tap adds another observer.
     * The spinner stays up until a SUCCESS or ERROR status arrives.
     */
    private fun apiCallToShareQuotation(quotationId: String, vendorId: String) {
        viewModel.getPASharePdf(quotationId, vendorId)
            .observe(this) {
                when (it.status) {
                    ResourceStatus.LOADING -> showActivitySpinner()
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        (it.data)?.data?.let { data ->
                            if (!TextUtils.isEmpty(data.file_path))
                                // The file name joins both ids; for example, quotationId Q1 and
                                // vendorId V9 give PA_Q1_V9, stored under QUOTATIONS.
                                downloadDelegate.download("PA_" + quotationId + "_" + vendorId, "QUOTATIONS", data.file_path)
                        }
                    }
                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // On a 401 the message is shown first, and then the base class handles the
                        // failed authorization.
                        showSnackBar(binding.footerSection.snackBarAnchor, it.error.message)
                        if (it.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        }
                    }
                    else -> {}

                }
            }
    }

    /**
     * Home returns result 2, distinct from the 1 that marks completion. The method returns true
     * for every item, so no item reaches the superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(2)
            finishWithBackAnimation()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The next step completed the flow, so close this screen as well
        if (resultCode == 1) {
            setResult(1)
            finish()
        }

    }

    /**
     * The pager and the tab group stay in sync both ways: swiping checks a tab, and checking a tab
     * moves the pager and raises that tab's card. A limit of 2 keeps both pages alive.
     */
    private fun setupPaQuotationDetailsTabs(quotation: VendorQuotation) {
        adapter = QuotationDetailsPagerAdapter(this, supportFragmentManager, quotation, paQuotationRequest)
        binding.footerSection.pager.adapter = adapter
        binding.footerSection.pager.offscreenPageLimit = 2
        binding.footerSection.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Any position past 1 leaves the tabs unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.toolbarSection.tabGroup.check(R.id.tab_benefit)
                    1 -> binding.toolbarSection.tabGroup.check(R.id.tab_quote)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A check made from onPageSelected comes back here and calls setCurrentItem for the page
        // already shown. That call selects no new page, so the two listeners do not loop.
        binding.toolbarSection.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            try {
                when (checkedId) {
                    R.id.tab_benefit -> {
                        binding.footerSection.pager.setCurrentItem(0, true)
                        applyCardElevation(this, findViewById(checkedId), findViewById(R.id.tab_quote))
                    }
                    R.id.tab_quote -> {
                        binding.footerSection.pager.setCurrentItem(1, true)
                        applyCardElevation(this, findViewById(checkedId), findViewById(R.id.tab_benefit))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
