/*
 * Shows a refreshable list of travel quotations, reloading it when the shared quotationState
 * notifies, on resume and on pull-to-refresh, and replacing it with search results when a query is
 * submitted. Each load, search or delete asks TravelInsuranceViewModel for a new LiveData and
 * observes it, mapping LOADING, SUCCESS and ERROR to the refresh indicator, the activity spinner,
 * snackbars or the header's empty text, while a 401 status goes to the activity's
 * handleAuthorizationFailed. The fragment passes itself to each new adapter as both listeners:
 * onIndexSelected leads to a delete confirmation and onPairAction opens an alert dialog. The
 * adapter's per-item lambda installs a socket call handler that sends a payment request when the
 * host submits a reference id.
 */
package app.calls

import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.alertdialog.AlertDialogFragment
import app.binding.SwipeListWithHeaderBinding
import resource.Resource
import app.dialogs.IconAlertDialog
import app.todo.ui.ActionCallback
import app.todo.ui.OnAlertClickListener
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt as TooltipBuilder
import app.travel.QuotationListAdapter
import app.util.Logger
import app.util.NetworkChecker
import app.util.RemoteConfig
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.base.BaseFragment
import `in`.drarovia.quickinsure.base.WebSocketActivityV2
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.trySetIfChanged
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.index.CallListResponse
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotationFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener, ActionCallback, OnAlertClickListener {

    /**
     * Assigned in createContentView; every other method reads it, so none may run before the
     * content view is created.
     */
    lateinit var viewBinding: SwipeListWithHeaderBinding
    /**
     * Assigned in setUpViews; showFirstTimeTip reads it on every refresh, so no refresh may happen
     * before setUpViews.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Fragment-scoped view model; each of its calls here returns a fresh LiveData that is observed
     * once.
     */
    private val quotationViewModel by viewModels<TravelInsuranceViewModel>()
    /**
     * Getters re-read the base-class properties on every access; the shared model holds the
     * quotationState filter and the summary counters.
     */
    private val viewModel get() = sharedViewModel
    /**
     * May be null, so every socket call uses a safe call and is skipped when no socket host is
     * present.
     */
    private val socketHost get() = socketActivity
    /**
     * Replaced on every showQuotations; onDeleteConfirmed reads its resultList, so deleting before
     * any list is shown throws inside that method's try block.
     */
    private lateinit var travelQuotationAdapter: QuotationListAdapter
    /**
     * Assigned only once the options menu is created.
     */
    lateinit var searchView: SearchView

    init {
        this.setShowTitle(true)
    }


    override fun getToolbarTitle(): String {
        return getString(R.string.title_travel_quote)
    }

    override fun shouldHaveOptionsMenu(): Boolean {
        return true
    }

    override fun setUpViews() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(baseActivity)

        setupRecyclerView()
        setupListeners()

        // Any notification from quotationState runs onRefresh, which reloads the list using the
        // state's current value as the filter.
        observeAll(this, viewModel.quotationState) { onRefresh() }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        viewBinding = SwipeListWithHeaderBinding.inflate(inflater, parent, false)
        return viewBinding.rootView
    }

    override fun prepareLayout() {
    }

    override fun onPairAction(quotationId: String, position: String?) {
        AlertDialogFragment.Builder(quotationId, "TravelQuotation", position).build()
            .show(childFragmentManager, "QuotationAlertFragment")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears existing items first, so only the entries of R.menu.main are shown.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView

        // The value is in pixels and is set well above the default cap, so the expanded search
        // field can span the toolbar.
        searchView.maxWidth = 4000

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Typing does nothing; searching happens only on submit, and returning true marks the
            // event as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Exceptions from the search are printed and not rethrown, so a failed search
                // leaves the list as it was.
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

    /**
     * Reached from pull-to-refresh, onResume and quotationState changes, so the first-time tip
     * check runs on each of them.
     */
    override fun onRefresh() {
        loadQuotations()
        showFirstTimeTip()
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so a quotation created in the create activity appears on
        // return.
        onRefresh()
    }

    override fun onIndexSelected(index: Int) {
        // The index is later used to look up the adapter's resultList entry.
        confirmDelete(index)
    }

    private fun showFirstTimeTip() {
        // A false or missing value means the tip has not been shown; true is saved before the
        // prompt appears, so it shows once per preference store.
        val isUserNEW = sharedPreferences.getBoolean("isNewToTravel", false)
        if (!isUserNEW) {
            sharedPreferences.edit().putBoolean("isNewToTravel", true).apply()
            TooltipBuilder.Builder(baseActivity)
                .setTarget(R.id.create_translation)
                .setPrimaryText("Create travel quotation")
                .setSecondaryText("Tap the button to create your first travel quotation")
                .setPromptStateChangeListener { prompt, step -> onTipStep(prompt, step) }
                .show()
        }
    }

    private fun onTipStep(prompt: TooltipBuilder, step: Int) {
        // Dismisses the prompt only when the listener reports state 3; any other state leaves it
        // as it is.
        if (step == 3) prompt.dismiss()
    }


    private fun searchQuotations(
        term: String,
        product: String = "travel"
    ) {
        // The keyboard is hidden even when offline.
        AppUtils.hideKeyboard(baseActivity)
        // Offline, the search only logs a message, and the list and the user's view stay
        // unchanged.
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {

            val searchRequest = SearchRequest()

            searchRequest.product = product
            searchRequest.term = term
            val response =
                quotationViewModel.searchTravelQuotation(searchRequest)

            // Each search creates a new LiveData and observer, bound to the fragment view's lifecycle.
            response.observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        viewBinding.refreshLayout.isRefreshing = false
                        baseActivity.dismissActivitySpinner()

                        // A null or empty result leaves the previous list in place and shows only
                        // a snackbar.
                        if (resource.data != null && resource.data.data.isNotEmpty()) {
                            showQuotations(resource.data.data)
                        } else {
                            baseActivity.showSnackBar(
                                viewBinding.footer,
                                "No data found."
                            )
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        viewBinding.refreshLayout.isRefreshing = false

                        // On 401 only handleAuthorizationFailed runs; the spinner is dismissed and
                        // a snackbar shown only for other errors.
                        if (resource.error.statusCode == 401)
                            baseActivity.handleAuthorizationFailed()
                        else {
                            baseActivity.dismissActivitySpinner()
                            baseActivity.showSnackBar(viewBinding.footer, resource.error.message)
                        }
                    }
                    Resource.ResourceStatus.LOADING -> {
                        // Search progress uses the activity spinner, while loadQuotations uses the
                        // pull-to-refresh indicator.
                        baseActivity.showActivitySpinner()
                    }
                }
            })
        } else
            Logger.debug(getString(R.string.no_internet_connection))

    }

    private fun loadQuotations() {
        if (NetworkChecker.isNetworkAvailable(baseActivity)) {
            // Passes the current quotationState value as the request filter; it may be null if the
            // state has not been set.
            val response = quotationViewModel.getTravelQuotationList(viewModel.quotationState.value)

            response.observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        viewBinding.refreshLayout.isRefreshing = false
                        resource.data?.apply {
                            // Copies the response's summary counts into the shared view model,
                            // where other observers can read them.
                            viewModel.conversionsCount.trySetIfChanged(conversions)
                            viewModel.quotationsCount.trySetIfChanged(quotations)
                            viewModel.totalCount.trySetIfChanged(all)
                            viewModel.leadCount.trySetIfChanged(lead)
                            viewModel.pendingCount.trySetIfChanged(pending)
                            viewModel.failedCount.trySetIfChanged(failed)

                            // An empty list hides the RecyclerView and shows emptyText, which
                            // keeps whatever text it last had.
                            if (data.isNotEmpty()) {
                                showQuotations(data)
                            } else {
                                viewBinding.list.isVisible = false
                                viewBinding.header.emptyText.isVisible = true
                            }
                        }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        viewBinding.refreshLayout.isRefreshing = false
                        if (resource.error.statusCode == 401)
                            baseActivity.handleAuthorizationFailed()
                        else {
                            val error = resource.error
                            // Non-401 errors replace the list with the error message in the
                            // header's empty text.
                            viewBinding.list.isVisible = false
                            viewBinding.header.emptyText.isVisible = true
                            viewBinding.header.emptyText.text = error.message
                        }
                    }
                    Resource.ResourceStatus.LOADING -> {
                        viewBinding.refreshLayout.isRefreshing = true
                    }
                }
            })
        } else {
            // Offline, the indicator is stopped and the header shows the no-internet text instead
            // of the list.
            viewBinding.refreshLayout.isRefreshing = false
            viewBinding.list.isVisible = false
            viewBinding.header.emptyText.isVisible = true
            viewBinding.header.emptyText.text = baseActivity.getString(R.string.no_internet_connection)
        }
    }

    private fun setupListeners() {
        viewBinding.refreshLayout.setOnRefreshListener(this)
        // The activity's button may be absent; then no click listener is attached.
        val button = baseActivity.createTpButton
        button?.setOnClickListener { view -> onCreateTravelClick(view) }
    }

    private fun onCreateTravelClick(v: View) {
        Logger.debug("CLICKED")
        RemoteConfig.loadDefaults()
        // runCatching keeps an analytics failure from stopping the navigation to the create
        // screen.
        runCatching {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("create_from_index"){
                param("product", "travel")
            }
        }
        val createIntent = Intent(activity, TravelQuotationEditCreateActivityV2::class.java)
        startActivity(createIntent)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        viewBinding.list.layoutManager = layoutManager
    }

    private fun showQuotations(data: ArrayList<CallListResponse>) {
        viewBinding.list.isVisible = true
        viewBinding.header.emptyText.isVisible = false
        // The old adapter is detached, and a new adapter is built from the full data on every
        // call.
        if (viewBinding.list.adapter != null)
            viewBinding.list.adapter = null
        // The lambda receives a quotationId from the adapter; the call handler is installed before
        // connecting, so it is in place when the socket host calls submitCall.
        travelQuotationAdapter = QuotationListAdapter(baseActivity, data, this, this) { quotationId ->
            socketHost?.setCallHandler(object : WebSocketActivityV2.CallHandler {
                override fun submitCall(refId: Int) {
                    val response = quotationViewModel.sendTravelPaymentRequest(quotationId, refId)
                    // Observed with the activity's lifecycle, so the result is delivered even if
                    // this fragment's view is gone.
                    response.observe(baseActivity) { result ->
                        when (result.status) {
                            Resource.ResourceStatus.ERROR -> {
                                socketHost?.cancelTimer()
                                if (result.error.statusCode == 401)
                                    baseActivity.handleAuthorizationFailed()
                                else {
                                    // Prefers the error's error field over its message; the !!
                                    // throws if both are null.
                                    val error = result.error.error ?: result.error.message
                                    showReportAlert(error!!, "ok")
                                }
                            }
                            // Only errors are acted on here; loading and success need no UI change
                            // in this handler.
                            Resource.ResourceStatus.LOADING -> {}
                            Resource.ResourceStatus.SUCCESS -> {}
                        }
                    }
                }
            })
            socketHost?.connectToWebSocket()
        }
        viewBinding.list.adapter = travelQuotationAdapter
    }

    private fun confirmDelete(position: Int) {
        val alertBuilder = IconAlertDialog(baseActivity)
            .apply {
                // Not cancelable, so the dialog closes only through Delete or Cancel.
                setCancelable(false)
                setTitle("Alert!")
                setMessage("Are you sure you want to delete this quote?")
                setPositiveButton("Delete") { dialog, id ->
                    onDeleteConfirmed(position, dialog, id)
                }

                setNegativeButton("Cancel") { dialog, id ->
                    onCancelDelete(dialog, id)
                }
            }
        alertBuilder.create().show()
    }

    private fun onDeleteConfirmed(position: Int, dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        try {
            // Indexes the adapter's current list; an out-of-range position or an adapter not yet
            // created throws, which the catch below prints, and nothing is deleted.
            val quotationId = travelQuotationAdapter.resultList[position].quotation_id
            val response =
                quotationViewModel.deleteQuotation(quotationId, "travel")
            // This observer is bound to the fragment's lifecycle, while the load and search
            // observers are bound to the fragment view's lifecycle.
            response.observe(
                this@TravelQuotationFragment,
                Observer { result ->
                    when (result.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            baseActivity.dismissActivitySpinner()

                            // Reloads after a successful delete so the removed quotation
                            // disappears; the snackbar shows the server message, which may be
                            // null.
                            loadQuotations()
                            baseActivity.showSnackBar(
                                viewBinding.footer,
                                result.data?.data?.message
                            )
                        }
                        Resource.ResourceStatus.ERROR -> {
                            baseActivity.dismissActivitySpinner()
                            baseActivity.showSnackBar(viewBinding.footer, result.error.message)
                        }
                        Resource.ResourceStatus.LOADING -> {
                            baseActivity.showActivitySpinner()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onCancelDelete(dialog: DialogInterface, id: Int) {
        // Cancel only closes the dialog; nothing is reloaded or deleted.
        dialog.dismiss()
    }

    companion object
}
