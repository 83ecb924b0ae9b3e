/*
 * Shows a screen's premium details: a list of fields, a total premium line, an optional action
 * button and a toolbar button that shares the quotation. `init` loads the intent into the view
 * model, applies the screen's mappers, reads `quotation_id` and then builds the widgets. Back
 * presses return the data as a JSON string under result code 2, and child results with code 2
 * update the data and trigger a rebuild. Sharing observes a request from the view model. Loading
 * shows a spinner, success downloads the returned file and error shows a snackbar.
 */
package `in`.drarovia.quickinsure.activity.dynamicProduct

import android.content.Intent
import android.view.View
import app.util.DynamicActionHandler
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EpoxyListScreenBinding
import app.download.DownloadController
import app.util3.formatIndianDigits
import app.databinding.JsonDataBinder
import resource.Resource
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.adapter.dynamicProduct.DynamicInputController
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel

@AndroidEntryPoint
class DynamicPremiumDetails : Hilt_DynamicPremiumDetails() {
    /**
     * Inflation is deferred until first access, which happens in `initializeBinding`.
     */
    val binding by lazy {
        EpoxyListScreenBinding.inflate(layoutInflater)
    }

    /**
     * This is null until `initializeWidgets` runs, so the back handler uses a safe call.
     */
    private var controller: DynamicInputController? = null

    val downloadDelegate = DownloadController(this)

    val viewModel: DynamicProductViewModel by viewModels()
    /**
     * This starts empty and becomes null when `quotation_id` is absent or not a primitive;
     * `shareQuote` treats null and blank alike.
     */
    var quotationId: String? = ""
        private set

    override fun getStatusBarColor(): Int = 0

    override fun init() {
        viewModel.handleData(intent)
        initializeData()

        initializeWidgets()

        onBackPressedDispatcher.addCallback {
            saveDataAndPerformBack()
        }
    }

    private fun initializeData() {
        viewModel.screen.mappers?.let {
            if (it.isNotEmpty()) {
                // The binder's root replaces `viewModel.data`, so the `quotation_id` read below
                // sees the mapped values.
                val dataBinder = JsonDataBinder(viewModel.data)
                dataBinder.applyMappings(
                    viewModel.screen.mappers,
                    viewModel.data
                )
                viewModel.data = dataBinder.getRoot()
            }
        }

        this.quotationId =
            runCatching { viewModel.data.get("quotation_id").asJsonPrimitive.asString }.getOrNull()
    }

    override fun initializeBinding() {
        setContentView(binding.root)
    }

    override fun onBackPressResult(result: ActivityResult?) {
        // 2 is the result code this screen family uses to hand edited data back
        if (result?.resultCode == 2 && result.data != null) {
            viewModel.updateData(result.data)

            initializeWidgets()
        }
    }

    override fun getToolbarTitle() = viewModel.screen.title ?: ""
    override fun getToolbarSubtitle() = viewModel.screen.subtitle

    private fun initializeWidgets() {
        binding.apply {
            toolbarSection.menuButton.visibility = View.GONE
            // The search button slot is repurposed as the share trigger, while the menu and toggle
            // are hidden.
            toolbarSection.searchButton.visibility = View.VISIBLE
            toolbarSection.searchButton.setOnClickListener {
                shareQuote()
            }
            toolbarSection.switchToggle.visibility = View.GONE

            // Only the first configured button is shown; any further buttons are ignored.
            if (!viewModel.screen.buttons.isNullOrEmpty()) {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = viewModel.screen.buttons!![0].name
                binding.actionButton.setOnClickListener { view ->
                    val action = viewModel.screen.buttons?.getOrNull(0)?.action
                    DynamicActionHandler.handleActionList(
                        action,
                        viewModel.data,
                        this@DynamicPremiumDetails,
                        viewModel.productSlug
                    )
                }
            } else {
                binding.actionButton.visibility = View.GONE
            }

            val totalPremium =
                runCatching { viewModel.data.get("vendor_detail").asJsonObject.get("gross_premium").asString }.getOrNull()
                    ?: ""
            binding.emptyText.text = getString(R.string.premium) + formatIndianDigits(totalPremium)

            binding.epoxyList.layoutManager = LinearLayoutManager(this@DynamicPremiumDetails)
            // A new controller replaces the old one on every rebuild, including after child
            // results.
            controller = DynamicInputController(viewModel.screen.fields, viewModel.data, this@DynamicPremiumDetails)
            binding.epoxyList.setController(controller!!)
            controller?.requestModelBuild()
        }
    }

    private fun saveDataAndPerformBack() {
        controller?.setDataWithoutValidation()

        val intent = Intent()
        intent.putExtra("data", viewModel.data.toString())
        setResult(2, intent)

        finishWithBackAnimation()
    }

    private fun shareQuote() {
        // A null or blank quotation id ends the share without a request.
        if (quotationId == null) return
        if (quotationId!!.isBlank()) {
            return
        }

        // A missing `vendor_detail_id` also ends the share silently.
        val vendorDetailsId = runCatching { viewModel.data.get("vendor_detail_id").asString }.getOrNull()
            ?: return

        // Each tap starts a new request and adds a new observer, tied to this activity's
        // lifecycle.
        viewModel.shareQuote(vendorDetailsId, quotationId!!).observe(this) {
            when (it.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    // A null response or null data skips the download, but the spinner is still
                    // dismissed.
                    val responseV2 = it.data as CommonResponseV2?

                    responseV2?.data?.let { data ->
                        downloadDelegate.download(
                            "${viewModel.productSlug}_${quotationId}_$vendorDetailsId",
                            "QUOTATIONS",
                            data.file_path
                        )
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // This assumes `error` is present whenever the status is `ERROR`.
                    showSnackBar(binding.root, it.error.message)
                }
                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                else -> {}
            }
        }
    }
}
