/*
 * Shows the quotes for the quotation id stored in the view model's JSON data, and lets the user
 * open premium details for one quote or download a comparison of several. init loads the intent
 * into the view model, builds the adapter and listeners, then fetches quotes, and an observer
 * switches the loading, list and error views by resource status. Picking a quote merges its fields
 * into viewModel.data and sends the merged JSON to the premium details screen. When that screen
 * returns result code 2, the data is refreshed and the widgets are rewired while the same adapter
 * is kept.
 */
package `in`.drarovia.quickinsure.activity.dynamicProduct

import app.dynamic.ui.QuoteAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerScreenBinding2
import app.download.DownloadController
import androidx.activity.result.ActivityResult
import app.util3.nullIfBlank
import app.util.DynamicActionHandler as ActionRouterHelper
import app.util.Logger
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicCallListResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct.DynamicProductViewModel
import app.databinding.JsonDataBinder
import resource.Resource.ResourceStatus

@AndroidEntryPoint
class DynamicQuotesActivity : Hilt_DynamicQuotesActivity() {

    val viewModel: DynamicProductViewModel by viewModels()
    val downloadDelegate = DownloadController(this)

    private lateinit var binding: RecyclerScreenBinding2
    var quotationId: String? = ""
        private set

    private var adapter: QuoteAdapter? = null


    /**
     * Reads viewModel.data, so handleData must have run first, which init ensures.
     */
    private fun fetchQuotes() {
        // A missing or malformed quotation id leaves quotationId null
        quotationId = runCatching { viewModel.data.get("quotation_id").asJsonPrimitive.asString }.getOrNull()
        // No request is made without an id, and the error state is shown instead.
        if (quotationId == null) {
            showError(getString(R.string.something_went_wrong))
            return
        }
        observeAll(this, viewModel.fetchQuotes(quotationId!!)) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    binding.emptyState.messageText.visibility = View.GONE
                    binding.loadingContainer.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    // The compare button, named retryButton, becomes visible only once quotes have
                    // loaded, and showError hides it again.
                    binding.retryButton.visibility = View.VISIBLE

                    // A null response or null list is ignored by showQuotations, so the list
                    // already shown stays.
                    val response = it.data as DynamicCallListResponse?
                    showQuotations(response?.data)
                }
                ResourceStatus.ERROR -> showError(it.error.message)
                ResourceStatus.LOADING -> {
                    binding.emptyState.messageText.visibility = View.GONE
                    binding.loadingContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The screen's mappers copy fields from the chosen quote into the data tree, and the result
     * replaces viewModel.data so a later back press returns the merged values. The target screen
     * id is the slug plus a suffix: slug "car" gives "car_premium_details".
     */
    private fun proceedToPremiumDetails(data : JsonObject) {
        val jsonDataBinder = JsonDataBinder(viewModel.data)
        jsonDataBinder.applyMappings(viewModel.screen.mappers, data)

        viewModel.data = jsonDataBinder.getRoot()

        val bundle = Bundle().apply {
            putString("data" , jsonDataBinder.getRoot().toString())
        }

        Logger.debug(jsonDataBinder.getRoot().toString())

        ActionRouterHelper.openScreen(
            viewModel.productSlug + "_premium_details",
            viewModel.productSlug,
            this,
            bundle,
            finishActivityLauncher
        )
    }

    /**
     * Returns the whole data tree as a string under "data" with result code 2, the same code
     * onBackPressResult accepts from the premium screen.
     */
    private fun saveDataAndPerformBack() {
        triggerFeedbackFlow(viewModel.productSlug, null)
        val intent = Intent().apply {
            putExtra("data" , viewModel.data.toString())
        }
        setResult(2 , intent)
        finishWithBackAnimation()
    }

    private fun showError(message: String?) {
        binding.retryButton.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.loadingContainer.visibility = View.INVISIBLE
        binding.emptyState.messageText.visibility = View.VISIBLE
        binding.emptyState.messageText.text = message
    }

    private var cachedQuotes : ArrayList<JsonObject>? = null

    /**
     * A null list returns early and keeps the items already shown.
     */
    private fun showQuotations(data: ArrayList<JsonObject>?) {
        data ?: return
        cachedQuotes = data
        adapter?.setItems(data)
    }

    /**
     * Needs at least two selected reference ids, and a null adapter also counts as none selected.
     */
    fun compareQuotes() {
        val list = adapter?.selectedRefIds
        if(list.isNullOrEmpty() || list.size < 2) {
            showSnackBar(binding.root , "Please select at least 2 quotes to compare")
            return
        }
        // Ids are joined with commas and no trailing separator: ["A","B","C"] gives "A,B,C".
        val quoteRefIds = buildString {
            list.toList().forEachIndexed { index, s ->
                if(index == 0) {
                    append(s)
                }else {
                    append(",").append(s)
                }
            }
        }
        observeAll(this, viewModel.shareQuoteComparison(quoteRefIds, quotationId)) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val response = it.data as CommonResponseV2?
                    response?.data?.let { data ->
                        downloadDelegate.download(quotationId, "QUOTE_COMPARISON", data.file_path)
                    }
                }
                ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // A 401 goes to the authorization handler rather than a snackbar.
                    if(it.error.statusCode == 401)
                        handleAuthorizationFailed()
                    else
                        showSnackBar(binding.screenLayout, it.error.message)
                }
            }
        }
    }

    override fun getToolbarSubtitle(): String? {
        return viewModel.screen.subtitle
    }

    override fun getToolbarTitle(): String {
        return viewModel.screen.title.nullIfBlank() ?: "QUOTATIONS"
    }

    /**
     * The order matters: data is loaded first, and the adapter exists before the fetch observer
     * can deliver quotes to it.
     */
    override fun init() {
        viewModel.handleData(intent)
        initializeWidgets()
        fetchQuotes()
        // This callback replaces the default back behaviour, so back always returns the current
        // data with result code 2.
        onBackPressedDispatcher.addCallback {
            saveDataAndPerformBack()
        }
    }

    /**
     * Only code 2 with an intent carries updated data. Rewiring with false keeps the existing
     * adapter and its selections.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        if(result != null && result.resultCode == 2 && result.data != null) {
            viewModel.updateData(result.data)
            initializeWidgets(false)
        }
    }

    override fun initializeBinding() {
        binding = RecyclerScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT


    /**
     * Each call resets the layout manager and listeners. Only a true argument creates a new
     * adapter, whose item click leads to premium details.
     */
    fun initializeWidgets(initialiseRV : Boolean = true) {
        if(initialiseRV) {
            adapter = QuoteAdapter(this) {
                proceedToPremiumDetails(it)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.headerSection.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            adapter?.setShowRewardPoints(isChecked)
        }
        // Leaves with result code 1 and no data, unlike the back press, which returns code 2 with
        // data.
        binding.headerSection.menuButton.setOnClickListener {
            triggerFeedbackFlow(viewModel.productSlug, null)
            setResult(1)
            finish()
        }
        binding.retryButton.setOnClickListener {
            compareQuotes()
        }
    }
}
