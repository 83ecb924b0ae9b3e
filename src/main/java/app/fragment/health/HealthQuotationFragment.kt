/*
 * Shows a filterable, searchable list of health, top-up and personal-accident quotations inside a
 * host activity, and lets the user create, open, delete and pay for them. Radio buttons write the
 * chosen PlanType into the shared HealthViewModel, and observeProductType reacts to that value and
 * to the shared quotation state by calling loadByProductType. loadByProductType re-creates the
 * view model's callListData, subscribes to it through observeCallList and then asks the view model
 * for the matching list. Results return through that LiveData into updateCallList, which feeds the
 * adapter, or into setError. The dataLoaded flag gates reloads triggered by the "update_tpList"
 * local broadcast, and unpaid quotations are paid through the host activity's web socket call
 * handler.
 */
package app.fragment.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import app.todo.ui.ActionCallback
import app.todo.ui.QuotationListener
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.MainActivityV2
import `in`.drarovia.quickinsure.activity.filterOne
import `in`.drarovia.quickinsure.activity.tabGroup
import `in`.drarovia.quickinsure.activity.PaymentActivity
import `in`.drarovia.quickinsure.activity.health.CreateHealthQuotationActivity
import `in`.drarovia.quickinsure.activity.pa.CreatePAQuotationActivity
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeAllSignal
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem
import `in`.drarovia.quickinsure.model.index.CallListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import app.calllist.CallListAdapter
import app.dialogs.IconAlertDialog
import app.events.DownloadCallback
import app.alertdialog.AlertDialogFragment
import app.alertdialog.ProductListSheetFragment
import app.binding.RadioFilterBinding
import app.util3.booleanToVisibility
import resource.Resource.ResourceStatus
import app.util.AppUtils
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import app.util.RemoteConfig
import app.util.DebouncedClickListener
import app.util.Logger
import support.PlanType
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

/**
 * The fragment passes itself into CallListAdapter several times, so its overrides of these
 * interfaces are what list rows call back into for downloads, deletes and dialog actions.
 */
class HealthQuotationFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, DownloadCallback, ActionCallback, QuotationListener {
    /**
     * activityViewModels scopes the HealthViewModel to the host activity, so productType and
     * callListData are shared with the activity and outlive this fragment's view.
     */
    val viewModel by activityViewModels<HealthViewModel>()
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var binding: RadioFilterBinding
    private val hostActivity get() = baseActivity

    /**
     * Set true in setupViews and after each successful list load; the broadcast receiver reloads
     * only while it is true and clears it first, so repeated broadcasts during a pending load
     * cause a single reload.
     */
    private var dataLoaded = false
    private lateinit var searchView: SearchView
    /**
     * Read from socketActivity on every access and may be null, hence the safe calls wherever it
     * is used.
     */
    private val callController get() = socketActivity

