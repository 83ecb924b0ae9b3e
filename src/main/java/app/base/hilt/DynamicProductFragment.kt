/*
 * Shows one product's quotation list in a swipe-to-refresh list, with search, a create button and
 * delete confirmation. The product slug and business flag go into a QuotationViewModel shared with
 * the activity, so other pages see the same values. Each time the fragment resumes it watches the
 * shared model's quotationState, and every emission reloads the list through onRefresh. A
 * successful load keeps the response for later searches and copies its counts into the shared
 * model. Search and delete go through the same view model, and a finished delete reloads the list.
 */
package app.base.hilt

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.SwipeListBinding
import resource.Resource.ResourceStatus
import app.dialogs.IconAlertDialog
import app.dynamic.ui.CallListAdapter
import app.util.DynamicActionHandler
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicCallListResponse
import `in`.drarovia.quickinsure.v2.viewmodels.dynamicProduct.QuotationViewModel

class DynamicProductFragment(
        private val productSlug: String?,
        private val business: Boolean? = false
) : HiltBaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passes null for both values, so setUpViews keeps whatever slug and business flag the shared
     * view model already holds.
     */
    constructor() : this(null, null)

    private var searchView: SearchView? = null
    protected lateinit var binding: SwipeListBinding
    private val viewModel by activityViewModels<QuotationViewModel>()
    /**
     * Last successful list load. Search results borrow its mappings when they come without their
     * own.
     */
    private var callListResponse: DynamicCallListResponse? = null
    override fun shouldHaveOptionsMenu() = true

    private fun baseActivity() = baseActivity

    /**
     * The shared model holds quotationState, which drives reloads, and the count LiveData that
     * onRefresh fills in.
     */
    private fun reportViewModel() = sharedViewModel

    override fun setUpViews() {
        // A null argument leaves the shared value as it is. A non-null one overwrites it for every
        // user of the activity-scoped model.
        viewModel.productSlug = productSlug?:viewModel.productSlug
        viewModel.isBusiness = business?:viewModel.isBusiness
        setupRecyclerView()
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View {
        binding = SwipeListBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }


    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
    private fun showDeleteConfirmation(quotationId: String?) {
        if (quotationId == null) return
        IconAlertDialog(baseActivity())
                .setTitle("Delete Quotation")
                .setMessage("Do you want to delete this Quotation?")
                .setPositiveButton("Delete") { dialog: DialogInterface, which: Int -> onDeleteConfirmed(quotationId, dialog, which) }
                .setNegativeButton("Cancel") { dialog: DialogInterface, which: Int -> onDeleteCancelled(dialog, which) }
                .create()
                .show()
    }

    private fun onCreateButtonClicked(view: View?) {
      // The screen key is the slug with "_create" appended, so the slug "motor" opens
      // "motor_create".
      DynamicActionHandler.openScreen(viewModel.productSlug+"_create",viewModel.productSlug,baseActivity())
    }
    fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(baseActivity())
        binding.refreshLayout.setOnRefreshListener(this)
        // The create button belongs to the activity and may be absent, in which case no listener
        // is set.
        baseActivity().createTpButton?.setOnClickListener{x->onCreateButtonClicked(x)}
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items already in the menu so that inflating the policy menu does not add a second
        // copy of them.
        menu.clear()
        inflater.inflate(R.menu.policy, menu)
        val searchItem = menu.findItem(R.id.menu_action_search)
        searchView = searchItem.actionView as? SearchView
        // A large limit so that SearchView's default maximum width does not cap the expanded
        // field.
        searchView?.maxWidth = 4000
        searchView?.setOnQueryTextListener(searchQueryListener)
    }

    private val searchQueryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        // Searching runs only on submit. Any exception from the search or from clearFocus is
        // swallowed, and the submit is still reported as handled.
        override fun onQueryTextSubmit(query: String?): Boolean {
            try {
                searchQuotations(query)
                searchView?.clearFocus()
            } catch (ignored: Exception) {
            }
            return true
        }

        // Typing does not filter anything. Returning true stops the default handling.
        override fun onQueryTextChange(newText: String?): Boolean {
            return true
        }
    }

    private fun searchQuotations(q: String?) {
        InsuranceStatusUtils.hideKeyboard(baseActivity())
        // This page's own list: a sibling page set up after it (the business one) leaves its flag in the shared model.
        viewModel.isBusiness = business ?: viewModel.isBusiness
        // A null or blank query does nothing, and the list stays as it was.
        if(!q.isNullOrBlank()){
            viewModel.searchQuotationsForProduct(q)
                .observe(this) { resource ->
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            baseActivity().dismissActivitySpinner()
                            // An empty result only shows a snackbar and leaves the previous list
                            // on screen. onRefresh instead swaps the list for the message.
                            if (resource.data?.data?.isNotEmpty() == true) {
                                binding.refreshLayout.isRefreshing = false

                                binding.list.visibility = View.VISIBLE
                                binding.header.text.visibility = View.GONE
                                // search results may lack the mappings, so reuse those of the last loaded list
                                if (resource.data?.pending_mapping == null) {
                                    // If no list has loaded yet, callListResponse is null and all
                                    // three mappings stay null.
                                    resource.data?.pending_mapping = callListResponse?.pending_mapping
                                    resource.data?.lead_mapping = callListResponse?.lead_mapping
                                    resource.data?.failed_mapping = callListResponse?.failed_mapping
                                }
                                binding.list.adapter = CallListAdapter(baseActivity(), (resource.data)!!, viewModel.productSlug) {quotationId -> showDeleteConfirmation(quotationId)}
                            } else {
                                baseActivity().showSnackBar(getString(R.string.no_matching_records))
                            }
                        }
                        ResourceStatus.ERROR -> {
                            baseActivity().dismissActivitySpinner()
                            baseActivity().showSnackBar(resource.error.message)
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity().showActivitySpinner()
                        }
                    }
                }
        }
    }

    override fun onRefresh() {
        viewModel.isBusiness = business ?: viewModel.isBusiness
        if (NetworkChecker.isNetworkAvailable(baseActivity())) {
            // Reloading requires quotationState to hold a value. The !! throws if it is still
            // null.
            val issuedForQuotation = reportViewModel().quotationState.value!!

            LiveDataExtensions.observeAll(this, viewModel.getQuotationsForProduct(issuedForQuotation)) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        binding.refreshLayout.isRefreshing = false
                        // The response is cached even when its list is empty, so later searches
                        // use the latest mappings.
                        if (resource.data != null) {
                            callListResponse = resource.data!!
                        }
                        if (resource.data?.data?.isNotEmpty() == true) {
                            binding.header.text.visibility = View.GONE
                            binding.list.visibility = View.VISIBLE
                            binding.list.adapter = CallListAdapter(baseActivity(), (resource.data)!!, viewModel.productSlug) {quotationId -> showDeleteConfirmation(quotationId)}
                            val reportVM = reportViewModel()
                            // Counts are pushed only when the list is non-empty, so an empty
                            // result leaves the previous counts in the shared model.
                            LiveDataExtensions.trySetIfChanged(reportVM.conversionsCount, resource.data!!.conversions)
                            LiveDataExtensions.trySetIfChanged(reportVM.quotationsCount, resource.data!!.quotations)
                            LiveDataExtensions.trySetIfChanged(reportVM.totalCount, resource.data!!.all)
                            LiveDataExtensions.trySetIfChanged(reportVM.leadCount, resource.data!!.lead)
                            LiveDataExtensions.trySetIfChanged(reportVM.pendingCount, resource.data!!.pending)
                            LiveDataExtensions.trySetIfChanged(reportVM.failedCount, resource.data!!.failed)
                        } else {
                            showError(getString(R.string.no_matching_records))
                        }
                    }
                    ResourceStatus.ERROR -> {
                        binding.refreshLayout.isRefreshing = false
                        showError(resource.error.message)
                    }
                    ResourceStatus.LOADING -> {
                        // Sets the spinner only if it isn't already showing, for example when the
                        // user's own swipe already started it.
                        if (!binding.refreshLayout.isRefreshing) {
                            binding.refreshLayout.isRefreshing = true
                        }
                    }
                }
            }
        } else {

            binding.refreshLayout.isRefreshing = false
            showError(getString(R.string.no_internet))
        }
    }

    override fun onResume() {
        super.onResume()
        // Drops this fragment's earlier observers first, so repeated resumes leave a single
        // observer and each emission triggers only one reload.
        reportViewModel().quotationState.removeObservers(this)
        LiveDataExtensions.observeAll(this, reportViewModel().quotationState) {
            onRefresh()
        }
    }
    private fun onDeleteConfirmed(quotationId: String, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The dialog closes before the request starts. Progress is shown with the activity spinner
        // instead.
        viewModel.deleteQuotation(quotationId,viewModel.productSlug).observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    baseActivity().dismissActivitySpinner()
                    // Success and error both reload the list so it matches the server. The delete
                    // error itself is not shown.
                    onRefresh()
                }
                ResourceStatus.ERROR -> {
                    baseActivity().dismissActivitySpinner()
                    onRefresh()
                }
                ResourceStatus.LOADING -> baseActivity().showActivitySpinner()
            }
        }
    }

    /**
     * Hides the list and shows the message in the header. A null message falls back to the generic
     * error text.
     */
    protected fun showError(message: String?) {
        binding.list.visibility = View.INVISIBLE
        binding.header.text.visibility = View.VISIBLE
        binding.header.text.text = message ?: getString(R.string.something_went_wrong)
    }
}
