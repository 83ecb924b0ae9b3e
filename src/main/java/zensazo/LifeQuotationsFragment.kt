/*
 * Lists life insurance quotations for the quotation state held in sharedViewModel and routes each
 * item to a matching screen. The view model's quotationsResponse drives the swipe spinner, the
 * list rows, an empty or error header with retry, and the counters written back to
 * sharedViewModel. Taps and action buttons open one of four things: insurance details, a fetched
 * quotation shown online, a fetched quotation for editing, or payment through the host activity's
 * socket. Every screen opened from here sets navigated, so the next resume reloads the list once.
 */
package zensazo

import `in`.drarovia.quickinsure.base.BaseFragment
import app.binding.SwipeListBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import app.peldevik.LifeQuotationsAdapter
import app.util.AppUtils
import app.util3.dpToPx
import app.util3.nullIfBlank
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.life.LifeInsuranceDetailsActivity
import `in`.drarovia.quickinsure.activity.life.LifeQuotationCreateActivity
import `in`.drarovia.quickinsure.activity.life.LifeShowQuotationsOnlineActivity
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.add.SubmitResponse
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationDetailsResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotationsIndexItem
import `in`.drarovia.quickinsure.model.life.LifeQuotationsListResponse
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.life.LifeProposalsViewModel
import resource.Resource
import user.UserProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class LifeQuotationsFragment : Hilt_LifeQuotationsFragment(), SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var userProvider: UserProvider

    val viewModel: LifeProposalsViewModel by viewModels()
    lateinit var binding: SwipeListBinding
    /**
     * openCreateQuotation, openOnlineQuotation, the edit path and openInsuranceDetails set this
     * after starting their screen. observeLifecycleState reloads once on the next resume and then
     * clears it.
     */
    private var navigated = false

    override fun shouldHaveOptionsMenu(): Boolean = true

    override fun setUpViews() {
        registerMenuProvider()
        setupRecyclerView()
        observeViewModel()
        observeLifecycleState()
    }

    private fun registerMenuProvider() {
        activity?.addMenuProvider(menuProvider, this, Lifecycle.State.RESUMED)
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.clear()
            menuInflater.inflate(R.menu.menu_search, menu)
            // If the action view is not the appcompat SearchView, the type check skips all search
            // wiring.
            val searchItem = menu.findItem(R.id.menu_search).actionView
            if (searchItem is SearchView) {
                val searchView: SearchView = searchItem
                // Caps the expanded search field's width at what dpToPx gives for 588.
                searchView.maxWidth = dpToPx(588, resources)
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // A submit searches with the query plus the current quotation state. No close
                    // listener is set, so closing the box starts no reload.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchView.clearFocus()
                        searchLifeQuotations(query)
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean = false
                })
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    }

    private fun setupRecyclerView() {
        // When isActivityFinishing() reports true, none of the listeners or the adapter below are
        // set up. The create button is looked up only when the host is a MainActivityV2.
        if (isActivityFinishing()) return

        (activity as? MainActivityV2)?.createTpButton?.setOnClickListener { startQuotationFlow() }
        // Pull to refresh reloads for the current quotation state, or null when the state has no
        // value, and passes no search query.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getLifeQuotations(sharedViewModel.quotationState.value?.toString())
        }
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = LifeQuotationsAdapter(
            onItemClicked = { openQuotation(it) },
            onPrimaryActionClicked = { (action, item) -> handleAction(action, item) }
        )
    }

    private fun observeViewModel() {
        // Each quotation state change goes through onRefresh, which reloads the list for the new
        // state.
        observeAll(sharedViewModel.quotationState) { onRefresh() }
        observeAll(viewModel.quotationsResponse) { response ->
            when (response.status) {
                // LOADING turns the swipe spinner on. SUCCESS and ERROR both turn it off before
                // applyQuotationsResponse fills the rows or the error header. Other statuses are
                // ignored.
                Resource.ResourceStatus.LOADING -> binding.refreshLayout.setRefreshing(true)
                Resource.ResourceStatus.SUCCESS -> {
                    binding.refreshLayout.setRefreshing(false)
                    applyQuotationsResponse(response.data, null)
                }
                Resource.ResourceStatus.ERROR -> {
                    binding.refreshLayout.setRefreshing(false)
                    applyQuotationsResponse(null, response.error)
                }
                else -> Unit
            }
        }
    }

    // Reloads the list when returning to this screen after opening a quotation screen.
    private fun observeLifecycleState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (navigated) {
                    withContext(Dispatchers.Main) {
                        onRefresh()
                        navigated = false
                    }
                }
            }
        }
    }

    /**
     * This is the shared reload path for the state observer, the retry button and the resume hook.
     */
    override fun onRefresh() {
        viewModel.getLifeQuotations(sharedViewModel.quotationState.value?.toString())
    }

    private fun handleAction(
        action: String,
        item: LifeQuotationsIndexItem,
    ) {
        // PAY NOW and REDIRECT both take the payment path; any other action string is ignored.
        when (action) {
            "VIEW QUOTE" -> openQuotation(item)
            "PAY NOW", "REDIRECT" -> redirectToPayment(item)
            else -> Unit
        }
    }

    private fun startQuotationFlow() {
        // The host's spinner stays up while the user lookup runs on the IO dispatcher. The result
        // is applied on the main thread.
        val spinnerHost = activity as? ActivitySpinnerHost
        spinnerHost?.showActivitySpinner()
        CoroutineScope(Dispatchers.IO).launch {
            val user = userProvider.getCurrentUser()
            // A missing user counts as not eligible and gets the dialog.
            val isEligible = user != null && user.isEligibleForLifeInsurance()
            withContext(Dispatchers.Main) {
                spinnerHost?.dismissActivitySpinner()
                // This scope is not bound to the fragment, so it can finish after the fragment is
                // detached. In that case the spinner is still dismissed, but no screen or dialog
                // opens.
                if (!isAdded) return@withContext
                if (isEligible) openCreateQuotation() else showLifeInsuranceDialog()
            }
        }
    }

    private fun showLifeInsuranceDialog() {
        IconAlertDialog(requireContext())
            .setTitle("Life Insurance")
            .setMessage(
                "Life Insurance business is six times more than health & motor insurance in India. \n" +
                    "Your RMs and SMs are well trained and are eager to support your efforts. \n" +
                    "To begin with Covernest, please complete your training and certification here.",
            )
            .setPositiveButton("Continue") { dialog, _ ->
                runCatching {
                    // runCatching absorbs a failure to start the view intent, such as no app to
                    // handle it. The dialog is dismissed either way.
                    val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://covernest.example/user/sign_in"))
                    startActivity(intent)
                }
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun openCreateQuotation() {
        startActivity(Intent(context, LifeQuotationCreateActivity::class.java))
        AppUtils.applyOpenTransition(activity)
        navigated = true
    }

    private fun openQuotation(item: LifeQuotationsIndexItem) {
        // Routing works like this. A campaign of quotation_generated fetches the quotation and
        // shows it online. Any other campaign with a non-blank insuranceId opens insurance
        // details. Any other campaign with a blank or null insuranceId reopens the quotation for
        // editing.
        if (item.campaign == "quotation_generated") {
            fetchAndOpenQuotation(item)
        } else {
            if (item.insuranceId.isNullOrBlank().not()) {
                openInsuranceDetails(item)
            } else {
                openQuotationForEdit(item)
            }
        }
    }

    private fun fetchAndOpenQuotation(item: LifeQuotationsIndexItem) {
        val spinnerHost = activity as? ActivitySpinnerHost
        // The spinner shown on LOADING stays up through the pincode lookup when the location must
        // be filled in. Every other branch dismisses it here.
        observeAll(viewModel.getQuotationDetails(item.quotationId)) { result ->
            when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    // A success without data opens nothing and only hides the spinner.
                    val quotation = (result.data as LifeQuotationDetailsResponse?)?.data
                    if (quotation != null) {
                        // Both city and state must be non-blank. A single missing value sends the
                        // quotation through fetchPincodeAndOpen.
                        val hasLocation = quotation.city.isNullOrBlank().not() &&
                            quotation.state.isNullOrBlank().not()
                        if (hasLocation) {
                            spinnerHost?.dismissActivitySpinner()
                            openOnlineQuotation(item, quotation)
                        } else {
                            fetchPincodeAndOpen(item, quotation)
                        }
                    } else {
                        spinnerHost?.dismissActivitySpinner()
                    }
                }
                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    showSnackBar(binding.root, result.error.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * The quotation is sent as an Intent extra, so its type must be Parcelable or Serializable.
     * is_offline_quotation is always true from here.
     */
    private fun openOnlineQuotation(item: LifeQuotationsIndexItem, quotation: LifeQuotation) {
        activity?.let {
            startActivity(
                Intent(it, LifeShowQuotationsOnlineActivity::class.java)
                    .putExtra("createQuotationRequest", quotation)
                    .putExtra("quotationId", item.quotationId)
                    .putExtra("is_offline_quotation", true),
            )
            AppUtils.applyOpenTransition(it)
            navigated = true
        }
    }

    private fun openQuotationForEdit(item: LifeQuotationsIndexItem) {
        val spinnerHost = activity as? ActivitySpinnerHost
        observeAll(viewModel.getQuotationDetails(item.quotationId)) { result ->
            when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    // The spinner is hidden before the null check, so a success without data ends
                    // with nothing opened.
                    val quotation = (result.data as LifeQuotationDetailsResponse?)?.data
                    if (quotation != null) {
                        activity?.let {
                            val intent = Intent(it, LifeQuotationCreateActivity::class.java)
                            intent.putExtra("lifeQuotation", quotation)
                            intent.putExtra("quotationId", item.quotationId)
                            startActivity(intent)
                            AppUtils.applyOpenTransition(it)
                            navigated = true
                        }
                    }
                }
                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    showSnackBar(binding.root, result.error.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * This path passes the item's own status and campaign as extras.
     */
    private fun openInsuranceDetails(item: LifeQuotationsIndexItem) {
        activity?.let {
            it.startActivity(
                Intent(it, LifeInsuranceDetailsActivity::class.java)
                    .putExtra("callId", item.insuranceId)
                    .putExtra("quotationId", item.quotationId)
                    .putExtra("status", item.status)
                    .putExtra("campaign", item.campaign),
            )
            AppUtils.applyOpenTransition(it)
            navigated = true
        }
    }

    private fun redirectToPayment(item: LifeQuotationsIndexItem) {
        // Payment needs a WebSocketActivityV2 host that is neither finishing nor destroyed.
        // Otherwise nothing happens.
        val activity = activity as? WebSocketActivityV2 ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // A non-blank paymentUrl goes straight to the activity, wrapped in SubmitResponse and
        // SubmitResponseV2, with no socket connection.
        if (item.paymentUrl.isNullOrBlank().not()) {
            activity.onSubmitResponse(SubmitResponseV2(SubmitResponse(item.paymentUrl)))
        } else {
            // Without a URL, the call handler is registered before connectToWebSocket runs. Each
            // call id it receives sends a pay-now request for the item's insuranceId, observed
            // with this fragment as lifecycle owner. Only errors are handled: the activity's timer
            // is cancelled and a report alert shows the message.
            activity.setCallHandler { callId ->
                viewModel.sendLifePayNowRequest(item.insuranceId, callId).observe(this@LifeQuotationsFragment) { resource ->
                    when (resource.status) {
                        Resource.ResourceStatus.ERROR -> {
                            activity.cancelTimer()
                            showReportAlert(resource.error.message, "")
                        }
                        else -> Unit
                    }
                }
            }
            activity.connectToWebSocket()
        }
    }

    /**
     * Search reuses the current quotation state, or null when it has no value.
     */
    private fun searchLifeQuotations(query: String?) {
        viewModel.searchLifeQuotations(sharedViewModel.quotationState.value?.toString(), query)
    }

    // Fills in a missing city and state from the quotation's pincode before opening it.
    private fun fetchPincodeAndOpen(item: LifeQuotationsIndexItem, quotation: LifeQuotation) {
        // A null pincode is sent as an empty string. A success always opens the online view, even
        // when no city or state was found.
        viewModel.fetchDataForPincode(quotation.pincode ?: "").observe(this) { result ->
            val spinnerHost = activity as? ActivitySpinnerHost
            when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    val response = result.data as PincodeFetchDetailsResponse?
                    val cityName = response?.data?.city?.name ?: response?.data?.details?.firstOrNull()?.city?.name
                    val stateName = response?.data?.state?.name ?: response?.data?.details?.firstOrNull()?.state?.name
                    openOnlineQuotation(item, quotation.copy(city = cityName, state = stateName))
                }
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    showSnackBar(binding.root, result.error.message)
                }
                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                else -> Unit
            }
        }
    }

    /**
     * Called for both SUCCESS and ERROR, with exactly one of response or error passed.
     */
    private fun applyQuotationsResponse(
        response: LifeQuotationsListResponse?,
        error: APIError?,
    ) {
        val adapter = binding.list.adapter as? LifeQuotationsAdapter
        // An error, or an empty or missing list, clears the rows and shows the header with a retry
        // button that reloads. The title is the error message, or the no_policies string when the
        // message is null or nullIfBlank turns it to null.
        if (response?.data.isNullOrEmpty() || error != null) {
            adapter?.setItems(emptyList())
            binding.header.title.isVisible = true
            binding.header.title.text = error?.message?.nullIfBlank() ?: getString(R.string.no_policies)
            binding.header.retryButton.isVisible = true
            binding.header.retryButton.setOnClickListener { onRefresh() }
        } else {
            adapter?.setItems(response?.data ?: emptyList())
            binding.header.title.isVisible = false
            binding.header.retryButton.isVisible = false
        }
        // The counters are written on every result and fall to 0 when response is null. Total
        // prefers all over quotations, and the quotations count prefers quotations over all. For
        // example, with all null and quotations 12, both become 12.
        sharedViewModel.totalCount.value = response?.all ?: response?.quotations ?: 0
        sharedViewModel.quotationsCount.value = response?.quotations ?: response?.all ?: 0
        sharedViewModel.conversionsCount.value = response?.conversions ?: 0
        sharedViewModel.leadCount.value = response?.lead ?: 0
        sharedViewModel.pendingCount.value = response?.pending ?: 0
        sharedViewModel.failedCount.value = response?.failed ?: 0
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RelativeLayout {
        binding = SwipeListBinding.inflate(inflater, container, false)
        return binding.root
    }
}