    override fun onStart() {
        super.onStart()
        // Registering in onStart means list updates are only received while the fragment is
        // started.
        LocalBroadcastManager.getInstance(hostActivity).registerReceiver(updateReceiver, IntentFilter("update_tpList"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(updateReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the load and the prompt until after the current layout pass instead of
        // running them inside onResume.
        binding.tabOne.refreshLayout.post({ showFirstTimeTutorial() })
    }

    /**
     * Runs on every resume: it turns on the refresh indicator, reloads the current product type,
     * and shows the create-button prompt only when the "isNewToHealth" flag is not yet set.
     */
    private fun showFirstTimeTutorial() {
        binding.tabOne.refreshLayout.isRefreshing = true
        // When productType is still null no load starts here, although the refresh indicator above
        // is already on.
        viewModel.productType.value?.let { productType -> loadByProductType(productType) }
        // The flag defaults to false, so the first run shows the prompt; it is saved before
        // showing, so the prompt appears at most once per preference store.
        if (!sharedPreferences.getBoolean("isNewToHealth", false)) {
            sharedPreferences.edit().putBoolean("isNewToHealth", true).apply()
            // Points first-time users at the create button; state 3 closes the prompt
            MaterialTapTargetPrompt.Builder(hostActivity).setTarget(hostActivity.createTpButton)
                .setPrimaryText("Create health quotation")
                .setSecondaryText("Tap the button to create your first health quotation")
                .setPromptStateChangeListener { prompt, state -> if (state == 3) prompt.finish() }
                .show()
        }
    }

    override fun shouldHaveOptionsMenu() = true

    /**
     * setupViews must run first so the adapter, listeners and preferences exist before the
     * observers below can trigger a load.
     */
    override fun setUpViews() {
        setupViews()
        observeProductType()

    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = RadioFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupViews() {
        // getPreferences returns the activity's own private preference file, so the tutorial flag
        // is shared with anything else in that activity using it.
        sharedPreferences = hostActivity.getPreferences(Context.MODE_PRIVATE)
        binding.tabOne.refreshLayout.setOnRefreshListener(this)

        binding.tabOne.list.layoutManager = LinearLayoutManager(hostActivity)
        binding.tabOne.list.adapter = callListAdapter


        // Starting true lets the first update broadcast trigger a reload even before any load has
        // finished.
        this@HealthQuotationFragment.dataLoaded = true
        viewModel.apply {
            // Each radio id maps to one PlanType and unknown ids are ignored; writing productType
            // is what fires the observer in observeProductType, which performs the actual reload.
            binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rbAll -> productType.setIfChanged(PlanType.ALL)
                    R.id.rbHealth -> productType.setIfChanged(PlanType.BASIC)
                    R.id.rbTopUp -> productType.setIfChanged(PlanType.TOP_UP)
                    R.id.rbPA -> productType.setIfChanged(PlanType.PA)
                }
            }

            // The create button belongs to the host activity, reached through socketActivity;
            // clicks are debounced before the product picker opens.
            DebouncedClickListener.setOnClickAction(socketActivity?.createTpButton) {
                showProductPicker()
            }
        }
    }

    private fun observeProductType() {
        observeCallList()
        viewModel.apply {
            // The casts widen both LiveData types so they fit one array; a change to either the
            // product filter or the shared quotation state restores the main views, hides the
            // critical illness view and reloads.
            this@HealthQuotationFragment.observeAllSignal(arrayOf(productType as LiveData<Any?>, sharedViewModel.quotationState as LiveData<Any?>)) {
                setMainViewsVisible(true)
                binding.tabOne.criticalIllnessView.visibility = View.GONE
                binding.tabOne.refreshLayout.visibility = View.VISIBLE
                // A null productType falls back to ALL here, unlike the other reload paths, which
                // skip loading on null.
                loadByProductType(productType.value ?: PlanType.ALL)
            }
        }
    }

    override fun onDownload(url: String?, imagePath: String?, name: String?) {
        Logger.debug("pdf download url$url")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items added by the host or other fragments, leaving only the
        // search item.
        menu.clear()
        inflater.inflate(R.menu.menu_searchview, menu)
        searchView = menu.findItem(R.id.search).actionView as SearchView
        // A large maximum width lets the search field stretch across the toolbar when expanded.
        searchView.maxWidth = 4000
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true without acting means typing does nothing; a search only runs on
            // submit.
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Errors thrown while starting the search are printed rather than crashing the
                // submit handler; clearing focus afterwards closes the input.
                try {
                    searchQuotations(query)
                    searchView.clearFocus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        })
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(updateReceiver)
        super.onDestroy()
    }

    override fun onRefresh() {
        // Offline, the list area shows the no-network message instead of starting a load.
        if (NetworkChecker.isNetworkAvailable(hostActivity)) {
            binding.tabOne.refreshLayout.isRefreshing = true
            binding.tabOne.refreshLayout.post({
                viewModel.productType.value?.let { productType -> loadByProductType(productType) }
            })
        } else setError(getString(R.string.no_network_message))
    }

    fun searchQuotations(terms: String) {
        // PA searches use the "personal_accident" category and every other type uses "health"; the
        // third value is productType's toString, which in Kotlin becomes the text "null" when
        // productType is unset.
        val search = if (viewModel.productType.value == PlanType.PA) SearchRequest(terms, "personal_accident", viewModel.productType.value.toString(), null, null) else SearchRequest(terms, "health", viewModel.productType.value.toString(), null, null)
        InsuranceStatusUtils.hideKeyboard(hostActivity)
        if (NetworkChecker.isNetworkAvailable(hostActivity)) {
            // Search results go straight to updateCallList instead of callListData, so the shared
            // counters are not updated by a search.
            observeAll(viewModel.searchPAQuotation(search)) { response ->
                when (response.status) {
                    ResourceStatus.SUCCESS -> run {
                        hostActivity.dismissActivitySpinner()
                        binding.tabOne.refreshLayout.isRefreshing = false
                        response.data?.let {
                            // An empty result keeps the current list on screen and only shows a
                            // snackbar.
                            if (it.data.isNotEmpty()) updateCallList(it.data)
                            else Snackbar.make(binding.root, "No Data found.", Snackbar.LENGTH_SHORT).show()
                        }
                    }
                    ResourceStatus.ERROR -> run {
                        binding.tabOne.refreshLayout.isRefreshing = false
                        hostActivity.dismissActivitySpinner()
                        Snackbar.make(binding.root, response.error.message, Snackbar.LENGTH_SHORT).show()
                    }
                    ResourceStatus.LOADING -> run {
                        binding.tabOne.refreshLayout.isRefreshing = true
                        hostActivity.showActivitySpinner()
                    }
                    else -> {}
                }
            }
        } else Snackbar.make(binding.root, getString(R.string.no_network_message), Snackbar.LENGTH_SHORT).show()
    }


    /**
     * Removing old observers and replacing callListData with a fresh MutableLiveData means
     * observers do not pile up across loads, and the new LiveData starts with no value, so an
     * older result is not replayed to the new observer.
     */
    private fun observeCallList() {
        viewModel.apply {
            callListData.removeObservers(this@HealthQuotationFragment)
            callListData = MutableLiveData()
            this@HealthQuotationFragment.observeAll(callListData) { status ->
                if (activity == null || requireActivity().isFinishing || !isAdded || !isVisible) return@observeAll
                when (status.status) {
                    ResourceStatus.SUCCESS -> run {
                        binding.tabOne.refreshLayout.isRefreshing = false
                        dataLoaded = true
                        status.data?.let {
                            sharedViewModel.apply {
                                // Missing counts are stored as 0, so the shared counters always
                                // hold a number.
                                conversionsCount.setIfChanged(it.conversions ?: 0)
                                quotationsCount.setIfChanged(it.quotations ?: 0)
                                totalCount.setIfChanged(it.all ?: 0)
                                leadCount.setIfChanged(it.lead ?: 0)
                                pendingCount.setIfChanged(it.pending ?: 0)
                                failedCount.setIfChanged(it.failed ?: 0)
                            }
                        }
                        status.data?.data?.let {
                            // An empty list shows the default no-data message, while a null list
                            // leaves the screen unchanged.
                            if (it.isNotEmpty()) updateCallList(it)
                            else setError()
                        }
                    }

                    ResourceStatus.ERROR -> run {
                        binding.tabOne.refreshLayout.isRefreshing = false
                        // A 401 hands control to the host's authorization handler instead of
                        // showing the error text.
                        if (status.error.statusCode == 401) hostActivity.handleAuthorizationFailed()
                        else setError(status.error.message)
                    }
                    ResourceStatus.LOADING -> run {
                        binding.tabOne.refreshLayout.isRefreshing = true
                        // Hiding the empty text while loading keeps an old message from showing
                        // under the refresh indicator.
                        binding.tabOne.emptyView.emptyText.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The default message is read from resources at call time, so it needs the fragment to be
     * attached.
     */
    fun setError(error: String = resources.getString(R.string.no_data)) {
        binding.tabOne.apply {
            list.visibility = View.GONE
            emptyView.emptyText.apply {
                visibility = View.VISIBLE
                text = error
            }
        }
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // For example, two broadcasts in a row: the first clears dataLoaded and reloads, and
            // the second is ignored until that load succeeds and sets dataLoaded again.
            if (dataLoaded) {
                dataLoaded = false
                viewModel.productType.value?.let { productType -> loadByProductType(productType) }
            }
        }
    }

    /**
     * Re-subscribes before each fetch so the response lands on the new callListData. BASIC and
     * TOP_UP go through a network check first, ALL and PA do not, and CRITICAL_ILLNESS fetches
     * nothing: it hides the filter tabs and list and shows the critical illness view until
     * observeProductType's observer restores them.
     */
    fun loadByProductType(productType: PlanType) {
        observeCallList()
        when (productType) {
            PlanType.ALL -> viewModel.getHealthAllProductQuotations(sharedViewModel.quotationState.value)
            PlanType.BASIC, PlanType.TOP_UP -> loadQuotations(productType.toString())
            PlanType.PA -> viewModel.fetchPAQuotationList(sharedViewModel.quotationState.value)
            PlanType.CRITICAL_ILLNESS -> {
                setMainViewsVisible(false)
                binding.tabOne.apply {
                    refreshLayout.visibility = View.GONE
                    emptyView.emptyText.visibility = View.GONE
                    criticalIllnessView.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    private fun loadQuotations(planType: String) {
        // The shared quotation state is passed along as the status filter for the list request.
        if (NetworkChecker.isNetworkAvailable(hostActivity)) viewModel.getHealthQuotationList(planType, sharedViewModel.quotationState.value)
        else Snackbar.make(binding.root, getString(R.string.no_network_message), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Lazy, so the adapter is built on first use in setupViews, once hostActivity is available. A
     * row without a payment URL stores its checkId on the host and requests payment over the web
     * socket; a row with a URL opens that URL in PaymentActivity.
     */
    private val callListAdapter by lazy {
        CallListAdapter(hostActivity, this, this, { insuranceId, checkId, url, customerType ->
            if (url == null) {
                callController?.setCheckId(checkId)
                requestPayment(insuranceId, customerType)
            } else {
                startPaymentActivity(url)
            }
        }, this, ::onViewQuotesClicked)
    }

    /**
     * The index is a position in the adapter's list; nothing is deleted until the user confirms.
     */
    override fun onIndexSelected(index: Int) {
        confirmDeleteQuote(index)
    }

    override fun onThreeStringAction(quotationId: String, productType: String, third: String?) {
        AlertDialogFragment.Builder(quotationId, productType, third).build().let{
            it.show(childFragmentManager, "QuotationAlertFragment")
        }
    }

    private fun confirmDeleteQuote(index: Int) {
        val alertDialog = IconAlertDialog(hostActivity)
        // Not cancelable, so the dialog closes only through Delete or Cancel.
        alertDialog.setCancelable(false)
        alertDialog.setTitle("Alert!")
        alertDialog.setMessage("Are you sure you want to delete this quote?")
        alertDialog.setPositiveButton("Delete") { dialog: DialogInterface, _: Int -> deleteQuotation(index, dialog) }
        alertDialog.setNegativeButton("Cancel") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
        alertDialog.create().show()
    }

    private fun deleteQuotation(index: Int, dialog: DialogInterface) {
        dialog.dismiss()
        try {
            // The row is looked up when Delete is pressed; an index outside the current list
            // throws, which is caught and printed, and no delete request is sent.
            val callResponse = callListAdapter.getResultList()[index]
            sharedViewModel.deleteQuotation(callResponse.quotation_id, "health").observe(this) { status ->
                when (status.status) {
                    ResourceStatus.SUCCESS -> run {
                        hostActivity.dismissActivitySpinner()
                        // Reloading the current product type after a delete refreshes both the
                        // list and the shared counters.
                        viewModel.productType.value?.let { productType -> loadByProductType(productType) }
                        // A missing server message falls back to an empty string.
                        Snackbar.make(binding.root, status.data?.data?.message ?: "", Snackbar.LENGTH_SHORT).show()
                    }
                    ResourceStatus.ERROR -> {
                        hostActivity.dismissActivitySpinner()
                        Snackbar.make(binding.root, status.error.message, Snackbar.LENGTH_SHORT).show()
                    }
                    ResourceStatus.LOADING -> hostActivity.showActivitySpinner()
                    else -> {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPaymentActivity(url: String) {
        val intent = Intent(hostActivity, PaymentActivity::class.java)
        // The URL travels under the "payment_url" extra key.
        intent.putExtra("payment_url", url)
        startActivity(intent)
    }

    /**
     * The call handler is installed before connecting, so when the socket side calls submitCall
     * with a product type code the payment request is sent; an error response cancels the host's
     * timer. Offline, the host shows an alert instead.
     */
    private fun requestPayment(insuranceId: String, customerType: String?) {
        if (NetworkChecker.isNetworkAvailable(hostActivity)) {
            socketActivity?.apply {
                setCallHandler(object : WebSocketActivityV2.CallHandler {
                    override fun submitCall(productType: Int) {
                        val paymentData = this@HealthQuotationFragment.viewModel.sendPaymentRequest(insuranceId, productType, customerType)
                        paymentData.observe(this@HealthQuotationFragment) { status ->
                            if (status.status == ResourceStatus.ERROR) callController?.cancelTimer()
                        }
                    }
                })
            }
            socketActivity?.connectToWebSocket()
        } else socketActivity?.showAlertDialog(resources.getString(R.string.no_network_message))
    }

    private fun onViewQuotesClicked(call: CallListResponse) {
        // Opens an existing quotation in the create screen, identified by quotation_id and product
        // type and flagged with is_offline_quotation.
        val intent = Intent(context, CreateHealthQuotationActivity::class.java).putExtra("CALL_TYPE", call.productType).putExtra("quotationId", call.quotation_id).putExtra("is_offline_quotation", true)
        startActivity(intent)
        AppUtils.applyOpenTransition(activity)
    }

    private fun showProductPicker() {
        val picker = ProductListSheetFragment()
        // These titles must match the strings in the listener's when block, because the selection
        // is dispatched by title.
        val data = ProductListFolder("health", "Health Insurance", listOf(ProductListItem("Basic", null, R.drawable.health_basic),
            ProductListItem("Top Up", null, R.drawable.health_topup),
            ProductListItem("Personal Accident", null, R.drawable.health_pa)))

        picker.arguments = bundleOf("folder" to data, "subtitle" to  "Get Quotation For")
        val analytics = Firebase.analytics
        // Each branch logs the analytics event inside runCatching so a logging failure cannot
        // block navigation, and launches are wrapped too, so requireActivity failing on a detached
        // picker is swallowed. A title not listed does nothing.
        picker.setListener { item ->
            RemoteConfig.firebaseConfig
            val title = item.title
            when (title) {
                "Basic" -> {
                    runCatching {
                        analytics.logEvent("create_from_index") { param("product", "basic") }
                    }
                    RemoteConfig.firebaseConfig
                    runCatching { Intent(picker.requireActivity(), CreateHealthQuotationActivity::class.java).apply {
                        putExtra("CALL_TYPE", "basic")
                        picker.startActivity(this)
                        AppUtils.applyOpenTransition(picker.activity)
                    } }
                }
                "Top Up" -> {
                    runCatching {
                        analytics.logEvent("create_from_index") { param("product", "top_up") }
                    }
                    RemoteConfig.firebaseConfig
                    runCatching { Intent(picker.requireActivity(), CreateHealthQuotationActivity::class.java).apply {
                        putExtra("CALL_TYPE", "top_up")
                        picker.startActivity(this)
                        AppUtils.applyOpenTransition(picker.activity)
                    } }
                }
                "Personal Accident" -> {
                    runCatching {
                        analytics.logEvent("create_from_index") { param("product", "pa") }
                    }
                    runCatching {
                        // The PA branch opens its own activity with no CALL_TYPE extra and no open
                        // transition.
                        picker.startActivity(Intent(picker.requireActivity(), CreatePAQuotationActivity::class.java))
                    }
                }
            }
        }
        // Shown on parentFragmentManager, so the sheet belongs to the same manager as this
        // fragment.
        picker.show(parentFragmentManager, "HealthCreateProducts")
    }

    fun setMainViewsVisible(visible: Boolean) {
        (hostActivity as? MainActivityV2)?.binding?.apply {
            tabGroup.visibility = visible.booleanToVisibility()
            filterOne.visibility = visible.booleanToVisibility()
        }
    }

    private fun updateCallList(items: ArrayList<CallListResponse>) {
        binding.tabOne.apply {
            // Callers in this fragment pass only non-empty lists, so in practice this shows the
            // list and hides the empty text before the adapter gets the new items.
            emptyView.emptyText.visibility = items.isEmpty().booleanToVisibility()
            list.visibility = items.isEmpty().not().booleanToVisibility()
        }
        callListAdapter.setResultList(items)
    }
}
