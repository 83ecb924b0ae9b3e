/*
 * Lets the user search for a financier and hands the chosen one back to the caller. It needs a
 * CreateQuotationRequest parcelable extra and finishes at once without it. Typing is debounced
 * into QuotationViewModel.searchFinancierSync. The viewModel's financierResponse LiveData then
 * drives the list and the shimmer. Tapping an item returns its name and code with RESULT_OK.
 */
package `in`.drarovia.quickinsure.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationViewModel
import adapters.FinancierAdapter
import app.binding.ContentListBinding
import app.util.AppUtils
import app.util3.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resource.Resource
import kotlin.math.max

class FinancierListActivity : BaseActivity() {

    /**
     * Internal so other code in the module can reach the screen's search state.
     */
    internal val viewModel: QuotationViewModel by viewModels()
    internal var createQuotationRequest: CreateQuotationRequest? = null
    /**
     * The click callback receives the tapped financier. Setting the result before finish makes it
     * reach the caller.
     */
    private val adapter = FinancierAdapter {
        val data = Intent().apply {
            putExtra("financierName", it.name)
            putExtra("financierCode", it.code)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
        AppUtils.applyBackTransition(this)
    }
    /**
     * Holds the pending search so each keystroke can cancel the one before it.
     */
    private var debounceJob: Job? = null

    private lateinit var binding: ContentListBinding

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    override fun getNavigationBarColor(): Int = R.color.colorPendingImageBg

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request must be read before anything else is wired, because every search passes it.
        // Returning early leaves no widgets or observers attached.
        handleIntentData()
        if (createQuotationRequest == null) {
            finish()
            return
        }

        initializeWidgets()
        initializeObservers()
        onBackPressedDispatcher.addCallback {
            finish()
            AppUtils.applyBackTransition(this@FinancierListActivity)
        }
    }

    private fun handleIntentData() {
        // Fetch Request from Intent
        createQuotationRequest =
            IntentCompat.getParcelableExtra(intent, "createQuotationRequest", CreateQuotationRequest::class.java)
    }

    /**
     * The root is padded on the left, top and right by the larger of the display cutout and system
     * bar insets. Its bottom padding is kept, and the bottom inset is handled by the container
     * instead.
     */
    private fun initializeWidgets() {
        enableEdgeToEdge()
        // Setup Window Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val bottomSpacing = 16.dpToPx(resources)
            val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(
                max(displayCutout.left, systemBars.left),
                max(displayCutout.top, systemBars.top),
                max(displayCutout.right, systemBars.right),
                root.paddingBottom
            )
            // Worked example: with the keyboard at 800 px, the navigation bar at 48 px and dpToPx
            // giving 32 px for 16, the container's bottom padding is max(800, 48) + 32 = 832 px.
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomSheetLayout = binding.container
            // Keep the bottom sheet above the keyboard or the navigation bar
            bottomSheetLayout.setPadding(
                bottomSheetLayout.paddingLeft,
                bottomSheetLayout.paddingTop,
                bottomSheetLayout.paddingRight,
                max(ime.bottom, systemBars.bottom) + bottomSpacing
            )
            insets
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.actionButton.setOnClickListener {
            finish()
            AppUtils.applyBackTransition(this@FinancierListActivity)
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit first re-sends the current list to financierResponse as a success through
            // setIfChanged, which stops a running shimmer. Then it starts a 600 ms wait. Typing
            // "a", "ab" and "abc" within 600 ms cancels the first two jobs during delay, so only
            // "abc" is searched. Null text becomes an empty query. lifecycleScope also stops a
            // pending search when the screen is destroyed.
            override fun afterTextChanged(s: Editable?) {
                viewModel.financierResponse.setIfChanged(Resource.success(viewModel.financierResponse.value?.data))
                debounceJob?.cancel()
                debounceJob = lifecycleScope.launch {
                    try {
                        delay(600)
                        viewModel.searchFinancierSync(s?.toString() ?: "", createQuotationRequest)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        })
    }

    private fun initializeObservers() {

        // Null emissions are ignored. On success, the list shows response.data.data.result, or an
        // empty list when any step is null. On error, the shimmer stops but the previous items
        // remain. Loading shows the shimmer.
        viewModel.financierResponse.observe(this) { response ->
            response ?: return@observe
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    val data = response.data?.data?.result ?: emptyList()
                    adapter.setItems(data)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.hideShimmer()
                }

                Resource.ResourceStatus.ERROR -> {
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.hideShimmer()
                }

                Resource.ResourceStatus.LOADING -> {
                    binding.shimmerLayout.showShimmer(true)
                }

                else -> {}
            }
        }
    }
}
