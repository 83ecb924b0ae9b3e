/*
 * Shows the details of one health insurance quotation in a two-tab pager, downloads the quotation
 * as a PDF, and moves on to the next step once the user's selections pass validation. init reads
 * the request and quotation from the intent extras, then wires the header card, the action button
 * and the tabs. The pager and the radio group each drive the other, so either one switching tabs
 * moves both. Zone, co-payment and room-rent choices arrive through public callbacks and are only
 * checked when the action button is pressed. The reward toggle writes into the shared view model,
 * and onResume turns it off again.
 */
package `in`.drarovia.quickinsure.activity.health

import app.calllist.QuotationPagerAdapter
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import app.binding.CompositeLayoutBinding
import app.download.DownloadController
import androidx.window.embedding.ActivityEmbeddingController
import app.util3.applyCardElevation
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.CommonResponse
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import resource.Resource.ResourceStatus
import app.util.Logger
import app.util.NetworkChecker

class HealthAdditionalDetailsActivityV2 : BaseToolbarActivity(), HasDownloader {

    /**
     * Shared with the screen's collaborators: it holds the reward flags and fetches the PDF.
     */
    val healthViewModel: HealthViewModel by viewModels()
    private val addons: HashMap<String, String> = HashMap()
    private lateinit var binding: CompositeLayoutBinding

    private var adapter: QuotationPagerAdapter? = null

    private var isOfflineQuotationFlow = false
    /**
     * Set only when the "quotation_data" extra is present, so every use below first checks
     * isInitialized.
     */
    private lateinit var quotation: VendorQuotation
    lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    lateinit var quotationId: String
    private var isEditCall: Boolean = false
    /**
     * An empty string means no zone was ever reported, so validation passes; only the placeholder
     * "Select" fails.
     */
    private var zoneSelected = ""
    private var coPaymentSelected = ""
    /**
     * Null means no room rent was reported and passes validation; an empty string means one was
     * reported without a choice and fails.
     */
    private var roomRent: String? = null


    /**
     * Assigned only on edit calls, so whether it is initialized later stands for edit mode.
     */
    lateinit var editCallId: String
    private val downloadDelegate = DownloadController(this)
    override fun getDownloader(): DownloadController = downloadDelegate

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun getToolbarTitle(): String {
        return "QUOTATION DETAILS"
    }

    /**
     * Whenever extras exist, a parcelable under "quotation" is required, because the !! throws if
     * it is missing. With no extras at all, healthQuotationRequest stays uninitialized.
     */
    override fun init() {
        intent?.extras?.also { bundle ->
            isOfflineQuotationFlow = bundle.getBoolean("is_offline_quotation", false)
            quotationId = bundle.getString("quotationId", "")
            healthQuotationRequest = bundle.getParcelable("quotation")!!
            isEditCall = bundle.getBoolean("isEditCall")
            if (isEditCall) editCallId = bundle.getString("editCallId", "")
            intent.getParcelableExtra<VendorQuotation>("quotation_data")?.also { quotation = it }
        }

        initializeWidgets()
        // Without a quotation the pager gets no adapter and both tabs stay empty.
        if (this::quotation.isInitialized) {
            setupHealthQuotationDetailsTabs(quotation)
        }
    }

    /**
     * When the activity is shown embedded, sets an 8dp start margin on the tab bar and the
     * content layout, clips the tab bar to its outline and removes the card section's outline.
     */
    private fun decorateIfEmbedded() {
        // Any failure is only logged, so onResume still finishes when the embedding check throws.
        try {
            if (!ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)) return
            (binding.cardSection.radioGroup.layoutParams as? AppBarLayout.LayoutParams)?.apply {
                marginStart = 8.dpToPx(resources)
            }
            binding.cardSection.radioGroup.clipToOutline = true
            (binding.contentLayout.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                marginStart = 8.dpToPx(resources)
            }
            binding.cardSection.root.outlineProvider = null
        } catch (e: Exception) {
            Logger.errorWithThrowable("Embedding error", e)
        }
    }

    private fun initializeWidgets() {
        binding.cardSection.apply {
            // The reward toggle is shown only when there is a quotation. Checking it publishes the
            // new state to isRewardShown.
            if (this@HealthAdditionalDetailsActivityV2::quotation.isInitialized) {
                toggle.visibility = View.VISIBLE
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    healthViewModel.isRewardShown.value = isChecked
                }
            } else toggle.visibility = View.GONE
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener {
                // With no quotation a click does nothing, which keeps quotation.planName safe to
                // read in the download callback.
                if (!this@HealthAdditionalDetailsActivityV2::quotation.isInitialized) return@setOnClickListener
                val id = quotation.quotationId
                val refId = quotation.ref_id
                apiCallToShareQuotation(id, refId)
            }
        }


        binding.actionButton.setOnClickListener {
            // validateForm runs first, so its snackbar appears even when the quotation or the
            // request is missing.
            if (validateForm() && this::quotation.isInitialized && this::healthQuotationRequest.isInitialized) {
                // Portable quotations go to document upload, and all others go to contact details.
                val intent = if (healthQuotationRequest.healthViewQuotesRequest.health_quotation.isIs_portable)
                    Intent(applicationContext, HealthDocumentUploadActivity::class.java)
                else
                    Intent(applicationContext, HealthQuotationContactDetailsActivity::class.java)

                intent.putExtra("is_ped_details_needed", quotation.isIs_ped_details_needed)
                intent.putExtra("income", quotation.annualIncomeList)
                intent.putExtra("health_constants", quotation.healthConstants)
                intent.putExtra("quote_vendor_id", quotation.vendorId)
                intent.putExtra("quotation_data", quotation)
                intent.putExtra("quotationId", quotationId)
                intent.putExtra("quotation", healthQuotationRequest)
                intent.putExtra("isBMIRestricted", quotation.is_vendor_specific_bmi_restriction_present())
                // The next screen's edit flag comes from editCallId being set, not from the
                // isEditCall extra.
                if (this::editCallId.isInitialized) {
                    intent.putExtra("editCallId", editCallId)
                    intent.putExtra("isEditCall", true)
                } else
                    intent.putExtra("isEditCall", false)
                finishActivityLauncher.launch(intent)
                startFwdAnimation(this)
            }
        }

    }


    private fun setupHealthQuotationDetailsTabs(quotation: VendorQuotation) {
        val footerSection = binding.footerSection
        // The reward points are copied into the view model before the pager and its adapter are
        // created.
        healthViewModel.rewardPoints = quotation.reward_point
        adapter = QuotationPagerAdapter(this, supportFragmentManager, quotation, healthQuotationRequest)
        footerSection.viewPager.adapter = adapter
        // This keeps the neighbouring pages alive, so switching between the two tabs does not
        // recreate either one.
        footerSection.viewPager.offscreenPageLimit = 2
        footerSection.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            override fun onPageScrollStateChanged(p0: Int) {}
            // Only pages 0 and 1 are mapped. Checking the radio here fires the radio listener
            // below, which selects the same page again and reapplies the same card elevation.
            override fun onPageSelected(p0: Int) {
                when (p0) {
                    0 -> {
                        binding.cardSection.radioGroup.check(R.id.radio_one)
                        binding.cardSection.apply { applyCardElevation(this@HealthAdditionalDetailsActivityV2, radioOne, radioTwo) }

                    }
                    1 -> {
                        binding.cardSection.radioGroup.check(R.id.radio_two)
                        binding.cardSection.apply { applyCardElevation(this@HealthAdditionalDetailsActivityV2, radioTwo, radioOne) }

                    }
                }
            }
        })

        // This is the radio-to-pager half of the two-way sync. The checked card is raised over the
        // other through applyCardElevation.
        binding.cardSection.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_one -> {
                    footerSection.viewPager.setCurrentItem(0, true)
                    binding.cardSection.apply { applyCardElevation(this@HealthAdditionalDetailsActivityV2, radioOne, radioTwo) }
                }
                R.id.radio_two -> {
                    footerSection.viewPager.setCurrentItem(1, true);
                    binding.cardSection.apply { applyCardElevation(this@HealthAdditionalDetailsActivityV2, radioTwo, radioOne) }

                }
            }
        }

    }

    /**
     * With no network only a snackbar is shown. Otherwise LOADING shows the spinner and SUCCESS
     * hides it. A non-empty file_path is then downloaded as "HEALTH_" plus the plan name into
     * "QUOTATIONS". ERROR hides the spinner and hands a 401 to handleAuthorizationFailed.
     */
    private fun apiCallToShareQuotation(id: String, refId: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            val observable = healthViewModel.getHealthPdf(id, refId)
            observable.observe(this, Observer { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        resource.data?.also {
                            val fileResponse: CommonResponse? = it.data
                            if (fileResponse != null && !TextUtils.isEmpty(fileResponse.file_path)) {
                                downloader.download("HEALTH_" + quotation.planName, "QUOTATIONS",
                                        fileResponse.file_path)
                            }

                        }
                    }
                    ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (resource.error.statusCode == 401) handleAuthorizationFailed()
                    }
                    ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            })
        } else showSnackBar(binding.root, getString(R.string.lbl_no_network))

    }

    /**
     * Only records the selection. validateForm reads it when the action button is pressed.
     */
    fun onCoPaymentChange(selectedCoPayment: String) {
        coPaymentSelected = selectedCoPayment
    }

    fun onZoneChange(selectedZone: String) {
        zoneSelected = selectedZone
    }

    fun onRoomRentChanged(roomRent: String) {
        this.roomRent = roomRent
    }

    /**
     * Checks run in the order zone, co-payment, room rent, and only the first failure is shown.
     * For example, zone "select" fails because the match ignores case. Zone "" with roomRent null
     * passes, while roomRent "" fails at the third check.
     */
    private fun validateForm(): Boolean {
        if (!TextUtils.isEmpty(zoneSelected) && zoneSelected.equals("Select", ignoreCase = true)) {
            showSnackBar(binding.root, "Please Select the Zone")
            return false
        }

        if (!TextUtils.isEmpty(coPaymentSelected) && coPaymentSelected.equals("Select", ignoreCase = true)) {
            showSnackBar(binding.root, "Please select the Co-Payment")
            return false
        }

        if (roomRent != null && roomRent!!.isEmpty()) {
            showSnackBar(binding.root, "Please select the Room rent capping.")
            return false
        }


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Result code 2 is set before the back animation finishes the screen. Every menu
                // item is reported as handled.
                setResult(2)
                finishWithBackAnimation()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from the next screen, resets the reward state.
        // Unchecking the toggle also fires its listener, which writes false again.
        healthViewModel.isRewardShown.setIfChanged(false)
        binding.cardSection.toggle.isChecked = false
        decorateIfEmbedded()
    }

    fun isOfflineQuotationFlow(): Boolean {
        return isOfflineQuotationFlow
    }

    /**
     * Lets callers check the lateinit request first, since reading it uninitialized throws.
     */
    fun isHealthQuotationInitialized(): Boolean {
        return this::healthQuotationRequest.isInitialized
    }

    /**
     * init uses binding throughout, so this must run before init.
     */
    override fun initializeBinding() {
        binding = CompositeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
